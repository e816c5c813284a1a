/*
 * Decides whether a play item can be played, and which item counts as current, from the item's
 * business type, live status and time window and from the playlist's size and position. Public
 * static entry points delegate list-state checks to the INSTANCE helpers. hasMultipleItems, which
 * needs at least two items, underlies canAutoPlay and canSeekBack. getCurrentPlayableItem falls
 * back to findFirstPlayable, which scans with isInTimeRange against one server-time reading. Each
 * method first hands the call to $ipChange when that hook is set and supports its id.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.outer.constant.Business;
import com.calteno.open.audio.playlist.PlaylistManager;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 播放项检查器
 */
public final class PlayableChecker {
  /**
   * Hook checked at the start of every method; while null, the bodies below run.
   */
  private static transient IpChange $ipChange;

  /**
   * The static entry points call the list-state helpers through this instance; the private
   * constructor makes it the only one.
   */
  @NotNull
  public static final PlayableChecker INSTANCE = new PlayableChecker();

  /**
   * 检查播放项是否可播放
   *
   * @param playItem        待检查播放项
   * @param playlistManager 播放列表管理器
   * @return boolean 播放项是否可播放
   */
  @JvmStatic
  public static final boolean isPlayable(@NotNull PlayItem playItem, @NotNull PlaylistManager playlistManager) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "26099")) {
      return (Boolean) ipChange.ipc$dispatch("26099", new Object[]{playItem, playlistManager});
    }
    // 直播状态为1或2时不可播放
    if (playItem.liveStatus == 2 || playItem.liveStatus == 1) {
      // These statuses win over every business rule. A TTS item with status 0 on a three-item list
      // not at its tail is playable, but with status 1 it is rejected here.
      return false;
    }
    // Only these four businesses can be playable; any other business gives false. MUSIC needs more
    // than one list item. LIANBO and TTS also need isAtTail() to be false. RADIO_SHIFT needs a liveStatus
    // above 2, so once 1 and 2 are rejected, a status of 0 is still rejected here.
    return (playItem.business == Business.MUSIC && INSTANCE.hasMultipleItems(playlistManager))
        || (playItem.business == Business.LIANBO && INSTANCE.canAutoPlay(playlistManager))
        || (playItem.business == Business.RADIO_SHIFT && !INSTANCE.isRadioShiftLive(playItem))
        || (playItem.business == Business.TTS && INSTANCE.canAutoPlay(playlistManager));
  }

  /**
   * LIANBO 业务时返回 canSeekBack 的结果, 其他业务返回 null
   *
   * @param playItem        播放项
   * @param playlistManager 播放列表
   * @return canSeekBack 的结果, 非 LIANBO 业务为 null
   */
  @JvmStatic
  @Nullable
  public static final Boolean checkLianboAvailable(@NotNull final PlayItem playItem, @NotNull final PlaylistManager playlistManager) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "26183")) {
      return (Boolean) ipChange.ipc$dispatch("26183", new Object[]{playItem, playlistManager});
    }
    // The result is a boxed Boolean so that null, meaning not LIANBO, can be told apart from
    // false. A LIANBO item on a three-item list at its first index gives false.
    if (playItem.business == Business.LIANBO) {
      return INSTANCE.canSeekBack(playlistManager);
    }
    return null;
  }

  /**
   * 获取当前播放项, 当前无播放项时找列表中第一个在时间范围内的项
   *
   * @param playlistManager 播放列表管理器
   * @return PlayItem 当前播放项/列表中第一个可播放项
   */
  @JvmStatic
  @Nullable
  public static final PlayItem getCurrentPlayableItem(@Nullable final PlaylistManager playlistManager) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "26195")) {
      return (PlayItem) ipChange.ipc$dispatch("26195", new Object[]{playlistManager});
    }
    // A missing manager gives null rather than an exception.
    if (playlistManager == null) {
      return null;
    }

    PlayItem playItem = playlistManager.getCurrentItem();
    if (playItem == null) {
      // 如果当前无PlayItem, 尝试获取列表中第一个可播放项
      DebugLog.log("getCurrentPlayableItem: currentItem is null");
      // May still be null when the list is empty or no item's window contains the current server
      // time.
      playItem = findFirstPlayable(playlistManager.getPlayList());
    } else if (playItem.business == Business.RADIO_SHIFT) {
      // A RADIO_SHIFT item with status 4 is kept without any time check.
      if (playItem.liveStatus != 4) {
        // 如果不在时间范围内, 尝试从列表中获取可播放项
        boolean inTimeRange = isInTimeRange(playItem, TimeUtils2.getCurrentServerTime());
        if (!inTimeRange) {
          DebugLog.log("getCurrentPlayableItem: currentItem\u4e0d\u5728\u65f6\u95f4\u8303\u56f4\u5185");
          PlayItem tempItem = findFirstPlayable(playlistManager.getPlayList());
          // When nothing in the list is in range, the out-of-range current item is still returned.
          if (tempItem != null) {
            playItem = tempItem;
          }
        }
      }
    }
    return playItem;
  }

  /**
   * 从列表中找出第一个在时间范围内的播放项
   *
   * @param playItemList 播放列表
   * @return PlayItem 播放项
   */
  @JvmStatic
  @Nullable
  public static final PlayItem findFirstPlayable(@NotNull List<? extends PlayItem> playItemList) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "26227")) {
      return (PlayItem) ipChange.ipc$dispatch("26227", new Object[]{playItemList});
    }

    // Time is read once, so every item is compared against the same instant.
    long now = TimeUtils2.getCurrentServerTime();
    Iterator iterator = playItemList.iterator();
    Object obj = null;
    while (true) {
      if (!iterator.hasNext()) {
        break;
      }
      Object obj2 = iterator.next();
      PlayItem playItem = (PlayItem) obj2;
      // The first match in list order wins; the loop ends at it. An empty list or no match leaves
      // obj null, which is returned.
      if (isInTimeRange(playItem, now)) {
        obj = obj2;
        break;
      }
    }
    Object item = (PlayItem) obj;
    return (PlayItem) item;
  }

  /**
   * 时间是否在播放项的开始和结束时间之间, 结束时间为0时不限结束
   */
  @JvmStatic
  public static final boolean isInTimeRange(@NotNull PlayItem playItem, long now) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "26344")) {
      return (Boolean) ipChange.ipc$dispatch("26344", new Object[]{playItem, now});
    }
    // Start is inclusive and end exclusive. For start 1000 and end 2000, now 1000 is in range and
    // now 2000 is not. With end 0, any now at or after start is in range, for example 5000.
    return playItem.startTime <= now && (now < playItem.endTime || playItem.endTime == 0L);
  }

  private PlayableChecker() {
  }

  /**
   * 列表有多个播放项且 isAtTail() 为 false 时返回 true
   *
   * @param playlistManager 列表状态管理器
   * @return bool 检测结果
   */
  public final boolean canAutoPlay(@Nullable final PlaylistManager playlistManager) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "26294")) {
      return (Boolean) ipChange.ipc$dispatch("26294", new Object[]{this, playlistManager});
    }
    // A null manager counts as unable to auto-play.
    if (playlistManager == null) {
      return false;
    }
    // A three-item list not at its tail gives true; a one-item list gives false wherever its
    // position is.
    return hasMultipleItems(playlistManager) && !playlistManager.isAtTail();
  }

  /**
   * 列表有多个播放项且 isFirstIndex() 为 false 时返回 true
   *
   * @param playlistManager playlistManager
   * @return bool 检测结果
   */
  public final boolean canSeekBack(@Nullable final PlaylistManager playlistManager) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "26338")) {
      return (Boolean) ipChange.ipc$dispatch("26338", new Object[]{this, playlistManager});
    }
    if (playlistManager == null) {
      return false;
    }
    // Same size rule as canAutoPlay, but checks the head of the list instead of the tail.
    return hasMultipleItems(playlistManager) && !playlistManager.isFirstIndex();
  }

  /**
   * 直播状态不大于2时返回 true
   */
  public final boolean isRadioShiftLive(@Nullable final PlayItem playItem) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "26390")) {
      return (Boolean) ipChange.ipc$dispatch("26390", new Object[]{this, playItem});
    }
    // A missing item counts as not live.
    if (playItem == null) {
      // 当前无PlayItem时返回false
      return false;
    }
    // Status 0 counts as live too, which is why isPlayable rejects a RADIO_SHIFT item with status
    // 0.
    return playItem.liveStatus <= 2;
  }

  /**
   * 当前列表是否有多个
   */
  public final boolean hasMultipleItems(@Nullable final PlaylistManager playlistManager) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "26411")) {
      return (Boolean) ipChange.ipc$dispatch("26411", new Object[]{this, playlistManager});
    }
    // A null manager or a null list counts as zero items; at least two are needed for true.
    List<? extends PlayItem> playItems = playlistManager == null ? null : playlistManager.getPlayList();
    return (playItems == null ? 0 : playItems.size()) > 1;
  }
}
