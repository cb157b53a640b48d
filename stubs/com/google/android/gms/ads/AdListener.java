// Stand-in for the ad service's AdListener: the callback an interstitial reports its closing to.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }
}
