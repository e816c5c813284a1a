/*
 * Slide item that renders an ArticleItem2 as a cover, bold title and subtitle inside a shadowed
 * frame. The caller hands over data with bind and draws it later with render, so render depends on
 * bind having run first. unbind clears the views for reuse. Inflation and shadow setup happen
 * once, in the constructor.
 */
package com.calteno.open.feedsimpl.channel.watchtv.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.calteno.open.feedsimpl.channel.ui.card.slide.ISlideItemWidget;
import com.calteno.open.feedsimpl.ui.widget.customview.ShadowLayout;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.ColorResources5;
import unnamed.ViewIds9;
import unnamed.LayoutRes7;
import unnamed.SlideItemHelper;
import unnamed.FontLoader;
import unnamed.ResHelper;
import unnamed.ArticleItem;
import unnamed.ArticleItem2;

public class AceShowSlideWidget111 extends ShadowLayout implements ISlideItemWidget {

  public AceShowSlideWidget111(Context context, IObserver cardParent) {
    super(context);
    initView(context, cardParent);
  }

  private void initView(Context context, IObserver cardParent) {
    LayoutInflater.from(context).inflate(LayoutRes7.ace_show_slide_widget_111, this, true);
    // -2 and -2 are WRAP_CONTENT in both directions, so the item's size comes from its inflated
    // layout.
    setLayoutParams(new ViewGroup.LayoutParams(-2, -2));

    mIvCover = findViewById(ViewIds9.iv_cover);
    mTvTitle = findViewById(ViewIds9.tv_title);
    mTvSubtitle = findViewById(ViewIds9.tv_subtitle);
    if (mTvTitle != null) {
      mTvTitle.setTypeface(FontLoader.getBoldTypeface());
    }
    if (mTvSubtitle != null) {
      mTvSubtitle.setTypeface(FontLoader.getTypeface());
    }
    initShadowInfo();
  }

  private ImageView mIvCover;
  private TextView mTvTitle;
  private TextView mTvSubtitle;

  private ArticleItem2 mData;

  private int mTabId;

  @Override
  public void bind(long slideId, int streamPosition, @NonNull ArticleItem data) {
    // Only stores the data; nothing is drawn until render. The cast throws ClassCastException for
    // any item that is not an ArticleItem2.
    this.mData = (ArticleItem2) data;
  }

  @NonNull
  @Override
  public ArticleItem2 getData() {
    return mData;
  }

  public void initShadowInfo() {
    ShadowLayout.ShadowConfig shadowConfig = ShadowLayout.getShadowConfig(ShadowLayout.Style.SHADOW_MD);
    setShadowInfoNoPaddingRadius(shadowConfig.radius, 0, 0, shadowConfig.shadowColor);
    // The float radius is truncated to whole pixels, so 12.75 becomes 12. It is used as left,
    // right and bottom padding, with none on top, leaving room for the shadow on those three
    // sides.
    int distance = (int) shadowConfig.radius;
    setShadowPadding(distance, 0, distance, distance);
  }

  @Override
  public void render() {
    Glide.with(mIvCover)
        .load(mData.getDefaultThumbnailUrl())
        .placeholder(new ColorDrawable(ResHelper.getColor(ColorResources5.feed_card_placeholder_color)))
        .into(mIvCover);
    if (mTvTitle != null) {
      String title = mData.getTitle();
      final float size = ResHelper.dpToPx(84.0F);
      // TextUtils.ellipsize returns the text unchanged when it fits in 84dp, or a shortened copy
      // ending in an ellipsis. The result only tests whether the title fits, because the full
      // title is still set below.
      String title2 = TextUtils.ellipsize(title, mTvTitle.getPaint(), size, TextUtils.TruncateAt.END).toString();

      // The subtitle may take two lines only when the title fits without truncation
      boolean isComplete = TextUtils.equals(title, title2);
      if (isComplete) {
        mTvSubtitle.setMaxLines(2);
      } else {
        mTvSubtitle.setMaxLines(1);
      }
      // The subtitle comes from the sub_title field while the title comes from a getter. A null or
      // empty subtitle hides the view.
      if (TextUtils.isEmpty(mData.sub_title)) {
        mTvSubtitle.setVisibility(GONE);
      } else {
        mTvSubtitle.setText(mData.sub_title);
        mTvSubtitle.setVisibility(VISIBLE);
      }
      mTvTitle.setText(title);
    }
  }

  @Override
  public void unbind() {
    if (mIvCover != null) {
      mIvCover.setImageDrawable(null);
    }
    if (mTvTitle != null) {
      mTvTitle.setText("");
    }
    if (mTvSubtitle != null) {
      mTvSubtitle.setText("");
    }
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public void init(@Nullable IObserver childParent) {
  }

  @Override
  public void setPosition(int position) {
    // Passes this view and the position straight to SlideItemHelper.onItemShown.
    SlideItemHelper.onItemShown(this, position);
  }

  @Override
  public void setTabId(int tabId) {
    this.mTabId = tabId;
  }
}
