// The app's start here: serves the sample data from the API stand-in, points Apputil.appurl at it,
// launches the launcher MenuDrawer under Robolectric (the app's host here) and prints what it
// shows. Run by the README's start command: mvn -q test -Dtest=AppStart
package apistub;

import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.crick.scoreinfo.MenuDrawer;
import app.crick.scoreinfo.R;
import app.crick.scoreinfo.model.Apputil;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(new File("stubs/api/data/sample.json"));
        Apputil.appurl = server.baseUrl();
        System.out.println("API stand-in: " + server.baseUrl());
        MenuDrawer launcher = Robolectric.buildActivity(MenuDrawer.class).setup().get();
        System.out.println("Launcher: " + launcher.getTitle());
        ListView entries = (ListView) launcher.findViewById(R.id.menu_list);
        for (int i = 0; i < entries.getCount(); i++) {
            TextView entry = (TextView) entries.getAdapter().getView(i, null, entries);
            System.out.println("  " + entry.getText());
        }
        server.stop();
    }
}
