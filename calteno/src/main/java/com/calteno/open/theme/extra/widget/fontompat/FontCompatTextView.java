/*
 * Text view whose typeface and text size can follow process-wide values held in sTypeface and
 * sFontScale. The static notify methods store a new value and send a LocalBroadcastManager intent.
 * Each instance with the matching feature enabled registers a receiver when attached and
 * unregisters it when detached, and that receiver reapplies the setting. Size changes work from
 * mOriginalTextSize, the unscaled pixel size, so the scale is applied to the base size rather than
 * to an already scaled one.
 */
package com.calteno.open.theme.extra.widget.fontompat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.TypefaceHelper;

/**
 * 用于处理 TypeFace 设置的TextView
 */
public class FontCompatTextView extends AppCompatTextView {
    private static transient IpChange $ipChange;

    private BroadcastReceiver mFontTypeChangedReceiver;
    private BroadcastReceiver mFontSizeChangedReceiver;
    /**
     * Created once by initTypeReceiver and initSizeReceiver on first registration and reused on
     * every later attach.
     */
    private IntentFilter mFontTypeChangedIntent;
    private IntentFilter mFontSizeChangedIntent;
    /**
     * A sender and its receivers are matched only through these action strings.
     */
    private static final String FEEDS_TEXT_TYPE_CHANGED_ACTION = "feeds_text_type_changed_action";
    private static final String FEEDS_TEXT_SIZE_CHANGED_ACTION = "feeds_text_size_changed_action";
    /**
     * Both enable flags start false, so constructors take the TypefaceHelper path unscaled. They
     * are read on attach, so a flag turned on while attached gets its receiver only on the next
     * attach.
     */
    private boolean mEnableChangeFontSize;
    private boolean mFontSizeNotificationRegistered;

    private boolean mEnableApplicationTypeface;
    private boolean mTypefaceNotificationRegistered;

    /**
     * Unscaled text size in pixels, recorded by setTextSize while font size change is enabled,
     * and taken from the current size by setEnableChangeFontSize while it is disabled.
     */
    private float mOriginalTextSize;

    /**
     * Shared by all instances. sTypeface is null until notifyTextTypefaceChanged runs, and
     * sFontScale starts at 1, so sizes are unscaled until notifyTextSizeChanged.
     */
    private static Typeface sTypeface;
    private static float sFontScale = 1.0f;

    public FontCompatTextView(Context context) {
        super(context);
        onTypefaceChange(null);
    }

