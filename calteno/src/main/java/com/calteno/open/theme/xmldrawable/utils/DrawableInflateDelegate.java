/*
 * Pluggable hook that builds a Drawable from XML parser input, returning null when it produces
 * none and passing read or parse errors up as exceptions.
 */
package com.calteno.open.theme.xmldrawable.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public interface DrawableInflateDelegate {
    @Nullable
    Drawable inflateDrawable(Context context, XmlPullParser xmlPullParser, AttributeSet attributeSet) throws IOException, XmlPullParserException;
}
