/*
 * Holds the settings for one dialog (layout or ready view, size, dim, gravity, tag, ids, flags,
 * animation and listeners) and lets them travel in a Parcel. A Builder collects values in public
 * fields, and apply() copies them onto a controller that the dialog code then reads through the
 * getters. Width and height are resolved when read: a positive aspect ratio in getWidth or
 * getHeight wins over the fixed size. writeToParcel and the Parcel constructor must list fields in
 * the same order. Only plain values travel, so listeners, the view and the FragmentManager come
 * back null after recreation from a Parcel.
 */
package com.calteno.open.framework.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.calteno.open.framework.ui.dialog.listener.OnBindViewListener;
import com.calteno.open.framework.ui.dialog.listener.OnViewClickListener;

import unnamed.DisplayUtils;

/**
 * Dialog的相关参数。
 */
public class DialogController implements Parcelable {


    private int mLayoutRes;
    private int mWidth;
    private int mHeight;
    /**
     * Fraction of the resources width. When it is above zero, getWidth uses it instead of mWidth;
     * zero or a negative value falls back to mWidth.
     */
    private float mWidthAspect;
    private float mHeightAspect;
    private float mDimAmount;
    private int mGravity;
    @Nullable
    private String mTag;
    /**
     * Stays null unless the Builder supplies ids. A null array survives the Parcel round trip as
     * null, since createIntArray returns null for an array written with writeIntArray(null).
     */
    @Nullable
    private int[] mIds;
    private boolean mIsCancelableOutside;
    private boolean mIsBlockBackEvent;
    private int mDialogAnimationRes;
    private boolean mClearDecorViewPadding;
    private boolean mIsDismissOnWindowResize;
    private boolean mIsFullscreen;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private DialogInterface.OnShowListener mOnShowListener;
    private DialogInterface.OnKeyListener mOnKeyListener;
    private OnViewClickListener mOnViewClickListener;
    private OnBindViewListener mOnBindViewListener;
    /**
     * Ready-made dialog view. Like the listeners and mFragmentManager, it lives only in memory and
     * is not parcelled.
     */
    private View mDialogView;
    private FragmentManager mFragmentManager;
    private boolean mRelayoutWhenResize;

