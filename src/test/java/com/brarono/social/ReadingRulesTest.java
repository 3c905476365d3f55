/*
 * Checks what the reading screens do when a request fails or brings nothing back: a server
 * refusal, an empty reply, an unreachable or silent host, and no active network. Before each test
 * setUp calls AppRun.useStandIn. Some tests then point HostConfig.baseUrl at a closed port, a
 * socket that never answers, or a local HttpServer whose single reply answer sets, and those tests
 * call AppRun.useStandIn again before their next case. assertEmptyView is the common outcome:
 * empty view shown, content and loading overlay hidden. idleAWhile pumps StartJobsTest.idle for
 * one second so that late replies can land before an assertion.
 */
package com.brarono.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebSettings;

import com.brarono.social.bean.DataBean;
import com.brarono.social.dataui.DataOneFragment;
import com.brarono.social.dataui.DataTwoFragment;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.http.HostConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** What the reading screens do with a server error, an empty reply, a dead server and no network. */
@RunWith(RobolectricTestRunner.class)
public class ReadingRulesTest {

    @Before
    public void setUp() {
        AppRun.useStandIn();
    }

    @Test
    public void serverErrorOrEmptyReplyShowsEmptyView() {
        // a category the server does not know: its message, then the empty view
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendedListActivity.class)
                .putExtra("id", "999").putExtra("name", "时事");
        // Category id 999 is unknown to the server, so its message is toasted and the empty view
        // replaces scrollayout.
        RecommendedListActivity category = AppRun.open(RecommendedListActivity.class, intent);
        AppRun.await("refusal", () -> "分类不存在".equals(AppRun.lastToast()));
        assertEmptyView(category.getWindow().getDecorView(), category.scrollayout);

