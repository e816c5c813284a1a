/*
 * Picks the poster body view for an article from its style_type, with one content class per card
 * style. The video style reuses the image layout with another cover ratio.
 */
package com.calteno.open.poster.president;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.ArticleItem2;

public class PresidentContentFactory {

    @Nullable
    public static AbsPresidentPosterContent createContent(@NonNull Context context, @Nullable ArticleItem2 articleItem) {
        // After reporting through AssertUtil, a null article yields null.
        if (articleItem == null) {
            AssertUtil.failWith("AbsPresidentPosterContent createContent articleItem is null");
            return null;
        }
        int styleType = articleItem.style_type;
        AbsPresidentPosterContent content = null;
        if (styleType == PresidentInfoFlowCardType.STYLE_TYPE_TEXT_147) {
            content = new PresidentPosterTextContent(context);
        } else if (styleType == PresidentInfoFlowCardType.STYLE_TYPE_LEFT_TEXT_RIGHT_IMAGE_148) {
            content = new PresidentPosterLeftTextRightImageContent(context);
        } else if (styleType == PresidentInfoFlowCardType.STYLE_TYPE_IMAGE_CARD_149) {
            content = new PresidentPosterImageContent(context);
        } else if (styleType == PresidentInfoFlowCardType.STYLE_TYPE_VIDEO_150) {
            content = new PresidentPosterVideoContent(context);
        }
        // Any other style type falls through every branch and returns null, so callers must check
        // the result.
        return content;
    }

    /**
     * The style_type values the factory recognises; each constant's name ends in its own value.
     */
    public interface PresidentInfoFlowCardType {
        // 无封面图文
        int STYLE_TYPE_TEXT_147 = 147;

        // 左文右图
        int STYLE_TYPE_LEFT_TEXT_RIGHT_IMAGE_148 = 148;

        // 大图
        int STYLE_TYPE_IMAGE_CARD_149 = 149;

        // 视频
        int STYLE_TYPE_VIDEO_150 = 150;
    }

}
