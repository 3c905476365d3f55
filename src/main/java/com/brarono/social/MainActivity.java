/*
 * Hosts the app's four main tabs in one content frame and switches among them by showing and
 * hiding fragments rather than replacing them. onCreate adds the home tab, or on recreation
 * recovers the open tabs by their class-name tags. onViewClicked creates each other tab on first
 * use and shows it while hiding the rest. currentTab records the visible tab, is saved with the
 * instance state, and makes a tap on the visible tab do nothing. Back must be pressed twice within
 * two seconds to leave, and leaving marks any active sign-in as logged out.
 */
package com.brarono.social;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarono.social.bean.SignInfo;
import com.brarono.social.my.UserFragment;
import com.brarono.social.util.TranSlucentActivity;
import com.brarono.social.util.CommonUtil;

public class MainActivity extends TranSlucentActivity {

    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.btn_home)
    RadioButton btnHome;
    @BindView(R.id.btn_data)
    RadioButton btnData;
    @BindView(R.id.btn_meet)
    RadioButton btnMeet;
    @BindView(R.id.btn_mine)
    RadioButton btnMine;

    /**
     * Values of currentTab and of the saved state; they are only compared with each other.
     */
    private static final int TAB_HOME = 1;
    private static final int TAB_DATA = 2;
    private static final int TAB_MEET = 3;
    private static final int TAB_MINE = 4;

    /**
     * A second back press counts only within this many milliseconds of the one that showed the
     * hint; lastBackTime starting at 0 makes the first press show it.
     */
    private static final int EXIT_INTERVAL_MS = 2000;
    private long lastBackTime = 0;

    /**
     * Null until a tab is first opened; after that the fragment stays added and is only hidden or
     * shown.
     */
    private HomeFragment homeFragment = null;
    private DataFragment dataFragment = null;
    private UserFragment userFragment = null;
    private MeetingListFragment meetingFragment = null;

    private int currentTab = TAB_HOME;



    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // After a recreation the fragment manager brings back the tabs already opened, with their
        // shown or hidden state; they are taken up again instead of adding a second home tab.
        if (null != savedInstanceState) {
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
            dataFragment = (DataFragment) getSupportFragmentManager().findFragmentByTag(DataFragment.class.getSimpleName());
            meetingFragment = (MeetingListFragment) getSupportFragmentManager().findFragmentByTag(MeetingListFragment.class.getSimpleName());
            userFragment = (UserFragment) getSupportFragmentManager().findFragmentByTag(UserFragment.class.getSimpleName());
            // Defaults to home if the saved state has no entry.
            currentTab = savedInstanceState.getInt("currentTab", TAB_HOME);
        }

        // Covers a first start, and a recreation that found no home tab; the current tab is reset
        // to home to match.
        if (null == homeFragment) {
            homeFragment = HomeFragment.newInstance();
            android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction().disallowAddToBackStack();
            ft.add(R.id.content, homeFragment, HomeFragment.class.getSimpleName());
            ft.commit();
            currentTab = TAB_HOME;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentTab", currentTab);
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10,000 ms shows the hint and stores 10,000. A press at 11,500 is
        // 1,500 ms later, not over 2,000, so it goes on to exit; a press at 13,000 would show the
        // hint again and restart the window.
        long now = System.currentTimeMillis();
        if ((now - lastBackTime) > EXIT_INTERVAL_MS) {
            Toast.makeText(this, getString(R.string.exit_tips, getString(R.string.app_name)), Toast.LENGTH_SHORT).show();
            lastBackTime = now;
            return;
        }

        SignInfo signInfo = CommonUtil.findActiveSignInfo();
        if (null != signInfo) {
            signInfo.setLogin(false);
            signInfo.save();
        }
        super.onBackPressed();
    }
    @OnClick({R.id.btn_home, R.id.btn_data, R.id.btn_meet, R.id.btn_mine})
    public void onViewClicked(View view) {
        android.support.v4.app.FragmentTransaction ft = null;
        switch (view.getId()) {
            case R.id.btn_home:
                // Tapping the visible tab makes no transaction.
                if (TAB_HOME == currentTab) {
                    break;
                }

                currentTab = TAB_HOME;

                // A tab created here is added, hidden with the others, then shown; show comes
                // after hide in the same transaction, so only the chosen tab ends up visible.
                ft = getSupportFragmentManager().beginTransaction();
                if (null == homeFragment) {
                    homeFragment = HomeFragment.newInstance();
                    ft.add(R.id.content, homeFragment, HomeFragment.class.getSimpleName());
                }


                hideFragments(ft);
                ft.show(homeFragment).commit();

                break;

            case R.id.btn_data:
                if (TAB_DATA == currentTab) {
                    break;
                }

                currentTab = TAB_DATA;

                ft = getSupportFragmentManager().beginTransaction();
                if (null == dataFragment) {
                    dataFragment = DataFragment.newInstance();
                    ft.add(R.id.content, dataFragment, DataFragment.class.getSimpleName());
                }

                hideFragments(ft);
                ft.show(dataFragment).commit();

                break;

            case R.id.btn_meet:
                if (TAB_MEET == currentTab) {
                    break;
                }

                currentTab = TAB_MEET;

                ft = getSupportFragmentManager().beginTransaction();
                if (null == meetingFragment) {
                    meetingFragment = MeetingListFragment.newInstance();
                    ft.add(R.id.content, meetingFragment,
                            MeetingListFragment.class.getSimpleName());
                }

                hideFragments(ft);
                ft.show(meetingFragment).commit();

                break;



            case R.id.btn_mine:
                if (TAB_MINE == currentTab) {
                    break;
                }

                currentTab = TAB_MINE;

                ft = getSupportFragmentManager().beginTransaction();
                if (null == userFragment) {
                    // Unlike the other factories, the user tab's takes this activity.
                    userFragment = UserFragment.newInstance(this);
                    ft.add(R.id.content, userFragment, UserFragment.class.getSimpleName());
                }

                hideFragments(ft);
                ft.show(userFragment).commit();

                break;
        }
    }


    /**
     * Queues a hide for every tab created so far, including the one about to be shown, so callers
     * must add their show after this call.
     */
    private void hideFragments(android.support.v4.app.FragmentTransaction ft) {

        if (null != homeFragment) {
            ft.hide(homeFragment);
        }

        if (null != dataFragment) {
            ft.hide(dataFragment);
        }

        if (null != meetingFragment) {
            ft.hide(meetingFragment);
        }



        if (null != userFragment) {
            ft.hide(userFragment);
        }

    }

}