        // search: an empty word is refused by the server, a word in no title gives an empty list
        SearchActivity search = AppRun.open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        // A whitespace-only word still gets a server reply, the missing-parameter message,
        // followed by the empty view.
        search.edS.setText("  ");
        AppRun.tap(search.btnSearch);
        AppRun.await("refusal", () -> "缺少参数：querystr".equals(AppRun.lastToast()));
        assertEmptyView(search.getWindow().getDecorView(), search.mRcyView);
        search.edS.setText("融资");
        AppRun.tap(search.btnSearch);
        // A successful search comes first so that the later empty result must clear five shown
        // rows rather than just stay empty.
        AppRun.await("results", () -> search.mRcyView.getAdapter().getItemCount() == 5);
        // Clears the toast so that the assertNull below proves an empty result raises no message.
        ShadowToast.reset();
        search.edS.setText("没有这个词");
        AppRun.tap(search.btnSearch);
        AppRun.await("no results", () -> search.mRcyView.getAdapter().getItemCount() == 0);
        assertEmptyView(search.getWindow().getDecorView(), search.mRcyView);
        assertNull(AppRun.lastToast());
    }

    @Test
    public void deadServerShowsMessageAndEmptyViewOnEveryTab() {
        // Every request goes to port 1 on the loopback address, where the connection fails.
        HostConfig.baseUrl = "http://127.0.0.1:1";
        MainActivity main = AppRun.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        int[] buttons = {R.id.btn_home, R.id.btn_data, R.id.btn_meet};
        Class<?>[] tabs = {HomeFragment.class, DataFragment.class, MeetingListFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            if (i > 0) { // the home tab loads as the screen opens
                // Clearing the toast before each tap makes the wait see this tab's failure rather
                // than the previous one's.
                ShadowToast.reset();
                AppRun.tap(main.findViewById(buttons[i]));
            }
            AppRun.await("failure", () -> "网络连接错误".equals(AppRun.lastToast()));
            View tab = ((Fragment) StartJobsTest.tab(main, tabs[i])).getView();
            // The home tab's content is its list, while the data and meeting tabs hide scrollayout
            // instead.
            assertEmptyView(tab, tab.findViewById(i == 0 ? R.id.rcy_view : R.id.scrollayout));
        }
    }

    @Test
    public void noNetworkSendsNothingAndKeepsWhatIsShown() {
        MainActivity main = AppRun.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        HomeFragment home = (HomeFragment) StartJobsTest.tab(main, HomeFragment.class);
        AppRun.await("home news", () -> home.adapter.mData.size() > 0);
        Object first = home.adapter.mData.get(0);
        AppRun.tap(home.getView().findViewById(R.id.tx_ser));
        SearchActivity search = AppRun.follow(main);

        // From here on there is no active network, so the pull must leave the same first object in
        // place, and the search shows neither loading nor any toast.
        offline();
        home.onRefresh();
        idleAWhile();
        assertSame(first, home.adapter.mData.get(0));
        search.edS.setText("融资");
        AppRun.tap(search.btnSearch);
        idleAWhile();
        assertEquals(View.GONE, search.mFrLoading.getVisibility());
        assertEmptyView(search.getWindow().getDecorView(), search.mRcyView);
        assertNull(AppRun.lastToast());

        // the article page opened offline reads the cache first
        AppRun.tap(ReadingJobsTest.row((android.support.v7.widget.RecyclerView) home.getView().findViewById(R.id.rcy_view), 1));
        WebDetailViewActivity page = AppRun.follow(main);
        // Offline, the web view's cache mode is LOAD_CACHE_ELSE_NETWORK.
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, page.web.getSettings().getCacheMode());
    }

    @Test
    public void articlePageShowsRefusedCollection() {
        // An account id the server does not know: both the check on open and the collect tap are
        // refused with the same message, and the label stays unchanged.
        StartJobsTest.storeAccount("999999", "13900000000", "123456", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebDetailViewActivity.class)
                .putExtra("id", "2").putExtra("title", "t").putExtra("url", AppRun.server().baseUrl() + "/page?article=2")
                .putExtra("inv", "article");
        WebDetailViewActivity page = AppRun.open(WebDetailViewActivity.class, intent);
        AppRun.await("check refused", () -> "用户不存在".equals(AppRun.lastToast()));
        // Both refusals carry the same text, so the reset is what shows the second toast came from
        // the tap.
        ShadowToast.reset();
        AppRun.tap(page.tvFa);
        AppRun.await("collect refused", () -> "用户不存在".equals(AppRun.lastToast()));
        assertEquals("收藏", page.tvFa.getText().toString());
    }

    @Test
    public void dataPageWithNoListOrAnEmptyReplyShowsEmptyView() {
        MainActivity main = AppRun.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // pages made by create() have no category: a pull or a tap on the empty view asks for nothing
        DataOneFragment one = DataOneFragment.create();
        DataTwoFragment two = DataTwoFragment.create();
        main.getSupportFragmentManager().beginTransaction().add(R.id.content, one).add(R.id.content, two).commitNow();
        one.onRefresh();
        // A tap on the empty view must also send no request.
        AppRun.tap(two.getView().findViewById(R.id.rl_empty));
        idleAWhile();
        for (Fragment page : new Fragment[]{one, two}) {
            assertEmptyView(page.getView(), page.getView().findViewById(R.id.rcy_view));
        }

        // the data tab's pages given a reply with no sub-category
        AppRun.tap(main.findViewById(R.id.btn_data));
        DataFragment data = (DataFragment) StartJobsTest.tab(main, DataFragment.class);
        AppRun.await("data categories", () -> data.pager.getAdapter() != null);
        // A reply with code "0" and an empty listR, parsed into the same type the pages receive
        // and handed straight to showData without any network call.
        ObjModeBean<DataBean> empty = new Gson().fromJson("{\"code\":\"0\",\"data\":{\"listR\":[]}}",
                new TypeToken<ObjModeBean<DataBean>>() {}.getType());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) data.pager.getAdapter();
        for (int i = 0; i < 2; i++) {
            ((IObjModeView) pages.getItem(i)).showData(empty);
            assertEmptyView(pages.getItem(i).getView(), pages.getItem(i).getView().findViewById(R.id.rcy_view));
        }
    }

    @Test
    public void dataAndMeetingTabsBuildTheCategoriesThatCame() throws IOException {
        String advert = "{\"advId\":\"1\",\"detailUrl\":\"u\"}";
        String one = "{\"className\":\"唯一分类\",\"classId\":\"71\",\"articleList\":[]}";
        // Two reply shapes times two tabs gives four cases. Each case opens a fresh MainActivity
        // and lets the home news load before answer repoints the host, so only the tab's own load
        // gets the canned reply.
        for (String categories : new String[]{one, ""}) { // one category, or adverts alone
            for (int button : new int[]{R.id.btn_data, R.id.btn_meet}) {
                MainActivity main = AppRun.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
                HomeFragment home = (HomeFragment) StartJobsTest.tab(main, HomeFragment.class);
                AppRun.await("home news", () -> home.adapter.mData.size() > 0);
                answer("{\"code\":\"0\",\"data\":{\"listR\":[" + categories + "],\"advertiseList\":[" + advert + "]}}");
                AppRun.tap(main.findViewById(button));
                View tab = ((Fragment) StartJobsTest.tab(main, button == R.id.btn_data ? DataFragment.class : MeetingListFragment.class)).getView();
                ViewPager pager = tab.findViewById(R.id.pager);
                AppRun.await("pages", () -> pager.getAdapter() != null);
                // One page for the single category and none when only adverts came. Either way
                // scrollayout stays visible rather than the empty view.
                assertEquals(categories.isEmpty() ? 0 : 1, pager.getAdapter().getCount());
                assertEquals(!categories.isEmpty(), AppRun.texts(main).contains("唯一分类"));
                assertEquals(View.VISIBLE, tab.findViewById(R.id.scrollayout).getVisibility());
                // Restores the default host before the next case opens another MainActivity.
                AppRun.useStandIn();
            }
        }
    }

    @Test
    public void pullWithNoArticlesShowsEmptyViewOnEveryPage() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendedListActivity.class)
                .putExtra("id", "2").putExtra("name", "产业");
        RecommendedListActivity category = AppRun.open(RecommendedListActivity.class, intent);
        AppRun.await("sub-categories", () -> category.pager.getAdapter() != null);
        MainActivity main = AppRun.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppRun.tap(main.findViewById(R.id.btn_meet));
        MeetingListFragment meetings = (MeetingListFragment) StartJobsTest.tab(main, MeetingListFragment.class);
        AppRun.await("meeting categories", () -> meetings.mPager.getAdapter() != null);
        // Two pages from the category screen plus two from the meeting tab make the four checked
        // below.
        List<Fragment> pages = new ArrayList<>(category.getSupportFragmentManager().getFragments());
        pages.addAll(meetings.getChildFragmentManager().getFragments());
        assertEquals(4, pages.size());
        // the first page's category is still there but has no articles; for the others no category comes at all
        String[] categories = {"{\"className\":\"c\",\"classId\":\"1\",\"articleList\":[]}", "", "", ""};
        for (int i = 0; i < pages.size(); i++) {
            Fragment page = pages.get(i);
            // The reply is set before each page's pull, so categories[i] is what page i receives.
            answer("{\"code\":\"0\",\"data\":{\"listR\":[" + categories[i] + "],\"advertiseList\":[]}}");
            ((SuperRecyclerView.LoadingListener) page).onRefresh();
            AppRun.await("empty view", () -> page.getView().findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, page.getView().findViewById(R.id.rcy_view).getVisibility());
        }
        // a category page that had nothing shows the articles a later load brings
        Fragment page = pages.get(0);
        // The same category now brings one article, and the list must replace the empty view.
        answer("{\"code\":\"0\",\"data\":{\"listR\":[{\"className\":\"c\",\"classId\":\"1\",\"articleList\":[{\"title\":\"新文章\"}]}],\"advertiseList\":[]}}");
        ((SuperRecyclerView.LoadingListener) page).onRefresh();
        AppRun.await("the article", () -> page.getView().findViewById(R.id.rcy_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.getView().findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void leavingWhileTabsLoadDropsTheirReplies() throws IOException {
        for (boolean pullDataPages : new boolean[]{false, true}) { // the tabs' first loads, or pulls on the data pages
            // Built through a controller so the activity can later be paused, stopped and
            // destroyed explicitly.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
            MainActivity main = controller.get();
            HomeFragment home = (HomeFragment) StartJobsTest.tab(main, HomeFragment.class);
            AppRun.await("home news", () -> home.adapter.mData.size() > 0);
            if (pullDataPages) {
                AppRun.tap(main.findViewById(R.id.btn_data));
                DataFragment data = (DataFragment) StartJobsTest.tab(main, DataFragment.class);
                AppRun.await("data categories", () -> data.pager.getAdapter() != null);
            }
            // The socket is bound but the code never accepts or answers, so requests stay waiting
            // until it closes at the end of the block.
            try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) { // answers nothing
                HostConfig.baseUrl = "http://127.0.0.1:" + silent.getLocalPort();
                AppRun.tap(main.findViewById(R.id.btn_data));
                if (pullDataPages) {
                    for (Fragment page : ((Fragment) StartJobsTest.tab(main, DataFragment.class)).getChildFragmentManager().getFragments()) {
                        ((SuperRecyclerView.LoadingListener) page).onRefresh();
                    }
                }
                // The meeting tab's first load goes to the silent host too.
                AppRun.tap(main.findViewById(R.id.btn_meet));
                main.onBackPressed();
                main.onBackPressed(); // leaves the app while the tabs still wait
                // Cleared just before destruction, so any toast seen afterwards can only come from
                // a reply or failure arriving after the activity was gone.
                ShadowToast.reset();
                controller.pause().stop().destroy();
                idleAWhile();
                assertNull(AppRun.lastToast());
            }
            AppRun.useStandIn();
        }
    }

    /**
     * screen holds rl_empty and fr_loading, and content is the view the empty view stands in for.
     */
    private static void assertEmptyView(View screen, View content) {
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_empty).getVisibility());
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.fr_loading).getVisibility());
    }

    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the screens read as having no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Created on first use and kept for every later answer call; the code never stops it.
     */
    private static HttpServer canned;
    /**
     * Written by the test thread and read by the server's handler thread, hence volatile.
     */
    private static volatile String reply;

    /** Points the app at a server that answers every request with this reply. */
    private static void answer(String json) throws IOException {
        reply = json;
        if (canned == null) {
            // Port 0 lets the system pick a free port; a backlog of 0 leaves it at the system
            // default.
            canned = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            canned.createContext("/", exchange -> {
                // The reply is read on each request, so a later answer call changes what every
                // following request gets.
                byte[] body = reply.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            canned.start();
        }
        // Repoints the host on each call, since another test or useStandIn may have changed it in
        // between.
        HostConfig.baseUrl = "http://127.0.0.1:" + canned.getAddress().getPort();
    }

    /** Lets a reply come in, if one was asked for. */
    private static void idleAWhile() {
        // Pumps StartJobsTest.idle for a full second whatever happens, since a reply that never
        // comes has nothing to wait on.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            StartJobsTest.idle();
        }
    }
}
