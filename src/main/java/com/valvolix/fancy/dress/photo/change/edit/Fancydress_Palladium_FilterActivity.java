/*
 * Shows the photo from the edit screen's static editedBitmap in filterImage and lets the user
 * style it from a bottom bar of four tabs: filters, overlays, pixel images and a color picker.
 * Each list tab hides the other two lists and toggles its own. Each tab highlights its own icon
 * and shows only its own label. Overlay and pixel taps load drawables from FilterData arrays into
 * overlayImage and pixelImage, and a confirmed picker color tints pixelImage. Next renders
 * frameImage to a JPEG, keeps the reloaded result in the static savedBitmap and opens the share
 * screen; back and the system back key both start the edit screen again.
 */
package com.valvolix.fancy.dress.photo.change.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvolix.fancy.dress.photo.change.edit.adapter.FilterAdapter;
import com.valvolix.fancy.dress.photo.change.edit.adapter.ResourceAdapter;
import com.valvolix.fancy.dress.photo.change.edit.adapter.ResourceListAdapter;
import com.valvolix.fancy.dress.photo.change.edit.Class.FilterData;
import com.valvolix.fancy.dress.photo.change.edit.Class.ImageFilters;
import com.valvolix.fancy.dress.photo.change.edit.Class.RecyclerItemClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Fancydress_Palladium_FilterActivity extends AppCompatActivity {
    ImageView backButton;
    ImageView filterImage;
    ImageView nextButton, overlayImage;
    ImageView filterIcon;
    ImageView overlayIcon;
    ImageView pixelIcon, pixelImage;
    ImageView colorPickerIcon;
    RecyclerView filterRecycler;
    RecyclerView overlayRecycler, pixelRecycler;
    /** The overlay and pixel lists' item listeners, replaced on each tap of their tabs. */
    RecyclerItemClickListener overlayClickListener, pixelClickListener;
    LinearLayout filterLayout;
    LinearLayout overlayLayout;
    LinearLayout colorPickerLayout;
    LinearLayout pixelLayout;
    TextView filterLabel;
    TextView overlayLabel;
    TextView pixelLabel;
    TextView colorPickerLabel;

    /**
     * The picker's starting color. It reaches pixelImage only after the user confirms a color.
     */
    int selectedColor = Color.YELLOW;
    FrameLayout frameImage;
    /**
     * Static, so the bitmap stays reachable after this activity finishes, which it does right
     * after starting the share screen. After a successful save it holds the image decoded back
     * from the written JPEG, not the raw capture.
     */
    static Bitmap savedBitmap;


    /**
     * Captures the view's current drawing into a JPEG in an app-named folder on external storage.
     * Any failure is caught and printed, and false is returned.
     */
    private boolean saveViewAsImage(View view) {

        Date now = new Date();
        // Android's DateFormat reads kk as the hour 1 to 24. The name has only second resolution,
        // so two saves within the same second write to the same path.
        CharSequence timestamp = DateFormat.format("yyyy-MM-dd_kk-mm-ss", now);
        try {
            File imageDirectory = new File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name));
            // The result of mkdirs is not checked; if the folder cannot exist, opening the output
            // stream throws and the catch below returns false.
            imageDirectory.mkdirs();
            String fileName = imageDirectory + "/" + timestamp + ".jpeg";

            // The drawing cache must be on for getDrawingCache to return the view's pixels, and
            // the copy is taken before it is turned off again. If the view has no cache (for
            // example it has no size yet), createBitmap fails on null and the method returns
            // false.
            view.setDrawingCacheEnabled(true);
            savedBitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            File outputImageFile = new File(fileName);
            // Try-with-resources closes the stream even if compress throws. Quality 100 is the
            // highest JPEG setting.
            try (FileOutputStream outputStream = new FileOutputStream(outputImageFile)) {
                savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            }

            // Reading the file back means success is only reported when a decodable image was
            // actually written; a null decode yields false.
            savedBitmap = BitmapFactory.decodeFile(outputImageFile.getAbsolutePath());
            return savedBitmap != null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * supportsAlpha is passed straight to the dialog; this class only calls it with false. The
     * dialog opens on selectedColor, so reopening it starts from the last confirmed color. Cancel
     * leaves everything unchanged.
     */
    void showColorPicker(boolean supportsAlpha) {
        AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(this, selectedColor, supportsAlpha, new
                AmbilWarnaDialog.OnAmbilWarnaListener() {

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        selectedColor = color;
                        applySelectedColor();
                    }
                });
        colorPicker.show();
    }

    /**
     * Maps the positions 0 to 12 one to one onto thirteen ImageFilters methods, each acting on
     * filterImage. Any other value falls through the switch and leaves the image as it is.
     */
    public void applyFilter(int filter) {
        switch (filter) {
            case 0:
                ImageFilters.applyFirstFilter(filterImage);
                break;
            case 1:
                ImageFilters.applySecondFilter(filterImage);
                break;
            case 2:
                ImageFilters.applyThirdFilter(filterImage);
                break;
            case 3:
                ImageFilters.applyFourthFilter(filterImage);
                break;
            case 4:
                ImageFilters.applyFifthFilter(filterImage);
                break;
            case 5:
                ImageFilters.applySixthFilter(filterImage);
                break;
            case 6:
                ImageFilters.applySeventhFilter(filterImage);
                break;
            case 7:
                ImageFilters.applyEighthFilter(filterImage);
                break;
            case 8:
                ImageFilters.applyNinthFilter(filterImage);
                break;
            case 9:
                ImageFilters.applyTenthFilter(filterImage);
                break;
            case 10:
                ImageFilters.applyEleventhFilter(filterImage);
                break;
            case 11:
                ImageFilters.applyTwelfthFilter(filterImage);
                break;
            case 12:
                ImageFilters.applyThirteenthFilter(filterImage);
                break;
        }
    }

    /**
     * ImageView.setColorFilter(int) uses SRC_ATOP, so every non-transparent pixel of the drawable
     * takes the chosen color while transparent areas stay clear. The tint stays on the view when a
     * new pixel image is set later.
     */
    void applySelectedColor() {
        pixelImage.setColorFilter(selectedColor);
    }

    /**
     * Must run after setContentView and before onCreate registers any listener, since every
     * handler uses these fields.
     */
    public void findViews() {
        filterImage = findViewById(R.id.filter_img);
        overlayImage = findViewById(R.id.overlay_img);
        nextButton = findViewById(R.id.btn_next);
        backButton = findViewById(R.id.btn_back);
        filterIcon = findViewById(R.id.filter);
        overlayIcon = findViewById(R.id.overlay);
        pixelIcon = findViewById(R.id.piexl);
        pixelImage = findViewById(R.id.pixel_img);
        colorPickerIcon = findViewById(R.id.color_picker);

        frameImage = findViewById(R.id.frame_img);
        filterRecycler = findViewById(R.id.filter_recycler);
        overlayRecycler = findViewById(R.id.recycler_overlay);
        pixelRecycler =  findViewById(R.id. recycler_pixel);
        overlayLayout = findViewById(R.id.overlay_layout);
        filterLayout = findViewById(R.id.filter_layout);
        colorPickerLayout = findViewById(R.id.color_picker_layout);
        pixelLayout =  findViewById(R.id.pixel_layout);

        filterLabel =  findViewById(R.id.txtview1);
        overlayLabel =  findViewById(R.id.txtview2);
        pixelLabel =  findViewById(R.id.txtview3); ;
        colorPickerLabel =  findViewById(R.id.txtview4);
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(Fancydress_Palladium_FilterActivity.this, Fancydress_Palladium_EditActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fancydress_palladium_activity_filter);
        findViews();

        // The edited photo is read from a static field on the edit screen rather than from intent
        // extras.
        filterImage.setImageBitmap(Fancydress_Palladium_EditActivity.editedBitmap);


        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The other two lists are hidden first, then this one toggles, so a second tap on
                // the same tab closes its list.
                overlayRecycler.setVisibility(View.GONE);
                pixelRecycler.setVisibility(View.GONE);
                if (filterRecycler.getVisibility() == View.GONE) {
                    filterRecycler.setVisibility(View.VISIBLE);
                } else {
                    filterRecycler.setVisibility(View.GONE);
                }
                // The active tab's icon takes the footer color and the other three are reset to
                // black; every tab handler repeats this pattern for its own icon.
                filterIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_FilterActivity.this, R.color.footer_nevigation_icon_color));
                overlayIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_FilterActivity.this, R.color.black));
                pixelIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_FilterActivity.this, R.color.black));
                colorPickerIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_FilterActivity.this, R.color.black));
                filterLabel.setVisibility(View.VISIBLE);
                overlayLabel.setVisibility(View.GONE);
                pixelLabel.setVisibility(View.GONE);
                colorPickerLabel.setVisibility(View.GONE);

                // A fresh layout manager and adapter are set on each tap, so the list is rebuilt
                // from its start every time the tab is opened.
                LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                filterRecycler.setLayoutManager(llm);
                FilterAdapter filterAdapter = new FilterAdapter(Fancydress_Palladium_FilterActivity.this, FilterData.filterThumbnails);
                filterRecycler.setAdapter(filterAdapter);
            }
        });

        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterRecycler.setVisibility(View.GONE);
                pixelRecycler.setVisibility(View.GONE);
                if (overlayRecycler.getVisibility() == View.GONE) {
                    overlayRecycler.setVisibility(View.VISIBLE);
                } else {
                    overlayRecycler.setVisibility(View.GONE);
                }
                overlayIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_FilterActivity.this, R.color.footer_nevigation_icon_color));
                filterIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_FilterActivity.this, R.color.black));
                pixelIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_FilterActivity.this, R.color.black));
                colorPickerIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_FilterActivity.this, R.color.black));
                filterLabel.setVisibility(View.GONE);
                overlayLabel.setVisibility(View.VISIBLE);
                pixelLabel.setVisibility(View.GONE);
                colorPickerLabel.setVisibility(View.GONE);

                LinearLayoutManager llmResourceLayout = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                overlayRecycler.setLayoutManager(llmResourceLayout);
                ResourceAdapter overlayAdapter = new ResourceAdapter(Fancydress_Palladium_FilterActivity.this, FilterData.overlayImages);
                overlayRecycler.setAdapter(overlayAdapter);
                // The previous listener is removed before a new one is added, keeping one item
                // listener on the list. Without this, every tap of the tab would add another, and
                // one item tap would run the handler several times.
                overlayRecycler.removeOnItemTouchListener(overlayClickListener);
                overlayRecycler.addOnItemTouchListener(overlayClickListener = new RecyclerItemClickListener(Fancydress_Palladium_FilterActivity.this, overlayRecycler, new RecyclerItemClickListener.ItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        // The position indexes overlayImages, the same array the adapter was built
                        // from, so list positions and drawables line up.
                        overlayImage.setImageResource(FilterData.overlayImages[position]);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                }));
            }
        });
        pixelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterRecycler.setVisibility(View.GONE);
                overlayRecycler.setVisibility(View.GONE);
                if (pixelRecycler.getVisibility() == View.GONE) {
                    pixelRecycler.setVisibility(View.VISIBLE);
                } else {
                    pixelRecycler.setVisibility(View.GONE);
                }
                pixelIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_FilterActivity.this, R.color.footer_nevigation_icon_color));
                overlayIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_FilterActivity.this, R.color.black));
                filterIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_FilterActivity.this, R.color.black));
                colorPickerIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_FilterActivity.this, R.color.black));
                filterLabel.setVisibility(View.GONE);
                overlayLabel.setVisibility(View.GONE);
                pixelLabel.setVisibility(View.VISIBLE);
                colorPickerLabel.setVisibility(View.GONE);

                LinearLayoutManager llmResourceLayout = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                pixelRecycler.setLayoutManager(llmResourceLayout);
                ResourceListAdapter pixelAdapter = new ResourceListAdapter(Fancydress_Palladium_FilterActivity.this, FilterData.pixelImages);
                pixelRecycler.setAdapter(pixelAdapter);
                pixelRecycler.removeOnItemTouchListener(pixelClickListener);
                pixelRecycler.addOnItemTouchListener(pixelClickListener = new RecyclerItemClickListener(Fancydress_Palladium_FilterActivity.this, pixelRecycler, new RecyclerItemClickListener.ItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        // Same indexing as the overlay list, here over pixelImages. Swapping the
                        // image keeps any tint already applied through applySelectedColor.
                        pixelImage.setImageResource(FilterData.pixelImages[position]);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                }));
            }
        });
        // Unlike the list tabs, this one closes all three lists instead of toggling, then opens
        // the dialog without an alpha slider.
        colorPickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_FilterActivity.this, R.color.black));
                pixelIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_FilterActivity.this, R.color.black));
                filterIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_FilterActivity.this, R.color.black));
                colorPickerIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_FilterActivity.this, R.color.footer_nevigation_icon_color));
                overlayRecycler.setVisibility(View.GONE);
                filterRecycler.setVisibility(View.GONE);
                pixelRecycler.setVisibility(View.GONE);

                showColorPicker(false);
                filterLabel.setVisibility(View.GONE);
                overlayLabel.setVisibility(View.GONE);
                pixelLabel.setVisibility(View.GONE);
                colorPickerLabel.setVisibility(View.VISIBLE);
            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Fancydress_Palladium_FilterActivity.this, Fancydress_Palladium_EditActivity.class);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                startActivity(intent);
                finish();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Fancydress_Palladium_FilterActivity.this, Fancydress_Palladium_ShareActivity.class);
                overlayRecycler.setVisibility(View.GONE);
                filterRecycler.setVisibility(View.GONE);
                pixelRecycler.setVisibility(View.GONE);
                // Runs synchronously, so savedBitmap is already set when the share screen is
                // started. A failed save keeps this screen open.
                if (!saveViewAsImage(frameImage)) {
                    // On failure the method returns before startActivity and finish, so the user
                    // stays here with the edits intact.
                    Toast.makeText(Fancydress_Palladium_FilterActivity.this, "Image Not Saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(Fancydress_Palladium_FilterActivity.this, "Image Save Successfully", Toast.LENGTH_SHORT).show();
                // Reached only after saveViewAsImage has stored the image and set savedBitmap.
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });
    }
}
