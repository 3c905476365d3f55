package com.brarono.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.brarono.social.dataui.CompanyListActivity;
import com.brarono.social.dataui.EventContainActivity;
import com.brarono.social.dataui.InstitutionListActivity;
import com.brarono.social.dataui.InvestorListActivity;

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
        List<Class<? extends Activity>> lists = Arrays.asList(RecommendedTwoListActivity.class, RecommendedFourListActivity.class,
                CompanyListActivity.class, InstitutionListActivity.class, InvestorListActivity.class);
        for (Class<? extends Activity> type : lists) {
            Activity screen = AppRun.open(type, new Intent(RuntimeEnvironment.getApplication(), type));
            assertList(type.getSimpleName(), screen.getWindow().getDecorView());
        }

        for (Class<? extends Activity> type : Arrays.asList(RecommendedOListActivity.class, RecommendedThreeListActivity.class)) {
            Activity screen = AppRun.open(type, new Intent(RuntimeEnvironment.getApplication(), type));
            assertTrue(type.getSimpleName(), screen.findViewById(R.id.rcy_view).isShown());
        }

        FragmentActivity events = AppRun.open(EventContainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventContainActivity.class));
        assertTrue(AppRun.texts(events).containsAll(Arrays.asList("事件", "投资", "上市", "并购", "募资")));
        List<Fragment> tabs = events.getSupportFragmentManager().getFragments();
        assertEquals(4, tabs.size());
        for (Fragment tab : tabs) {
            assertList(tab.getClass().getSimpleName(), tab.getView());
        }
    }

    private static void assertList(String name, View root) {
        assertTrue(name, root.findViewById(R.id.rcy_view).isShown());
        assertTrue(name, root.findViewById(R.id.fr_loading).isShown());
    }
}
