package app.crick.scoreinfo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiServer;
import app.crick.scoreinfo.model.Apputil;

/**
 * Runs each test against a fresh API stand-in serving the sample data, with Apputil.appurl
 * pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiCase {
    private static final File SAMPLE = new File("stubs/api/data/sample.json");
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        startServer(SAMPLE);
    }

    private void startServer(File data) throws Exception {
        server = ApiServer.start(data);
        Apputil.appurl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static JSONObject sample() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(SAMPLE.toPath()), StandardCharsets.UTF_8));
    }

    protected static JSONObject match(JSONObject data, String matchId) throws Exception {
        JSONArray matches = data.getJSONArray("matches");
        for (int i = 0; i < matches.length(); i++) {
            if (matchId.equals(matches.getJSONObject(i).getString("MatchId"))) {
                return matches.getJSONObject(i);
            }
        }
        throw new AssertionError("no match " + matchId);
    }

    /** Serves the given data from a new stand-in in place of the sample one. */
    protected void serve(JSONObject data) throws Exception {
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        startServer(file);
    }

    /**
     * Runs the main looper until the condition holds, failing after ten seconds.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
