/*
 * Tests the saved-creations list against real files. Each test writes small JPEGs into the folder
 * the list shows, builds the list activity, and clicks its rows, buttons and dialog answers. It
 * then checks the folder's contents, the adapter's row count and the screens that get started.
 */
package com.valvolix.fancy.dress.photo.change.edit;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics makes bitmaps really encode and decode, so the JPEGs hold pixels and the
 * preview's width can be checked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationTest {

    /**
     * This is external storage plus the app name; the assertions count files here, so it must
     * match the folder the list screen reads.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(),
            RuntimeEnvironment.getApplication().getString(R.string.app_name));

    private File save(String name, int color) throws Exception {
        folder.mkdirs();
        // A solid 30 by 20 picture; the width of 30 is checked again after the preview decodes the
        // file.
        Bitmap picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        File file = new File(folder, name);
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file;
    }

    private Fancydress_Palladium_MyCreationActivity open() {
        Fancydress_Palladium_MyCreationActivity list = Robolectric.buildActivity(Fancydress_Palladium_MyCreationActivity.class).setup().get();
        // Runs work posted to the main thread so that the rows exist before the test looks at
        // them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list;
    }

    private View row(Fancydress_Palladium_MyCreationActivity list, int position, int id) {
        // findViewByPosition returns null for a row that is not laid out, so only rows on screen
        // can be used.
        return ((RecyclerView) list.findViewById(R.id.recycler)).getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    private void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsPreviewShareAndDelete() throws Exception {
        save("a.jpeg", Color.RED);
        save("b.jpeg", Color.BLUE);
        Fancydress_Palladium_MyCreationActivity list = open();
        RecyclerView rows = list.findViewById(R.id.recycler);
        assertEquals(2, rows.getAdapter().getItemCount());

        row(list, 0, R.id.sharecreation).performClick();
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(".jpeg"));

        row(list, 0, R.id.deletecreation).performClick();
        // Cancelling the confirmation leaves both files and both rows in place.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, folder.list().length);
        assertEquals(2, rows.getAdapter().getItemCount());
        row(list, 0, R.id.deletecreation).performClick();
        // Confirming deletes the file and the row together.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, folder.list().length);
        assertEquals(1, rows.getAdapter().getItemCount());

        // Read after the delete, so it names the one file left.
        String left = folder.list()[0];
        row(list, 0, R.id.creationimage).performClick();
        Intent preview = shadowOf(list).getNextStartedActivity();
        assertEquals(new File(folder, left).getAbsolutePath(), new File(preview.getStringExtra("path")).getAbsolutePath());
        // The list finishes when it opens the preview, which is why the preview's back button
        // starts the list again.
        assertTrue(list.isFinishing());
        Fancydress_Creation_Preview shown = Robolectric.buildActivity(Fancydress_Creation_Preview.class, preview).setup().get();
        // A width of 30 shows that the preview decoded the file it was given.
        assertEquals(30, Touch.shown((ImageView) shown.findViewById(R.id.preview_img)).getWidth());
        shown.onBackPressed();
        assertEquals(Fancydress_Palladium_MyCreationActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoCreationsThePanelLeadsHome() {
        Fancydress_Palladium_MyCreationActivity list = open();
        // With nothing saved, the empty panel shows, and its create button leads to the start
        // screen.
        assertEquals(View.VISIBLE, list.findViewById(R.id.noimage).getVisibility());
        list.findViewById(R.id.txtcreatenew).performClick();
        assertEquals(Fancydress_Palladium_StartActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backGoesHome() throws Exception {
        save("a.jpeg", Color.RED);
        Fancydress_Palladium_MyCreationActivity list = open();
        // One saved file is enough to hide the empty panel.
        assertFalse(list.findViewById(R.id.noimage).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.btn_back).performClick();
        assertEquals(Fancydress_Palladium_StartActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
