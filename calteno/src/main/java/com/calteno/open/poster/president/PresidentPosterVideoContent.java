/*
 * Image poster reused for video, with only the cover ratio changed from 2/3 to 9/16.
 */
package com.calteno.open.poster.president;

import android.content.Context;

import androidx.annotation.NonNull;

public class PresidentPosterVideoContent extends PresidentPosterImageContent {
    public PresidentPosterVideoContent(@NonNull Context context) {
        super(context);
    }

    @Override
    public float getCoverRadioHW() {
        return 9f / 16f;
    }
}
