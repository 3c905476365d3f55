package com.brarono.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brarono.social.bean.SignInfo;
import com.brarono.social.util.CommonUtil;
import com.brarono.social.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;

/** Starting the app: first start through the guide, later starts through the auto login, the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Runs before every test, so no test opens a screen before AppRun.useStandIn has been called.
     */
    @Before
    public void setUp() {
        AppRun.useStandIn();
    }

    @Test
    public void firstStartSwipesGuideIntoHome() {
        // No "has_show_guide" preference is stored and no permission answer is given, so the
        // splash's next screen is expected to be the guide itself.
        GuideActivity guide = AppRun.follow(launch());
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        View enter = guide.findViewById(R.id.btn_enter);
        // Three pages, indexes 0 to 2; the enter button is expected only on index 2, the last.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1, false); // the swipe, without the animation Robolectric does not draw
        // Runs the work the page change left on the main looper, so the visibility read next
        // reflects page 1 and not the page before.
        idle();
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2, false);
        idle();
        assertEquals(View.VISIBLE, enter.getVisibility());
        AppRun.tap(enter);
        // Tapping enter finishes the guide at once, before the next screen is followed.
        assertTrue(guide.isFinishing());
        MainActivity main = AppRun.follow(guide);
        assertTrue(tab(main, HomeFragment.class).isVisible());
        // The news arrive asynchronously, so the test waits until both strings are among the
        // screen's texts instead of reading them once.
        AppRun.await("home news", () -> AppRun.texts(main).contains("投融资") && AppRun.texts(main).contains("搜索资讯"));
        // The default passed here is true, so reading false proves that the guide wrote the flag
        // and did not just leave it unset.
        assertFalse(PreferenceUtils.getBooleanPreference(main, "has_show_guide", true));
    }

    @Test
    public void laterStartLogsStoredAccountIn() {
        // With the guide marked as seen, the splash takes the later-start path with the stored
        // account.
        PreferenceUtils.putValue(RuntimeEnvironment.getApplication(), "has_show_guide", false);
        // The account is stored logged out, yet isLogin is expected true below, so the start must
        // log it in by itself with password 123456.
        storeAccount("1", "13800000000", "123456", false);
        Activity main = toMain(grant(launch()));
        assertTrue(main instanceof MainActivity);
        SignInfo info = CommonUtil.findActiveSignInfo();
        assertTrue(info.isLogin());
        // storeAccount sets no username, so this name can only have come from the backend's logon
        // answer.
        assertEquals("演示用户", info.getUsername());
    }

    @Test
    public void laterStartMarksRefusedAccountOrNoNetworkLoggedOut() {
        PreferenceUtils.putValue(RuntimeEnvironment.getApplication(), "has_show_guide", false);
        storeAccount("1", "13800000000", "654321", true);
        Activity main = toMain(grant(launch()));
        assertTrue(main instanceof MainActivity);
        assertEquals("手机号或密码错误", AppRun.lastToast());
        // After the refusal no active account is found, but the stored row remains and is marked
        // logged out.
        assertNull(CommonUtil.findActiveSignInfo());
        assertFalse(DataSupport.findFirst(SignInfo.class).isLogin());

        // offline: the splash says so and goes to the guide, logging the account out
        storeAccount("1", "13800000000", "123456", true);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network info stands for no connection at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity splash = launch();
        assertEquals("网络连接失败，请检查网络设置", AppRun.lastToast());
        // AppRun.started gives the intent the splash started, here the guide's, so offline no
        // login is tried.
        assertEquals(GuideActivity.class.getName(), AppRun.started(splash).getComponent().getClassName());
        // The account was stored logged in just before, so the null here shows the offline start
        // logged it out.
        assertNull(CommonUtil.findActiveSignInfo());
    }

    @Test
    public void mainTabsSwitchAndDoubleBackLogsOut() {
        // Stored logged in, so the double back press below can show the login going from true to
        // false.
        storeAccount("1", "13800000000", "123456", true);
        MainActivity main = AppRun.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // buttons and tabs are parallel arrays: tapping buttons[i] must show tabs[i]. Home comes
        // last, so the first tap leaves the tab a fresh MainActivity starts on.
        int[] buttons = {R.id.btn_data, R.id.btn_meet, R.id.btn_mine, R.id.btn_home};
        Class<?>[] tabs = {DataFragment.class, MeetingListFragment.class, com.brarono.social.my.UserFragment.class, HomeFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            AppRun.tap(main.findViewById(buttons[i]));
            for (Class<?> type : tabs) {
                Fragment f = tab(main, type);
                // Exactly the tapped tab is visible; a tab fragment not created yet (null) counts
                // as not visible.
                assertEquals(type.getSimpleName(), type == tabs[i], f != null && f.isVisible());
            }
        }
        // The first back press only shows the toast and changes neither the screen nor the login.
        main.onBackPressed();
        assertEquals("再按一次退出智汇社交", AppRun.lastToast());
        assertFalse(main.isFinishing());
        assertTrue(CommonUtil.findActiveSignInfo().isLogin());
        // The second press finishes MainActivity and marks the active account logged out.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertFalse(CommonUtil.findActiveSignInfo().isLogin());
    }

    @Test
    public void laterStartGoesOnWhenStorageIsDeniedOrOffline() {
        PreferenceUtils.putValue(RuntimeEnvironment.getApplication(), "has_show_guide", false);
        Activity splash = launch();
        AppRun.started(splash); // the system's permission dialog
        // Denied instead of granted: the splash shows the storage_permission text and still goes
        // on to MainActivity.
        splash.onRequestPermissionsResult(10, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.storage_permission), AppRun.lastToast());
        assertTrue(toMain(splash) instanceof MainActivity);

        // offline, the splash hands on to the guide, which was seen before: it goes on to the home screen
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline with the guide already seen: the guide finishes itself and starts MainActivity
        // in its place.
        shadowOf(cm).setActiveNetworkInfo(null);
        GuideActivity guide = AppRun.follow(launch());
        assertTrue(guide.isFinishing());
        assertEquals(MainActivity.class.getName(), AppRun.started(guide).getComponent().getClassName());
    }

    @Test
    public void recreatedMainKeepsItsTabs() {
        // setup drives the activity through create, start and resume, so its views are ready to
        // tap.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        AppRun.tap(controller.get().findViewById(R.id.btn_meet));
        // recreate destroys the activity and builds a new one from its saved state, as a rotation
        // does.
        MainActivity main = controller.recreate().get(); // a rotation
        idle();
        // Counts HomeFragment instances after recreation: exactly one means the restored fragment
        // was reused and not joined by a new one.
        int homes = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            homes += f instanceof HomeFragment ? 1 : 0;
        }
        assertEquals(1, homes);
        // The meeting tab chosen before the rotation is still the one shown.
        assertTrue(tab(main, MeetingListFragment.class).isVisible());
        assertFalse(tab(main, HomeFragment.class).isVisible());
        AppRun.tap(main.findViewById(R.id.btn_home));
        assertTrue(tab(main, HomeFragment.class).isVisible());
        assertFalse(tab(main, MeetingListFragment.class).isVisible());
    }

    @Test
    public void registeredScreensFinishTogetherAndAreFreedOnceDestroyed() {
        // The strong references stay inside that method's frame, so once it returns only the weak
        // reference is held here.
        WeakReference<Activity> screen = registeredAndDestroyed();
        AppRun.await("the destroyed screen freed", () -> {
            // gc only requests a collection, so it is requested again before each check of the
            // weak reference.
            System.gc();
            return screen.get() == null;
        });
    }

    // ---------------------------------------------------------------- helpers

    /** Stores an account the way LoginActivity does after a login. */
    static SignInfo storeAccount(String userId, String mobile, String password, boolean login) {
        SignInfo info = new SignInfo();
        info.setUserId(userId);
        info.setMobile(mobile);
        info.setPassword(CommonUtil.md5Hex(password));
        info.setLogin(login);
        info.setIsUse(1);
        info.save();
        return info;
    }

    static Activity launch() {
        // The same intent the launcher sends: ACTION_MAIN with CATEGORY_LAUNCHER.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return AppRun.open(SplashActivity.class, launcher);
    }

    /** The user grants the storage permission the splash asks for. */
    private static Activity grant(Activity splash) {
        // Fails if the splash requested no permission (getLastRequestedPermission is then null) or
        // asked for a different one first.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request counts as a started intent; it is taken off here so toMain sees
        // the next screen and not the dialog.
        AppRun.started(splash); // the system's permission dialog
        // Granted before the callback, so a permission check made during the callback agrees with
        // the result passed to it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        splash.onRequestPermissionsResult(10, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        return splash;
    }

    private static Activity toMain(Activity splash) {
        // Waits for any started screen, then requires the splash to be finishing before following
        // it.
        AppRun.await("main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        return AppRun.follow(splash);
    }

    /** A screen registered with the application, finished through it, then destroyed; only a weak reference kept. */
    private static WeakReference<Activity> registeredAndDestroyed() {
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)).setup();
        // Registered with the application, so finishAllActivities is what makes it finish. If the
        // application kept a strong reference after destroy, the test's wait would time out.
        MyApplication.addActivity(controller.get());
        MyApplication.finishAllActivities();
        assertTrue(controller.get().isFinishing());
        return new WeakReference<Activity>(controller.pause().stop().destroy().get());
    }

    static Fragment tab(MainActivity main, Class<?> type) {
        // Tab fragments are looked up by their simple class name as tag; null if that tab was
        // never added.
        return main.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    static void idle() {
        // Runs every task due on the main looper now, on the calling thread.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
