/*
 * Shows the start screen with three buttons. Rate opens the store link, album launches
 * GridviewActivity1, and start launches Main_ActivitY1 and then shows a Facebook interstitial if
 * one has loaded. Both an interstitial and a native ad begin loading in onCreate. The native ad's
 * views are inflated and bound only when its onAdLoaded fires, and onDestroy destroys both ads.
 * Dismissing the interstitial triggers another load, so a later tap on start can show an ad again.
 */
package com.ixrovio.AquariumsPhotosFramess;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import aquarium.photoFrames.fish.aquariumphotoframes.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class SplasH_1 extends Activity{

    ImageView startButton,albumButton,rateButton;
    /**
     * Created once in loadInterstitialAd and reused afterwards: showInterstitialAd reads it, the
     * dismiss callback reloads it and onDestroy releases it.
     */
    private InterstitialAd interstitialAd;

    private NativeAd nativeAd;
    private LinearLayout adContainer;
    private LinearLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_1);

        // Both ad loads start before the buttons are wired, giving them time to finish before the
        // user taps start.
        loadInterstitialAd();
        loadNativeAd();

        startButton=findViewById(R.id.btnstart);
        albumButton=findViewById(R.id.btnalbum);
        rateButton=findViewById(R.id.btnrate_us);

        rateButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // ACTION_VIEW with an https store URL opens whichever installed app handles that
                // link.
                intent.setData(Uri.parse(AppConstants.storeUrl));
                startActivity(intent);
            }
        });

        albumButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(SplasH_1.this, GridviewActivity1.class);
                startActivity(i);
            }
        });

        startButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The next activity starts before the ad is shown. If no interstitial has loaded,
                // start simply navigates, and any exception ends the click silently.
                try {

                    Intent startIntent=new Intent(SplasH_1.this,Main_ActivitY1.class);
                    startActivity(startIntent);

                    showInterstitialAd();
                }
                catch (Exception e) {

                    return;
                }
            }
        });


    }

    /**
     * An ad is only shown once it has finished loading. Otherwise nothing is shown, and no show is
     * queued for later.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    private void loadInterstitialAd() {
        // The placement ID comes from a string resource, and the ad is built with the application
        // context.
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }
            // Reloading on dismiss gets a fresh interstitial ready for the next tap on start.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                interstitialAd.loadAd();
            }
            // Errors are only logged and no retry is made. A failed load is therefore never
            // followed by another load, because the dismiss callback that reloads cannot fire
            // without a shown ad.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("Interstitial Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        interstitialAd.loadAd();
    }
    @Override
    protected void onDestroy() {
        // Both ads are released here.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    // native ad...
    private void loadNativeAd() {
        // Unlike the interstitial, the native ad uses this activity as its context.
        nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            // Failures are written to the log at ASSERT priority and are not retried.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.println(Log.ASSERT, "Native Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    // Skips callbacks for any ad object other than the one currently held in
                    // nativeAd.
                    return;
                }
                // Unregister previous listeners if any
                nativeAd.unregisterView();

                // The ad layout is inflated without attaching it and then added to the container
                // explicitly, so each onAdLoaded call adds a new copy.
                adContainer = findViewById(R.id.native_ad_container);
                adView = (LinearLayout) LayoutInflater.from(SplasH_1.this)
                        .inflate(R.layout.native_ad_layout, adContainer, false);
                adContainer.addView(adView);

                // Add ad choices icon, if any
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(SplasH_1.this, nativeAd, true);
                // The AdChoices container is looked up in the activity's view tree, not inside
                // adView. Index 0 places the icon first in that container.
                adChoicesContainer.addView(adChoicesView, 0);

                // Set up the title and body text
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon); // AdIconView
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title); // TextView
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media); // MediaView
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context); // TextView
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body); // TextView
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label); // TextView
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action); // Button

                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Only the title and the call-to-action button are clickable; the body and social
                // context text are not registered.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the Title and CTA button to listen for clicks
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });
        // Loading starts here, and the views are built only when onAdLoaded fires.
        nativeAd.loadAd();
    }
}
