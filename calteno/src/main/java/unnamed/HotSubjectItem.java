package unnamed;

import java.util.List;

/**
 * The middle page's row of hot topics (group type 3), holding all topics of the hot list.
 */
public class HotSubjectItem extends GroupItem {
    public HotSubjectItem(List<SearchParams> topics) {
        super(topics);
    }

    @Override
    public int getKind() {
        return 0;
    }

    @Override
    public String getLabel() {
        return "3";
    }

    @Override
    public int getDepth() {
        return 3;
    }
}
