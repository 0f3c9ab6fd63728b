/*
 * Robolectric tests for the eraser dialog that the edit screen opens. openEraser loads a 200×200
 * opaque green photo, clicks the eraser tab and keeps the newest dialog and its drawing pane. Each
 * check reads the alpha of edit.drawBitmap: 0 means erased and 255 means intact. Because the brush
 * works 250 pixels above the finger, a finger at y = 350 clears picture row 100. The tests cover
 * undo, redo and done, a two-finger zoom that erases nothing, and an undo history that stops after
 * ten strokes.
 */
package com.valvolix.fancy.dress.photo.change.edit;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.valvolix.fancy.dress.photo.change.edit.Class.Fancydress_Palladium_TouchImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserTest {

    private Fancydress_Palladium_EditActivity edit;
    private Dialog eraser;
    private View pane;

    @Before
    public void openEraser() {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        Fancydress_Palladium_CropActivity.croppedBitmap = photo;
        edit = Robolectric.buildActivity(Fancydress_Palladium_EditActivity.class).setup().get();
        edit.findViewById(R.id.eraser_layout).performClick();
        // getLatestDialog returns the last dialog shown, so clicking the eraser tab must show the
        // dialog at once.
        eraser = ShadowDialog.getLatestDialog();
        pane = eraser.findViewById(R.id.drawingImageView);
    }

    private int alphaAt(int x, int y) {
        return Color.alpha(edit.drawBitmap.getPixel(x, y));
    }

    /** A stroke from x = 50 to 150 at the finger's height y; the brush erases 250 pixels above the finger. */
    private void stroke(float y) {
        Touch.send(pane, MotionEvent.ACTION_DOWN, 50, y);
        Touch.send(pane, MotionEvent.ACTION_MOVE, 100, y);
        Touch.send(pane, MotionEvent.ACTION_MOVE, 150, y);
        Touch.send(pane, MotionEvent.ACTION_UP, 150, y);
    }

    @Test
    public void strokesEraseAndCanBeUndoneAndRedone() {
        // The finger at 350 erases row 100. Row 180 lies 80 pixels below the stroke and stays
        // opaque.
        stroke(350);
        assertEquals(0, alphaAt(100, 100));
        assertEquals(255, alphaAt(100, 180));
        eraser.findViewById(R.id.iv_undo).performClick();
        assertEquals(255, alphaAt(100, 100));
        eraser.findViewById(R.id.iv_redo).performClick();
        assertEquals(0, alphaAt(100, 100));

        eraser.findViewById(R.id.iv_done).performClick();
        assertFalse(eraser.isShowing());
        Bitmap shown = Touch.shown((ImageView) edit.findViewById(R.id.display_img));
        assertTrue(shown.sameAs(edit.drawBitmap));
        // A second session starts from the erased picture and leaves the shown one intact.
        edit.findViewById(R.id.eraser_layout).performClick();
        // Opening a second session must not recycle the bitmap that the display view is still
        // showing.
        assertFalse(shown.isRecycled());
        assertEquals(0, alphaAt(100, 100));
    }

    @Test
    public void twoFingersZoomWithoutErasing() {
        // The fingers start 50 pixels apart (100 and 150) and spread to 100 apart (75 and 175), so
        // the zoom is 100 / 50 = 2 about their midpoint (125, 300).
        Touch.send(pane, MotionEvent.ACTION_DOWN, 100, 300);
        Touch.send(pane, Touch.POINTER_DOWN, 100, 300, 150, 300);
        Touch.send(pane, MotionEvent.ACTION_MOVE, 75, 300, 175, 300);
        Touch.send(pane, Touch.POINTER_UP, 75, 300, 175, 300);
        Touch.send(pane, MotionEvent.ACTION_UP, 75, 300);
        assertEquals(2f, ((Fancydress_Palladium_TouchImageView) pane).getCurrentZoom(), 0.01f);
        // Every tenth column of row 50 keeps alpha 255, so the pinch erased nothing.
        for (int x = 0; x < 200; x += 10) {
            assertEquals(255, alphaAt(x, 50));
        }
        // Zoomed twice about (125, 300), the picture's row 50 lies under a finger at y = 50.
        stroke(50);
        // The finger at x = 100 maps to 125 + (100 − 125) / 2 = 112.5, so column 112 of row 50 is
        // cleared.
        assertEquals(0, alphaAt(112, 50));
    }

    @Test
    public void theEleventhStrokeCanNoLongerBeUndone() {
        // The strokes run at finger rows 260 to 360, so each one erases picture row y − 250, from
        // 10 to 110, across x 20 to 30.
        for (int i = 0; i < 11; i++) {
            int y = 260 + 10 * i;
            Touch.send(pane, MotionEvent.ACTION_DOWN, 20, y);
            Touch.send(pane, MotionEvent.ACTION_MOVE, 30, y);
            Touch.send(pane, MotionEvent.ACTION_UP, 30, y);
        }
        for (int i = 0; i < 11; i++) {
            eraser.findViewById(R.id.iv_undo).performClick();
        }
        // The first stroke was burned into the picture; the other ten came back.
        assertEquals(0, alphaAt(25, 10));
        // Eleven undos restore only the last ten strokes (rows 20 to 110), so the history keeps
        // ten steps. The stroke at row 10 stays erased.
        assertEquals(255, alphaAt(25, 110));
    }
}
