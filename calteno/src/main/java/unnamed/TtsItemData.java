/*
 * Holds one text-to-speech item and walks its text pieces in order. children holds the parent
 * texts, and childrenByIndex can split a parent, keyed by its index, into sub-texts. playingIndex
 * and childPlayingIndex mark the current parent and sub-text. getChildText starts a parent from
 * its first piece. nextText advances one piece per call and returns an empty string once past the
 * end.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TtsItemData {

    public String id;
    public String title;
    public String content;
    public String origin;

    //子语音列表
    public List<String> children;
    //当前播放进度
    public int playingIndex;
    public int childPlayingIndex;

    @NonNull
    public Map<Integer, List<String>> childrenByIndex = new HashMap<>();

    public void clearData() {
        childrenByIndex.clear();
        if (children != null) {
            children.clear();
        }
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getOrigin() {
        return origin;
    }

    @Nullable
    public String getChildText(int parentIndex) {
        // Resets the sub-text cursor, so a parent with sub-texts starts at its first one.
        // playingIndex is left unchanged.
        childPlayingIndex = 0;
        if (hasChildren(parentIndex)) {
            List<String> texts = childrenByIndex.get(parentIndex);
            if (texts != null && childPlayingIndex < texts.size()) {
                return texts.get(childPlayingIndex);
            }
        }

        if (children != null && children.size() > parentIndex && parentIndex >= 0) {
            //不存在子项，就播放当前父项文本
            return children.get(parentIndex);
        }
        return "";
    }

    public String nextText() {
        //先假设当前还在父项文本
        int index = playingIndex + 1;
        //再尝试获取当前父项的子项
        if (hasChildren(playingIndex)) {
            List<String> texts = childrenByIndex.get(playingIndex);
            // Steps within the current parent's sub-texts while more remain. With 3 sub-texts and
            // childPlayingIndex at 1, this returns the one at 2.
            if (texts != null && childPlayingIndex < texts.size() - 1) {
                return texts.get(++childPlayingIndex);
            }
        }

        //不存在子项时，播放下一个父项文本
        if (children != null) {
            // playingIndex is clamped to the last parent. After the end, repeated calls keep
            // returning "" instead of moving further.
            playingIndex = Math.min(index, children.size() - 1);

            if (children.size() > index && index >= 0) {
                childPlayingIndex = 0;
                //如果新的父项有子项列表，则播放第1个子项文本
                if (hasChildren(index)) {
                    List<String> texts = childrenByIndex.get(index);
                    if (texts != null && texts.size() > 0) {
                        return texts.get(0);
                    }
                }
                return children.get(index);
            }
        }

        Logger4.i("lky", "TTSItemData 播放结束:" + playingIndex + " mChildPlayingIndex:" + childPlayingIndex);
        return "";
    }

    public int getPlayingIndex() {
        return playingIndex;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasChildren(int parentIndex) {
        return childrenByIndex.containsKey(parentIndex);
    }

    public void resetPlayingIndex() {
        playingIndex = 0;
    }

    public void setChildren(@NonNull List<String> children) {
        this.children = children;
    }

    @Override
    @NonNull
    public String toString() {
        return "id:" + getId() + ",title:" + getTitle()
                + ",content:" + getContent() + ",origin:" + getOrigin() + ",";
    }
}
