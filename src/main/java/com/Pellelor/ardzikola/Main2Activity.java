/*
 * Menu screen with two buttons that open the reader activities book1 and book2, plus a banner ad.
 * One interstitial ad is loaded at creation and shared by both buttons. If the ad has finished
 * loading when a button is tapped, it is shown, and the target activity starts only once the ad is
 * closed; otherwise the activity starts at once. The Mobile Ads initialization callback does
 * nothing.
 */
package com.Pellelor.ardzikola;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Main2Activity extends AppCompatActivity {

    Button parta,partb;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // Loading starts at creation so the ad can be ready by the time a button is tapped; until
        // then isLoaded is false and taps skip the ad.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        parta=findViewById(R.id.buttona);
        parta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                // The close listener is set again on each tap and replaces any earlier one, so the
                // activity opened on close is the one for the last button tapped.
                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(Main2Activity.this,book1.class);
                        startActivity(intent);
                    }
                });
                }
                else {
                    // Without a loaded ad, navigation goes ahead directly instead of waiting for
                    // one.
                    Intent intent = new Intent(Main2Activity.this,book1.class);
                    startActivity(intent);
                }


            }
        });

        partb=findViewById(R.id.buttonb);
        partb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the first button, with book2 as the target.
                if(mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Main2Activity.this,book2.class);
                            startActivity(intent);
                        }
                    });
                }
                else {
                    Intent intent = new Intent(Main2Activity.this,book2.class);
                    startActivity(intent);
                }



            }
        });

        MobileAds.initialize(Main2Activity.this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
             });

        // The banner loads its own request, separate from the interstitial.
        mAdView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
