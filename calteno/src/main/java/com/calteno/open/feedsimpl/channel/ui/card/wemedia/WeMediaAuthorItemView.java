/*
 * Base for author items in a list: a LinearLayout whose subclass inflates its views in initView().
 * After that, this class stores the observer, shows the author's icon and name, and turns a tap
 * into an author event for the observer. A tap that comes less than CLICK_TIME_INTERNAL
 * milliseconds after the last accepted tap is dropped.
 */
package com.calteno.open.feedsimpl.channel.ui.card.wemedia;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.EventKeys;
import unnamed.WeMediaAuthor;
import unnamed.RecyclableBundle;

public abstract class WeMediaAuthorItemView extends LinearLayout {
    private static transient IpChange $ipChange;

    private static final int CLICK_TIME_INTERNAL = 400;

    /**
     * Cached icon url and name of the bound author, so bind() can redraw the views without the
     * author object.
     */
    private String mImageUrl;

    private String mName;

    public TextView mNameTextView;

    public IObserver mObserver;

    /**
     * Set by the subclass in initView and may stay null; each use in this class checks for that.
     */
    public STWeMediaAuthorIconWidget mIconView;

    private long mLastClickTime;

    /**
     * initView runs inside this constructor, before subclass field initializers, so a subclass
     * field assigned there must have no initializer or it is reset afterwards. initData comes
     * second so that mIconView already exists to receive the observer.
     */
    public WeMediaAuthorItemView(Context context, IObserver observer) {
        super(context);
        initView();
        initData(observer);
    }

    public abstract void initView();

    /**
     * Only an accepted tap moves mLastClickTime. Example: taps at 0, 300 and 450 ms; 300 is within
     * 400 of 0 and dropped, while 450 is 450 past 0 and accepted.
     */
    private boolean isDoubleClick() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48169")) {
            return (Boolean) change.ipc$dispatch("48169", new Object[]{this});
        }

        long time = System.currentTimeMillis();
        if (time - mLastClickTime < CLICK_TIME_INTERNAL) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

    public void bind(final WeMediaAuthor weMediaAuthor) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48162")) {
            change.ipc$dispatch("48162", new Object[]{this, weMediaAuthor});
            return;
        }
        // The author and its authorIcon must be non-null.
        mImageUrl = weMediaAuthor.authorIcon.getUrl();
        mName = weMediaAuthor.name;
        bind();

        // The listener captures this author, so a tap dispatches the author from the most recent
        // bind under event code 1004.
        setOnClickListener(view -> {
            IpChange clickChange = $ipChange;
            if (AndroidInstantRuntime.support(clickChange, "48172")) {
                clickChange.ipc$dispatch("48172", new Object[]{this, weMediaAuthor, view});
                return;
            }
            if (!isDoubleClick()) {
                RecyclableBundle.obtain().put(EventKeys.KEY_WEMEDIA_AUTHOR, weMediaAuthor)
                        .dispatchEvent(1004, mObserver)
                        .recycle();
            }
        });
    }

    public void initData(IObserver observer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48167")) {
            change.ipc$dispatch("48167", new Object[]{this, observer});
            return;
        }
        mObserver = observer;
        if (mIconView != null) {
            mIconView.setObserver(observer);
        }
    }

    /**
     * Clears the views but keeps the cached url, name and listener, so a plain bind() would draw
     * the last author again.
     */
    public void unbind() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48174")) {
            change.ipc$dispatch("48174", new Object[]{this});
            return;
        }
        if (mIconView != null) {
            mIconView.clear();
        }
        if (mNameTextView != null) {
            mNameTextView.setText("");
        }
    }

    public void bind() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48165")) {
            change.ipc$dispatch("48165", new Object[]{this});
            return;
        }
        if (mIconView != null) {
            mIconView.setImageUrl(mImageUrl);
        }
        if (mNameTextView != null) {
            mNameTextView.setText(mName);
        }
    }
}
