/*
 * Entry screen where the user chooses a photo from a gallery app (request code 123) or takes one
 * with the camera (request code 12). onActivityResult turns either result into the static
 * selectedBitmap and, if it holds a photo, opens the crop screen and finishes. Back opens the
 * start screen. onCreate also loads ads when AppHelper allows, and onDestroy releases the banner
 * and native ads that AppHelper keeps in static fields.
 */
package com.valvolix.fancy.dress.photo.change.edit;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import transition.anim.helper.AnimationHelper;
import paladium_helper.AppHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Fancydress_Palladium_MainActivity extends AppCompatActivity {
    Uri imageUri;
    /**
     * Static, so the photo stays reachable after this activity finishes right after starting the
     * crop screen.
     */
    static Bitmap selectedBitmap;
    Button galleryButton, cameraButton;

    /**
     * Builds a chooser with one explicit copy of the image-pick intent for each app that can
     * handle it. With no such app, the plain pick intent is the chooser's main intent.
     */
    public Intent createPickerIntent() {
        Intent galleryIntent = null;
        List<Intent> pickIntents = new ArrayList<>();

        final PackageManager packageManager = getPackageManager();

        galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");

        List<ResolveInfo> pickApps = packageManager.queryIntentActivities(galleryIntent, 0);
        for (ResolveInfo res : pickApps) {

            // Each copy keeps the GET_CONTENT action and image type; setPackage pins it to one
            // app.
            final Intent intent = new Intent(galleryIntent);

            intent.setPackage(res.activityInfo.packageName);
            pickIntents.add(intent);
        }
        // With three matching apps A, B and C, C becomes the main intent and is removed from the
        // list, leaving A and B as initial intents, so no app appears twice. With none, the
        // removal of galleryIntent finds nothing and the extra is an empty array.
        final Intent mainIntent = pickIntents.isEmpty() ? galleryIntent : pickIntents.get(pickIntents.size() - 1);
        pickIntents.remove(mainIntent);

        // Create a chooser from the main  intent
        final Intent chooserIntent = Intent.createChooser(mainIntent, "Select Picture");

        // Add all other intents
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, pickIntents.toArray(new Parcelable[pickIntents.size()]));

        return chooserIntent;
    }

    public void findViews() {
        cameraButton = findViewById(R.id.camera);
        galleryButton = findViewById(R.id.gallery);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that brings no readable photo leaves selectedBitmap null.
        selectedBitmap = null;
        // The gallery path loads the full image through the content resolver; an IOException is
        // printed and leaves selectedBitmap null.
        if (requestCode == 123 && resultCode == RESULT_OK && null != data && data.getData() != null) {
            imageUri = data.getData();

            try {
                selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 12 && resultCode == RESULT_OK && null != data && data.getExtras() != null) {
            // Because the camera intent sets no EXTRA_OUTPUT, the camera returns only a small
            // thumbnail Bitmap in the "data" extra.
            selectedBitmap = (Bitmap) data.getExtras().get("data");
        }
        // Without a photo, as after a cancel, this screen stays open.
        if (selectedBitmap == null) {
            return;
        }
        startActivity(new Intent(Fancydress_Palladium_MainActivity.this, Fancydress_Palladium_CropActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(Fancydress_Palladium_MainActivity.this, Fancydress_Palladium_StartActivity.class));
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fancydress_palladium_activity_main);
        findViews();

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.button_animation);
        galleryButton.startAnimation(anim);
        cameraButton.startAnimation(anim);


        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(createPickerIntent(), 123);
                AnimationHelper.startTransition(Fancydress_Palladium_MainActivity.this, "fadein-to-fadeout");
            }
        });
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No output Uri is given, so the result comes back as the thumbnail read in
                // onActivityResult.
                Intent cameraIntent = new Intent();
                cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, 12);
                AnimationHelper.startTransition(Fancydress_Palladium_MainActivity.this, "fadein-to-fadeout");

            }
        });
       // Any exception from loading ads is swallowed, so the screen works the same without ads.
       if (AppHelper.canLoadAds(this)) {
            try {
                AppHelper.loadAds(this);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroy() {
        // The ads live in static AppHelper fields; each is destroyed and set to null so it is
        // released once, and later code sees no ad rather than a destroyed one.
        if (AppHelper.bannerAd != null) {
            AppHelper.bannerAd.destroy();
            AppHelper.bannerAd = null;
        }
        if (AppHelper.nativeAd != null) {
            AppHelper.nativeAd.destroy();
            AppHelper.nativeAd = null;
        }
        super.onDestroy();
    }
}
