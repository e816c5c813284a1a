/*
 * Item view with a subtitle and a check box, built from the 103 layout. bind(author) caches the
 * author's subtitle and selected flag before the base bind runs, because the base calls the
 * overridden bind() that applies them. The check box's selected state is the checked state that
 * isChecked and setChecked read and write.
 */
package com.calteno.open.feedsimpl.channel.ui.card.wemedia;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.ViewIds9;
import unnamed.WeMediaAuthor;
import unnamed.LayoutRes7;
import unnamed.FontLoader;

public class WeMediaAuthorItemViewFor103 extends WeMediaAuthorItemView {
    private static transient IpChange $ipChange;

    private ImageView mIvCheckBox;

    private TextView mTvSubTitle;

    private String mSubTitle;

    /**
     * Selected flag of the last bound author. setChecked does not change it, so the next bind()
     * returns the check box to this value.
     */
    private boolean isSelected;

    public WeMediaAuthorItemViewFor103(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public void bind(WeMediaAuthor weMediaAuthor) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48188")) {
            change.ipc$dispatch("48188", new Object[]{this, weMediaAuthor});
            return;
        }

        // These must be set before super.bind, which calls the overridden bind() below that reads
        // both fields.
        mSubTitle = weMediaAuthor.getSubTitle();
        isSelected = weMediaAuthor.isSelected();
        super.bind(weMediaAuthor);
    }

    @Override
    public void initView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48190")) {
            change.ipc$dispatch("48190", new Object[]{this});
            return;
        }
        inflate(getContext(), LayoutRes7.subscribe_author_item_103, this);

        mIconView = findViewById(ViewIds9.subscribeAuthorItemIcon);
        mNameTextView = findViewById(ViewIds9.subscribeAuthorItemName);
        mIvCheckBox = findViewById(ViewIds9.subscribeAuthorCheckBox);
        mTvSubTitle = findViewById(ViewIds9.sub_title);
        mNameTextView.setTypeface(FontLoader.getBoldTypeface());
    }

    /**
     * Reads the view's selected state, not the cached flag, so it reflects any setChecked since
     * the last bind.
     */
    public boolean isChecked() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48191")) {
            return (Boolean) change.ipc$dispatch("48191", new Object[]{this});
        }

        return mIvCheckBox == null ? false : mIvCheckBox.isSelected();
    }

    public void setChecked(boolean bChecked) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48192")) {
            change.ipc$dispatch("48192", new Object[]{this, bChecked});
            return;
        }
        if (mIvCheckBox != null) {
            mIvCheckBox.setSelected(bChecked);
        }
    }

    @Override
    public void unbind() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48193")) {
            change.ipc$dispatch("48193", new Object[]{this});
            return;
        }
        // After unbinding, the check box is left cleared until the next bind() applies the
        // author's own flag.
        super.unbind();
        mTvSubTitle.setText("");
        mIvCheckBox.setSelected(false);
    }

    @Override
    public void bind() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48189")) {
            change.ipc$dispatch("48189", new Object[]{this});
            return;
        }
        super.bind();
        mTvSubTitle.setText(mSubTitle);
        // Replaces any setChecked made since the last bind with the cached flag.
        mIvCheckBox.setSelected(isSelected);
    }
}
