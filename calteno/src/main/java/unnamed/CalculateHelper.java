package unnamed;

import android.text.TextPaint;

import java.util.List;

/**
 * Lays out the columns of a list card's table from its head cells: each column needs the width of
 * its head title (and of its cells' image when the column shows one), and the room left in the
 * row is shared out evenly; a row too narrow for all shrinks each column by the same ratio.
 */
public class CalculateHelper {
    private final TextPaint mPaint = new TextPaint();
    private int[] mNeeded = new int[0];

    /** Measures what each column needs, in the head cell's text size. */
    public void prepareHeadData(List<HeadData> heads) {
        mPaint.setTextSize(ResHelper.getDimen(DimenResIds.list_card_item_text_size_12));
        int image = ResHelper.getDimenPixelSize(DimenResIds.infoflow_common_dimen_18)
                + ResHelper.getDimenPixelSize(DimenResIds.common_dimen_4);
        mNeeded = new int[heads.size()];
        for (int i = 0; i < heads.size(); i++) {
            HeadData head = heads.get(i);
            String title = head.title == null ? "" : head.title;
            mNeeded[i] = (int) Math.ceil(mPaint.measureText(title)) + (head.showImage ? image : 0);
        }
    }

    /** Sets each head cell's width and left margin in a row of totalWidth starting at left. */
    public void calculateWidths(int totalWidth, int left, List<HeadData> heads) {
        int count = Math.min(heads.size(), mNeeded.length);
        if (count == 0) {
            return;
        }
        long needed = 0;
        for (int i = 0; i < count; i++) {
            needed += mNeeded[i];
        }
        int spare = (int) (totalWidth - needed);
        int x = left;
        for (int i = 0; i < count; i++) {
            int width;
            if (spare >= 0) {
                width = mNeeded[i] + spare / count + (i == count - 1 ? spare % count : 0);
            } else {
                width = (int) (mNeeded[i] * (long) totalWidth / needed);
            }
            heads.get(i).width = width;
            heads.get(i).leftMargin = x;
            x += width;
        }
    }
}
