/*
 * A header row whose layout and child ids come from the IMiddlePageHeadView provider found through
 * ServiceLocator3. Construction throws IllegalStateException when no provider is registered. It
 * holds a title text and two buttons: the right button forwards clicks to the delete listener and
 * the unfold button forwards to the unfold listener. Both buttons start hidden. The unfold button
 * can only become visible after setShowIconFlod(true). setViewFlod turns it through ViewRotator to
 * show the folded or unfolded state.
 */
package com.calteno.open.search.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.search.convert.ConvertInterface;

import unnamed.FontLoader;
import unnamed.ServiceLocator3;
import unnamed.ViewRotator;

public class MiddelPageHeadView extends FrameLayout {

    private TextView mLeftView;

    private View mRightView;
    private View mUnfoldView;

    private View.OnClickListener mDeleteListener;
    private View.OnClickListener mUnfoldListener;

    /**
     * Gates the unfold icon. While false, setUnfoldVisible(true) still leaves the icon invisible.
     */
    private boolean mEnableShowIconFlod = false;

    private ViewRotator mRotateUtils = new ViewRotator();

    public MiddelPageHeadView(@NonNull Context context) {
        this(context, null);
    }

    public MiddelPageHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiddelPageHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        ConvertInterface.IMiddlePageHeadView provider = ServiceLocator3.getService(ConvertInterface.IMiddlePageHeadView.class);
        if (provider == null) {
            throw new IllegalStateException("请先注入IMiddlePageHeadView实现类");
        }

        // With attachToRoot set to true, the provider layout is added to this FrameLayout, and the
        // ids below are searched among its new children.
        View inflate = LayoutInflater.from(context)
                .inflate(provider.getLayoutId(), this, true);

        mLeftView = inflate.findViewById(provider.getTitleTextViewId());

        mRightView = inflate.findViewById(provider.getRightBtnId());
        mUnfoldView = inflate.findViewById(provider.getUnfoldBtnId());

        mLeftView.setTypeface(FontLoader.getFontByPath("DEFAULT"));

        // The listener field is read at click time, so setUnfoldListener can be called after
        // construction. A null listener simply ignores the click.
        mUnfoldView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUnfoldListener != null) {
                    mUnfoldListener.onClick(v);
                }
            }
        });

        // Same late-bound forwarding as the unfold button, using the delete listener.
        mRightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteListener != null) {
                    mDeleteListener.onClick(v);
                }
            }
        });

        // Both buttons start hidden. setUnfoldVisible(false) makes the unfold icon INVISIBLE
        // rather than GONE.
        setRightVisible(false);
        setUnfoldVisible(false);
    }

    public boolean getEnableShowIconFlod() {
        return mEnableShowIconFlod;
    }

    public void setDeleteListener(View.OnClickListener l) {
        mDeleteListener = l;
    }

    public void setHeadTextTypeface(Typeface typeface) {
        mLeftView.setTypeface(typeface);
    }

    public void setHeadTextTypeface(Typeface typeface, int style) {
        mLeftView.setTypeface(typeface, style);
    }

    public void setHeadTextView(String head) {
        mLeftView.setText(head);
    }

    public void setRightVisible(boolean show) {
        if (show) {
            mRightView.setVisibility(VISIBLE);
        } else {
            // GONE removes the right button from layout, so it takes no space.
            mRightView.setVisibility(GONE);
        }
    }

    public void setShowIconFlod(boolean enableShowIconFlod) {
        // Only stores the flag. The icon's visibility changes at the next setUnfoldVisible call.
        mEnableShowIconFlod = enableShowIconFlod;
    }

    public void setUnfoldListener(View.OnClickListener l) {
        mUnfoldListener = l;
    }

    public void setUnfoldVisible(boolean show) {
        // Drops any animation attached to the icon before its visibility is changed.
        mUnfoldView.clearAnimation();
        if (mEnableShowIconFlod && show) {
            mUnfoldView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the icon's layout space, so the surrounding layout does not shift
            // when it is toggled.
            mUnfoldView.setVisibility(INVISIBLE);
        }
    }

    public void setViewFlod(boolean flod) {
        // The icon's direction follows the fold flag through ViewRotator.
        mRotateUtils.rotate(mUnfoldView, flod);
    }
}
