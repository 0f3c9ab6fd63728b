/*
 * Pans and zooms a bitmap by changing one matrix that the view draws it through, starting from the
 * identity. A down event picks the mode, which is drag only when pan is on, and a second finger
 * switches to zoom. Each move applies only the change since the previous event and then hands the
 * matrix back to the view. Lifting any finger ends the gesture, and getCurrentZoom and
 * getTranslation read the same matrix.
 */
package com.valvolix.fancy.dress.photo.change.edit.Class;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows its bitmap through a matrix that starts at the top-left corner at scale 1. Two fingers
 * zoom and pan it; one finger pans it only while pan is on.
 */
@SuppressLint("AppCompatCustomView")
public class Fancydress_Palladium_TouchImageView extends ImageView {

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private final PointF last = new PointF();
    private float lastDistance;
    private int mode = NONE;
    private boolean pan;

    public Fancydress_Palladium_TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    public float getCurrentZoom() {
        matrix.getValues(values);
        // Only postScale and postTranslate ever change the matrix, with no rotation, so the x
        // scale is the zoom: pinches of 1.5 and then 2 read back as 3.
        return values[Matrix.MSCALE_X];
    }

    /** The bitmap's top-left corner on the screen. */
    public PointF getTranslation() {
        matrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                // With pan off, a single finger changes nothing, though the touch is still
                // consumed.
                mode = pan ? DRAG : NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = spacing(event);
                // This midpoint is the pivot for the first zoom step.
                last.set(midX(event), midY(event));
                mode = ZOOM;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == ZOOM && event.getPointerCount() > 1) {
                    float distance = spacing(event);
                    // Scales by how much the gap between the fingers changed, about the previous
                    // midpoint: a gap going from 200 to 220 pixels grows the picture by 1.1. A
                    // zero gap is skipped, so the ratio never divides by zero or collapses to
                    // zero.
                    if (lastDistance > 0 && distance > 0) {
                        matrix.postScale(distance / lastDistance, distance / lastDistance, last.x, last.y);
                    }
                    // Then follows the midpoint, so two fingers moving together pan the picture.
                    matrix.postTranslate(midX(event) - last.x, midY(event) - last.y);
                    lastDistance = distance;
                    last.set(midX(event), midY(event));
                } else if (mode == DRAG) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    last.set(event.getX(), event.getY());
                }
                setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers also stops the gesture, and the finger that stays
                // does nothing until a new down.
                mode = NONE;
                break;
        }
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float midX(MotionEvent event) {
        return (event.getX(0) + event.getX(1)) / 2;
    }

    private static float midY(MotionEvent event) {
        return (event.getY(0) + event.getY(1)) / 2;
    }
}
