package com.brarono.social;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): launches the app as the launcher does, against the backend stand-in,
 * twice: the first start goes through the guide and a login, the next one through the update check and auto login.
 * Prints each Activity it reaches, the texts the last one shows and the pictures it draws.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppRun.useStandIn();
        System.out.println("backend stand-in: " + AppRun.server().baseUrl());
        Activity current = launch();
        if (current instanceof GuideActivity) {
            // the user swipes to the last page and taps the enter button
            ViewPager pager = current.findViewById(R.id.vp_guide);
            // getCount() - 1 is the last page, the one where the enter button shows (index 2 of 3
            // in StartJobsTest).
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            AppRun.tap(current.findViewById(R.id.btn_enter));
            current = walk(current);
            // the user logs in with the demo account, so the next start logs it in by itself
            AccountJobsTest.loginAs("13800000000", "123456");
            System.out.println("-- next start");
            // This start runs in the same process and store as the first, so whatever the first
            // run saved carries over.
            current = launch();
        }
        System.out.println("texts on " + current.getClass().getSimpleName() + ": " + AppRun.texts(current));
        if (current instanceof MainActivity) {
            // Only the main screen has the banner and the Mine tab that pictures() reads.
            pictures((MainActivity) current);
        }
    }

    /** The pictures fetched from the stand-in: the home banner's pages, then the avatar on the Mine tab. */
    private static void pictures(MainActivity main) {
        // The banner's first child is taken as the holder of its pages; a different layout makes
        // this cast fail.
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
        // Pages can appear after the screen does, so this waits for at least one; if none ever
        // appears, the wait fails the run.
        AppRun.await("banner pages", () -> pages.getChildCount() > 0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            System.out.println("home banner page picture: " + size(AppRun.drawnPicture((SimpleDraweeView) pages.getChildAt(i))));
        }
        AppRun.tap(main.findViewById(R.id.btn_mine));
        // Looked up by tag after the tap; if the tab was never added this is null and getView()
        // throws.
        View mine = main.getSupportFragmentManager().findFragmentByTag("UserFragment").getView();
        System.out.println("Mine tab avatar picture: " + size(AppRun.drawnPicture(mine.findViewById(R.id.sdv_pic))));
    }

    private static String size(Bitmap picture) {
        return picture.getWidth() + "x" + picture.getHeight() + " drawn";
    }

    private Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = AppRun.open(SplashActivity.class, launcher);
        print(splash);
        // the user grants the storage permission the splash asks for
        if (shadowOf(splash).getLastRequestedPermission() != null) {
            // Takes the dialog's intent, so that walk() does not follow it as a screen.
            AppRun.started(splash); // the system's permission dialog
            Application app = RuntimeEnvironment.getApplication();
            // The grant comes first, so a permission check inside the callback already sees it as
            // held.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Robolectric shows no dialog and never calls back by itself, so the result is
            // delivered by hand.
            splash.onRequestPermissionsResult(10, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        return walk(splash);
    }

    /**
     * Follows screen to screen until one stays put, and returns the last one reached.
     */
    private Activity walk(Activity current) {
        while (true) {
            Activity from = current;
            try {
                // Ends when the screen finishes or starts another one; the check below tells these
                // two cases apart.
                AppRun.await("next screen", () -> from.isFinishing() || shadowOf(from).peekNextStartedActivity() != null);
            } catch (AssertionError stayed) {
                return current;
            }
            // Finished without starting anything: there is no next screen to follow.
            if (shadowOf(from).peekNextStartedActivity() == null) {
                return current;
            }
            current = AppRun.follow(from);
            print(current);
        }
    }

    private static void print(Activity activity) {
        System.out.println("activity: " + activity.getClass().getName());
    }
}
