package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request (stubs/): it carries nothing, as no ad loads.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
