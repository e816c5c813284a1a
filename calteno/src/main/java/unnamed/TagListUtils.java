/*
 * Looks up and orders TagInfo lists by start position only. indexOfTag returns the first index
 * whose start equals the given tag's start, and sortTagsByStart sorts the list in place in
 * ascending order of start.
 */
package unnamed;

import com.calteno.open.commonui.tag.TagInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @Description: TagInfo 列表工具
 */
public class TagListUtils {

  /**
   * 某个 tagInfo 所在列表中的 index，-1 为不存在
   */
  public static int indexOfTag(List<TagInfo> tagInfoList, TagInfo tagInfo) {
    if (CollectionUtils3.isCollectionEmpty(tagInfoList) || tagInfo == null) {
      return -1;
    }

    for (int i = 0; i < tagInfoList.size(); i++) {
      // A different tag at the same start counts as a match. It returns -1 for a null tag or a
      // list that CollectionUtils3 treats as empty.
      if (tagInfoList.get(i).getStart() == tagInfo.getStart()) {
        return i;
      }
    }

    return -1;
  }

  /**
   * 根据 start 从小到大排序
   *
   * @param tagInfoList 原列表
   */
  public static void sortTagsByStart(List<TagInfo> tagInfoList) {
    if (CollectionUtils3.isCollectionEmpty(tagInfoList)) {
      return;
    }

    Collections.sort(tagInfoList, new Comparator<TagInfo>() {
      @Override
      public int compare(TagInfo t1, TagInfo t2) {
        return t1.getStart() - t2.getStart();
      }
    });
  }
}
