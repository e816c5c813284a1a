/*
 * Shows a feed detail's title plus an optional details label with an icon. setDetail fills in the
 * title, including a label copied from the first sub-item, and the link text. Each layout pass
 * then measures the title's line count and the width of its second line. When either value
 * changes, adjustViewDetailsLayout rewrites the label's constraints. With one title line the label
 * is start-aligned and takes a top margin of one line height. With more lines it is end-aligned
 * and vertically centred on the second line. The mask and background are shown only when the label
 * would overlap the text.
 */
package com.calteno.open.biz.poplayer.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.model.api.bean.dataitem.OpMark;

import unnamed.AdInfo2;
import unnamed.ColorIds4;
import unnamed.CollectionUtils3;
import unnamed.DimenResources6;
import unnamed.DrawableResources;
import unnamed.DrawableUtils;
import unnamed.FeedCardUtils;
import unnamed.LayoutRes2;
import unnamed.ResHelper;
import unnamed.ViewIds2;

public class GlobalBroadcastTitleView extends ConstraintLayout {

  /**
   * The -1 sentinels make sure the first layout with a visible label never matches the cache, so
   * the constraints always get applied once.
   */
  private int mLineCount = -1;
  private int mSecondLineTextWidth = -1;

  private TextView mTvTitle;
  private TextView mTvViewDetails;

  private View mViewDetailsMask;
  private View mViewDetailsBg;

  /**
   * Reused on each layout pass and filled only when the title has at least two lines; otherwise it
   * keeps its last value.
   */
  @NonNull
  private final Rect mSecondLineTextBounds = new Rect();

  public GlobalBroadcastTitleView(@NonNull final Context context) {
    super(context);

    init(context);
  }

  public GlobalBroadcastTitleView(@NonNull final Context context,
                                  @Nullable final AttributeSet attrs) {
    super(context, attrs);

    init(context);
  }

  public GlobalBroadcastTitleView(@NonNull final Context context,
                                  @Nullable final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    init(context);
  }

  public GlobalBroadcastTitleView(@NonNull final Context context,
                                  @Nullable final AttributeSet attrs, final int defStyleAttr,
                                  final int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    init(context);
  }

  @Override
  public void onLayout(final boolean changed, final int l, final int t, final int r,
                       final int b) {
    super.onLayout(changed, l, t, r, b);

    // While the label is hidden, nothing is measured, so the cached values can go stale;
    // setLinkDesc resets mLineCount to make up for this.
    if (mTvViewDetails.getVisibility() != View.VISIBLE) {
      return;
    }

    final Layout layout = mTvTitle.getLayout();

    final int lineCount = mTvTitle.getLineCount();
    final int secondLineTextWidth = (lineCount > 1) ? (int) layout.getLineMax(1) : 0;

    if (lineCount > 1) {
      layout.getLineBounds(1, mSecondLineTextBounds);
    }

    // ConstraintSet.applyTo requests a new layout, so the constraints are re-applied only on a
    // change; doing it on every pass would keep triggering layouts.
    if ((lineCount != mLineCount) || (secondLineTextWidth != mSecondLineTextWidth)) {
      mLineCount = lineCount;
      mSecondLineTextWidth = secondLineTextWidth;

      adjustViewDetailsLayout();
    }
  }

  private void adjustViewDetailsLayout() {
    // The mask and background are only needed when the details label would overlap the second line
    final boolean overlapsText = (mViewDetailsMask.getWidth() + mTvViewDetails.getWidth()
                                                         + mSecondLineTextWidth)
            > getWidth();

    mViewDetailsMask.setVisibility(overlapsText ? View.VISIBLE : View.GONE);
    mViewDetailsBg.setVisibility(overlapsText ? View.VISIBLE : View.GONE);

    // This is the one-line margin; the multi-line branch replaces it.
    int topMargin = ResHelper.getDimensionPixelSize(DimenResources6.global_broadcast_title_line_height);

    final ConstraintSet constraintSet = new ConstraintSet();
    // Cloning the current constraints means that only the label's constraints change when the set
    // is applied.
    constraintSet.clone(this);

    final boolean oneLine = mLineCount < 2;

    // The 4dp start padding is used only when the label sits at the end of the second line, next
    // to text.
    mTvViewDetails.setPadding(oneLine ? 0 : ResHelper.dp2px(4.0F), 0, 0, 0);

    final int viewDetailsId = mTvViewDetails.getId();

    if (oneLine) {
      constraintSet.clear(viewDetailsId, ConstraintSet.END);
      constraintSet.connect(viewDetailsId, ConstraintSet.START, ConstraintSet.PARENT_ID,
              ConstraintSet.START);
    } else {
      constraintSet.clear(viewDetailsId, ConstraintSet.START);
      constraintSet.connect(viewDetailsId, ConstraintSet.END, ConstraintSet.PARENT_ID,
              ConstraintSet.END);

      // Centres the label on the second line. Example: top 60, line height 60 and label height 40
      // give 60 + (60 - 40) / 2 = 70.
      final int y = mSecondLineTextBounds.top + (mSecondLineTextBounds.height()
              - mTvViewDetails.getHeight()) / 2;
      topMargin = y;
    }

    constraintSet.setMargin(mTvViewDetails.getId(), ConstraintSet.TOP, topMargin);

    constraintSet.applyTo(this);
  }

