// Stand-in for the ad SDK's AdListener (not served here; an ad service is not rebuilt).
// The stand-in has no ad to show, so no callback is ever made.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
