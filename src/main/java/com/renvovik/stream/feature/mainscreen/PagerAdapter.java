/*
 * Supplies a two-page view pager: page 0 is a TrendingFragment titled HOME and page 1 is a
 * SearchMusicFragment titled SEARCH. Each getItem call builds a new fragment and keeps the newest
 * one in a field, so callers can reach it through getHomefragment or the public
 * searchMusicFragment.
 */
package com.renvovik.stream.feature.mainscreen;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renvovik.stream.feature.search.SearchMusicFragment;
import com.renvovik.stream.feature.trending.TrendingFragment;

import java.util.Locale;

public class PagerAdapter extends FragmentPagerAdapter {
    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    private TrendingFragment homefragment;
    public SearchMusicFragment searchMusicFragment;

    /**
     * Any position other than 0 or 1 returns null; getCount keeps the pager to those two
     * positions.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment frag = null;
        switch (position) {
            case 0:
                homefragment = new TrendingFragment();
                frag = homefragment;
                break;
            case 1:
                searchMusicFragment = new SearchMusicFragment();
                frag = searchMusicFragment;
                break;
        }
        return frag;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are upper-cased in the device's default locale, and an unknown position gets an
        // empty title.
        Locale l = Locale.getDefault();
        String title = "";
        switch (position) {
            case 0:
                title = "Home".toUpperCase(l);
                break;
            case 1:
                title = "Search".toUpperCase(l);
                break;
        }
        return title;
    }

    /**
     * Null until getItem has been called for position 0.
     */
    public TrendingFragment getHomefragment() {
        return homefragment;
    }
}
