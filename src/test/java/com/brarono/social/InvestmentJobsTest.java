/*
 * Drives the investment screen end to end in Robolectric against the local StubServer. Each test
 * opens IafListActivity, either from MainActivity's shortcut or from a direct intent. It then lets
 * the main looper run until replies land, picks spinner entries, pulls to refresh, taps rows and
 * checks the rows, empty views, toasts and detail intents. Failures are forced by pointing
 * HostConfig.baseUrl at the server's "/down" prefix, by removing the active network, or by a
 * socket that never answers. Because setUp calls useStandIn before every test, a test that changes
 * baseUrl does not leak it into the next one.
 */
package com.brarono.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.brarono.social.util.http.HostConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The investment screen from the home tab, its investor and project tabs with filters, and the search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // a screen that holds every row
public class InvestmentJobsTest {

    @Before
    public void setUp() {
        // Restores the API host and upload endpoint to the server and drops cached preferences, so
        // host changes made by an earlier test are undone.
        AppRun.useStandIn();
    }

    /** Home tab → the investment shortcut (txt_2) → IafListActivity as the home screen starts it. */
    private static IafListActivity openInvestment(boolean serverUp) {
        // A null intent opens the home screen the way a plain launch would.
        MainActivity main = AppRun.open(MainActivity.class, null);
        // The shortcut exists only once the home header is built; tapping earlier would pass null
        // to tap.
        AppRun.await("home header", () -> main.findViewById(R.id.txt_2) != null);
        if (!serverUp) {
            // The host is switched after the home screen is up but before the tap, so only the
            // investment screen's own requests fail.
            HostConfig.baseUrl = AppRun.server().baseUrl() + "/down"; // the stand-in answers 4xx there
        }
        AppRun.tap(main.findViewById(R.id.txt_2));
        // Opens the activity the tap started, and fails if the tap started none.
        return AppRun.follow(main);
    }

    /** The investment screen with both tabs' first lists loaded. */
    private static IafListActivity investment() {
        IafListActivity iaf = openInvestment(true);
        // The pager gets its adapter only after the screen's first reply, so the two fragments
        // exist only after this wait.
        AppRun.await("tabs", () -> iaf.pager.getAdapter() != null);
        IafInvFragment inv = investors(iaf);
        IafproFragment pro = projects(iaf);
        // shown returns nothing while a list is hidden, so this also waits until both lists are
        // visible with four rows each.
        AppRun.await("lists", () -> shown(inv.mRcyView).size() == 4 && shown(pro.mRcyView).size() == 4);
        settle(); // the spinners' first selections each load once more
        return iaf;
    }

    private static void settle() {
        // Runs the main looper for 800 ms of wall-clock time so that late replies are handled. The
        // condition depends only on the clock, so it ends well inside await's 10 s limit.
        long end = System.currentTimeMillis() + 800;
        AppRun.await("replies", () -> System.currentTimeMillis() > end);
    }

    private static IafInvFragment investors(IafListActivity iaf) {
        // Index 0 is the investor tab and index 1 the project tab, matching the pager's page
        // order; this holds while the manager holds no other fragments.
        return (IafInvFragment) iaf.getSupportFragmentManager().getFragments().get(0);
    }

    private static IafproFragment projects(IafListActivity iaf) {
        return (IafproFragment) iaf.getSupportFragmentManager().getFragments().get(1);
    }

