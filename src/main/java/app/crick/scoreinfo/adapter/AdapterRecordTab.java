/*
 * Supplies two record tabs to a pager: RecordListFragment instances for batting at position 0 and
 * bowling at position 1, both built with first argument 0. The tab count is taken from the caller
 * as given.
 */
package app.crick.scoreinfo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import app.crick.scoreinfo.Fragment.RecordListFragment;

public class AdapterRecordTab extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public AdapterRecordTab(FragmentManager fm, int numberOfTabs) {
        super(fm);
        this.mNumOfTabs = numberOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Any position other than 0 or 1 returns null, so numberOfTabs must not exceed 2.
        switch (position) {
            case 0:
                fragment = RecordListFragment.newInstance(0, "BATTING");
                break;
            case 1:
                fragment = RecordListFragment.newInstance(0, "BOWLING");
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
