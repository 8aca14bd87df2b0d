package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's banner size (stubs/): the one size the app asks for.
 */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
