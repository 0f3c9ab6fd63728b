/*
 * Displays the filter screen's static savedBitmap. Sharing writes that bitmap to a JPEG in the
 * external cache and offers it through a chooser along with a text line. Home and back both return
 * to the start screen and finish this one.
 */
package com.valvolix.fancy.dress.photo.change.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the picture the filter screen saved, shares it as an image and leads back home.
 */
public class Fancydress_Palladium_ShareActivity extends AppCompatActivity {
    ImageView shareImage;
    Button shareButton, homeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fancydress_palladium_activity_share);
        shareImage = findViewById(R.id.share_img);
        shareButton = findViewById(R.id.btn_share);
        homeButton = findViewById(R.id.btn_home);

        shareImage.setImageBitmap(Fancydress_Palladium_FilterActivity.savedBitmap);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The picture is written to the cache so that the receiving app can read it.
                    File file = new File(getExternalCacheDir(), "share.jpeg");
                    try (FileOutputStream outputStream = new FileOutputStream(file)) {
                        // Quality 100 keeps as much detail as JPEG allows, and the try block
                        // closes the stream so the file is complete before another app is asked to
                        // read it. The same name is reused, so each share overwrites the last
                        // file.
                        Fancydress_Palladium_FilterActivity.savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    }
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/jpeg");
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_share_text) + " : " + getString(R.string.app_name) + " ( https://play.google.com/store/apps/details?id=" + getPackageName() + " )");
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    startActivity(Intent.createChooser(intent, "Share Image"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the back path so both buttons lead to the start screen the same way.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Fancydress_Palladium_StartActivity.class));
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }
}
