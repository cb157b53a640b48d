// Stand-in for the ad service's InitializationStatus: the stand-in has no adapters to report on.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
