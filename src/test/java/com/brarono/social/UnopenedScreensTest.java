/*
 * Opens by their classes the list screens that the app itself never starts and checks what they
 * show before any data arrives. The list loaded from the presenter stays out of the picture:
 * tapLoadedRow instead hands each screen one row built with Gson, as its presenter would deliver
 * it, taps it and checks the slide-in transition it starts. EventContainActivity is checked
 * through its four tab fragments, each treated as its own list.
 */
package com.brarono.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarono.social.bean.CompanyListBean;
import com.brarono.social.bean.InstitutionListBean;
import com.brarono.social.bean.InvestorListBean;
import com.brarono.social.dataui.CompanyListActivity;
import com.brarono.social.dataui.EventContainActivity;
import com.brarono.social.dataui.InstitutionListActivity;
import com.brarono.social.dataui.InvestorListActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The screens nothing in the app opens: each opens with its layout; their presenters send nothing, so a first load shown stays up. */
@RunWith(RobolectricTestRunner.class)
public class UnopenedScreensTest {

    @Before
    public void setUp() {
        AppRun.useStandIn();
    }

    @Test
    public void eachOpensWithItsLayout() {
        // Each of these five shows its list together with the loading view, which stays up because
        // no data arrives.
        List<Class<? extends Activity>> lists = Arrays.asList(RecommendedTwoListActivity.class, RecommendedFourListActivity.class,
                CompanyListActivity.class, InstitutionListActivity.class, InvestorListActivity.class);
        for (Class<? extends Activity> type : lists) {
            Activity screen = AppRun.open(type, new Intent(RuntimeEnvironment.getApplication(), type));
            assertList(type.getSimpleName(), screen.getWindow().getDecorView());
        }

        // For these two only the list view is checked; the loading view is not required.
        for (Class<? extends Activity> type : Arrays.asList(RecommendedOListActivity.class, RecommendedThreeListActivity.class)) {
            Activity screen = AppRun.open(type, new Intent(RuntimeEnvironment.getApplication(), type));
            assertTrue(type.getSimpleName(), screen.findViewById(R.id.rcy_view).isShown());
        }

        FragmentActivity events = AppRun.open(EventContainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventContainActivity.class));
        // The tab titles are among the screen's texts.
        assertTrue(AppRun.texts(events).containsAll(Arrays.asList("事件", "投资", "上市", "并购", "募资")));
        List<Fragment> tabs = events.getSupportFragmentManager().getFragments();
        // Exactly four tab fragments, one per list; the titles above are five.
        assertEquals(4, tabs.size());
        for (Fragment tab : tabs) {
            assertList(tab.getClass().getSimpleName(), tab.getView());
        }
    }

    @Test
    public void aTappedRowSlidesForward() {
        List<Class<? extends Activity>> lists = Arrays.asList(CompanyListActivity.class, InstitutionListActivity.class,
                InvestorListActivity.class);
        List<Class<?>> rows = Arrays.asList(CompanyListBean.class, InstitutionListBean.class, InvestorListBean.class);
        for (int i = 0; i < lists.size(); i++) {
            Activity screen = AppRun.open(lists.get(i), new Intent(RuntimeEnvironment.getApplication(), lists.get(i)));
            // Each list screen is cast to IObjModeView, the interface its data is handed through.
            tapLoadedRow(lists.get(i).getSimpleName(), (IObjModeView) screen, screen.getWindow().getDecorView(), rows.get(i), screen);
        }
        FragmentActivity events = AppRun.open(EventContainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventContainActivity.class));
        for (Fragment tab : events.getSupportFragmentManager().getFragments()) {
            // Resets the pending transition before each tab, so the check reads this tab's slide
            // and not the one the previous tap left.
            events.overridePendingTransition(0, 0);
            tapLoadedRow(tab.getClass().getSimpleName(), (IObjModeView) tab, tab.getView(), InvestorListBean.class, events);
        }
    }

    /** Hands the screen a one-row list as its presenter would, taps the row and checks the slide it starts. */
    private static void tapLoadedRow(String name, IObjModeView screen, View root, Class<?> row, Activity host) {
        // Builds the type ObjModeBean<List<row>> at run time, for example
        // ObjModeBean<List<CompanyListBean>>, so the JSON's one row becomes that bean, with
        // sp_name set and its other fields left unset.
        screen.showData(new Gson().fromJson("{\"code\":\"0\",\"data\":[{\"sp_name\":\"甲\"}]}",
                TypeToken.getParameterized(ObjModeBean.class, TypeToken.getParameterized(List.class, row).getType()).getType()));
        // Taps the first row (index 0) of the list, which holds just the row given above.
        AppRun.tap(ReadingJobsTest.row((RecyclerView) root.findViewById(R.id.rcy_view), 0));
        // The screen's name is passed as the message, so a failure shows which list started a
        // different transition or none.
        assertEquals(name, R.anim.slide_in_right, shadowOf(host).getPendingTransitionEnterAnimationResourceId());
    }

    private static void assertList(String name, View root) {
        assertTrue(name, root.findViewById(R.id.rcy_view).isShown());
        assertTrue(name, root.findViewById(R.id.fr_loading).isShown());
    }
}
