/*
 * Stand-in for Google's mobile ads service (not served here): the callback an interstitial
 * calls when the user closes it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
