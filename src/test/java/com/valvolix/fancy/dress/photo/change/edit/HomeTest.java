/*
 * Robolectric tests for the start screen. start builds a fresh activity each time, because a
 * started intent is removed once it is read and the start button finishes the activity. The tests
 * check the menu adapter and the three buttons, the exit dialog shown on back, and the bundled
 * font on labels.
 */
package com.valvolix.fancy.dress.photo.change.edit;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import paladium_helper.MenuAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Fancydress_Palladium_StartActivity start() {
        return Robolectric.buildActivity(Fancydress_Palladium_StartActivity.class).setup().get();
    }

    private Intent nextStarted(Fancydress_Palladium_StartActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenTheirScreens() {
        Fancydress_Palladium_StartActivity activity = start();
        assertTrue(((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter() instanceof MenuAdapter);

        activity.findViewById(R.id.bnt_start).performClick();
        // Start opens the main screen and finishes this one. My Creation and Share are checked on
        // new instances.
        assertEquals(Fancydress_Palladium_MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = start();
        activity.findViewById(R.id.btn_my_creation).performClick();
        assertEquals(Fancydress_Palladium_MyCreationActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        activity = start();
        activity.findViewById(R.id.btn_share).performClick();
        // Share starts a chooser whose inner SEND intent carries both the app name and the share
        // text. It leaves the start screen open.
        Intent send = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.app_name)));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.app_share_text)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeExit() {
        Fancydress_Palladium_StartActivity activity = start();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rate).performClick();
        // Rate opens a link ending in this package's id, and the dialog stays open.
        assertTrue(nextStarted(activity).getDataString().endsWith("id=" + activity.getPackageName()));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        // No closes the dialog and keeps the app running. A second back press is needed to reach
        // Yes, which finishes the activity.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inflatedLabelsUseTheBundledFont() {
        Fancydress_Palladium_StartActivity activity = start();
        // The label is the first child of the start button's parent.
        TextView title = (TextView) ((ViewGroup) activity.findViewById(R.id.bnt_start).getParent()).getChildAt(0);
        // Both paints copy the label's paint, so size and style match and only the typeface
        // differs. Native graphics mode measures with the real font metrics.
        Paint nirmala = new Paint(title.getPaint());
        nirmala.setTypeface(Typeface.createFromAsset(activity.getAssets(), "nirmala.ttf"));
        Paint plain = new Paint(title.getPaint());
        plain.setTypeface(Typeface.DEFAULT);
        assertEquals(nirmala.measureText("Fancy Dress"), title.getPaint().measureText("Fancy Dress"), 0.01f);
        assertNotEquals(plain.measureText("Fancy Dress"), title.getPaint().measureText("Fancy Dress"), 0.01f);
    }
}
