/*
 * Pager adapter that returns the fragments from the given list by position.
 */
package com.vr9.cv62.tvl.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages over the given fragments, in list order.
 */
public class FragmentPageAdapter extends FragmentPagerAdapter {
    /**
     * The list is kept as passed in, not copied. After a change to it, the pager must be notified
     * before it sees the new count.
     */
    public final ArrayList<Fragment> fragments;

    public FragmentPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        // With this behaviour only the visible page reaches the resumed state. The other loaded
        // pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
