/*
 * Robolectric tests for the edit screen, driven by clicking its views by id and reading back
 * pixels. Each test starts from openEditScreen, which puts a 40×40 four-colour picture into the
 * crop screen's static croppedBitmap before the edit activity is built, so the screen opens on
 * that picture. The tests cover choosing a frame, flips and rotation, handing editedBitmap on to
 * the filter screen, and going back. nextScreen names the class of the activity the screen
 * started. Native graphics mode makes bitmap reads return real rendered colours.
 */
package com.valvolix.fancy.dress.photo.change.edit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.valvolix.fancy.dress.photo.change.edit.Class.FilterData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditTest {

    private Fancydress_Palladium_EditActivity edit;

    /** A photo in four coloured quarters: red, green / blue, yellow. */
    static Bitmap quarters() {
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 40; x++) {
                // The index is (row half) × 2 + (column half). For example, (35, 5) gives 0·2 + 1
                // = 1, green; (5, 35) gives 2, blue; (35, 35) gives 3, yellow.
                photo.setPixel(x, y, colors[(y / 20) * 2 + x / 20]);
            }
        }
        return photo;
    }

    @Before
    public void openEditScreen() {
        // The static field must be set before the activity is built, because the edit screen picks
        // it up during setup.
        Fancydress_Palladium_CropActivity.croppedBitmap = quarters();
        edit = Robolectric.buildActivity(Fancydress_Palladium_EditActivity.class).setup().get();
    }

    /**
     * Robolectric removes the intent it returns from its queue, so each call sees a newer start.
     * If nothing was started it returns null, and this call then throws.
     */
    private String nextScreen() {
        return shadowOf(edit).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void frameTapDressesThePhoto() {
        edit.findViewById(R.id.frame_layout).performClick();
        RecyclerView frames = edit.findViewById(R.id.recycler_frame);
        assertEquals(View.VISIBLE, frames.getVisibility());
        // Row 1 must show FilterData.frames.get(1). sameAs requires equal size, config and every
        // pixel, so a scaled or tinted frame would fail.
        Touch.tapRow(frames, 1);
        Bitmap frame = BitmapFactory.decodeResource(edit.getResources(), FilterData.frames.get(1));
        assertTrue(frame.sameAs(Touch.shown((ImageView) edit.findViewById(R.id.selected_frame))));
        // A second tap on the tab hides the list again.
        edit.findViewById(R.id.frame_layout).performClick();
        assertEquals(View.GONE, frames.getVisibility());
    }

    @Test
    public void flipsMirrorThePhotoAndRotationTurnsIt() {
        ImageView photo = edit.findViewById(R.id.display_img);
        edit.findViewById(R.id.verticle_flip_layout).performClick();
        // A vertical flip swaps top and bottom. Red at (5, 5) becomes blue, and green at (35, 5)
        // becomes yellow.
        assertEquals(Color.BLUE, Touch.shown(photo).getPixel(5, 5));
        assertEquals(Color.YELLOW, Touch.shown(photo).getPixel(35, 5));
        // Flipping horizontally as well makes a half turn. Yellow moves to (5, 5) and red to (35,
        // 35), and the static editedBitmap holds these flipped pixels too.
        edit.findViewById(R.id.horizontal_flip_layout).performClick();
        assertEquals(Color.YELLOW, Touch.shown(photo).getPixel(5, 5));
        assertEquals(Color.RED, Fancydress_Palladium_EditActivity.editedBitmap.getPixel(35, 35));

        // Rotation turns the view rather than the pixels, adding 90 degrees per tap: 0 → 90 → 180.
        edit.findViewById(R.id.rotation_layout).performClick();
        assertEquals(90f, photo.getRotation(), 0f);
        edit.findViewById(R.id.rotation_layout).performClick();
        assertEquals(180f, photo.getRotation(), 0f);
    }

    @Test
    public void nextCapturesTheDressedPhotoForTheFilterScreen() {
        edit.findViewById(R.id.frame_layout).performClick();
        Touch.tapRow((RecyclerView) edit.findViewById(R.id.recycler_frame), 0);
        View picture = edit.findViewById(R.id.frame_img);
        edit.findViewById(R.id.btn_next).performClick();
        Bitmap edited = Fancydress_Palladium_EditActivity.editedBitmap;
        // The captured width equals the frame_img view's width, so Next grabs the whole dressed
        // view rather than the 40-pixel photo.
        assertEquals(picture.getWidth(), edited.getWidth());
        // The first costume's shape covers the bottom middle of the picture.
        assertEquals(Color.rgb(211, 47, 47), edited.getPixel(edited.getWidth() / 2, edited.getHeight() - 2));
        assertEquals(Fancydress_Palladium_FilterActivity.class.getName(), nextScreen());
    }

    @Test
    public void backGoesHome() {
        edit.findViewById(R.id.btn_back).performClick();
        assertEquals(Fancydress_Palladium_StartActivity.class.getName(), nextScreen());
    }
}
