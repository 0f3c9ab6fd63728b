package com.valvolix.fancy.dress.photo.change.edit.Class;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws the eraser's brush over the picture: a circle of radius at the point that is erased,
 * offY above the finger, and a dot at the finger. It takes no touches.
 */
@SuppressLint("AppCompatCustomView")
public class Fancydress_Palladium_BrushImageView extends ImageView {

    public float offY;
    public float cursorX;
    public float cursorY;
    public float radius;

    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fingerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Fancydress_Palladium_BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeWidth(3);
        brushPaint.setColor(Color.RED);
        fingerPaint.setColor(Color.BLUE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(cursorX, cursorY - offY, radius, brushPaint);
        canvas.drawCircle(cursorX, cursorY, 10, fingerPaint);
    }
}
