/*
 * Reads the photo from the main screen's static selectedBitmap and passes its result on through
 * its own static croppedBitmap, so these screens share bitmaps through static fields rather than
 * intent extras. Each exit starts the next screen and finishes this one.
 */
package com.valvolix.fancy.dress.photo.change.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valvolix.fancy.dress.photo.change.edit.listener.ResetTouchListener;

/**
 * Shows the picked photo inside the crop area, where the user moves and pinches it to fit. Done
 * keeps what the crop area shows in croppedBitmap for the edit screen.
 */
public class Fancydress_Palladium_CropActivity extends AppCompatActivity {
    /**
     * Static so that the edit screen can read it after this activity has finished.
     */
    public static Bitmap croppedBitmap;
    FrameLayout cropArea;
    ImageView cropImage;
    Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fancydress_palladium_activity_crop);
        cropArea = findViewById(R.id.crop_area);
        cropImage = findViewById(R.id.crop_img);
        doneButton = findViewById(R.id.done_btn);

        cropImage.setImageBitmap(Fancydress_Palladium_MainActivity.selectedBitmap);
        cropImage.setOnTouchListener(new ResetTouchListener());
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The container is captured, not the bitmap, because the touch listener fits the
                // photo by changing the image view's translation and scale, which the bitmap does
                // not carry. The field is set before the edit screen starts.
                croppedBitmap = Fancydress_Palladium_EditActivity.captureView(cropArea);
                startActivity(new Intent(Fancydress_Palladium_CropActivity.this, Fancydress_Palladium_EditActivity.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Fancydress_Palladium_MainActivity.class));
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }
}
