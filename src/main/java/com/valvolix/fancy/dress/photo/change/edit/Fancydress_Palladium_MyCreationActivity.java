/*
 * Lists the files in a folder named after the app under external storage and shows them in a
 * single-column RecyclerView through CreationAdapter. When nothing is found, it shows a "no image"
 * layout whose text opens the start screen instead. A banner ad is added only when AppHelper
 * enables and allows ads. The back button and system back both open a new start screen with a fade
 * and finish this one.
 */
package com.valvolix.fancy.dress.photo.change.edit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import paladium_helper.AdConfig;
import paladium_helper.AppHelper;
import com.valvolix.fancy.dress.photo.change.edit.adapter.CreationAdapter;

public class Fancydress_Palladium_MyCreationActivity extends AppCompatActivity {

    // Declare Variables
    RecyclerView recyclerView;
    ImageView backButton;


    /**
     * Filled once in onCreate from the folder listing, in whatever order File.list returns.
     */
    final ArrayList<String> imageNames = new ArrayList<String>();
    /**
     * Stays null when ads are off or disallowed, or when the builder throws.
     */
    AdRequest adRequest = null;

    /**
     * Must run after setContentView, because the lookups by id need the inflated layout.
     */
    public void findViews() {
        this.recyclerView = findViewById(R.id.recycler);
        this.backButton = findViewById(R.id.btn_back);
        createNewText = findViewById(R.id.txtcreatenew);
        noImageLayout = findViewById(R.id.noimage);
    }


    private TextView createNewText;
    private LinearLayout noImageLayout;


    /**
     * Builds the AdView at runtime and adds it to the container. AdConfig.useAlternateAdUnitIds
     * picks which unit id is used. Any exception is printed, and the screen carries on without an
     * ad.
     */
    public void loadBannerAd() {
        try {
            RelativeLayout adContainer = findViewById(R.id.adView);
            adContainer.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(AdConfig.useAlternateAdUnitIds ? AdConfig.alternateBannerAdUnitId : AdConfig.bannerAdUnitId);
            adContainer.addView(adView);
            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // Starts a fresh start screen and then finishes this one, so this screen does not stay on
        // the back stack.
        Intent startintent = new Intent(Fancydress_Palladium_MyCreationActivity.this,
                Fancydress_Palladium_StartActivity.class);
        startActivity(startintent);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fancydress_palladium_activity_my_creation);
        findViews();

        File file = new File( Environment.getExternalStorageDirectory().toString()
                 +"/"+getString(R.string.app_name));
        // File.list returns null when the path is not a directory or cannot be read, so fileNames
        // may be null.
        String[] fileNames=file.list();

        if (AppHelper.adsEnabled) {
            if (AppHelper.isAdAllowed(this)) {
                try {
                    adRequest = new AdRequest.Builder().build();
                } catch (Exception e) {
                }
                // Runs even if the builder threw, in which case adRequest is still null.
                loadBannerAd();
            }
        }
        // the folder does not exist until something has been saved
        if (fileNames != null)
        {
            for (String name : fileNames)
            {
                imageNames.add(name);
            }
        }

        // Zero covers both a missing folder and an empty one.
        if (imageNames.size() == 0)
        {
            noImageLayout.setVisibility(View.VISIBLE);
            createNewText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(Fancydress_Palladium_MyCreationActivity.this,Fancydress_Palladium_StartActivity.class);
                    finish();
                    startActivity(intent);
                }
            });
        }else
        {
            // The adapter receives the folder's absolute path together with the bare file names.
            CreationAdapter adapter = new CreationAdapter(this,imageNames,file.getAbsolutePath() );
            recyclerView.setAdapter(adapter);
            // A span count of 1 makes this grid a single column.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        }



        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startintent = new Intent(Fancydress_Palladium_MyCreationActivity.this,
                        Fancydress_Palladium_StartActivity.class);
                startActivity(startintent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();

            }
        });

    }
}
