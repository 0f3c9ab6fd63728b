/*
 * Stand-in for Google's mobile ads service (not served here): the banner sizes the app names.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
