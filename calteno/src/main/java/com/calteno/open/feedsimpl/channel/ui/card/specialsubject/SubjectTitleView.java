/*
 * Header for a special-subject card: up to two title lines, plus an optional more link with an
 * arrow icon. bind reads the parent FeedItem's content as an ArticleItem2, chooses which title
 * lines to show and how to style them, and decides whether the more link appears. A tap on the
 * more link is forwarded to the observer set through setObserver as event 22, carrying the parent
 * article and its content. When there is no observer, no parent or no URL, the click is reported
 * as an assertion failure instead.
 */
package com.calteno.open.feedsimpl.channel.ui.card.specialsubject;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.EventKeys;
import unnamed.ColorResources5;
import unnamed.DimenResIds;
import unnamed.DrawableResourceIds2;
import unnamed.ViewIds9;
import unnamed.TrackerLogger2;
import unnamed.FeedItem;
import unnamed.LayoutRes7;
import unnamed.StringUtils5;
import unnamed.FontLoader;
import unnamed.ResHelper;
import unnamed.RecyclableBundle;
import unnamed.SafeClickListener;
import unnamed.ArticleItem2;

public class SubjectTitleView extends LinearLayout {

    private @Nullable ArticleItem2 mHeaderItem;
    private @Nullable FeedItem mParentArticle;
    private @Nullable IObserver mObserver;
    @NonNull
    private TextView mFirstTitleView;
    @NonNull
    private TextView mSecondTitleView;
    @NonNull
    private TextView mMoreTextView;
    @NonNull
    private LinearLayout mMoreContainer;

    public SubjectTitleView(@NonNull Context context) {
        this(context, null);
    }

