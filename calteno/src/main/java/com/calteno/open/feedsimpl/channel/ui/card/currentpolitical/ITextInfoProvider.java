package com.calteno.open.feedsimpl.channel.ui.card.currentpolitical;

/**
 * Measurements of laid-out text: width, line count and bottom padding.
 */
public interface ITextInfoProvider {

    /**
     * @return 文本宽度
     */
    float getTextWidth();

    /**
     * @return 文本行数
     */
    int getLineCount();

    /**
     * @return 文本底部间距
     */
    int getTextPaddingBottom();
}
