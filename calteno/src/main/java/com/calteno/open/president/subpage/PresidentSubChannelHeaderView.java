/*
 * Shows a sub-channel's cover image, name and description, and toggles between two containers: one
 * shown when the item has a name or description, the other shown otherwise. Construction inflates
 * the layout and starts in the no-content state. updateCurrentChannelItem loads the cover with
 * Glide, fills the text views and hides any that are empty, logs the values, then picks the state.
 * Detaching from the window resets the view to no content, so a reattached view shows the fail
 * container until the next update.
 */
package com.calteno.open.president.subpage;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.framework.ui.widget.textview.TextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ColorResources;
import unnamed.FontLoader;
import unnamed.LayoutRes6;
import unnamed.ResHelper;
import unnamed.StringUtils5;
import unnamed.TrackerLogger2;
import unnamed.ViewIds6;

@Deprecated
public class PresidentSubChannelHeaderView extends LinearLayout {
    private static final String TAG = PresidentSubChannelHeaderView.class.getSimpleName();

    /**
     * Source-retained set of the two int states kept in mTextContentType; only CONTENT shows the
     * success container, and any other value shows the fail container.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TextContentType {
        int CONTENT = 0;
        int NO_CONTENT = 1;
    }

    /**
     * Both containers are nullable because the lookup in initView may not find them, so every
     * visibility change checks for null first.
     */
    @Nullable
    private LinearLayout mFailContainer;
    @Nullable
    private LinearLayout mSuccessContainer;
    private ImageView mCoverImage;
    private TextView mTitle;
    private TextView mSubTitle;

    /**
     * Starts as NO_CONTENT, the same state initView applies right after inflation.
     */
    private int mTextContentType = TextContentType.NO_CONTENT;

    public PresidentSubChannelHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public PresidentSubChannelHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here with null attrs and a default style of 0,
     * so initView runs exactly once per construction.
     */
    public PresidentSubChannelHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates into this view with attachToRoot set to true, so the children found below are
     * descendants of this LinearLayout. The fields are assigned here, so this must run before any
     * update.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutRes6.sub_channel_header_view, this, true);
        mFailContainer = (LinearLayout) findViewById(ViewIds6.fail_content);
        mSuccessContainer = (LinearLayout) findViewById(ViewIds6.success_content);
        mCoverImage = (ImageView) findViewById(ViewIds6.iv_image);
        mTitle = (TextView) findViewById(ViewIds6.title);
        mTitle.setTypeface(FontLoader.getBoldTypeface());
        mSubTitle = (TextView) findViewById(ViewIds6.sub_title);
        switchTextContentType(TextContentType.NO_CONTENT);
    }

    /**
     * Any type other than CONTENT counts as fail; for example, passing 5 shows the fail container
     * and hides the success one. The two containers always get opposite visibilities.
     */
    private void switchTextContentType(int type) {
        mTextContentType = type;
        boolean currentIsFail = (type != TextContentType.CONTENT);
        if (mFailContainer != null) {
            mFailContainer.setVisibility(currentIsFail ? View.VISIBLE : View.GONE);
        }
        if (mSuccessContainer != null) {
            mSuccessContainer.setVisibility(currentIsFail ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resetting on detach means a view that is reused later starts in the fallback state
        // rather than showing stale content.
        switchTextContentType(TextContentType.NO_CONTENT);
    }

    /**
     * A null item skips loading and logging and goes straight to NO_CONTENT, leaving the previous
     * cover and texts unchanged.
     */
    public void updateCurrentChannelItem(@Nullable final ChannelItem channelItem) {
        boolean hasContent = false;
        if (channelItem != null) {
            Thumbnail coverImg = channelItem.cover_img;
            if (mCoverImage != null) {
                // A missing or empty URL loads an empty string. The placeholder and the error
                // drawable are both flat fills of the default book color, so a pending or failed
                // load shows that color.
                Glide.with(mCoverImage)
                        .load((coverImg != null && StringUtils5.isNotEmpty(coverImg.getUrl())) ? coverImg.getUrl() : "")
                        .placeholder(new ColorDrawable(ResHelper.getColor(ColorResources.xi_book_default_color)))
                        .error(new ColorDrawable(ResHelper.getColor(ColorResources.xi_book_default_color)))
                        .priority(Priority.IMMEDIATE)
                        .into(mCoverImage);
            }
            // Each text view is hidden when its text is empty, so an item with only a name shows
            // just the title.
            if (mTitle != null) {
                mTitle.setText(channelItem.name);
                mTitle.setVisibility(StringUtils5.isNotEmpty(channelItem.name) ? VISIBLE : GONE);
            }
            if (mSubTitle != null) {
                mSubTitle.setText(channelItem.description);
                mSubTitle.setVisibility(StringUtils5.isNotEmpty(channelItem.description) ? VISIBLE : GONE);
            }
            // Content exists if either text is non-empty; for example, an empty name with the
            // description "x" still selects CONTENT, with only the subtitle visible. A cover image
            // alone does not count.
            if (StringUtils5.isNotEmpty(channelItem.name) || StringUtils5.isNotEmpty(channelItem.description)) {
                hasContent = true;
            }
            TrackerLogger2.info("president", "sub_channel")
                    .message("updateCurrentChannelItem title:" + channelItem.name + " description:" + channelItem.description)
                    .commit();
        }
        switchTextContentType(hasContent ? TextContentType.CONTENT : TextContentType.NO_CONTENT);
    }
}
