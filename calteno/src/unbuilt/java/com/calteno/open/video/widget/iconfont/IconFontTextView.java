/*
 * TextView for icon glyphs. It keeps a typeface, either the default from IconFontTypeface or one
 * loaded from an asset named in XML, and applies it again each time the view is attached, with
 * extra font padding turned off. Text can come from the value attribute. The view reports itself
 * as unimportant for accessibility whenever it has no content description.
 */
package com.calteno.open.video.widget.iconfont;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.IconFontTypeface;
import unnamed.Styleables;

public class IconFontTextView extends TextView {
    private static transient IpChange $ipChange;
    /**
     * Typeface that getTypeface returns and onAttachedToWindow applies; it stays the default when
     * no fontFile attribute is given or when its asset fails to load.
     */
    private Typeface mTypeface;

    public IconFontTextView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * With null attrs only the default icon font is stored, and each attach applies it.
     */
    public IconFontTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mTypeface = IconFontTypeface.getDefault();
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.IconFontTextView);
        // Only attributes actually set in the XML are visited; a failed font load is reported
        // through AssertUtil.e and the loop goes on to the next attribute.
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            if (attr == Styleables.IconFontTextView_value) {
                setText(a.getString(attr));
            } else if (attr == Styleables.IconFontTextView_fontFile) {
                try {
                    AssetManager mgr = context.getAssets();
                    mTypeface = Typeface.createFromAsset(mgr, a.getString(attr));
                    setTypeface(mTypeface);
                } catch (Throwable e) {
                    AssertUtil.e(e);
                }
            }
        }
        // Returns the TypedArray for reuse, so a must not be read after this.
        a.recycle();
    }

    @Override
    public Typeface getTypeface() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43264")) {
            return (Typeface) change.ipc$dispatch("43264", new Object[]{this});
        }
        // Returns the stored typeface, which can differ from what the view draws if setTypeface
        // was later called directly with another font.
        return mTypeface;
    }

    @Override
    public boolean isImportantForAccessibility() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43269")) {
            return (Boolean) change.ipc$dispatch("43269", new Object[]{this});
        }
        // 没有内容描述时，不对无障碍服务暴露。
        if (TextUtils.isEmpty(getContentDescription())) {
            return false;
        }
        return super.isImportantForAccessibility();
    }

    @Override
    public void onAttachedToWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43273")) {
            change.ipc$dispatch("43273", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        // Reapplying on every attach replaces any typeface set on the view since construction.
        setTypeface(mTypeface);
        // 去除上下边距。
        setIncludeFontPadding(false);
    }
}
