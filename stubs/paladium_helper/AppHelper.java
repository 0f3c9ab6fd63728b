/*
 * Stand-in for the maker's ad and cross-promotion helper (not served here): it decides whether
 * ads may load and holds the ads that the photo-pick screen loads through the ad stand-in.
 */
package paladium_helper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AppHelper {
    public static boolean adsEnabled = true;
    public static AdView bannerAd;
    public static AdView nativeAd;

    /** Ads are only asked for while the device is online. */
    public static boolean isAdAllowed(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean canLoadAds(Context context) {
        return adsEnabled && isAdAllowed(context);
    }

    public static void loadAds(Activity activity) {
        AdRequest request = new AdRequest.Builder().build();
        bannerAd = new AdView(activity);
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        bannerAd.setAdUnitId(AdConfig.useAlternateAdUnitIds ? AdConfig.alternateBannerAdUnitId : AdConfig.bannerAdUnitId);
        bannerAd.loadAd(request);
        nativeAd = new AdView(activity);
        nativeAd.setAdUnitId(AdConfig.useAlternateAdUnitIds ? AdConfig.alternateBannerAdUnitId : AdConfig.bannerAdUnitId);
        nativeAd.loadAd(request);
    }
}