    public FontCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onTypefaceChange(attrs);
    }

    public FontCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onTypefaceChange(attrs);
    }

    private void initSizeReceiver() {
        if (AndroidInstantRuntime.support($ipChange, "23710")) {
            $ipChange.ipc$dispatch("23710", new Object[]{this});
            return;
        }
        // Unregistering keeps these objects, so a view that detaches and reattaches registers the
        // same receiver again.
        if (mFontSizeChangedIntent == null) {
            mFontSizeChangedIntent = new IntentFilter(FEEDS_TEXT_SIZE_CHANGED_ACTION);
            mFontSizeChangedReceiver = new BroadcastReceiver() {
                private static transient IpChange $ipChange;

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (AndroidInstantRuntime.support($ipChange, "23620")) {
                        $ipChange.ipc$dispatch("23620", new Object[]{this, context, intent});
                        return;
                    }
                    onFontSizeChanged();
                }
            };
        }
    }

    private void initTypeReceiver() {
        if (AndroidInstantRuntime.support($ipChange, "23739")) {
            $ipChange.ipc$dispatch("23739", new Object[]{this});
            return;
        }
        if (mFontTypeChangedIntent == null) {
            mFontTypeChangedIntent = new IntentFilter(FEEDS_TEXT_TYPE_CHANGED_ACTION);
            mFontTypeChangedReceiver = new BroadcastReceiver() {
                private static transient IpChange $ipChange;

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (AndroidInstantRuntime.support($ipChange, "23532")) {
                        $ipChange.ipc$dispatch("23532", new Object[]{this, context, intent});
                        return;
                    }
                    onTypefaceChange(null);
                }
            };
        }
    }

    /**
     * 通知字体大小变化
     *
     * @param fontScale 字体比例
     */
    public static void notifyTextSizeChanged(Context context, float fontScale) {
        if (AndroidInstantRuntime.support($ipChange, "23792")) {
            $ipChange.ipc$dispatch("23792", new Object[]{context, Float.valueOf(fontScale)});
            return;
        }
        // Stored before sending because receivers run later on the main thread and read the
        // static. Detached views pick it up on their next setTextSize while size change is
        // enabled.
        sFontScale = fontScale;

        Intent intent = new Intent(FEEDS_TEXT_SIZE_CHANGED_ACTION);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    public static void notifyTextTypefaceChanged(Context context, Typeface typeface) {
        if (AndroidInstantRuntime.support($ipChange, "23841")) {
            $ipChange.ipc$dispatch("23841", new Object[]{context, typeface});
            return;
        }
        // Same order as above: store first, then each registered receiver calls
        // onTypefaceChange(null).
        sTypeface = typeface;

        Intent intent = new Intent(FEEDS_TEXT_TYPE_CHANGED_ACTION);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void registerTextConfigChangedReceiver(ConfigType type) {
        if (AndroidInstantRuntime.support($ipChange, "23965")) {
            $ipChange.ipc$dispatch("23965", new Object[]{this, type});
            return;
        }
        if (type == ConfigType.TYPE) {
            if (!mTypefaceNotificationRegistered) {
                mTypefaceNotificationRegistered = true;
                initTypeReceiver();
                LocalBroadcastManager.getInstance(getContext())
                        .registerReceiver(mFontTypeChangedReceiver, mFontTypeChangedIntent);
            }
        } else {
            if (!mFontSizeNotificationRegistered) {
                mFontSizeNotificationRegistered = true;
                initSizeReceiver();
                LocalBroadcastManager.getInstance(getContext())
                        .registerReceiver(mFontSizeChangedReceiver, mFontSizeChangedIntent);
            }
        }
    }

    private void unRegisterTextConfigChangedReceiver(ConfigType type) {
        if (AndroidInstantRuntime.support($ipChange, "24025")) {
            $ipChange.ipc$dispatch("24025", new Object[]{this, type});
            return;
        }
        if (type == ConfigType.TYPE) {
            if (mTypefaceNotificationRegistered) {
                mTypefaceNotificationRegistered = false;
                LocalBroadcastManager.getInstance(getContext())
                        .unregisterReceiver(mFontTypeChangedReceiver);
            }
        } else {
            if (mFontSizeNotificationRegistered) {
                mFontSizeNotificationRegistered = false;
                LocalBroadcastManager.getInstance(getContext())
                        .unregisterReceiver(mFontSizeChangedReceiver);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (AndroidInstantRuntime.support($ipChange, "23888")) {
            $ipChange.ipc$dispatch("23888", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        if (mEnableChangeFontSize) {
            registerTextConfigChangedReceiver(ConfigType.SIZE);
        }
        if (mEnableApplicationTypeface) {
            registerTextConfigChangedReceiver(ConfigType.TYPE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (AndroidInstantRuntime.support($ipChange, "23899")) {
            $ipChange.ipc$dispatch("23899", new Object[]{this});
            return;
        }
        super.onDetachedFromWindow();
        // Both are unregistered whatever the enable flags are; the registration flags make each
        // call a no-op when nothing was registered.
        unRegisterTextConfigChangedReceiver(ConfigType.TYPE);
        unRegisterTextConfigChangedReceiver(ConfigType.SIZE);
    }

    public void onFontSizeChanged() {
        if (AndroidInstantRuntime.support($ipChange, "23922")) {
            $ipChange.ipc$dispatch("23922", new Object[]{this});
            return;
        }
        // Nothing happens while the text is empty, so a size change arriving then waits for a
        // later setTextSize or notification.
        if (!TextUtils.isEmpty(getText())) {

            // Feeding the stored base back through the override reapplies the current scale. A
            // 28px base with sFontScale 1.2 becomes 33.6px and the base stays 28 for the next
            // change. With the feature off the base is applied unscaled.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mOriginalTextSize);
        }
    }

    public void onTypefaceChange(@Nullable AttributeSet attrs) {
        if (AndroidInstantRuntime.support($ipChange, "23948")) {
            $ipChange.ipc$dispatch("23948", new Object[]{this, attrs});
            return;
        }
        // The shared sTypeface replaces the current typeface outright. Otherwise TypefaceHelper
        // derives one from the current typeface and attrs, which receiver calls pass as null.
        if (mEnableApplicationTypeface) {
            setTypeface(sTypeface);
        } else {
            setTypeface(TypefaceHelper.applyTypeface(getTypeface(), attrs));
        }
    }

    public void setEnableApplicationTypeface(boolean enableApplicationTypeface) {
        if (AndroidInstantRuntime.support($ipChange, "23978")) {
            $ipChange.ipc$dispatch("23978", new Object[]{this, Boolean.valueOf(enableApplicationTypeface)});
            return;
        }
        this.mEnableApplicationTypeface = enableApplicationTypeface;
        onTypefaceChange(null);
    }

    public void setEnableChangeFontSize(boolean enableChangeFontSize) {
        if (AndroidInstantRuntime.support($ipChange, "23985")) {
            $ipChange.ipc$dispatch("23985", new Object[]{this, Boolean.valueOf(enableChangeFontSize)});
            return;
        }
        // The base is captured only while the feature is still off, so enabling scales the current
        // pixel size. When the feature is already on, the existing base is kept, and turning it
        // off then restores that unscaled size through onFontSizeChanged.
        if (!this.mEnableChangeFontSize) {
            mOriginalTextSize = getTextSize();
        }
        this.mEnableChangeFontSize = enableChangeFontSize;
        onFontSizeChanged();
    }

    @Override
    public void setTextSize(int unit, float size) {
        if (AndroidInstantRuntime.support($ipChange, "24016")) {
            $ipChange.ipc$dispatch("24016", new Object[]{this, Integer.valueOf(unit), Float.valueOf(size)});
            return;
        }
        if (mEnableChangeFontSize) {
            // The base is stored in pixels whatever the unit. For example, 14sp at a scaled
            // density of 2 records 28, and with sFontScale 1.5 the view gets 21sp, drawn at 42px.
            mOriginalTextSize = TypedValue.applyDimension(unit, size,
                    getContext().getResources().getDisplayMetrics());
            super.setTextSize(unit, size * sFontScale);
        } else {
            super.setTextSize(unit, size);
        }
    }

    public enum ConfigType {
        TYPE, SIZE
    }
}
