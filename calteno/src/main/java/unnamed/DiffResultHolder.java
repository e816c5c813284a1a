package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/**
 * One diff of the anchor room's image-text list, computed off the main thread: its sequence number
 * (only the newest is applied), the result and whether the list then scrolls to the top.
 */
public class DiffResultHolder {
    public final long seqNo;
    public final DiffUtil.DiffResult diffResult;
    public final boolean autoScrollToTop;

    public DiffResultHolder(long seqNo, DiffUtil.DiffResult diffResult, boolean autoScrollToTop) {
        this.seqNo = seqNo;
        this.diffResult = diffResult;
        this.autoScrollToTop = autoScrollToTop;
    }
}
