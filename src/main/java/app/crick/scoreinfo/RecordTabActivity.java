package app.crick.scoreinfo;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import app.crick.scoreinfo.adapter.AdapterRecordTab;

/**
 * The records: batting and bowling tabs.
 */
public class RecordTabActivity extends TabsActivity {

    @Override
    String[] tabTitles() {
        return new String[]{"BATTING", "BOWLING"};
    }

    @Override
    PagerAdapter pagerAdapter(FragmentManager fm, int numTabs) {
        return new AdapterRecordTab(fm, numTabs);
    }
}
