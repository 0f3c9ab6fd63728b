/*
 * A TextView that, when inflated from XML attributes, loads the nirmala.ttf font from the app's
 * assets and applies it as its typeface. Each constructor calls the matching super constructor
 * first, then applyCustomTypeface with whatever attributes it received.
 */
package com.valvolix.fancy.dress.photo.change.edit.Class;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class Fancydress_Palladium_Custom_txtView extends TextView {

    public Fancydress_Palladium_Custom_txtView(Context context) {
        super(context);
        // Passing null means a view created in code, with no XML attributes, keeps the default
        // typeface.
        applyCustomTypeface(null);
    }

    public Fancydress_Palladium_Custom_txtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomTypeface(attrs);
    }

    public Fancydress_Palladium_Custom_txtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomTypeface(attrs);
    }

    @TargetApi(21)
    public Fancydress_Palladium_Custom_txtView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyCustomTypeface(attrs);
    }

    /**
     * The font is read from assets again for every view constructed. If the asset cannot be
     * loaded, the exception is printed and the view keeps its default typeface.
     */
    private void applyCustomTypeface(AttributeSet attrs) {
        if (attrs != null) {
            // set default typeface
            try {
                Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "nirmala.ttf");
                setTypeface(customFont);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
