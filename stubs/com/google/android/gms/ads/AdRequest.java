// Stand-in for the ad SDK's AdRequest (not served here; an ad service is not rebuilt).
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
