package com.flyco.tablayout.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Hosts a fixed list of fragments in one container and keeps exactly one shown; d is the index of
 * the visible one.
 */
public class FragmentChangeManager {
    private ArrayList<Fragment> c;
    private int b;
    private FragmentManager a;
    private int d;

    public FragmentChangeManager(FragmentManager fragmentManager, int containerId,
            ArrayList<Fragment> fragments) {
        this.a = fragmentManager;
        this.b = containerId;
        this.c = fragments;
        c();

    }

    /**
     * 添加多个fragment并且隐藏
     */
    private void c() {
        for (Fragment fragment : c) {
            // Each fragment gets its own committed transaction, so all are added and hidden before
            // a(0) shows the first.
            a.beginTransaction().add(b, fragment).hide(fragment).commit();
        }
        a(0);
    }

    /**
     * 开始切换fragment
     */
    public void a(int position) {
        // Every fragment is touched on each switch, so any stray visible fragment is hidden; an
        // out-of-range position hides all yet is still stored.
        for (int i = 0; i < c.size(); i++) {
            FragmentTransaction transaction = a.beginTransaction();
            Fragment fragment = c.get(i);
            if (i == position) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commit();
        }
        d = position;
    }

    public int a() {
        return d;
    }

    public Fragment b() {
        // Throws if d is outside the list, for example after a(5) on three fragments.
        return c.get(d);
    }

}
