/*
 * Item view for one list style: it inflates the 102 layout into itself and takes the shared icon
 * and name views from it by id, giving the name a bold face. The layout must provide both ids with
 * matching view types, since setTypeface is called without a null check.
 */
package com.calteno.open.feedsimpl.channel.ui.card.wemedia;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.ViewIds9;
import unnamed.LayoutRes7;
import unnamed.FontLoader;

public class WeMediaAuthorItemViewFor102 extends WeMediaAuthorItemView {
    private static transient IpChange $ipChange;

    public WeMediaAuthorItemViewFor102(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public void initView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48181")) {
            change.ipc$dispatch("48181", new Object[]{this});
            return;
        }
        inflate(getContext(), LayoutRes7.subscribe_author_item_102, this);

        mIconView = findViewById(ViewIds9.subscribeAuthorItemIcon);
        mNameTextView = findViewById(ViewIds9.subscribeAuthorItemName);
        mNameTextView.setTypeface(FontLoader.getBoldTypeface());
    }
}
