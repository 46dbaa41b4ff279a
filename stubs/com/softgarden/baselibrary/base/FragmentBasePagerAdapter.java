// Stand-in for the softgarden base library's FragmentBasePagerAdapter (the library is on no registry).
package com.softgarden.baselibrary.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages over a fixed list of fragments.
 */
public class FragmentBasePagerAdapter extends FragmentPagerAdapter {
    private final Fragment[] fragments;

    public FragmentBasePagerAdapter(FragmentManager fm, Fragment... fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
