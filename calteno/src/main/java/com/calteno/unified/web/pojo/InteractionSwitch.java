/*
 * Turns a FeedsDetail into the interaction options a web page may offer, and answers whether the
 * bottom bar and the title bar's more button should appear. Only the constructor sets the flags;
 * the two queries just read them. Each query first checks AndroidInstantRuntime.support for its
 * key on $ipChange, and when that is true it returns the ipc$dispatch result instead of running
 * its own body.
 */
package com.calteno.unified.web.pojo;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.cauthshareimpl.ShareMenuContext;
import com.calteno.open.cauthshareimpl.ShareScene;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.model.api.bean.dataitem.ArticleShareInfo;

public class InteractionSwitch {
    private static transient IpChange $ipChange;

    public boolean writeCmtEnabled;
    public boolean readCmtEnable;
    public boolean favEnable;
    public boolean shareEnable;
    public boolean fontSizeEnable;
    public boolean isReportEnable;
    public ArticleShareInfo shareInfo;
    @Nullable
    private ShareMenuContext mShareMenuContext;

    public InteractionSwitch() {
    }

    public InteractionSwitch(@Nullable FeedsDetail feedsDetail) {
        // Flags are copied only when the detail exists and onOff equals 1. Otherwise every flag
        // stays false and shareInfo and the menu context stay null, so both queries return false.
        if (feedsDetail != null && feedsDetail.onOff == 1) {
            this.writeCmtEnabled = feedsDetail.isEnableWriteComment();
            this.readCmtEnable = feedsDetail.isEnableReadComment();
            this.favEnable = feedsDetail.favEnable;
            this.shareEnable = feedsDetail.shareEnable;
            this.shareInfo = feedsDetail.shareInfo;
            this.fontSizeEnable = feedsDetail.isEnableFontSize();
            this.isReportEnable = feedsDetail.isEnableReport();
            this.mShareMenuContext = ShareMenuContext.create(feedsDetail, ShareScene.WebPageShareFunction, 0);
        }
    }

    public boolean canShowBottomBar() {
        IpChange change = $ipChange;
        // The bottom bar needs at least one of comment reading, comment writing, favorite or
        // share; font size and report do not count here.
        return AndroidInstantRuntime.support(change, "27943") ? (Boolean) change.ipc$dispatch("27943", new Object[]{this}) : this.readCmtEnable || this.writeCmtEnabled || this.favEnable || this.shareEnable;
    }

    public boolean canShowTitleBarMoreBtn() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27972")) {
            return (Boolean) change.ipc$dispatch("27972", new Object[]{this});
        } else if (!this.shareEnable && !this.favEnable && !this.fontSizeEnable && !this.isReportEnable) {
            if (this.mShareMenuContext != null) {
                return this.mShareMenuContext.isAnyPluginEnable();
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
