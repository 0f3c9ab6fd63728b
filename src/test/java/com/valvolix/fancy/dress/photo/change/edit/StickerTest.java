/*
 * Robolectric tests for picture stickers and text stickers on the edit screen's frame_img layout,
 * which starts from EditTest's four-colour photo. addFrom opens a tab, idles the main looper,
 * clicks the first row of its list and idles again. It returns the newest StickerView child. A new
 * sticker is 96 pixels square and centred, and showsHandles treats a red pixel at its top-left
 * corner as the delete handle of a sticker in edit mode. The tests cover edit mode with one
 * sticker at a time, dragging, deleting, and the text dialog.
 */
package com.valvolix.fancy.dress.photo.change.edit;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.valvolix.fancy.dress.photo.change.edit.Class.StickerView;
import com.valvolix.fancy.dress.photo.change.edit.Class.TextStickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {

    private Fancydress_Palladium_EditActivity edit;
    private FrameLayout picture;

    @Before
    public void openEditScreen() {
        Fancydress_Palladium_CropActivity.croppedBitmap = EditTest.quarters();
        edit = Robolectric.buildActivity(Fancydress_Palladium_EditActivity.class).setup().get();
        picture = edit.findViewById(R.id.frame_img);
    }

    private <T extends View> List<T> onPicture(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (int i = 0; i < picture.getChildCount(); i++) {
            // Checks each child's runtime type and skips views that do not match, so each kind of
            // sticker can be counted on its own.
            if (type.isInstance(picture.getChildAt(i))) found.add(type.cast(picture.getChildAt(i)));
        }
        return found;
    }

    private StickerView addFrom(int tab, int list) {
        edit.findViewById(tab).performClick();
        // Idling lets the tab's list lay out its rows before row 0 is looked up. The second idle
        // lets the new sticker attach.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((RecyclerView) edit.findViewById(list)).getLayoutManager().findViewByPosition(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<StickerView> stickers = onPicture(StickerView.class);
        return stickers.get(stickers.size() - 1);
    }

    /** Where a new 96-pixel sticker's top-left corner, and its delete handle, lie. */
    private float[] corner() {
        // For example, a picture 400 wide puts the corner at x = (400 − 96) / 2 = 152.
        return new float[]{(picture.getWidth() - 96) / 2f, (picture.getHeight() - 96) / 2f};
    }

    private boolean showsHandles(StickerView sticker) {
        return Touch.drawn(sticker).getPixel((int) corner()[0], (int) corner()[1]) == Color.RED;
    }

    @Test
    public void stickersLandInEditOneAtATime() {
        StickerView first = addFrom(R.id.sticker_layout, R.id.recycler_sticker);
        assertTrue(showsHandles(first));
        StickerView second = addFrom(R.id.snapy_sticker_layout, R.id.recycler_snapy);
        assertEquals(2, onPicture(StickerView.class).size());
        assertTrue(showsHandles(second));
        // Adding the second sticker takes edit mode away from the first one.
        assertFalse(showsHandles(first));

        // Dragging moves the sticker: its centre pixel follows the finger.
        float cx = picture.getWidth() / 2f, cy = picture.getHeight() / 2f;
        Touch.send(picture, MotionEvent.ACTION_DOWN, cx, cy);
        Touch.send(picture, MotionEvent.ACTION_MOVE, cx + 60, cy);
        Touch.send(picture, MotionEvent.ACTION_UP, cx + 60, cy);
        // The sticker is 96 wide, so after a 60-pixel drag it spans cx + 12 to cx + 108. The pixel
        // at cx − 40 is now clear and cx + 60 is opaque.
        assertEquals(Color.alpha(0), Color.alpha(Touch.drawn(second).getPixel((int) cx - 40, (int) cy)));
        assertEquals(255, Color.alpha(Touch.drawn(second).getPixel((int) cx + 60, (int) cy)));

        // A touch on the background, away from both stickers, takes edit mode off.
        Touch.send(picture, MotionEvent.ACTION_DOWN, 2, 2);
        Touch.send(picture, MotionEvent.ACTION_UP, 2, 2);
        assertFalse(showsHandles(second));
    }

    @Test
    public void deleteHandleRemovesTheSticker() {
        StickerView sticker = addFrom(R.id.sticker_layout, R.id.recycler_sticker);
        Touch.send(picture, MotionEvent.ACTION_DOWN, corner()[0], corner()[1]);
        Touch.send(picture, MotionEvent.ACTION_UP, corner()[0], corner()[1]);
        // indexOfChild returns −1 because the sticker has been removed from the picture.
        assertEquals(-1, picture.indexOfChild(sticker));
    }

    @Test
    public void textDialogMakesATextSticker() {
        edit.findViewById(R.id.text_editor).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.done_btn).performClick();
        // Done with no text shows this toast and adds no text sticker.
        assertEquals("First Create The Text Sticker", ShadowToast.getTextOfLatestToast());
        assertTrue(onPicture(TextStickerView.class).isEmpty());

        // Every one of the 36 fonts is found in the assets as the list shows it.
        RecyclerView fonts = dialog.findViewById(R.id.style_recyclerview);
        assertEquals(36, fonts.getAdapter().getItemCount());
        for (int i = 0; i < 36; i++) {
            // Scrolling and idling binds every one of the 36 rows, so each row loads its font.
            fonts.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        fonts.scrollToPosition(0);
        ((EditText) dialog.findViewById(R.id.edt_txt)).setText("Hello");
        Touch.tapRow((RecyclerView) dialog.findViewById(R.id.style_recyclerview), 1);
        Touch.tapRow((RecyclerView) dialog.findViewById(R.id.color_recyclerview), 2);
        // The text uses font row 1 and colour row 2. The drawn sticker must contain that colour.
        dialog.findViewById(R.id.done_btn).performClick();
        assertFalse(dialog.isShowing());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextStickerView text = onPicture(TextStickerView.class).get(0);
        Bitmap drawn = Touch.drawn(text);
        boolean red = false;
        // Scans the drawn text until it finds a pixel exactly #F44336 and stops at the first
        // match.
        for (int x = 0; x < drawn.getWidth() && !red; x++) {
            for (int y = 0; y < drawn.getHeight() && !red; y++) {
                red = drawn.getPixel(x, y) == Color.parseColor("#F44336");
            }
        }
        assertTrue(red);
    }
}
