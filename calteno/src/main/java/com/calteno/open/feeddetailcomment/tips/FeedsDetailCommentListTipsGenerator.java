/*
 * Overrides two tip getters of the base list tips generator so each returns a localized comment
 * string from resources, one for the load-more case and one for the refresh case, and passes a
 * fixed identifier to the base constructor.
 */
package com.calteno.open.feeddetailcomment.tips;

import androidx.annotation.NonNull;

import com.calteno.open.feeddetailcomment.R;

import unnamed.BaseListTipsGenerator;
import unnamed.ResHelper;

public class FeedsDetailCommentListTipsGenerator extends BaseListTipsGenerator {
    public FeedsDetailCommentListTipsGenerator() {
        super("feeds_detail_tips");
    }

    @NonNull
    @Override
    public String getLocalLoadNoMore() {
        return ResHelper.getString3(R.string.comment_load_more_all);
    }

    @NonNull
    @Override
    public String getLocalRefreshNoMore() {
        return ResHelper.getString3(R.string.comment_list_no_content_tips);
    }
}
