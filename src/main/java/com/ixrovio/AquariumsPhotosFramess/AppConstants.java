/*
 * Holds static values shared across the app's screens. The store link and app name are used by the
 * rate button, the share text and the save folder name. The sticker list is both what the sticker
 * gallery displays and what it indexes by position when a sticker is tapped.
 */
package com.ixrovio.AquariumsPhotosFramess;

import android.graphics.Bitmap;

import aquarium.photoFrames.fish.aquariumphotoframes.R;

public class AppConstants {

    public static Bitmap sharedBitmap;
    protected static String cachedTitle;

    //Store Url
    public static String storeUrl = "https://play.google.com/store/apps/details?id=aquarium.photoFrames.fish.aquariumphotoframes";
    //Share Text
    public static String appName = "Aquarium Photo Frames";

    /**
     * The sticker gallery uses the same position to index this array in its adapter and in its
     * item-click handler. Reordering or inserting entries therefore changes which drawable each
     * tap adds.
     */
    public static int stickerResources[] = {R.drawable.emojs3, R.drawable.emojs4, R.drawable.emojs5, R.drawable.emojs2, R.drawable.emojs6,
            R.drawable.lo_1, R.drawable.lo_2, R.drawable.lo_3, R.drawable.lo_4, R.drawable.lo_5,
            R.drawable.lo_6, R.drawable.lo_7, R.drawable.lo_8, R.drawable.lo_9, R.drawable.lo_10,
            R.drawable.lo_11, R.drawable.lo_12, R.drawable.lo_13, R.drawable.lo_14, R.drawable.lo_15,
            R.drawable.lo_16, R.drawable.lo_17, R.drawable.lo_18, R.drawable.lo_19, R.drawable.lo_20,
            R.drawable.lo_21, R.drawable.lo_22, R.drawable.lo_23, R.drawable.lo_24, R.drawable.lo_25,
            R.drawable.mo_1,R.drawable.mo_1, R.drawable.mo_2, R.drawable.mo_3, R.drawable.mo_4,
            R.drawable.mo_5, R.drawable.mo_6, R.drawable.mo_7, R.drawable.mo_8, R.drawable.mo_9,
            R.drawable.mo_10, R.drawable.mo_11, R.drawable.mo_12, R.drawable.mo_13, R.drawable.mo_14,
            R.drawable.mo_15, R.drawable.mo_16, R.drawable.mo_17, R.drawable.mo_18, R.drawable.mo_19,
            R.drawable.mo_20, R.drawable.mo_21, R.drawable.mo_22, R.drawable.mo_23, R.drawable.mo_24,
            R.drawable.mo_25};
}
