/*
 * Builds Android colour matrices for the filter screen and sets each one on an ImageView as its
 * colour filter. Every public filter goes through the private apply helpers. Each passes either a
 * saturation matrix or a 4 by 5 array whose rows give one output channel as weights of red, green,
 * blue and alpha plus a constant.
 */
package com.valvolix.fancy.dress.photo.change.edit.Class;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The thirteen colour filters of the filter screen. Each one replaces the colour filter of the
 * ImageView it is given, so only the last filter applied shows.
 */
public class ImageFilters {

    private static void apply(ImageView imageView, ColorMatrix matrix) {
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    private static void apply(ImageView imageView, float[] values) {
        apply(imageView, new ColorMatrix(values));
    }

    /**
     * Saturation 0 leaves only luminance, 1 leaves colours as they are, and 2 doubles how far each
     * colour sits from its grey.
     */
    private static ColorMatrix saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }

    /** Scales each colour channel by its own factor, then shifts it by its own amount. */
    private static float[] channels(float red, float green, float blue, float redShift, float greenShift, float blueShift) {
        // Alpha passes through unchanged in the last row, and results are clamped to 0 to 255, so
        // the brightening shifts saturate light pixels.
        return new float[]{
                red, 0, 0, 0, redShift,
                0, green, 0, 0, greenShift,
                0, 0, blue, 0, blueShift,
                0, 0, 0, 1, 0};
    }

    // Grey scale
    public static void applyFirstFilter(ImageView imageView) {
        apply(imageView, saturation(0));
    }

    // Sepia
    public static void applySecondFilter(ImageView imageView) {
        apply(imageView, new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0});
    }

    // Negative
    public static void applyThirdFilter(ImageView imageView) {
        // Each channel becomes 255 minus itself, so 200 turns into 55.
        apply(imageView, channels(-1, -1, -1, 255, 255, 255));
    }

    // Vivid
    public static void applyFourthFilter(ImageView imageView) {
        apply(imageView, saturation(2));
    }

    // Bright
    public static void applyFifthFilter(ImageView imageView) {
        apply(imageView, channels(1, 1, 1, 60, 60, 60));
    }

    // Contrast
    public static void applySixthFilter(ImageView imageView) {
        // Taking 1.6 times the value less 77 keeps mid grey near 128 (1.6 × 128 − 77 = 127.8),
        // while 200 rises to 243 and 50 falls to 3.
        apply(imageView, channels(1.6f, 1.6f, 1.6f, -77, -77, -77));
    }

    // Red tint
    public static void applySeventhFilter(ImageView imageView) {
        apply(imageView, channels(1, 1, 1, 80, 0, 0));
    }

    // Green tint
    public static void applyEighthFilter(ImageView imageView) {
        apply(imageView, channels(1, 1, 1, 0, 80, 0));
    }

    // Blue tint
    public static void applyNinthFilter(ImageView imageView) {
        apply(imageView, channels(1, 1, 1, 0, 0, 80));
    }

    // Warm
    public static void applyTenthFilter(ImageView imageView) {
        apply(imageView, channels(1.2f, 1.05f, 0.8f, 10, 0, 0));
    }

    // Cool
    public static void applyEleventhFilter(ImageView imageView) {
        apply(imageView, channels(0.8f, 1.05f, 1.25f, 0, 0, 10));
    }

    // Faded
    public static void applyTwelfthFilter(ImageView imageView) {
        ColorMatrix matrix = saturation(0.4f);
        // postConcat applies the warm shift after the desaturation, so the added red and green are
        // not themselves dulled.
        matrix.postConcat(new ColorMatrix(channels(1, 1, 1, 30, 20, 0)));
        apply(imageView, matrix);
    }

    // Dark
    public static void applyThirteenthFilter(ImageView imageView) {
        apply(imageView, channels(1, 1, 1, -70, -70, -70));
    }
}
