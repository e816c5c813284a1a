/*
 * A GroupItem built from a list of SearchParams whose kind and depth are fixed at 0 and whose
 * label is "0".
 */
package unnamed;

import java.util.List;

public class EmotionListModel extends GroupItem {
    public EmotionListModel(List<SearchParams> dataList) {
        super(dataList);
    }

    @Override
    public int getKind() {
        return 0;
    }

    @Override
    public String getLabel() {
        return "0";
    }

    @Override
    public int getDepth() {
        return 0;
    }
}
