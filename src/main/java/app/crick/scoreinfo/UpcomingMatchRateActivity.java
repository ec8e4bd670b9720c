package app.crick.scoreinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows a banner ad. Leaving by Up or Back loads an interstitial and opens MenuDrawer once the ad
 * closes or fails to load.
 */
public class UpcomingMatchRateActivity extends AppCompatActivity {
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_match_rate);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Only the unit id is set here. The ad is loaded on leaving, so each exit waits for that
        // request.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(CmnSchedule.intrestialid);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean ret = false;

        if (item.getItemId() == android.R.id.home) {
            // This is called when the Home (Up) button is pressed in the action bar.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }

                @Override
                public void onAdClosed() {
                    // This activity is finished, so it does not stay on the back stack under
                    // MenuDrawer.
                    Intent i=new Intent(UpcomingMatchRateActivity.this,MenuDrawer.class);
                    startActivity(i);
                    finish();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Intent i=new Intent(UpcomingMatchRateActivity.this,MenuDrawer.class);
                    startActivity(i);
                    finish();
                }


            });
            // Load an interstitial; the menu opens once it closes or fails to load.
            requestNewInterstitial();
            // Marks the Up press handled, so the default Up navigation does not run.
            ret = true;
        }
        else
        {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed() is never called, so leaving depends on the ad callbacks, which
        // finish the activity. Each press replaces the listener and starts another load.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                Intent i=new Intent(UpcomingMatchRateActivity.this,MenuDrawer.class);
                startActivity(i);
                finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Intent i=new Intent(UpcomingMatchRateActivity.this,MenuDrawer.class);
                startActivity(i);
                finish();
            }


        });
        // Load an interstitial; the menu opens once it closes or fails to load.
        requestNewInterstitial();
    }
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);
    }
}
