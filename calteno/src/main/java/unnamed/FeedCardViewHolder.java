/*
 * Fills one feed card's child views from a FeedsDetail. The constructor looks up each child once,
 * and any child may be missing from the layout, so every bind step first checks its view for null
 * and skips it if absent. bind runs the steps in a fixed order: bindCover comes first because
 * bindLabel and bindLiveStatus read the cover's visibility to decide whether to show an overlay on
 * it. Most text views are set to GONE when their data is empty, so the card's layout collapses
 * around them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;
import com.calteno.open.framework.ui.widget.imageview.ImageCoverView;
import com.calteno.open.framework.ui.widget.live.LiveStatusWidget;

/**
 * 封装Feed Stream Card列表UI
 */
public class FeedCardViewHolder {
    @NonNull
    public View itemView;

    @Nullable
    public ImageView coverView;
    @Nullable
    public LiveStatusWidget liveStatus;
    @Nullable
    public TextView titleView;
    @Nullable
    public TextView authorView;
    @Nullable
    public TextView timelineView;
    @Nullable
    public TextView watchCountView;

    @Nullable
    public DesignTokenLabelView labelView;

    public FeedCardViewHolder(@NonNull View itemView) {
        this.itemView = itemView;
        coverView = itemView.findViewById(CommentResIds.iv_cover);
        liveStatus = itemView.findViewById(CommentResIds.live_status_widget);
        // Only the live status part of this widget is used; the live type and view count parts are
        // hidden once here, and no bind method in this class turns them back on.
        if (liveStatus != null) {
            liveStatus.setLiveTypeVisibility(View.GONE);
            liveStatus.setViewCountVisibility(View.GONE);
        }

        titleView = itemView.findViewById(CommentResIds.tv_title);
        authorView = itemView.findViewById(CommentResIds.tv_author);
        timelineView = itemView.findViewById(CommentResIds.tv_timeline);
        watchCountView = itemView.findViewById(CommentResIds.tv_watch_count);

        labelView = itemView.findViewById(CommentResIds.dtl_label);
    }

    /**
     * 执行绑定，实际上就是填充数据
     */
    public void bind(@NonNull FeedsDetail data) {
        /*
        * cover
        */
        bindCover(data);

        /*
        * label(如todci页图标，视频时长等)
        */
        bindLabel(data);

        /*
        * 直播封面直播状态设置
        */
        bindLiveStatus(data);

        /*
        * title
        */
        bindTitle(data);

        /*
        * author
        */
        bindAuthor(data);

        /*
        * timeline
        */
        bindTimeline(data);

        /*
         * watchCount 列表页显示人数
         */
        bindWatchCount(data);
    }

