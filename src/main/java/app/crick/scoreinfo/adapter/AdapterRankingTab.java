/*
 * Supplies three ranking tabs to a pager: batsmen, then bowlers, then all-rounders. Each is a
 * RankingFragment built with the same first argument 0 and a different category string. A new
 * fragment is built each time the pager asks getItem for a page.
 */
package app.crick.scoreinfo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import app.crick.scoreinfo.RankingFragment;

public class AdapterRankingTab extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public AdapterRankingTab(FragmentManager fm, int numberOfTabs) {
        super(fm);
        this.mNumOfTabs = numberOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Positions past 2 return null, so numberOfTabs must be 3 or less.
        switch (position) {
            case 0:
                fragment = RankingFragment.newInstance(0, "BATSMEN");
                break;
            case 1:
                fragment = RankingFragment.newInstance(0, "BOWLER");
                break;

            case 2:
                fragment = RankingFragment.newInstance(0, "ALL ROUNDERS");
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
