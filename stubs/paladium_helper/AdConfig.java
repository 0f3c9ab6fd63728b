/*
 * Stand-in for the maker's ad and cross-promotion helper (not served here): the shared
 * interstitial slot and placeholder ad-unit ids.
 */
package paladium_helper;

import com.google.android.gms.ads.InterstitialAd;

public class AdConfig {
    public static InterstitialAd interstitialAd;
    public static boolean useAlternateAdUnitIds = false;
    public static String interstitialAdUnitId = "interstitial-placeholder";
    public static String alternateInterstitialAdUnitId = "interstitial-alternate-placeholder";
    public static String bannerAdUnitId = "banner-placeholder";
    public static String alternateBannerAdUnitId = "banner-alternate-placeholder";
}
