package com.valvolix.fancy.dress.photo.change.edit;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows one saved creation, the image file named by the "path" extra.
 */
public class Fancydress_Creation_Preview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fancydress_creation_preview);
        ImageView previewImage = findViewById(R.id.preview_img);
        previewImage.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
    }

    /**
     * The list finished when it opened this screen, so back starts it again.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Fancydress_Palladium_MyCreationActivity.class));
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }
}
