/*
 * Home screen that animates three buttons, fills a horizontal menu list from MenuAdapter, and
 * wires the buttons. Start and My Creation store a target in nextIntent, run
 * showInterstitialThenNavigate, then finish this activity. Share opens a chooser with a Play Store
 * link. Back opens an exit dialog. The interstitial is cached in the static
 * AdConfig.interstitialAd, so a loaded ad outlives this instance. The cache is cleared once the ad
 * is shown, so the next load creates a fresh ad.
 */
package com.valvolix.fancy.dress.photo.change.edit;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import transition.anim.helper.AnimationHelper;
import paladium_helper.AdConfig;
import paladium_helper.AppHelper;
import paladium_helper.MenuAdapter;

public class Fancydress_Palladium_StartActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    Button startButton;
    Button shareButton;
    Button myCreationButton;

    /**
     * onCreate sets this to a new, never-loaded ad. loadInterstitialAd replaces it with the shared
     * cached ad when ads are allowed.
     */
    InterstitialAd interstitialAd;
    /**
     * Must be assigned before startNextActivity runs, including when it runs later from the ad's
     * close listener.
     */
    Intent nextIntent;
    AdRequest adRequest = null;

    /**
     * Does nothing when adRequest is null. Otherwise it reuses AdConfig.interstitialAd if present,
     * or creates an ad, starts loading it and caches it. Loading is asynchronous, so an early
     * click can find isLoaded false and navigate without an ad.
     */
    public void loadInterstitialAd() {
        try {

            if (adRequest != null) {
                interstitialAd = AdConfig.interstitialAd;
                if (interstitialAd == null) {
                    interstitialAd = new InterstitialAd(this);
                    interstitialAd.setAdUnitId(AdConfig.useAlternateAdUnitIds ? AdConfig.alternateInterstitialAdUnitId : AdConfig.interstitialAdUnitId);
                    interstitialAd.loadAd(adRequest);
                    AdConfig.interstitialAd = interstitialAd;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depending on isLoaded(), it either shows the ad and navigates from the listener or navigates at
     * once. If anything throws, the exception is printed and startNextActivity is not called.
     */
    public void showInterstitialThenNavigate() {
        try {
            // With ads off, this is the unloaded instance from onCreate, so isLoaded is false and
            // navigation happens immediately.
            if (interstitialAd.isLoaded()) {
                if (interstitialAd != null) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            startNextActivity();
                        }
                    });
                    // A shown interstitial cannot be shown again, so clearing the cache makes the
                    // next loadInterstitialAd build and load a new one.
                    AdConfig.interstitialAd = null;
                } else {
                    startNextActivity();
                }
            } else {
                startNextActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts whichever target a click handler last stored.
     */
    public void startNextActivity() {
        startActivity(nextIntent);
    }

    public void findViews(){
        myCreationButton = findViewById(R.id.btn_my_creation);
        startButton = findViewById(R.id.bnt_start);
        shareButton = findViewById(R.id.btn_share);
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);

        // inflate custom layout
        View dialogView = getLayoutInflater().inflate(R.layout.fancydress_palladium_exit_dialog, null, false);
        dialog.setContentView(dialogView);
        // Back and outside touches do not close the dialog. Only "no" and "yes" dismiss it; "rate"
        // leaves it open.
        dialog.setCancelable(false);


        ImageView no = dialogView.findViewById(R.id.no);
        ImageView yes = dialogView.findViewById(R.id.yes);
        ImageView rate = dialogView.findViewById(R.id.rate);


        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes the home screen, which ends the app flow from here.
                finish();
                dialog.dismiss();
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the store page for this app's own package id.
                Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                startActivity(marketIntent);
            }
        });

        dialog.show();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set xml layout
        setContentView(R.layout.fancydress_palladium_activity_start);

        findViews();

        // animation button started
        Animation btnAnimation = AnimationUtils.loadAnimation(this, R.anim.button_animation);
        startButton.startAnimation(btnAnimation);
        shareButton.startAnimation(btnAnimation);
        myCreationButton.startAnimation(btnAnimation);

        try {
            // A fallback object, so showInterstitialThenNavigate has a non-null ad to query when
            // ads are off.
            interstitialAd = new InterstitialAd(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AppHelper.adsEnabled) {
            if (AppHelper.isAdAllowed(this)) {
                try {
                    adRequest = new AdRequest.Builder().build();
                } catch (Exception e) {
                }
                // If the builder threw, adRequest is still null and loadInterstitialAd returns
                // without loading.
                loadInterstitialAd();
            }
        }

        LinearLayoutManager horizontalLayout = new LinearLayoutManager(getApplicationContext());
        // Horizontal orientation makes the menu scroll sideways.
        horizontalLayout.setOrientation(LinearLayoutManager.HORIZONTAL);

        MenuAdapter mainAdapter = new MenuAdapter(this);
        recyclerView.setAdapter(mainAdapter);
        recyclerView.setLayoutManager(horizontalLayout);

        // start button action
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before showInterstitialThenNavigate, which reads it, possibly later when the
                // ad closes.
                nextIntent = new Intent(Fancydress_Palladium_StartActivity.this, Fancydress_Palladium_MainActivity.class);
                showInterstitialThenNavigate();
                AnimationHelper.startTransition(Fancydress_Palladium_StartActivity.this, "fadein-to-fadeout");
                // Finishing right away removes this screen from the back stack. The other screens
                // come back by starting a new start activity.
                finish();
            }
        });


        // share button action
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                // The text is built as share text, " : ", the app name, then the store link in
                // parentheses.
                i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_share_text) + " : " + getResources().getString(R.string.app_name) + " ( https://play.google.com/store/apps/details?id=" + getPackageName() + " )");
                startActivity(Intent.createChooser(i, "Share link!"));
                AnimationHelper.startTransition(Fancydress_Palladium_StartActivity.this, "fadein-to-fadeout");
            }
        });


        // creation activity button action
        myCreationButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same flow as Start, but the target is the creations screen.
                nextIntent = new Intent(Fancydress_Palladium_StartActivity.this, Fancydress_Palladium_MyCreationActivity.class);
                showInterstitialThenNavigate();
                AnimationHelper.startTransition(Fancydress_Palladium_StartActivity.this, "fadein-to-fadeout");
                finish();
            }
        });


    }

}
