/*
 * Robolectric tests for picking a photo, the crop screen, back navigation and ResetTouchListener.
 * DeviceMediaStore replaces MediaStore.Images.Media.getBitmap so the picked file is decoded from
 * its real bytes. The gallery test writes a PNG, registers a gallery app, answers the pick request
 * with the file's Uri and follows the photo through cropping to the edit screen. The camera test
 * checks that a cancel is ignored and that a thumbnail is stored before the crop screen opens. The
 * last test drives ResetTouchListener with drag and pinch gestures.
 */
package com.valvolix.fancy.dress.photo.change.edit;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.valvolix.fancy.dress.photo.change.edit.listener.ResetTouchListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PickCropTest.DeviceMediaStore.class)
public class PickCropTest {

    /** Reads the picked file as a phone does; Robolectric's own MediaStore gives a blank bitmap. */
    @Implements(MediaStore.Images.Media.class)
    public static class DeviceMediaStore {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    private Fancydress_Palladium_MainActivity main() {
        return Robolectric.buildActivity(Fancydress_Palladium_MainActivity.class).setup().get();
    }

    @Test
    public void galleryPhotoIsCroppedForTheEditScreen() throws Exception {
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(10, 200, 30));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "org.example.gallery";
        gallery.activityInfo.name = "org.example.gallery.Pick";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);

        Fancydress_Palladium_MainActivity main = main();
        main.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        Intent pick = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.example.gallery", pick.getPackage());
        // receiveResult matches the request intent and sends the file's Uri back as a successful
        // result.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(Fancydress_Palladium_CropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen is built with the intent that the main screen started, so it sees
        // exactly what was passed to it.
        Fancydress_Palladium_CropActivity cropActivity = Robolectric.buildActivity(Fancydress_Palladium_CropActivity.class, crop).setup().get();
        cropActivity.findViewById(R.id.done_btn).performClick();
        Bitmap cropped = Fancydress_Palladium_CropActivity.croppedBitmap;
        // A 60×40 photo of one colour must keep that colour at the centre of the crop.
        assertEquals(Color.rgb(10, 200, 30), cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2));
        assertEquals(Fancydress_Palladium_EditActivity.class.getName(),
                shadowOf(cropActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraThumbnailReachesTheCropScreen() {
        Fancydress_Palladium_MainActivity main = main();
        main.findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // A cancelled camera keeps the user on this screen.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        // After the cancel, the next started intent is the capture request itself, not the crop
        // screen.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(main).getNextStartedActivity().getAction());
        main.findViewById(R.id.camera).performClick();
        request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Bitmap thumbnail = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The thumbnail travels in the "data" extra. assertSame requires the same Bitmap object to
        // end up in selectedBitmap.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        assertSame(thumbnail, Fancydress_Palladium_MainActivity.selectedBitmap);
        assertEquals(Fancydress_Palladium_CropActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backGoesOneScreenUp() {
        Fancydress_Palladium_CropActivity crop = Robolectric.buildActivity(Fancydress_Palladium_CropActivity.class).setup().get();
        crop.onBackPressed();
        assertEquals(Fancydress_Palladium_MainActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        Fancydress_Palladium_MainActivity main = main();
        main.onBackPressed();
        assertEquals(Fancydress_Palladium_StartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetTouchListenerDragsAndPinches() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnTouchListener(new ResetTouchListener());
        Touch.send(view, MotionEvent.ACTION_DOWN, 10, 10);
        Touch.send(view, MotionEvent.ACTION_MOVE, 40, 30);
        Touch.send(view, MotionEvent.ACTION_UP, 40, 30);
        // A drag from (10, 10) to (40, 30) moves the view by (30, 20).
        assertEquals(30f, view.getTranslationX(), 0.01f);
        assertEquals(20f, view.getTranslationY(), 0.01f);

        Touch.send(view, MotionEvent.ACTION_DOWN, 100, 100);
        Touch.send(view, Touch.POINTER_DOWN, 100, 100, 150, 100);
        Touch.send(view, MotionEvent.ACTION_MOVE, 100, 100, 200, 100);
        // The fingers go from 50 apart (100 and 150) to 100 apart (100 and 200), which scales the
        // view by 2.
        assertEquals(2f, view.getScaleX(), 0.01f);
        // A finger that stays after the pinch does not drag the view.
        Touch.send(view, Touch.POINTER_UP, 100, 100, 200, 100);
        Touch.send(view, MotionEvent.ACTION_MOVE, 300, 300);
        // translationX stays 30 after the remaining finger moves to (300, 300).
        assertEquals(30f, view.getTranslationX(), 0.01f);
    }
}
