/*
 * Binds article items that carry a live room into the program-list row layout. onBindData fills
 * the time and title and wires the status button, so that a tap either books the live or falls
 * through to the row's own click. It then reports an exposure with the shared stat map on each
 * bind.
 */
package unnamed;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.live.widget.LiveStatusButton;

import java.util.HashMap;
import java.util.Map;

/**
 * 节目列表item Binder
 */
public class ProgramListItemBinder extends AbstractItemBinder<ArticleItem> {

  public static final String TAG = "f43";

  /**
   * Shared with every status button and copied into each exposure report; the constructor replaces
   * this default empty map.
   */
  @NonNull
  public Map<String, String> statInfo = new HashMap<>();

  public ProgramListItemBinder(@NonNull Map<String, String> statInfo) {
    this.statInfo = statInfo;
  }

  public static String getTag() {
    return TAG;
  }

  @Nullable
  public final String resolveTitle(@NonNull ArticleItem article) {
    // The room's non-empty default share title wins over the article title; if neither exists,
    // null is returned.
    if (article.liveRoom != null && StringUtils.isNotEmpty(article.liveRoom.getDefaultShareTitle())) {
      return article.liveRoom.getDefaultShareTitle();
    } else {
      return article.title;
    }
  }

  @Override
  public void onBindData(@NonNull final BaseViewHolder<ArticleItem> holder, @NonNull final ArticleItem article, int position, int totalCount) {
    LiveRoom liveRoom = article.liveRoom;
    // Rows without a live room are left unbound and report no exposure; isForViewType already
    // filters out such items.
    if (liveRoom == null) {
      return;
    }

    holder.setText(R.id.tv_hour, TimeUtils.formatTime(liveRoom.startTime));
    holder.setText(R.id.tv_title, resolveTitle(article));
    ((TextView) holder.getView(R.id.tv_title)).setTypeface(FontLoader.getRegularTypeface());

    // 直播状态按钮
    final LiveStatusButton liveStatusButton = holder.getView(R.id.live_status_button);
    // The button is optional in the layout; without it the row still gets its time, title and
    // exposure.
    if (liveStatusButton != null) {
      liveStatusButton.setStatInfo(statInfo);
      liveStatusButton.setOnClickListener(new LiveStatusButton.OnClickListener() {
        @Override
        public void onClick(@NonNull LiveStatusButton button) {
          // 根据状态决定点击行为
          if (button.canAppoint()) {
            // When booking is possible the tap books the live; otherwise it is logged and
            // forwarded as a click on the whole row.
            button.doAppointLive();
          } else {
            Logger.log(TAG, "不能预约时，响应item的点击事件");
            holder.itemView.performClick();
          }
        }
      });

      liveStatusButton.bind(article.liveRoom);
    }

    // 上报曝光
    reportExposure(article);
  }

  public final void reportExposure(@NonNull ArticleItem article) {
    // Copied so the per-article video params do not leak into the shared statInfo map.
    Map<String, String> params = new HashMap<>(statInfo);
    ReportParams.fillVideoParams(params, article);
    //曝光上报
    FeedsModelEntryImpl.peekInstance().getFeedsStat().exposure("programme_mdl", "content_card", params);
  }

  @Override
  public void onBindView(@NonNull RecyclerView recyclerView, @NonNull BaseViewHolder<ArticleItem> holder) {
  }

  /**
   * Claims only ArticleItem instances with a non-null live room, matching the early return in
   * onBindData.
   */
  @Override
  public boolean isForViewType(@NonNull Object data, int position) {
    // bean类型确定和liveRoom不为空
    return data instanceof ArticleItem && ((ArticleItem) data).liveRoom != null;
  }

  @Override
  public int getLayoutResId() {
    return R.layout.live_guide_program_list_item;
  }

}
