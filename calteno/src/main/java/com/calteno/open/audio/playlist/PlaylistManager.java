/*
 * Keeps an ordered queue of PlayItem entries, a cursor into it, and a shuffled copy used for
 * random mode, and answers which item comes next or previous under the current cycle mode.
 * Incoming wrappers go through applyWrapper, which routes them either to addToPlaylist (prepend,
 * append or replace) or to applyWrapperAt (replace while moving the cursor). Items are matched by
 * equals first and then by sameSource, so the cursor can follow equivalent objects across list
 * replacements. Each instance adds itself to a shared registry when constructed.
 */
package com.calteno.open.audio.playlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.audio.config.AudioConfig;
import com.calteno.open.audio.config.CycleMode;
import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.Logger;
import unnamed.PlaylistManagerRegistry;

public class PlaylistManager {
  public static final String TAG = "PlaylistManager";

  /**
   * Index of the playing item in playList, or -1 when nothing is selected; readers bounds-check it
   * before use.
   */
  public volatile int currentIndex;
  /**
   * Cursor into randomPlayList; getNextRandom lets it grow past the list size and reduces it
   * modulo the size on each read.
   */
  public volatile int randomIndex;
  @NonNull
  public final List<PlayItem> playList;
  @NonNull
  public final List<PlayItem> randomPlayList;
  /**
   * 播放配置
   */
  @NonNull
  public AudioConfig audioConfig;
  /**
   * True when the last merged list had the same elements as the old contents, in which case
   * addOrSelectItem skips rebuilding the shuffle.
   */
  public boolean noNeedRandom = true;

  public PlaylistManager() {
    playList = new ArrayList<>();
    randomPlayList = new ArrayList<>();
    audioConfig = AudioConfig.getDefault();
    register();
  }

  public void applyWrapper(@NonNull PlayItemWrapper wrapper, boolean insertMode) {
    // An empty or null list makes the whole call a no-op, including the config update below.
    if (CollectionUtils.isCollectionEmpty(wrapper.playItemList)) {
      return;
    }
    if (insertMode) {
      // Insert mode uses addOrRemoveItem as the anchor for the cursor instead of merging by
      // position.
      applyWrapperAt(wrapper, wrapper.addOrRemoveItem);
    } else {
      addToPlaylist(wrapper);
    }

    // The config is taken only when the wrapper also names an item.
    if (wrapper.playItem != null && wrapper.audioConfig != null) {
      setAudioConfig(wrapper.audioConfig);
    }
  }

  /**
   * 更新播放列表
   *
   * @param playItems 待播资源列表
   */
  public void updatePlayList(List<PlayItem> playItems) {
    if (CollectionUtils.isCollectionEmpty(playItems)) {
      return;
    }

    // The current item is captured before the list is replaced so it can be found again; if the
    // new list lacks it, the cursor becomes -1.
    PlayItem currentItem = getCurrentItem();

    replacePlayList(playItems);

    if (currentItem == null) {
      currentIndex = -1;
    } else {
      currentIndex = indexOfItem(playList, currentItem);
    }

    notifyListeners();
    Logger.log(TAG, "updatePlayListManager current " + (currentItem != null ? currentItem.toSimpleString() : "null")
        + ", index set to " + currentIndex + ", size:" + playItems.size());
  }

  public void selectItem(@NonNull PlayItem item) {
    addOrSelectItem(item, false);
  }

  public void addOrSelectItem(@NonNull PlayItem item, boolean keepRandomIndex) {
    int index = indexOfItem(playList, item);

    if (index > -1) {
      if (currentIndex != index) {
        currentIndex = index;
        Logger.log(TAG, "updatePlaylist set current to " + index);
      }
    } else {
      // An unknown item goes to the head and becomes current, shifting every other item down by
      // one.
      playList.add(0, item);
      currentIndex = 0;
      Logger.log(TAG, "updatePlaylist add " + item.itemId + " to head");
    }

    if (!noNeedRandom && !keepRandomIndex) {
      createRandomPlayList(item);
    }

    if (noNeedRandom) {
      randomIndex = indexOfItem(randomPlayList, item);
    }
  }

  public final void register() {
    PlaylistManagerRegistry.getInstance().addManager(this);
  }

  public final List<IPlayListListener> listeners = new ArrayList<>();