  private void init(final Context context) {
    LayoutInflater.from(context)
                  .inflate(LayoutRes2.layout_global_broadcast_title_view, this, true);

    mTvTitle = findViewById(ViewIds2.tv_title);

    // setLineHeight exists from API 28. On older versions the extra spacing is the target height
    // minus the font height; for example, a target of 60 and a font height of 45 add 15.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      mTvTitle.setLineHeight(ResHelper.getDimensionPixelSize(DimenResources6.global_broadcast_title_line_height));
    } else {
      int height = mTvTitle.getPaint()
                           .getFontMetricsInt(null);
      mTvTitle.setLineSpacing(
              ResHelper.getDimensionPixelSize(DimenResources6.global_broadcast_title_line_height) - height, 1.0f);
    }

    mTvViewDetails = findViewById(ViewIds2.tv_view_details);

    mViewDetailsMask = findViewById(ViewIds2.view_details_mask);
    mViewDetailsBg = findViewById(ViewIds2.view_details_bg);
  }

  /**
   * The title is set before the link text, and the label's position is settled on the next layout
   * pass.
   */
  public void setDetail(@NonNull final FeedsDetail detail) {
    setTitle(detail);

    setLinkDesc(detail);
  }

  private void setLinkDesc(@NonNull final FeedsDetail detail) {
    final String linkDesc = detail.linkDesc;

    if (TextUtils.isEmpty(linkDesc)) {
      setViewDetailsVisibility(View.GONE);

      return;
    }

    // If the tinted drawable is null, passing null below clears any end drawable.
    Drawable drawable = DrawableUtils.getTintedDrawable(DrawableResources.icon_c_narrow,
            ColorIds4.common_primary1_color);
    if (drawable != null) {
      // setCompoundDrawables draws using the drawable's own bounds, so a 12dp square is set here.
      final int length = ResHelper.dp2px(12.0F);
      drawable.setBounds(0, 0, length, length);
    }

    mTvViewDetails.setCompoundDrawables(null, null, drawable, null);
    mTvViewDetails.setText(linkDesc);

    // The label text or width may change while the line count stays the same, so resetting
    // mLineCount forces the next layout to re-adjust.
    mLineCount = -1;
    setViewDetailsVisibility(View.VISIBLE);
  }

  private void setTitle(@NonNull final FeedsDetail detail) {
    // Only the first sub-item's label is used, and its fields are copied one by one into a new
    // OpMark.
    final FeedsDetail item = CollectionUtils3.isEmpty(detail.subItems) ? null
            : detail.subItems.get(0);

    final OpMark label = (item != null) ? item.label : null;

    final AdInfo2 info = new AdInfo2();
    info.title = detail.getTitle();

    if (label != null) {
      info.label = new OpMark();
      info.label
          .setType(label.type);
      info.label
          .setContent(label.content);
      info.label
          .setColor(label.color);
      info.label
          .setIconUrl(label.iconUrl);
      info.label
          .setIconColor(label.iconColor);
      info.label
          .setBackgroundColor(label.backgroundColor);
    }

    mTvTitle.setText(FeedCardUtils.buildCardTitleFromItem(mTvTitle, info));
  }

  private void setViewDetailsVisibility(final int visibility) {
    mTvViewDetails.setVisibility(visibility);

    // The mask and background follow the label here, but adjustViewDetailsLayout may hide them
    // again when nothing overlaps.
    mViewDetailsMask.setVisibility(visibility);
    mViewDetailsBg.setVisibility(visibility);
  }

}