    /**
     * Width and height start as WRAP_CONTENT. Everything else keeps Java defaults (0, 0f, false,
     * null) until Builder.apply or the Parcel constructor fills it.
     */
    public DialogController() {
        mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getDialogAnimationRes() {
        return mDialogAnimationRes;
    }

    public View getDialogView() {
        return mDialogView;
    }

    public float getDimAmount() {
        return mDimAmount;
    }

    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public int getGravity() {
        return mGravity;
    }

    /**
     * A positive mHeightAspect scales DisplayUtils.getResourcesHeight() and truncates toward zero,
     * for example 1920 × 0.5 = 960 and 1000 × 0.333 = 333. Otherwise mHeight is returned, which
     * may be WRAP_CONTENT or another LayoutParams constant.
     */
    public int getHeight() {
        if (mHeightAspect > 0)
            return (int) (DisplayUtils.getResourcesHeight() * mHeightAspect);

        return mHeight;
    }

    public int[] getIds() {
        return mIds;
    }

    public int getLayoutRes() {
        return mLayoutRes;
    }

    public OnBindViewListener getOnBindViewListener() {
        return mOnBindViewListener;
    }

    public DialogInterface.OnDismissListener getOnDismissListener() {
        return mOnDismissListener;
    }

    public DialogInterface.OnKeyListener getOnKeyListener() {
        return mOnKeyListener;
    }

    public DialogInterface.OnShowListener getOnShowListener() {
        return mOnShowListener;
    }

    public OnViewClickListener getOnViewClickListener() {
        return mOnViewClickListener;
    }

    @Nullable
    public String getTag() {
        return mTag;
    }

    /**
     * Same rule as getHeight, along the width: an aspect of 0.8 on a width of 1080 gives 864, and
     * an aspect of 0 returns mWidth unchanged.
     */
    public int getWidth() {
        if (mWidthAspect > 0)
            return (int) (DisplayUtils.getResourcesWidth() * mWidthAspect);

        return mWidth;
    }

    public boolean isBlockBackEvent() {
        return mIsBlockBackEvent;
    }

    public boolean isCancelableOutside() {
        return mIsCancelableOutside;
    }

    public boolean isDismissOnWindowResize() {
        return mIsDismissOnWindowResize;
    }

    public boolean isFullscreen() {
        return mIsFullscreen;
    }

    public boolean isRelayoutWhenResize() {
        return mRelayoutWhenResize;
    }

    /**
     * @return 是否需要清除DecorView的Padding。
     */
    public boolean needClearDecorViewPadding() {
        return mClearDecorViewPadding;
    }

    public void setLayoutRes(int layoutRes) {
        mLayoutRes = layoutRes;
    }

    /**
     * Sets only the fixed width. It has no effect while mWidthAspect is above zero, because
     * getWidth checks the aspect first.
     */
    public void setWidth(int width) {
        mWidth = width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mLayoutRes);
        dest.writeInt(this.mHeight);
        dest.writeInt(this.mWidth);
        dest.writeFloat(this.mDimAmount);
        dest.writeInt(this.mGravity);
        dest.writeString(this.mTag);
        dest.writeIntArray(this.mIds);
        dest.writeByte((byte) (this.mIsCancelableOutside ? 1 : 0));
        dest.writeByte((byte) (this.mIsBlockBackEvent ? 1 : 0));
        dest.writeInt(this.mDialogAnimationRes);
        dest.writeByte((byte) (this.mClearDecorViewPadding ? 1 : 0));
        dest.writeByte((byte) (this.mIsDismissOnWindowResize ? 1 : 0));
        dest.writeByte((byte) (this.mIsFullscreen ? 1 : 0));
        dest.writeByte((byte) (this.mRelayoutWhenResize ? 1 : 0));
        dest.writeFloat(this.mHeightAspect);
        dest.writeFloat(this.mWidthAspect);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; any byte other than 0 reads as true.
     */
    public DialogController(Parcel in) {
        this.mLayoutRes = in.readInt();
        this.mHeight = in.readInt();
        this.mWidth = in.readInt();
        this.mDimAmount = in.readFloat();
        this.mGravity = in.readInt();
        this.mTag = in.readString();
        this.mIds = in.createIntArray();
        this.mIsCancelableOutside = in.readByte() != 0;
        this.mIsBlockBackEvent = in.readByte() != 0;
        this.mDialogAnimationRes = in.readInt();
        this.mClearDecorViewPadding = in.readByte() != 0;
        this.mIsDismissOnWindowResize = in.readByte() != 0;
        this.mIsFullscreen = in.readByte() != 0;
        this.mRelayoutWhenResize = in.readByte() != 0;
        this.mHeightAspect = in.readFloat();
        this.mWidthAspect = in.readFloat();
    }

    /**
     * Required by the Parcelable contract; Parcel uses it to rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator<DialogController> CREATOR = new Creator<DialogController>() {
        public DialogController createFromParcel(Parcel source) {
            return new DialogController(source);
        }

        public DialogController[] newArray(int size) {
            return new DialogController[size];
        }
    };

    /**
     * Mutable set of dialog settings with defaults: WRAP_CONTENT size, 0.2 dim, centred gravity,
     * the CommonDialogFragment class name as tag, cancellable by outside touches, and back key not
     * blocked.
     */
    public static class Builder {
        public int layoutRes;
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        public float dimAmount = 0.2f;
        public int gravity = Gravity.CENTER;
        public String tag = CommonDialogFragment.class.getSimpleName();
        public int[] ids;
        public boolean cancelableOutside = true;
        public boolean blockBackEvent = false;
        public DialogInterface.OnDismissListener dismissListener;
        public DialogInterface.OnKeyListener keyListener;
        public DialogInterface.OnShowListener showListener;
        public int dialogAnimationRes = 0;
        public FragmentManager fragmentManager;
        public boolean clearDecorViewPadding = false;
        public boolean dismissOnWindowResize = false;
        public OnViewClickListener viewClickListener;
        public OnBindViewListener bindViewListener;
        public boolean fullscreen = false;
        public View dialogView;
        public Bundle extras;
        public float widthAspect;
        public float heightAspect;
        public boolean relayoutWhenResize = false;
        public float contextDimAmount;

        /**
         * Copies the builder onto an existing controller. layoutRes is copied only when positive,
         * and dialogView and ids only when non-null, so otherwise those keep the controller's
         * earlier values. Every other copied field is overwritten, so a null listener here clears
         * one set before.
         */
        public void apply(@NonNull DialogController controller) {
            controller.mFragmentManager = fragmentManager;

            if (layoutRes > 0) {
                controller.mLayoutRes = layoutRes;
            }

            if (null != dialogView) {
                controller.mDialogView = dialogView;
            }

            controller.mWidth = width;
            controller.mHeight = height;
            // Aspects are copied as they are. A positive value later overrides the fixed size in
            // the getters, so with widthAspect 0.9 the width field is ignored.
            controller.mWidthAspect = widthAspect;
            controller.mHeightAspect = heightAspect;
            controller.mDimAmount = dimAmount;
            controller.mGravity = gravity;
            controller.mTag = tag;

            if (null != ids) {
                controller.mIds = ids;
            }

            controller.mIsCancelableOutside = cancelableOutside;
            controller.mIsBlockBackEvent = blockBackEvent;
            controller.mOnViewClickListener = viewClickListener;
            controller.mOnBindViewListener = bindViewListener;
            controller.mOnDismissListener = dismissListener;
            controller.mOnShowListener = showListener;
            controller.mDialogAnimationRes = dialogAnimationRes;
            controller.mOnKeyListener = keyListener;
            controller.mClearDecorViewPadding = clearDecorViewPadding;
            controller.mIsDismissOnWindowResize = dismissOnWindowResize;
            controller.mIsFullscreen = fullscreen;
            controller.mRelayoutWhenResize = relayoutWhenResize;
        }
    }
}