    /** The names on the rows the list shows, in order. */
    private static List<String> shown(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only children that are laid out are read, so rows below the screen would be missed; this
        // is why the class asks for a tall screen. A hidden list yields an empty result rather
        // than stale rows.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.rec_name)).getText().toString());
        }
        return out;
    }

    /** Picks a spinner entry and waits until the list, reloaded from the server, holds `count` rows. */
    private static void pick(Spinner spinner, String entry, RecyclerView list, View loading, int count) {
        // Entries are matched with equals against the spinner's items. If nothing matches, nothing
        // is selected and the wait below times out after 10 s.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(entry)) {
                spinner.setSelection(i);
            }
        }
        // Waiting on the loading overlay as well as the count keeps an old list that happens to
        // have the same size from passing while the reload is still in flight.
        AppRun.await(entry, () -> loading.getVisibility() == View.GONE && list.getAdapter().getItemCount() == count);
    }

    private static void assertDetail(Intent detail, String title, String page) {
        // Checks the intent a row click starts: the target class, the title, a URL made of the
        // server base plus "/page?" plus the given query, and a TYPE of "inv".
        assertEquals(WebDetailViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(title, detail.getStringExtra(WebDetailViewActivity.TITLE));
        assertEquals(AppRun.server().baseUrl() + "/page?" + page, detail.getStringExtra(WebDetailViewActivity.URL));
        assertEquals("inv", detail.getStringExtra(WebDetailViewActivity.TYPE));
    }

    @Test
    public void investmentScreenBuildsInvestorAndProjectTabs() {
        IafListActivity iaf = investment();
        assertEquals("投融资", iaf.commonTitleText.getText().toString());
        assertEquals("投资人", iaf.pager.getAdapter().getPageTitle(0));
        assertEquals("项目", iaf.pager.getAdapter().getPageTitle(1));
        // All three investor spinners start on their "all" entries.
        assertEquals(Arrays.asList("全部领域", "全部区域", "全部阶段"), Arrays.asList(investors(iaf).spinner1.getSelectedItem(),
                investors(iaf).spinner2.getSelectedItem(), investors(iaf).spinner3.getSelectedItem()));
        AppRun.tap(iaf.backImg);
        // The back image finishes the screen rather than starting another one.
        assertTrue(iaf.isFinishing());
    }

    @Test
    public void investorTabFiltersReloadsAndOpensInvestor() {
        IafListActivity iaf = investment();
        IafInvFragment inv = investors(iaf);
        assertEquals(4, inv.mRcyView.getAdapter().getItemCount());
        assertEquals(Arrays.asList("张明", "王芳", "李华", "陈强"), shown(inv.mRcyView)); // recommended first
        // Picking a field narrows the investor list to one row. The refresh that follows checks
        // that a pull-down reload keeps the chosen filter.
        pick(inv.spinner1, "人工智能", inv.mRcyView, inv.mFrLoading, 1);
        inv.onRefresh();
        AppRun.await("reload", () -> shown(inv.mRcyView).equals(Arrays.asList("张明")));
        inv.mRcyView.getChildAt(0).performClick();
        // peek leaves the intent queued so that AppRun.follow can still open it; AppRun.started
        // would remove it.
        assertDetail(shadowOf(iaf).peekNextStartedActivity(), "张明", "investor=1");
        WebDetailViewActivity detail = AppRun.follow(iaf);
        assertEquals(View.GONE, detail.tvFa.getVisibility()); // no collect button
    }

    @Test
    public void projectTabFiltersAndOpensProject() {
        IafListActivity iaf = investment();
        IafproFragment pro = projects(iaf);
        assertEquals(Arrays.asList("智能客服机器人", "企业财税云服务", "基层医疗影像平台", "社区生鲜便利店"), shown(pro.mRcyView));
        pick(pro.spinner2, "上海", pro.mRcyView, pro.mFrLoading, 1);
        assertEquals(Arrays.asList("基层医疗影像平台"), shown(pro.mRcyView));
        // texts walks every visible TextView in the window, so these values come from the single
        // project row's fields.
        assertTrue(AppRun.texts(iaf).containsAll(Arrays.asList("上海", "医疗器械", "B轮", "8000万", "股权融资")));
        pro.mRcyView.getChildAt(0).performClick();
        // AppRun.started removes the intent from the queue as it reads it.
        assertDetail(AppRun.started(iaf), "基层医疗影像平台", "project=2");
    }

    @Test
    public void filtersSendAllAsNoFilterAndShowNothingFoundAndErrors() {
        IafListActivity iaf = investment();
        IafInvFragment inv = investors(iaf);
        pick(inv.spinner1, "人工智能", inv.mRcyView, inv.mFrLoading, 1);
        // Filters combine: a field plus a region leave zero rows.
        pick(inv.spinner2, "上海", inv.mRcyView, inv.mFrLoading, 0);
        assertEquals(View.VISIBLE, inv.mRlEmpty.getVisibility()); // nothing found
        // Returning the field spinner to its "all" entry keeps only the region filter, which gives
        // one row.
        pick(inv.spinner1, "全部领域", inv.mRcyView, inv.mFrLoading, 1);
        assertEquals(Arrays.asList("李华"), shown(inv.mRcyView));
        assertEquals(View.GONE, inv.mRlEmpty.getVisibility());

        IafproFragment pro = projects(iaf);
        pick(pro.spinner2, "北京", pro.mRcyView, pro.mFrLoading, 1);
        pick(pro.spinner3, "B轮", pro.mRcyView, pro.mFrLoading, 0);
        // pick waits only on the count and the loading overlay, so the empty view is awaited
        // separately.
        AppRun.await("project empty view", () -> pro.mRlEmpty.getVisibility() == View.VISIBLE);
        pick(pro.spinner3, "全部阶段", pro.mRcyView, pro.mFrLoading, 1);
        AppRun.await("project rows again", () -> shown(pro.mRcyView).equals(Arrays.asList("智能客服机器人")));
        assertEquals(View.GONE, pro.mRlEmpty.getVisibility());

        // server error on pull down: a toast, the rows stay; with the server back the pull reloads
        HostConfig.baseUrl = AppRun.server().baseUrl() + "/down";
        // onRefresh is called directly, in place of a swipe gesture.
        pro.onRefresh();
        AppRun.await("error toast", () -> "网络异常".equals(AppRun.lastToast()));
        assertEquals(Arrays.asList("智能客服机器人"), shown(pro.mRcyView));
        // no network: a filter change sends nothing, the rows stay
        AppRun.useStandIn();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        inv.spinner1.setSelection(4); // 消费: no investor in 上海
        // settle gives any reply time to arrive. Afterwards the overlay must still be hidden and
        // the old row still shown.
        settle();
        assertEquals(View.GONE, inv.mFrLoading.getVisibility());
        assertEquals(Arrays.asList("李华"), shown(inv.mRcyView));
    }

    @Test
    public void investmentScreenServerErrorShowsToastAndEmptyView() {
        // Passing false makes the screen's first request answer 4xx.
        IafListActivity iaf = openInvestment(false);
        AppRun.await("error", () -> iaf.mRlEmpty.getVisibility() == View.VISIBLE);
        assertEquals("网络异常", AppRun.lastToast());
        assertEquals(View.GONE, iaf.mFrLoading.getVisibility());
        // With no good reply the pager never gets an adapter, so no tabs are built.
        assertNull(iaf.pager.getAdapter());
    }

    /** From the investment screen's search entry. */
    private static InvsSearchActivity openSearch() {
        IafListActivity iaf = openInvestment(true);
        // The search entry lives on the investment screen itself, so this path never needs the
        // lists to load.
        AppRun.tap(iaf.txSearch);
        return AppRun.follow(iaf);
    }

    private static void search(InvsSearchActivity s, String title) {
        // The query is typed with surrounding spaces; the test still expects a match.
        s.edS.setText(title);
        AppRun.tap(s.imgSearch);
        // Waits only for the loading overlay to hide; callers then await the rows they expect.
        AppRun.await("search " + title, () -> s.mFrLoading.getVisibility() == View.GONE);
    }

    @Test
    public void searchFindsInvestorsAndProjectsAndOpensThem() {
        InvsSearchActivity s = openSearch();
        assertEquals("投融资搜索", s.commonTitleText.getText().toString());
        search(s, " 张 ");
        AppRun.await("investor found", () -> shown(s.mRcyView).equals(Arrays.asList("张明")));
        s.mRcyView.getChildAt(0).performClick();
        assertDetail(AppRun.started(s), "张明", "investor=1");

        AppRun.tap(s.tvPro);
        // Switching to the project tab hides the investor result list.
        assertEquals(View.GONE, s.mRcyView.getVisibility());
        search(s, "财税");
        AppRun.await("project found", () -> shown(s.rcyViewPro).equals(Arrays.asList("企业财税云服务")));
        s.rcyViewPro.getChildAt(0).performClick();
        assertDetail(AppRun.started(s), "企业财税云服务", "project=4");

        AppRun.tap(s.backImg);
        assertTrue(s.isFinishing());
    }

    @Test
    public void searchNothingFoundTabSwitchAndErrors() {
        InvsSearchActivity s = openSearch();
        assertEquals(View.VISIBLE, s.mRlEmpty.getVisibility()); // nothing searched yet
        AppRun.tap(s.tvPro);
        search(s, "医疗");
        AppRun.await("project found", () -> shown(s.rcyViewPro).equals(Arrays.asList("基层医疗影像平台")));
        AppRun.tap(s.tvInv);
        search(s, "没有这个人");
        assertEquals(View.VISIBLE, s.mRlEmpty.getVisibility()); // nothing found
        assertEquals(0, s.mRcyView.getAdapter().getItemCount());
        AppRun.tap(s.tvPro); // back to the projects found before: no stale empty view over them
        assertEquals(View.GONE, s.mRlEmpty.getVisibility());
        assertEquals(View.VISIBLE, s.rcyViewPro.getVisibility());

        HostConfig.baseUrl = AppRun.server().baseUrl() + "/down";
        // A failed search shows a toast and leaves the earlier project rows in place.
        search(s, "智能");
        assertEquals("网络异常", AppRun.lastToast());
        assertEquals(Arrays.asList("基层医疗影像平台"), shown(s.rcyViewPro));
    }

    @Test
    public void investmentScreenRecreatedKeepsItsTabs() {
        // The intent is built directly with the ID and NAME extras, with no MainActivity involved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IafListActivity.class)
                .putExtra(IafListActivity.ID, "1").putExtra(IafListActivity.NAME, "投融资");
        ActivityController<IafListActivity> controller = Robolectric.buildActivity(IafListActivity.class, intent).setup();
        AppRun.await("tabs", () -> controller.get().pager.getAdapter() != null);
        IafListActivity iaf = controller.recreate().get(); // a rotation
        AppRun.await("lists", () -> shown(investors(iaf).mRcyView).size() == 4 && shown(projects(iaf).mRcyView).size() == 4);
        // Checked on the recreated instance's fragments, which must again start on their "all"
        // entries.
        assertEquals("全部领域", investors(iaf).spinner1.getSelectedItem());
        assertEquals("全部阶段", projects(iaf).spinner3.getSelectedItem());
    }

    @Test
    public void leavingInvestmentScreenBeforeItLoadsShowsNothing() throws IOException {
        // The socket accepts connections into its backlog of 5, but nothing ever reads or writes,
        // so requests hang. try-with-resources closes the socket at the end.
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) { // answers nothing
            HostConfig.baseUrl = "http://127.0.0.1:" + silent.getLocalPort();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), IafListActivity.class)
                    .putExtra(IafListActivity.ID, "1").putExtra(IafListActivity.NAME, "投融资");
            ActivityController<IafListActivity> controller = Robolectric.buildActivity(IafListActivity.class, intent).setup();
            // The loading overlay is up while the request hangs.
            assertEquals(View.VISIBLE, controller.get().mFrLoading.getVisibility());
            // The calls follow the lifecycle order pause, stop, destroy.
            controller.pause().stop().destroy(); // the user goes back
            settle();
            // A null toast text means no toast has been shown at all, including an error toast
            // after the screen is gone.
            assertNull(AppRun.lastToast());
        }
    }
}
