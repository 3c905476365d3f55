package com.flyco.tablayout.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Hosts a fixed list of fragments in one container and keeps exactly one shown; currentTab is the
 * index of the visible one.
 */
public class FragmentChangeManager {
    /**
     * Kept by reference; a tab's index is the fragment's position in this list.
     */
    private ArrayList<Fragment> fragments;
    private int containerViewId;
    private FragmentManager fragmentManager;
    private int currentTab;

    public FragmentChangeManager(FragmentManager fragmentManager, int containerId,
            ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerViewId = containerId;
        this.fragments = fragments;
        // Fragments are added as soon as the manager is built, so containerId must already belong
        // to the host of fragmentManager.
        initFragments();

    }

    /**
     * 添加多个fragment并且隐藏
     */
    private void initFragments() {
        for (Fragment fragment : fragments) {
            // Each fragment gets its own committed transaction, so all are added and hidden before
            // showFragment(0) shows the first.
            fragmentManager.beginTransaction().add(containerViewId, fragment).hide(fragment).commit();
        }
        showFragment(0);
    }

    /**
     * 开始切换fragment
     */
    public void showFragment(int position) {
        // Every fragment is touched on each switch, so any stray visible fragment is hidden; an
        // out-of-range position hides all yet is still stored.
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            if (i == position) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            // commit() only schedules the change; it shows once the main thread runs pending
            // transactions, and it throws if state is already saved.
            transaction.commit();
        }
        // Set before the scheduled transactions have run.
        currentTab = position;
    }

    public int getCurrentTab() {
        // 0 right after construction.
        return currentTab;
    }

    public Fragment getCurrentFragment() {
        // Throws if currentTab is outside the list, for example after showFragment(5) on three
        // fragments.
        return fragments.get(currentTab);
    }

}
