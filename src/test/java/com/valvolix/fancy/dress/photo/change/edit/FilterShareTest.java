/*
 * Robolectric tests for the filter screen and the share screen that follows it. openFilterScreen
 * hands a 100×100 picture of one colour to the filter screen through EditActivity's static
 * editedBitmap, so any effect shows at the centre pixel. centre reads that pixel from a view as it
 * is drawn. The tests cover the thirteen filters, overlay and pixel images with a tint, saving a
 * JPEG and sharing it, a failed save, and going back.
 */
package com.valvolix.fancy.dress.photo.change.edit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.valvolix.fancy.dress.photo.change.edit.Class.FilterData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterShareTest {

    /**
     * One flat colour, so that the centre pixel alone shows whether a filter changed anything.
     */
    private static final int PHOTO = Color.rgb(200, 100, 50);
    private Fancydress_Palladium_FilterActivity filter;
    private ImageView filtered;

    @Before
    public void openFilterScreen() {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        Fancydress_Palladium_EditActivity.editedBitmap = photo;
        filter = Robolectric.buildActivity(Fancydress_Palladium_FilterActivity.class).setup().get();
        filtered = filter.findViewById(R.id.filter_img);
    }

    private int centre(ImageView view) {
        return Touch.drawn(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private String nextScreen(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void thirteenDistinctFilters() {
        // Before any filter is chosen, the view shows the photo unchanged.
        assertEquals(PHOTO, centre(filtered));
        filter.findViewById(R.id.filter_layout).performClick();
        RecyclerView list = filter.findViewById(R.id.filter_recycler);
        assertEquals(13, list.getAdapter().getItemCount());
        Touch.tapRow(list, 0);
        // Clicks row 1 directly through its laid-out view instead of the tap helper. The check
        // that follows only needs the colour to move away from PHOTO.
        list.getLayoutManager().findViewByPosition(1).performClick();
        assertNotEquals(PHOTO, centre(filtered));

        Set<Integer> colours = new HashSet<>();
        // applyFilter is called directly for indices 0 to 12. A set of 13 centre colours means no
        // two filters give the same colour.
        for (int i = 0; i < 13; i++) {
            filter.applyFilter(i);
            colours.add(centre(filtered));
        }
        assertEquals(13, colours.size());
    }

    @Test
    public void overlayPixelImageAndTint() {
        filter.findViewById(R.id.overlay_layout).performClick();
        Touch.tapRow((RecyclerView) filter.findViewById(R.id.recycler_overlay), 1);
        assertTrue(BitmapFactory.decodeResource(filter.getResources(), FilterData.overlayImages[1])
                .sameAs(Touch.shown((ImageView) filter.findViewById(R.id.overlay_img))));

        filter.findViewById(R.id.pixel_layout).performClick();
        Touch.tapRow((RecyclerView) filter.findViewById(R.id.recycler_pixel), 0);
        ImageView pixel = filter.findViewById(R.id.pixel_img);
        assertTrue(BitmapFactory.decodeResource(filter.getResources(), FilterData.pixelImages[0]).sameAs(Touch.shown(pixel)));
        // The pixel image's centre is white before it is tinted.
        assertEquals(Color.WHITE, centre(pixel));

        filter.findViewById(R.id.color_picker_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the OK button posted, before the pixel is read
        // again. Accepting the picker as it opens tints the image yellow.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Color.YELLOW, centre(pixel));
    }

    @Test
    public void nextSavesAJpegAndTheShareScreenSendsIt() {
        filter.findViewById(R.id.btn_next).performClick();
        // Saves go to a folder in external storage named after the app_name string. One click must
        // leave exactly one file.
        File[] saved = new File(Environment.getExternalStorageDirectory(), filter.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpeg"));
        Bitmap savedBitmap = Fancydress_Palladium_FilterActivity.savedBitmap;
        assertTrue(BitmapFactory.decodeFile(saved[0].getPath()).sameAs(savedBitmap));
        assertEquals(Fancydress_Palladium_ShareActivity.class.getName(), nextScreen(filter));

        // The share screen is built without an intent, so it gets its picture from the static
        // FilterActivity.savedBitmap.
        Fancydress_Palladium_ShareActivity share = Robolectric.buildActivity(Fancydress_Palladium_ShareActivity.class).setup().get();
        assertTrue(savedBitmap.sameAs(Touch.shown((ImageView) share.findViewById(R.id.share_img))));
        share.findViewById(R.id.btn_share).performClick();
        // The started intent is a chooser. The real send intent is carried in its EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(share.getString(R.string.app_name)));
        Bitmap sent = BitmapFactory.decodeFile(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        int x = sent.getWidth() / 2, y = sent.getHeight() / 2;
        assertEquals(savedBitmap.getWidth(), sent.getWidth());
        // Red and blue may differ by up to 3, since JPEG re-encoding changes channel values a
        // little.
        assertEquals(Color.red(savedBitmap.getPixel(x, y)), Color.red(sent.getPixel(x, y)), 3);
        assertEquals(Color.blue(savedBitmap.getPixel(x, y)), Color.blue(sent.getPixel(x, y)), 3);

        share.findViewById(R.id.btn_home).performClick();
        assertEquals(Fancydress_Palladium_StartActivity.class.getName(), nextScreen(share));
    }

    @Test
    public void aFailedSaveStaysOnTheFilterScreen() throws Exception {
        // A plain file where the folder should be makes the save fail.
        File folder = new File(Environment.getExternalStorageDirectory(), filter.getString(R.string.app_name));
        // Creating the parent folders first makes sure createNewFile succeeds and leaves a file at
        // the folder's path.
        folder.getParentFile().mkdirs();
        folder.createNewFile();
        filter.findViewById(R.id.btn_next).performClick();
        // A failed save starts no activity and only shows the toast.
        assertNull(shadowOf(filter).getNextStartedActivity());
        assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsToTheEditScreen() {
        filter.findViewById(R.id.btn_back).performClick();
        assertEquals(Fancydress_Palladium_EditActivity.class.getName(), nextScreen(filter));
    }
}
