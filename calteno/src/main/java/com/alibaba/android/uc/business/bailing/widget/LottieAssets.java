/*
 * Asset names for the like Lottie animations and their image folder.
 */
package com.alibaba.android.uc.business.bailing.widget;

public class LottieAssets {
    public static final String IMAGE_FOLDER = "images";

    public static final String LIKE_DATA = "like_data.json";
    public static final String IMMERSIVE_LIKE_DATA = "immersive_like_data.json";
}
