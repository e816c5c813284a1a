/*
 * Supplies a middle-page head view with fixed resource IDs for its layout, title text, right
 * button and unfold button, plus a line-count setting of 1 read through getShowUnflodBtnLineCount.
 */
package unnamed;

import com.calteno.open.search.convert.ConvertInterface;

public class MiddlePageHeadConfig implements ConvertInterface.IMiddlePageHeadView {

    @Override
    public int getLayoutId() {
        return LayoutRes13.layout_middle_tag_head;
    }

    @Override
    public int getRightBtnId() {
        return ViewIds24.titleTail;
    }

    @Override
    public int getTitleTextViewId() {
        return ViewIds24.titleHead;
    }

    @Override
    public int getUnfoldBtnId() {
        return ViewIds24.unfold;
    }

    @Override
    public int getShowUnflodBtnLineCount() {
        return 1;
    }
}
