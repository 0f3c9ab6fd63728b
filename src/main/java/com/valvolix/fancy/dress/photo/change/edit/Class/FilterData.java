package com.valvolix.fancy.dress.photo.change.edit.Class;

import com.valvolix.fancy.dress.photo.change.edit.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The drawables and colours that the edit and filter screens list. filterThumbnails holds one
 * preview per ImageFilters filter, in filter order.
 */
public class FilterData {

    public static ArrayList<Integer> frames = new ArrayList<>(Arrays.asList(
            R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3));

    public static ArrayList<Integer> stickers = new ArrayList<>(Arrays.asList(
            R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3));

    public static ArrayList<Integer> snapyStickers = new ArrayList<>(Arrays.asList(
            R.drawable.snapy_1, R.drawable.snapy_2, R.drawable.snapy_3));

    public static int[] filterThumbnails = {
            R.drawable.filter_thumb, R.drawable.filter_thumb, R.drawable.filter_thumb,
            R.drawable.filter_thumb, R.drawable.filter_thumb, R.drawable.filter_thumb,
            R.drawable.filter_thumb, R.drawable.filter_thumb, R.drawable.filter_thumb,
            R.drawable.filter_thumb, R.drawable.filter_thumb, R.drawable.filter_thumb,
            R.drawable.filter_thumb};

    public static int[] overlayImages = {R.drawable.overlay_1, R.drawable.overlay_2};

    public static int[] pixelImages = {R.drawable.pixel_1, R.drawable.pixel_2};

    /**
     * Hex digits without the leading '#', as the text dialog adds it.
     */
    public static String[] colors = {"000000", "FFFFFF", "F44336", "E91E63", "9C27B0", "3F51B5",
            "2196F3", "00BCD4", "4CAF50", "CDDC39", "FFEB3B", "FF9800", "795548", "9E9E9E"};
}
