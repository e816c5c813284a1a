/*
 * Collects RelativeLayout rules in viewsById, keyed by rule verb, with the anchor sibling as the
 * value. attachView writes them all into the target view's RelativeLayout.LayoutParams and gives
 * each anchor a usable id. It then resets every piece of state so the helper can serve the next
 * view.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashSet;
import java.util.Set;

public class RelativeLayoutHelper extends LayoutBuilder<RelativeLayoutHelper, RelativeLayout> {

    /**
     * Keys are RelativeLayout rule verbs, not view ids; a null value marks a rule with no anchor
     * view.
     */
    public SparseArray<View> viewsById = new SparseArray<>();
    public Set<Integer> usedIds = new HashSet<>();
    // Views that hold each id reserved in this pass
    private final SparseArray<View> idOwners = new SparseArray<>();
    //dynamic id used to link sibling views
    public int nextId = 43990;

    public RelativeLayoutHelper(RelativeLayout view) {
        super(view);
    }

    @Override
    public void attachView() {
        // The target is captured and put back after super.attachView(), so the rest of this method
        // works on the same view.
        View target = this.view;
        if (this.view == null) {
            return;
        }
        super.attachView();
        this.view = target;

        // The target claims its id first, so a sibling sharing that id is renumbered. Example:
        // target and sibling both have id 5, so the sibling gets nextId + 1, which is 43991 on a
        // fresh helper.
        assignId(target);
        if (viewsById.size() == 0) {
            this.view = null;
            usedIds.clear();
            idOwners.clear();
            return;
        }
        // Makes sure RelativeLayout params exist before the cast on the next line.
        this.getLayoutParams();
        RelativeLayout.LayoutParams relativeLP = (RelativeLayout.LayoutParams) view.getLayoutParams();
        int count = viewsById.size();
        for (int c = 0; c < count; c++) {
            int verb = viewsById.keyAt(c);
            View sibling = viewsById.valueAt(c);
            if (sibling == null) {
                // Anchorless verbs are added without a subject id.
                relativeLP.addRule(verb);
            } else {
                relativeLP.addRule(verb, assignId(sibling));
            }
        }
        viewsById.clear();
        usedIds.clear();
        idOwners.clear();
        this.view = null;
    }

    @Override
    public RelativeLayout.LayoutParams getLayoutParams() {
        if (view == null) {
            return null;
        }
        final RelativeLayout.LayoutParams lp;
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else {
            lp = null;
        }
        // Params of another layout type are replaced with WRAP_CONTENT ones, so their width and
        // height are lost.
        if (lp == null) {
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(relativeParams);
            return relativeParams;
        }
        return lp;
    }

    public final int assignId(View sibling) {
        int myId = sibling.getId();
        // A view gets a fresh id when it has none or its id is already taken by another view in
        // this pass. Otherwise its own id is kept.
        if (myId == View.NO_ID || (usedIds.contains(myId) && idOwners.get(myId) != sibling)) {
            // Pre-increment: the first fresh id a new helper hands out is 43991.
            myId = ++nextId;
            sibling.setId(myId);
        }
        usedIds.add(myId);
        // Recording the owner means assigning the same view again returns its id unchanged instead
        // of minting another.
        idOwners.put(myId, sibling);
        return myId;
    }
}
