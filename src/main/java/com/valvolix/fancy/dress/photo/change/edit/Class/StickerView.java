/*
 * Holds one bitmap placed by a matrix that is fitted lazily, on the first draw or touch once the
 * view has a size. Drawing and hit tests both map the bitmap's four corners through that matrix,
 * so the border, the handles and the touch targets follow every move, scale and turn. A down event
 * picks a mode from where it lands: the delete handle, the resize handle or the bitmap. Later
 * moves change the matrix in that mode until the finger lifts. Listener calls go through
 * overridable notify methods.
 */
package com.valvolix.fancy.dress.photo.change.edit.Class;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker that fills its parent and draws one bitmap through a matrix. One finger moves it;
 * while it is in edit, the handle at its bottom-right corner scales and rotates it and the one
 * at its top-left corner deletes it. Touches that miss the sticker are left to the views below.
 */
public class StickerView extends View {

    public interface StickerListener {
        void onDelete();

        void onSelected(StickerView stickerView);

        void onEdit(StickerView stickerView);
    }

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int SCALE_ROTATE = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    /**
     * False until place() has fitted the matrix; setBitmap clears it, so a new bitmap is centred
     * again and earlier moves, scales and turns are dropped.
     */
    private boolean placed;
    private boolean inEdit;
    private int mode = NONE;
    private float lastX, lastY;
    /**
     * Hold the finger's distance from the sticker's centre and its angle around it, in degrees, at
     * the last event; each move applies only the change since then.
     */
    private float lastDistance, lastAngle;
    private final float handleRadius;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint resizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private StickerListener listener;

    public StickerView(Context context) {
        super(context);
        // This is 14 dp in pixels, for example 42 at density 3; touches count as hits within one
        // and a half times this.
        handleRadius = 14 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        resizePaint.setColor(Color.BLUE);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    /**
     * A null bitmap shows nothing and takes no touches.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerListener listener) {
        this.listener = listener;
    }

    protected void notifyDelete() {
        if (listener != null) listener.onDelete();
    }

    protected void notifySelected() {
        if (listener != null) listener.onSelected(this);
    }

    protected void notifyEdit() {
        if (listener != null) listener.onEdit(this);
    }

    /** The bitmap's corners, in view coordinates: left-top, right-top, right-bottom, left-bottom. */
    private float[] corners() {
        // Order matters: drawing pairs each corner with the next one, and the handles use indices
        // 0 and 4.
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    /** Centres the bitmap at no more than half the view's width or height. */
    private void place() {
        // The scale never enlarges. A 600 by 300 bitmap in a 1000 by 800 view gets min(1, 500/600,
        // 400/300) ≈ 0.833, so it becomes 500 by 250 and sits at 250, 275.
        float scale = Math.min(1f, Math.min(getWidth() / 2f / bitmap.getWidth(), getHeight() / 2f / bitmap.getHeight()));
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        // Placing waits for a draw or touch because the view's width and height are 0 before
        // layout.
        if (!placed) place();
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            for (int i = 0; i < 8; i += 2) {
                // The modulo joins the last corner back to the first.
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
            canvas.drawCircle(c[0], c[1], handleRadius, deletePaint);
            canvas.drawCircle(c[4], c[5], handleRadius, resizePaint);
        }
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5f;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Maps the touch back into bitmap pixels, so the test works at any scale or rotation.
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] < bitmap.getWidth() && p[1] < bitmap.getHeight();
    }

    private float[] centre() {
        float[] c = corners();
        // This is the midpoint of a diagonal, which stays the centre after any rotation.
        return new float[]{(c[0] + c[4]) / 2, (c[1] + c[5]) / 2};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        if (!placed) place();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Delete is checked first, so when both handles are in reach a tap deletes.
                if (inEdit && near(x, y, c[0], c[1])) {
                    mode = NONE;
                    notifyDelete();
                    return true;
                }
                if (inEdit && near(x, y, c[4], c[5])) {
                    float[] centre = centre();
                    lastDistance = (float) Math.hypot(x - centre[0], y - centre[1]);
                    lastAngle = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0]));
                    mode = SCALE_ROTATE;
                    return true;
                }
                // Returning false lets the touch fall through to the views under this full-size
                // view.
                if (!onBitmap(x, y)) return false;
                if (inEdit) {
                    notifyEdit();
                } else {
                    notifySelected();
                }
                lastX = x;
                lastY = y;
                mode = DRAG;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == SCALE_ROTATE) {
                    float[] centre = centre();
                    float distance = (float) Math.hypot(x - centre[0], y - centre[1]);
                    float angle = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0]));
                    // Dragging the handle from 100 to 150 pixels away from the centre scales by
                    // 1.5 about the centre.
                    if (lastDistance > 0 && distance > 0) {
                        matrix.postScale(distance / lastDistance, distance / lastDistance, centre[0], centre[1]);
                    }
                    // A jump across ±180° gives a step near 360°, which turns the same net amount.
                    matrix.postRotate(angle - lastAngle, centre[0], centre[1]);
                    lastDistance = distance;
                    lastAngle = angle;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
        }
        return true;
    }
}