  public void addListener(IPlayListListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public synchronized void addToPlaylist(PlayItemWrapper wrapper) {
    if (wrapper == null) {
      return;
    }

    // Computed before the merge, so it compares the incoming list with the old contents.
    noNeedRandom = isSameElements(wrapper.playItemList, playList);

    Logger.log(TAG, "addToPlaylist noNeedRandom = " + noNeedRandom);
    int insertPosition = wrapper.insertPosition;
    List<PlayItem> playItemList = wrapper.playItemList;

    // 0 prepends, 1 appends, 2 replaces and re-finds the current item; any other value leaves the
    // list untouched.
    switch (insertPosition) {
      case 0: {
        prependPlayList(playItemList);
        break;
      }
      case 1: {
        appendPlayList(playItemList);
        break;
      }
      case 2: {
        updatePlayList(playItemList);
        break;
      }
    }
  }

  public final synchronized void appendPlayList(@NonNull List<PlayItem> playItems) {
    playList.addAll(playItems);
  }

  public final <T> boolean isSameElements(List<T> a, List<T> b) {
    if (a == null || b == null) {
      return false;
    }

    // Duplicate counts are not compared: [x, x, y] and [x, y, y] have equal size and a contains
    // every element of b, so they count as the same.
    if (a.size() != b.size() || !a.containsAll(b)) {
      return false;
    }

    return true;
  }

  public void createRandomPlayList(PlayItem currentItem) {
    if (CollectionUtils.isCollectionEmpty(playList)) {
      return;
    }

    if (indexOfItem(playList, currentItem) < 0) {
      randomPlayList.clear();
      randomIndex = 0;
      playList.clear();
      return;
    }
    randomPlayList.clear();
    randomPlayList.addAll(playList);
    Collections.shuffle(randomPlayList);
    if (currentItem != null) {
      // If the item is not found after shuffling, the cursor falls back to the first shuffled
      // slot.
      randomIndex = indexOfItem(randomPlayList, currentItem);
      if (randomIndex == -1) {
        randomIndex = 0;
      }
    } else {
      randomIndex = 0;
    }
    Logger.log(TAG, "createRandomPlayList mCurrentRandomIndex = " + randomIndex);
  }

  @NonNull
  public synchronized AudioConfig getAudioConfig() {
    return audioConfig;
  }

  public int getCurrentIndex() {
    return currentIndex;
  }

  @Nullable
  public PlayItem getCurrentItem() {
    if (playList.size() > currentIndex && currentIndex >= 0) {
      return playList.get(currentIndex);
    }
    return null;
  }

  @Nullable
  public PlayItem getFirstItem() {
    if (!CollectionUtils.isCollectionEmpty(playList)) {
      return playList.get(0);
    } else {
      return null;
    }
  }

  /**
   * Tries equals first; only if that fails does it scan for the first entry whose sameSource
   * matches, so -1 means neither test matched.
   */
  public final synchronized int indexOfItem(@NonNull List<PlayItem> list, PlayItem item) {
    int index = list.indexOf(item);

    if (index >= 0) {
      return index;
    } else {
      int size = list.size();
      for (int i = 0; i < size; i++) {
        PlayItem currentItem = list.get(i);
        if (currentItem != null && currentItem.sameSource(item)) {
          return i;
        }
      }
    }
    return -1;
  }

  @Nullable
  public PlayItem getLastItem() {
    if (!CollectionUtils.isCollectionEmpty(playList)) {
      return playList.get(playList.size() - 1);
    } else {
      return null;
    }
  }

  @Nullable
  public synchronized PlayItem getNextItem(boolean hasComplete) {
    // Random mode ignores hasComplete and the linear cursor.
    if (audioConfig.cycleMode == CycleMode.Random) {
      return getNextRandom(false);
    }

    //单曲循环时如果已经播放完成, 不能重复加载
    if (audioConfig.cycleMode == CycleMode.SingleCycle && !hasComplete) {
      return getCurrentItem();
    }

    int index = currentIndex;
    // At the tail, AllCycle and SingleCycle reset the index to -1 so the read below wraps to item
    // 0; e.g. size 3 and currentIndex 2 give get(0). Other modes stop with null.
    if (isAtTail()) {
      boolean mode = audioConfig.cycleMode == CycleMode.AllCycle
          || audioConfig.cycleMode == CycleMode.SingleCycle;

      if (mode) {
        index = -1;
      } else {
        return null;
      }
    }

    // An empty list with cursor -1 counts as at the tail, so without this check the wrap would
    // read get(0) from an empty list.
    if (playList.size() == 0) {
      return null;
    }

    return playList.get(index + 1);
  }

  @Nullable
  public PlayItem getNextRandom(boolean direction) {
    if (CollectionUtils.isCollectionEmpty(playList)) {
      return null;
    }

    // The shuffle is built lazily on first use, around the current item or, without one, the first
    // item.
    if (CollectionUtils.isCollectionEmpty(randomPlayList)) {
      PlayItem current = getCurrentItem();
      createRandomPlayList(current != null ? current : playList.get(0));
    }
    int size = randomPlayList.size();

    // Forward increments; backward decrements and adds size until non-negative, e.g. size 4 and
    // randomIndex 0 give -1 and then 3. currentIndex is not moved here.
    if (!direction) {
      randomIndex++;
    } else {
      randomIndex--;
      while (randomIndex < 0) {
        randomIndex += size;
      }
    }

    int index = randomIndex % size;
    PlayItem current = randomPlayList.get(index);
    Logger.log(TAG, "getNextRandom index = " + index + " current = " + current);
    return current;
  }

  @NonNull
  public List<PlayItem> getPlayList() {
    // Returns a copy, so callers cannot change the internal list through it.
    List<PlayItem> list = new ArrayList<>(playList.size());
    list.addAll(playList);
    return list;
  }

  @Nullable
  public synchronized PlayItem getPreviousItem() {
    if (audioConfig.cycleMode == CycleMode.Random) {
      return getNextRandom(true);
    }

    int index = currentIndex;
    // At the head, or with no selection, cycling modes jump to size so the read below yields the
    // last item; e.g. size 3 gives get(2).
    if (isFirstIndex() || index < 0) {
      boolean mode = audioConfig.cycleMode == CycleMode.AllCycle
          || audioConfig.cycleMode == CycleMode.SingleCycle;

      if (mode) {
        index = playList.size();
      } else {
        return null;
      }
    }

    if (playList.size() == 0) {
      return null;
    }

    return playList.get(index - 1);
  }

  public final synchronized void prependPlayList(@NonNull List<PlayItem> list) {
    playList.addAll(0, list);
  }

  public synchronized boolean isFirstIndex() {
    return currentIndex == 0;
  }

  public boolean isLastItemId(@NonNull String itemId) {
    //比较当前播放资源是否是最后一首
    PlayItem currentItem = getCurrentItem();
    // If the playing item has this id, the answer depends on its position; otherwise only the tail
    // item's id is compared, both case-insensitively.
    if (currentItem != null &&
        currentItem.itemId.equalsIgnoreCase(itemId)) {
      return currentIndex == playList.size() - 1;
    }
    //比较尾巴资源是否是最后一首
    PlayItem lastItem = getLastItem();
    return lastItem != null &&
        lastItem.itemId.equalsIgnoreCase(itemId);
  }

  /**
   * 是否处于播放列表末尾
   */
  public synchronized boolean isAtTail() {
    // Also true for an empty list with cursor -1, since 0 <= 0.
    return playList.size() <= currentIndex + 1;
  }

  public interface IPlayListListener {
    void onNewPlayListCallback();
  }

  public final synchronized void replacePlayList(@NonNull List<PlayItem> list) {
    playList.clear();
    playList.addAll(list);
  }

  public final void notifyListeners() {
    // Only updatePlayList calls this; replacements through applyWrapperAt do not notify.
    for (IPlayListListener listener : listeners) {
      listener.onNewPlayListCallback();
    }
  }

  public void removeListener(IPlayListListener listener) {
    listeners.remove(listener);
  }

  public synchronized void setAudioConfig(AudioConfig audioConfig) {
    Logger.log(TAG, "setAudioConfig audioConfig = " + audioConfig);
    // A null config is logged but ignored, keeping the previous one.
    if (audioConfig != null) {
      this.audioConfig = audioConfig;
    }
  }

  public void setPlaylist(List<PlayItem> playList) {
    Logger.log(TAG, "setPlaylist playList hashCode = " + hashCode());
    updatePlayList(playList);
  }

  public synchronized void applyWrapperAt(PlayItemWrapper wrapper, PlayItem pos) {
    if (wrapper == null) {
      return;
    }

    int insertPosition = wrapper.insertPosition;
    List<PlayItem> playItemList = wrapper.playItemList;

    if (playItemList == null) {
      return;
    }

    switch (insertPosition) {
      // Replaces the list and points the cursor at pos, which gives -1 if pos is not in the new
      // list.
      case 2: {
        replacePlayList(playItemList);
        currentIndex = indexOfItem(playList, pos);
        break;
      }
      // Replaces the list but leaves currentIndex as it was.
      case 3: {
        replacePlayList(playItemList);
        break;
      }
      // Follows the playing item unless it is pos itself; then the old index is kept, clamped to
      // the new end. E.g. old index 4 and a new list of 3 give 2; an empty new list gives -1 and
      // then 0.
      case 4: {
        AssertUtil.d("\u6682\u4e0d\u652f\u6301POS_REMOVE");

        PlayItem currentItem = getCurrentItem();
        int oldIndex = indexOfItem(playList, currentItem);
        replacePlayList(playItemList);
        if (currentItem == null || (currentItem != pos && !currentItem.sameSource(pos))) {
          currentIndex = indexOfItem(playList, currentItem);
        } else {
          if (oldIndex < playList.size()) {
            currentIndex = oldIndex;
          } else {
            currentIndex = playList.size() - 1;
            if (currentIndex < 0) {
              currentIndex = 0;
            }
          }
        }
        break;
      }
    }
  }
}
