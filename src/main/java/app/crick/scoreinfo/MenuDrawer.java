package app.crick.scoreinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The launcher: one entry per screen, in the order of R.array.menu_entries.
 */
public class MenuDrawer extends AppCompatActivity implements AdapterView.OnItemClickListener {
    static final Class<?>[] SCREENS = {ListLiveMatchPost.class, ScheduleActivity.class,
            RecentResultActivity.class, RankingTabActivity.class, RecordTabActivity.class,
            UpcomingMatchRateActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_drawer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.b_color));
        ListView menu = findViewById(R.id.menu_list);
        menu.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.menu_entries)));
        menu.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The schedule screen takes its title from the entry that opened it.
        if (SCREENS[position] == ScheduleActivity.class) {
            CmnSchedule.schedule_header = ((TextView) view).getText().toString();
        }
        startActivity(new Intent(this, SCREENS[position]));
    }
}
