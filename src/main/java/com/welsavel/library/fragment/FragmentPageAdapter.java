/*
 * Maps page positions straight onto the list it is given: getItem returns the fragment at that
 * index, and getCount returns the list's size. The list is held, not copied, so the adapter must
 * be told through notifyDataSetChanged when the list changes.
 */
package com.welsavel.library.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * A ViewPager adapter over a fixed list of fragments, one page each.
 */
public class FragmentPageAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    public FragmentPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
