/*
 * Draws one sub item of the slide row: a 44dp thumbnail and a title that may be hidden. bind only
 * stores the ArticleItem, and render does the work. render first asks the observer for this item's
 * width and right margin, then loads the image and sets the title. Sizing needs an observer that
 * answers event 1319, so a view made with the one-argument constructor keeps its own layout width.
 */
package com.calteno.open.feedsimpl.channel.ui.card.kingkong;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calteno.open.feedsimpl.channel.ui.card.slide.ISlideItemWidget;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.ArticleItem;
import unnamed.ColorResources5;
import unnamed.EventKeys;
import unnamed.FeedCardUtils;
import unnamed.FontLoader;
import unnamed.GlideUtil;
import unnamed.LayoutRes7;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.SlideItemHelper;
import unnamed.ViewIds9;

public class KingkongSubItemView extends ConstraintLayout implements ISlideItemWidget {
    @Nullable
    private ArticleItem mData;
    @Nullable
    private IObserver mObserver;
    private int mTabId;

    @NonNull
    private ImageView mImageView;
    @VisibleForTesting
    @NonNull
    public TextView mText;

    public KingkongSubItemView(@NonNull Context context) {
        this(context, null);
    }

    public KingkongSubItemView(@NonNull Context context, @Nullable IObserver observer) {
        super(context);
        mObserver = observer;
        init(observer);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPosition(int position) {
        SlideItemHelper.onItemShown(this, position);
    }

    @Override
    public void setTabId(int tabId) {
        mTabId = tabId;
    }

    @Override
    public void bind(long slideId, int pos, @NonNull ArticleItem data) {
        // Only stores the data; nothing is drawn until render.
        mData = data;
    }

    @Override
    public void unbind() {
    }

    @NonNull
    @Override
    public ArticleItem getData() {
        return mData;
    }

    @Override
    public void init(@Nullable IObserver observer) {
        LayoutInflater.from(getContext()).inflate(LayoutRes7.feeds_vajra_card_sub_item, this);
        mImageView = findViewById(ViewIds9.sub_iv_cover);
        mText = findViewById(ViewIds9.sub_tv_title);
        mText.setTypeface(FontLoader.getBoldTypeface());
    }

    @Override
    public void render() {
        // The assertion flags a missing item, and the early return skips rendering when it is
        // null.
        AssertUtil.assertNotNull(mData);
        if (mData == null) {
            return;
        }

        configItemWidth();

        // The thumbnail is decoded at 44dp square, shows a light solid color until it loads and
        // cross-fades in when it arrives.
        int coverUrlSize = ResHelper.dpToPxInt(44f);
        Glide.with(mImageView).load(mData.getDefaultThumbnailUrl())
                .placeholder(new ColorDrawable(ResHelper.getColor(ColorResources5.common_fg_light_color)))
                .transition(GlideUtil.crossFadeOptions())
                .override(coverUrlSize, coverUrlSize)
                .into(mImageView);
        //配置标题
        if(FeedCardUtils.isCardAllowed(mData)){
            // The title shows only when isCardAllowed passes for this item; otherwise the text
            // view is hidden.
            mText.setText(mData.title);
            mText.setVisibility(View.VISIBLE);
        }else{
            mText.setVisibility(View.GONE);
        }
    }

    private void configItemWidth() {

        // Without an observer no size is requested and the layout params are left unchanged.
        if (mObserver != null) {
            RecyclableBundle out = RecyclableBundle.obtain();

            RecyclableBundle in = RecyclableBundle.obtain();
            // The item id lets the card decide whether this is the last sub item.
            in.put(EventKeys.ITEM_ID, mData.id);

            // 向卡片查询子项宽度与间距
            mObserver.handleEvent(1319, in, out);

            // The size is absent when the card has not computed it, and the layout is then left as
            // is. When it is present, the card has also set the last-child flag, because an input
            // bundle was sent.
            if (out.getValue(EventKeys.SUB_ITEM_SIZE) instanceof Pair) {
                Pair<Integer, Integer> widthAndMargin = (Pair<Integer, Integer>) out.getValue(EventKeys.SUB_ITEM_SIZE);
                boolean isLastChild = (Boolean) out.getValue(EventKeys.IS_LAST_CHILD);

                if (getLayoutParams() instanceof RecyclerView.LayoutParams) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getLayoutParams();
                    layoutParams.width = widthAndMargin.first;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // The last item gets no right margin so the gaps fall only between items.
                    layoutParams.rightMargin = isLastChild ? 0 : widthAndMargin.second;

                    setLayoutParams(layoutParams);
                }
            }

            // Both pooled bundles are returned after use, whether or not a size came back.
            in.recycle();
            out.recycle();
        }
    }
}