    public SubjectTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here and passes 0 as the default style resource, so views built from
     * XML and from code get the same layout and padding.
     */
    public SubjectTitleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutRes7.feeds_subject_header_title_container_widget, this, true);
        setOrientation(LinearLayout.VERTICAL);
        // Horizontal padding of h_feed_padding1 on both sides, no top padding, and v_feed_padding1
        // at the bottom.
        setPadding(
                ResHelper.getDimenAsInt(DimenResIds.h_feed_padding1),
                0,
                ResHelper.getDimenAsInt(DimenResIds.h_feed_padding1),
                ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1));

        mFirstTitleView = findViewById(ViewIds9.tv_first_title);
        // All three clickable views share one listener, which acts only on the more container.
        mFirstTitleView.setOnClickListener(mOnClickListener);
        mSecondTitleView = findViewById(ViewIds9.tv_second_title);
        mSecondTitleView.setOnClickListener(mOnClickListener);
        mMoreContainer = findViewById(ViewIds9.more_container);
        mMoreContainer.setOnClickListener(mOnClickListener);
        mMoreTextView = findViewById(ViewIds9.tv_more_text);
        ((ImageView) findViewById(ViewIds9.im_more_icon)).setImageDrawable(ResHelper.getDrawable(DrawableResourceIds2.icon_c_narrow_shadow));
    }

    /**
     * headerItem may be null and is only stored; parentArticle's content must be an ArticleItem2,
     * because every read of it casts.
     */
    public void bind(@NonNull FeedItem parentArticle, @Nullable ArticleItem2 headerItem) {

        mParentArticle = parentArticle;
        mHeaderItem = headerItem;

        setTitle(parentArticle);

        // The more link needs both a target URL and a label; with either one empty it is hidden,
        // which matches the URL check in the click handler.
        if (StringUtils5.isNotEmpty(((ArticleItem2) parentArticle.getContent()).url) && StringUtils5.isNotEmpty(((ArticleItem2) parentArticle.getContent()).moreTitle)) {
            mMoreContainer.setVisibility(VISIBLE);
            mMoreTextView.setText(((ArticleItem2) parentArticle.getContent()).moreTitle);
        } else {
            mMoreContainer.setVisibility(GONE);
        }
    }

    /**
     * With both title and sub_title, the first line shows title in main style and the second shows
     * sub_title in sub style. With only one, the first line is hidden and the second shows that
     * text in the matching style, so title alone gives a main-styled second line. With neither,
     * both lines are hidden and an info log is sent.
     */
    private void setTitle(@NonNull FeedItem parentArticle) {

        boolean isHaveMainTitle = StringUtils5.isNotEmpty(((ArticleItem2) parentArticle.getContent()).title) && StringUtils5.isNotEmpty(((ArticleItem2) parentArticle.getContent()).sub_title);
        boolean isHaveTitle = StringUtils5.isNotEmpty(((ArticleItem2) parentArticle.getContent()).title) || StringUtils5.isNotEmpty(((ArticleItem2) parentArticle.getContent()).sub_title);

        if (isHaveMainTitle) {
            mFirstTitleView.setText(((ArticleItem2) parentArticle.getContent()).title);
            mFirstTitleView.setVisibility(VISIBLE);
            setTitleViewStyle(mFirstTitleView, TitleStyle.MAIN_TITLE_STYLE);

            mSecondTitleView.setText(((ArticleItem2) parentArticle.getContent()).sub_title);
            mSecondTitleView.setVisibility(VISIBLE);
            setTitleViewStyle(mSecondTitleView, TitleStyle.SUB_TITLE_STYLE);
        } else if (isHaveTitle) {
            mFirstTitleView.setVisibility(GONE);
            if (StringUtils5.isNotEmpty(((ArticleItem2) parentArticle.getContent()).title)) {
                mSecondTitleView.setText(((ArticleItem2) parentArticle.getContent()).title);
                mSecondTitleView.setVisibility(VISIBLE);
                setTitleViewStyle(mSecondTitleView, TitleStyle.MAIN_TITLE_STYLE);
            } else {
                mSecondTitleView.setText(((ArticleItem2) parentArticle.getContent()).sub_title);
                mSecondTitleView.setVisibility(VISIBLE);
                setTitleViewStyle(mSecondTitleView, TitleStyle.SUB_TITLE_STYLE);
            }
        } else {
            mFirstTitleView.setVisibility(GONE);
            mSecondTitleView.setVisibility(GONE);
            TrackerLogger2.info("feeds", "card_143").message("title is empty").send();
        }

    }

    /**
     * The second line can take either style from one bind to the next, so its style is set again
     * on each bind rather than once in initView.
     */
    private void setTitleViewStyle(@NonNull TextView textView, @NonNull TitleStyle titleStyle) {
        switch (titleStyle) {
            case MAIN_TITLE_STYLE:
                FeedsTextStyle.applyTextStyle(textView, "feed_normal_title_white_bold");
                break;
            case SUB_TITLE_STYLE:
                // The size is given in pixels after converting 14 dp, so it is not scaled by the
                // user's font size setting.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.dpToPx(14.0F));
                textView.setTextColor(ResHelper.getColor(ColorResources5.common_white_75_color));
                textView.setTypeface(FontLoader.getRegularTypeface());
                break;
        }
    }

    public void setObserver(@Nullable IObserver observer) {
        mObserver = observer;
    }

    @NonNull
    private final SafeClickListener mOnClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Taps on the two title views also arrive here but match no branch, so they do
            // nothing.
            if (mMoreContainer == v) {
                if (mObserver != null && mParentArticle != null
                        && StringUtils5.isNotEmpty(((ArticleItem2) mParentArticle.getContent()).url)) {
                    // The bundle is recycled as soon as handleEvent returns, so anything the
                    // observer needs from it should be read during that call.
                    RecyclableBundle args = RecyclableBundle.obtain();
                    args.put(EventKeys.KEY_ARTICLE, mParentArticle);
                    // The parent item is sent under both the article key and the parent-article
                    // key.
                    args.put(EventKeys.KEY_PARENT_ARTICLE, mParentArticle);
                    args.put(EventKeys.KEY_CONTENT_INFO, mParentArticle.getContent());
                    mObserver.handleEvent(22, args, null);
                    args.recycle();
                } else {
                    AssertUtil.failWith("SubjectTitleView cannot handle click more");
                }
            }
        }
    };

    public enum TitleStyle {
        MAIN_TITLE_STYLE, // 主标题样式
        SUB_TITLE_STYLE   // 副标题样式
    }
}
