/*
 * Drives the reading screens through Robolectric the way a user would. Each test opens
 * MainActivity through openHome, waits for asynchronous loads with AppRun.await, taps views with
 * AppRun.tap, and then checks the Intent that AppRun.started or AppRun.follow reports. The main
 * field holds the activity the latest openHome opened, and opened reads the launched Intent from
 * it, so openHome must run before opened is used. row lays a RecyclerView out at a fixed 1080 by
 * 4000 size so that the holder at a position exists, and title picks which title TextView a row
 * shows. subCategoryPages is the shared check for the paged category screens.
 */
package com.brarono.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarono.social.bean.HomeListBean;
import com.brarono.social.dataui.DataOneFragment;
import com.brarono.social.dataui.DataTwoFragment;
import com.brarono.social.bean.MeetListBean;
import com.brarono.social.my.LoginActivity;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The reading jobs, each from the main screen the way the user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class ReadingJobsTest {

    /**
     * Set by openHome and read by opened; it stays null in a test that never calls openHome, such
     * as categoryPagesKeepTheirArticlesWhenRecreated.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppRun.useStandIn();
    }

    @Test
    public void homeShowsAdvertsShortcutsNewsAndReloads() {
        HomeFragment home = openHome();
        RecyclerView list = home.getView().findViewById(R.id.rcy_view);
        // The list has one leading row before the news, so news index i is drawn at adapter
        // position i + 1; here news 0 is at row 1.
        assertEquals(news(home, 0).getTitle(), title(row(list, 1)));
        // The banner's first child is the ViewPager it pages, and it must hold three adverts.
        assertEquals(3, ((ViewPager) home.banner.getChildAt(0)).getAdapter().getCount());
        List<String> texts = AppRun.texts(main);
        // Every category shortcut label has to appear somewhere in the screen's text.
        for (String name : new String[]{"资讯", "投融资", "人物", "产业", "研究", "创业", "国际", "时事"}) {
            assertTrue(name, texts.contains(name));
        }
        HomeListBean first = news(home, 0);
        int rows = home.adapter.mData.size();
        home.onRefresh();
        // Reference inequality only proves the list was filled with new objects, so the row count
        // is checked separately to show that the reload replaced the rows rather than appending to
        // them.
        AppRun.await("reloaded news", () -> news(home, 0) != first);
        assertEquals(rows, home.adapter.mData.size());
        // The loading overlay has to be hidden again once the reload has finished.
        assertEquals(View.GONE, home.getView().findViewById(R.id.fr_loading).getVisibility());
    }

    @Test
    public void homeOpensArticlesAdvertsCategoriesAndSearch() {
        HomeFragment home = openHome();
        RecyclerView list = home.getView().findViewById(R.id.rcy_view);
        HomeListBean item = news(home, 0);
        // Tapping row 1 opens the article for news 0 and passes its article id and its share URL.
        AppRun.tap(row(list, 1));
        Intent page = opened(WebDetailViewActivity.class);
        assertEquals(item.getArticleId(), page.getStringExtra("id"));
        assertEquals(item.getShareUrl(), page.getStringExtra("url"));

        // The first page inside the banner's pager is the first advert, which opens with id "1".
        AppRun.tap(((ViewGroup) home.banner.getChildAt(0)).getChildAt(0));
        page = opened(WebDetailViewActivity.class);
        assertEquals("1", page.getStringExtra("id"));
        assertTrue(page.getStringExtra("url").endsWith("/page?advert=1"));

        int[] shortcuts = {R.id.txt_1, R.id.txt_2, R.id.txt_3, R.id.txt_4, R.id.txt_5, R.id.txt_6, R.id.txt_7, R.id.txt_8};
        // ids[i] is the id that the tap on shortcuts[i] must send. Only i == 1 opens
        // IafListActivity; every other shortcut opens RecommendedListActivity, and each one passes
        // its own label as name.
        String[] ids = {"3", "1", "4", "2", "6", "8", "9", "-1"};
        for (int i = 0; i < shortcuts.length; i++) {
            AppRun.tap(list.findViewById(shortcuts[i]));
            Intent category = opened(i == 1 ? IafListActivity.class : RecommendedListActivity.class);
            assertEquals(ids[i], category.getStringExtra("id"));
            assertEquals(((TextView) list.findViewById(shortcuts[i])).getText().toString(), category.getStringExtra("name"));
        }

        // Finds the first news item whose getIs_set_banner is "1". The loaded news must contain
        // one, or news throws once the index runs past the end.
        int banner = 0;
        while (!"1".equals(news(home, banner).getIs_set_banner())) banner++;
        HomeListBean bannerItem = news(home, banner);
        // That item's row, at index + 1, shows a more link that opens the item's own class id and
        // class name.
        View more = row(list, banner + 1).findViewById(R.id.txt_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        AppRun.tap(more);
        Intent category = opened(RecommendedListActivity.class);
        assertEquals(bannerItem.getClassId(), category.getStringExtra("id"));
        assertEquals(bannerItem.getClassName(), category.getStringExtra("name"));

        // The search field on the home screen opens SearchActivity.
        AppRun.tap(home.getView().findViewById(R.id.tx_ser));
        opened(SearchActivity.class);
    }

    @Test
    public void dataTabShowsTwoCategoriesAndOpensRows() {
        openHome();
        AppRun.tap(main.findViewById(R.id.btn_data));
        DataFragment data = (DataFragment) StartJobsTest.tab(main, DataFragment.class);
        // The pager's adapter is set only after the categories arrive, so waiting on it waits for
        // the load.
        AppRun.await("data categories", () -> data.pager.getAdapter() != null);
        List<String> texts = AppRun.texts(main);
        assertTrue(texts.toString(), texts.contains("数据") && texts.contains("行业数据") && texts.contains("政策解读"));
        assertEquals(3, ((ViewPager) data.convenientBanner.getChildAt(0)).getAdapter().getCount());
        // The tab has two sub-category pages with 3 and 2 rows, and the second page's last row
        // carries this title.
        subCategoryPages(data.pager, new int[]{3, 2}, "解读：创业投资企业税收优惠");
    }

    @Test
    public void meetingTabShowsTwoCategoriesAndOpensRows() {
        openHome();
        AppRun.tap(main.findViewById(R.id.btn_meet));
        MeetingListFragment meetings = (MeetingListFragment) StartJobsTest.tab(main, MeetingListFragment.class);
        AppRun.await("meeting categories", () -> meetings.mPager.getAdapter() != null);
        List<String> texts = AppRun.texts(main);
        assertTrue(texts.toString(), texts.contains("会议") && texts.contains("近期会议") && texts.contains("行业峰会"));
        assertEquals(3, ((ViewPager) meetings.convenientBanner.getChildAt(0)).getAdapter().getCount());
        subCategoryPages(meetings.mPager, new int[]{3, 2}, "新消费品牌增长峰会");
        // Reads the first row of the first meeting page, whose tv_get_time shows the countdown to
        // opening.
        RecyclerView list = ((FragmentPagerAdapter) meetings.mPager.getAdapter()).getItem(0).getView().findViewById(R.id.rcy_view);
        assertEquals("距离开幕还剩下12日", ((TextView) row(list, 0).findViewById(R.id.tv_get_time)).getText().toString());
    }

    @Test
    public void categoryListHasOneTabPerSubCategory() {
        HomeFragment home = openHome();
        // txt_4 is the fourth shortcut. Per the ids table in
        // homeOpensArticlesAdvertsCategoriesAndSearch it sends id "2" with its label 产业.
        AppRun.tap(((RecyclerView) home.getView().findViewById(R.id.rcy_view)).findViewById(R.id.txt_4));
        // follow is generic, so the declared type of the variable decides which activity it is
        // read as.
        RecommendedListActivity category = AppRun.follow(main);
        AppRun.await("sub-categories", () -> category.pager.getAdapter() != null);
        assertEquals("产业", category.commonTitleText.getText().toString());
        List<String> texts = AppRun.texts(category);
        assertTrue(texts.toString(), texts.contains("产业动态") && texts.contains("产业园区"));
        // With two sub-categories the tab strip must be shown.
        assertEquals(View.VISIBLE, category.tabs.getVisibility());
        assertEquals(3, ((ViewPager) category.convenientBanner.getChildAt(0)).getAdapter().getCount());
        subCategoryPages(category.pager, new int[]{2, 2}, "产业园区招商模式的转变");
    }

    @Test
    public void searchFindsTitlesHoldingTheWord() {
        HomeFragment home = openHome();
        AppRun.tap(home.getView().findViewById(R.id.img_search));
        SearchActivity search = AppRun.follow(main);
        assertEquals("搜索", search.commonTitleText.getText().toString());
        search.edS.setText("融资");
        AppRun.tap(search.btnSearch);
        // Waits until any result arrives, then requires exactly five, each with the word in its
        // title.
        AppRun.await("results", () -> search.mRcyView.getAdapter().getItemCount() > 0);
        int count = search.mRcyView.getAdapter().getItemCount();
        assertEquals(5, count);
        for (int i = 0; i < count; i++) {
            assertTrue(title(row(search.mRcyView, i)).contains("融资"));
        }
        String first = title(row(search.mRcyView, 0));
        AppRun.tap(row(search.mRcyView, 0));
        // The article is started from the search activity itself, so its Intent is read there
        // rather than from main.
        Intent page = AppRun.started(search);
        assertEquals(WebDetailViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(first, page.getStringExtra("title"));
    }

    @Test
    public void articlePageTogglesCollectionOnServer() {
        // Stores a logged-in account whose first field, "1", reappears as the uid query parameter
        // that the next assertions expect.
        StartJobsTest.storeAccount("1", "13800000000", "123456", true);
        HomeFragment home = openHome();
        RecyclerView list = home.getView().findViewById(R.id.rcy_view);
        int last = home.adapter.mData.size(); // the oldest news, collected by no other test
        // Position last shows news index last - 1, the final item, as the assertion below
        // confirms.
        AppRun.tap(row(list, last));
        WebDetailViewActivity page = AppRun.follow(main);
        // The web view loads the share URL with the logged-in user's id appended as uid.
        assertEquals(news(home, last - 1).getShareUrl() + "&uid=1", shadowOf(page.web).getLastLoadedUrl());
        assertEquals("收藏", page.tvFa.getText().toString());
        // The tap goes to the server. The label changes only once its reply arrives, hence the
        // wait and then the toast check.
        AppRun.tap(page.tvFa);
        AppRun.await("collected", () -> page.tvFa.getText().toString().equals("已收藏"));
        assertEquals("收藏成功", AppRun.lastToast());

        // A second page opened with the same Intent must read the collected state back on its own.
        // It then removes the collection, which leaves the item uncollected for the next run.
        WebDetailViewActivity again = AppRun.open(WebDetailViewActivity.class, page.getIntent());
        AppRun.await("collected state", () -> again.tvFa.getText().toString().equals("已收藏"));
        AppRun.tap(again.tvFa);
        AppRun.await("removed", () -> again.tvFa.getText().toString().equals("收藏"));
        assertEquals("取消成功", AppRun.lastToast());
    }

    @Test
    public void articlePageLoggedOutLeadsToLogin() {
        HomeFragment home = openHome();
        AppRun.tap(row((RecyclerView) home.getView().findViewById(R.id.rcy_view), 1));
        WebDetailViewActivity page = AppRun.follow(main);
        // With no stored account the URL carries uid=0, and tapping collect starts LoginActivity
        // without changing the label.
        assertTrue(shadowOf(page.web).getLastLoadedUrl().endsWith("&uid=0"));
        AppRun.tap(page.tvFa);
        assertEquals(LoginActivity.class.getName(), AppRun.started(page).getComponent().getClassName());
        assertEquals("收藏", page.tvFa.getText().toString());
    }

    @Test
    public void dataPagesKeepTheirOwnCategory() {
        openHome();
        AppRun.tap(main.findViewById(R.id.btn_data));
        DataFragment data = (DataFragment) StartJobsTest.tab(main, DataFragment.class);
        AppRun.await("data categories", () -> data.pager.getAdapter() != null);
        // pages made afterwards for the other category, as another pager would make them
        DataOneFragment.newInstance(data.dataList.get(1));
        DataTwoFragment.newInstance(data.dataList.get(0));
        subCategoryPages(data.pager, new int[]{3, 2}, "解读：创业投资企业税收优惠");
    }

    @Test
    public void meetingPagesEachKeepTheirOwnCategory() {
        openHome();
        AppRun.tap(main.findViewById(R.id.btn_meet));
        MeetingListFragment meetings = (MeetingListFragment) StartJobsTest.tab(main, MeetingListFragment.class);
        AppRun.await("meeting categories", () -> meetings.mPager.getAdapter() != null);
        List<MeetListBean> categories = meetings.meetListBeans;
        // pages of both kinds for both categories, all made before any of their views is built
        Fragment[] pages = {MeetingListOneFragment.newInstance(categories.get(0)), MeetingListOneFragment.newInstance(categories.get(1)),
                MeetingListTwoFragment.newInstance(categories.get(0)), MeetingListTwoFragment.newInstance(categories.get(1))};
        // All four pages go into one transaction. commitNow runs it synchronously, so every view
        // exists before the checks.
        FragmentTransaction add = main.getSupportFragmentManager().beginTransaction();
        for (Fragment page : pages) {
            add.add(R.id.content, page);
        }
        add.commitNow();
        // i % 2 selects the category: pages 0 and 2 use category 0 and pages 1 and 3 use category
        // 1. Each page's first title must match its own category both before and after a pull.
        String[] first = {"2019中国创新创业大会", "全球金融科技峰会"};
        for (int i = 0; i < pages.length; i++) {
            RecyclerView list = pages[i].getView().findViewById(R.id.rcy_view);
            assertEquals(first[i % 2], title(row(list, 0)));
            List<?> shown = ((SuperBaseAdapter<?>) list.getAdapter()).mData;
            Object before = shown.get(0);
            ((SuperRecyclerView.LoadingListener) pages[i]).onRefresh();
            AppRun.await("reloaded page", () -> shown.get(0) != before);
            assertEquals(first[i % 2], title(row(list, 0)));
        }
        // a page made with create() has no category: a pull asks for none and it stays empty
        MeetingListTwoFragment none = MeetingListTwoFragment.create();
        main.getSupportFragmentManager().beginTransaction().add(R.id.content, none).commitNow();
        none.onRefresh();
        // No reply is expected to wait on, so this simply lets 800 ms pass; the list must still be
        // empty afterwards.
        long end = System.currentTimeMillis() + 800;
        AppRun.await("a reply, if one was asked for", () -> System.currentTimeMillis() > end);
        assertEquals(0, ((RecyclerView) none.getView().findViewById(R.id.rcy_view)).getAdapter().getItemCount());
    }

    @Test
    public void categoryPagesKeepTheirArticlesWhenRecreated() {
        // The same id and name that the txt_4 shortcut sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendedListActivity.class)
                .putExtra("id", "2").putExtra("name", "产业");
        ActivityController<RecommendedListActivity> controller = Robolectric.buildActivity(RecommendedListActivity.class, intent).setup();
        AppRun.await("sub-categories", () -> controller.get().pager.getAdapter() != null);
        RecommendedListActivity category = controller.recreate().get(); // a rotation
        AppRun.await("sub-categories again", () -> category.pager.getAdapter() != null);
        // After recreation the activity's fragment manager must hold exactly the two restored
        // pages, each still visible with its two rows.
        List<Fragment> pages = category.getSupportFragmentManager().getFragments();
        assertEquals(2, pages.size());
        for (Fragment page : pages) {
            RecyclerView list = page.getView().findViewById(R.id.rcy_view);
            assertEquals(View.VISIBLE, list.getVisibility());
            assertEquals(2, list.getAdapter().getItemCount());
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The main screen as the splash or the guide opens it, once its news have come. */
    private HomeFragment openHome() {
        // Stores the opened activity in main for the later opened calls.
        main = AppRun.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        HomeFragment home = (HomeFragment) StartJobsTest.tab(main, HomeFragment.class);
        // The home tab loads on its own; an empty mData means the news have not come yet.
        AppRun.await("home news", () -> home.adapter.mData.size() > 0);
        return home;
    }

    /** Checks each sub-category page: its rows, a pull that reloads it, a row that opens its page. */
    private void subCategoryPages(ViewPager pager, int[] rows, String lastTitle) {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(rows.length, adapter.getCount());
        for (int i = 0; i < rows.length; i++) {
            // Switches without smooth scrolling so that page i is current at once, before its view
            // is read.
            pager.setCurrentItem(i, false);
            Fragment page = adapter.getItem(i);
            RecyclerView list = page.getView().findViewById(R.id.rcy_view);
            assertEquals(rows[i], list.getAdapter().getItemCount());
            List<?> shown = ((SuperBaseAdapter<?>) list.getAdapter()).mData;
            // The first row object is held so the wait below can detect that the pull replaced the
            // data; the row count must be unchanged after it.
            Object before = shown.get(0);
            ((SuperRecyclerView.LoadingListener) page).onRefresh();
            AppRun.await("reloaded page", () -> shown.get(0) != before);
            assertEquals(rows[i], list.getAdapter().getItemCount());
            String title = title(row(list, 0));
            AppRun.tap(row(list, 0));
            Activity host = page.getActivity();
            // The page's hosting activity started the article, so the Intent is read from it
            // rather than from main.
            Intent opened = AppRun.started(host);
            assertEquals(WebDetailViewActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(title, opened.getStringExtra("title"));
            assertNotNull(opened.getStringExtra("url"));
        }
        // For rows {3, 2} this reads position 1 of the second page, which is its last row.
        RecyclerView last = adapter.getItem(rows.length - 1).getView().findViewById(R.id.rcy_view);
        assertEquals(lastTitle, title(row(last, rows[rows.length - 1] - 1)));
    }

    /**
     * index counts news items, not adapter positions, which are one higher.
     */
    private static HomeListBean news(HomeFragment home, int index) {
        return (HomeListBean) home.adapter.mData.get(index);
    }

    private Intent opened(Class<?> type) {
        Intent intent = AppRun.started(main);
        // A null Intent fails with the expected activity's simple name in the message.
        assertNotNull(type.getSimpleName() + " not opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The row at this adapter position, laid out as the screen would draw it. */
    static View row(RecyclerView list, int position) {
        StartJobsTest.idle();
        // Measures and lays out twice. The first pass gives the list a size so that
        // scrollToPosition can act, and the second places rows at the new position. Without it,
        // findViewHolderForAdapterPosition finds no holder for a row outside the first screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    static String title(View row) {
        View plain = row.findViewById(R.id.lin_1); // home rows: plain or banner row
        // A hidden lin_1 marks a banner row, whose title is txt_title. A visible lin_1, or a row
        // without one such as a search or category row, uses rec_point_title.
        int id = plain != null && plain.getVisibility() != View.VISIBLE ? R.id.txt_title : R.id.rec_point_title;
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
