/*
 * Loads one native ad when the device has a network and, once the ad arrives, builds its view
 * inside a container the caller passes in. loadnative stores the activity as the context, creates
 * the ad from a placement ID in string resources and sets a listener. That listener calls
 * inflateAd only for the ad this object created. inflateAd inflates the ad unit layout, fills its
 * text fields from the ad and registers the title and call-to-action for clicks. isOnline and
 * inflateAd both read con, so loadnative must run first to set it.
 */
package com.peldavan.gunsoundforpubg;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;

public class Common_nativeads {
    /**
     * Context for isOnline, the ad constructor and inflateAd. It stays null until loadnative
     * assigns it.
     */
    Context con;
    AppCompatActivity appCompatActivity;
    /**
     * The ad created by the latest loadnative call; onAdLoaded compares each callback's ad against
     * it.
     */
    NativeAd nativeAd;
    /**
     * Root of the most recently inflated ad unit; each inflateAd call replaces it.
     */
    LinearLayout adView;

    /**
     * Returns false when there is no active network, which is why getActiveNetworkInfo's null
     * result is checked first. Returns true while that network is connected or still connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public void loadnative(AppCompatActivity con1, NativeAdLayout nativeAdLayout) {
        con = con1;
        appCompatActivity = con1;

        // When offline, no ad is created and the container is left as it is; nothing here retries
        // later.
        if (isOnline()) {
            // Instantiate a NativeAd object with the placement ID from resources.
            nativeAd = new NativeAd(con, con.getResources().getString(R.string.fb_native));
            nativeAd.setAdListener(new NativeAdListener() {

                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    Log.e("error", adError.getErrorMessage() + "::");

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed

                    if (nativeAd != null) {
                        if (nativeAd != ad) {
                            // Ignore a callback for an ad other than the current one
                            return;
                        } else {

                            Log.e("load", "::");
                            // Here the field and ad are the same object, and the container is the
                            // one captured from loadnative's parameter.
                            inflateAd(nativeAd, nativeAdLayout);

                        }
                    }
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

            // Request an ad
            nativeAd.loadAd();


        }
    }

    /**
     * unregisterView first clears any earlier view registration, so the ad is bound only to the
     * views registered at the end of this method.
     */
    public void inflateAd(NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(con);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.rc_native_ads_unit, nativeAdLayout, false);

        // Existing children of the container are kept; only the AdChoices slot below is cleared.
        nativeAdLayout.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(con, nativeAd, nativeAdLayout);
        // Emptying the slot leaves the options view as its only child, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // With no call to action the button becomes INVISIBLE rather than GONE, so it still takes
        // its space, and its text is set anyway.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        java.util.List<View> clickableViews = new ArrayList<>();
        // Only the title and the button go into the list; body, social context and sponsored label
        // are not clickable.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
}
