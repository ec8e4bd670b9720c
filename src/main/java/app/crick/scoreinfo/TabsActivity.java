package app.crick.scoreinfo;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * A screen of a Toolbar and tabs over a pager; subclasses name the tabs and give the pages.
 */
public abstract class TabsActivity extends AppCompatActivity {

    abstract String[] tabTitles();

    abstract PagerAdapter pagerAdapter(FragmentManager fm, int numTabs);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.b_color));
        String[] titles = tabTitles();
        bindTabs(findViewById(R.id.tabs), findViewById(R.id.pager),
                pagerAdapter(getSupportFragmentManager(), titles.length), titles);
    }

    /**
     * One tab per title; selecting a tab shows its page and swiping to a page selects its tab.
     */
    public static void bindTabs(TabLayout tabs, ViewPager pager, PagerAdapter adapter, String... titles) {
        for (String title : titles) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
    }
}
