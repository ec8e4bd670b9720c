package app.crick.scoreinfo.Utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The network check and the banner ad shared by the screens.
 */
public class Utility {
    public static String bannerAdsId = "banner";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Adds a banner for bannerAdsId to the given layout and loads it.
     */
    public static void bannerAds(Context context, RelativeLayout rl_ads) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(bannerAdsId);
        rl_ads.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