    /**
     * A null or empty author hides the view. Otherwise the text is set, and a layout pass is
     * requested so the view is measured again for the new text.
     */
    public final void bindAuthor(@NonNull FeedsDetail data) {
        if (authorView != null) {
            if (!TextUtils.isEmpty(data.getAuthor())) {
                authorView.setVisibility(View.VISIBLE);
                authorView.setText(data.getAuthor());
                authorView.requestLayout();
            } else {
                authorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Bind the cover image from the thumbnail
     * @return true: view visible，otherwise gone
     */
    public final boolean bindCover(@NonNull FeedsDetail data) {
        // Without cover view
        if (coverView == null) {
            // Returns false both when the layout has no cover view and when the thumbnail is
            // empty; bind does not use the return value.
            return false;
        }

        // default to use thumbnail
        if (TextUtils.isEmpty(data.getThumbnail())) {
            coverView.setVisibility(View.GONE);
            return false;
        } else {
            coverView.setVisibility(View.VISIBLE);

            // An ImageCoverView loads the URL itself. A plain ImageView uses Glide instead;
            // Glide.with(view) ties the request to the view's lifecycle.
            if (coverView instanceof ImageCoverView) {
                ((ImageCoverView) coverView).setImageUrl(data.getThumbnail());
            } else {
                Glide.with(coverView)
                        .load(data.getThumbnail())
                        .downsample(DownsampleStrategy.DEFAULT)
                        .into(coverView);
            }

            return true;
        }
    }

    @SuppressLint("DefaultLocale")
    public final void bindLabel(@NonNull FeedsDetail data) {
        // The label sits on the cover, so it is hidden whenever the cover view is missing or not
        // VISIBLE. This relies on bindCover having already run for this item.
        if (labelView == null) {
            return;
        }

        // no cover view or cover hidden
        if (coverView == null || coverView.getVisibility() != View.VISIBLE) {
            labelView.setVisibility(View.GONE);
            return;
        }

        // Live items never show a label; bindLiveStatus shows their status on the cover instead.
        if (data.isLiveItemType()) {
            // 直播封面
            labelView.setVisibility(View.GONE);
        } else {
            // 其它，包括todcii图文等显示图集数量，小视频如果doc不为空显示doc，否则显示长度
            switch (data.itemType) {
                // Type 2 shows the image count. With five images the text is "5 图". A null or
                // empty image list hides the label.
                case 2:
                    if (data.images != null && data.images.size() > 0) {
                        labelView.setVisibility(View.VISIBLE);
                        labelView.setText(String.format("%d 图", data.images.size()));
                    } else {
                        labelView.setVisibility(View.GONE);
                    }
                    break;
                // Types 30 and 113 show desc if it is non-empty, otherwise the first video's
                // length as a duration. A null or empty videos list throws inside the try, and the
                // catch hides the label so the rest of the bind can still run.
                case 30:
                case 113:
                    try {
                        labelView.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(data.desc)) {
                            labelView.setText(data.desc);
                        } else {
                            DesignTokenLabelBinder.bindDuration(labelView, data.videos.get(0).length);
                        }
                    } catch (Throwable e) {
                        // silent
                        labelView.setVisibility(View.GONE);
                    }
                    break;
                default:
                    labelView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public final void bindLiveStatus(@NonNull FeedsDetail data) {
        if (liveStatus == null) {
            return;
        }

        // Shown only for live items whose cover is visible, so this must run after bindCover.
        if (!data.isLiveItemType() || coverView == null || coverView.getVisibility() != View.VISIBLE) {
            liveStatus.setVisibility(View.GONE);
        } else {
            liveStatus.setVisibility(View.VISIBLE);
            liveStatus.update(data.getLiveStatus());
        }
    }

    public final void bindTimeline(@NonNull FeedsDetail data) {
        if (timelineView != null) {
            // This view is never hidden; its text is replaced on every bind, whatever publishTime
            // holds.
            String timelineText = TimeUtils4.formatDateTime(data.publishTime);
            timelineView.setText(timelineText);
        }
    }

    public final void bindTitle(@NonNull FeedsDetail data) {
        if (titleView != null) {
            // A null or empty title is set as "" so the previously bound text is cleared.
            titleView.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
            titleView.requestLayout();
        }
    }

    public final void bindWatchCount(@NonNull FeedsDetail data) {
        if (watchCountView != null) {
            if (data.isLiveItemType()) {
                long watchCount = data.getTotalWatchCount();
                // For live items the viewer line needs both the switch on and a positive count; a
                // count of 0 hides it. Otherwise the count is formatted by CountFormatter and
                // inserted into the resource format string.
                if (data.watchCountSwitch && watchCount > 0) {
                    watchCountView.setText(
                            String.format(
                                    ResourceUtils.getString3(BizStringRes.live_online_viewers_format),
                                    CountFormatter.format(watchCount)
                            )
                    );
                    watchCountView.setVisibility(View.VISIBLE);
                } else {
                    watchCountView.setVisibility(View.GONE);
                }
            } else {
                watchCountView.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    public View getItemView() {
        return itemView;
    }
}
