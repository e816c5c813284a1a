package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Footer list view utilities.
 */
public class FooterViewUtils {
    private static transient IpChange $ipChange;

    /**
     * Add the given footer pane parameters to the given list view at the last position.
     * Before adding do necessary removing of footer pane and its content from previous list views.
     * @param footer the footer pane view to attach to list view
     * @param listView the list view to attach
     * @param footerPaneContent the content view of footer pane
     * @param paneHeight the height of footer pane
     */
    public static void attachFooter(final ViewGroup footer, final ListView listView,
                                    final View footerPaneContent, final int paneHeight) {
        IpChange change = $ipChange;
        // When the runtime reports support for this id, the call goes to $ipChange and the body
        // below is skipped.
        if (AndroidInstantRuntime.support(change, "36765")) {
            change.ipc$dispatch("36765", new Object[]{footer, listView, footerPaneContent, paneHeight});
            return;
        }

        // A footer that already sits in a list view is removed from that list first, so it is not
        // added to a list twice.
        if (footer.getParent() instanceof ListView) {
            ((ListView) footer.getParent()).removeFooterView(footer);
        }

        // Android's addView throws if the child still has a parent, so the content is detached
        // from footer before it is added again.
        if (footerPaneContent.getParent() != null) {
            footer.removeView(footerPaneContent);
        }

        // The footer is added to the list first, and only then is its content put back into it.
        listView.addFooterView(footer);

        // The content fills the footer's width at a fixed height of paneHeight.
        footer.addView(footerPaneContent, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, paneHeight));
    }

    /**
     * To create empty horizontal footer layout
     *
     * @param context : the running context
     * @param owner   : the owner list view
     * @param height  : the minimum height
     * @return linear layout
     */
    public static LinearLayout createFooterLayout(Context context, AbsListView owner, int height) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "36774")) {
            return (LinearLayout) change.ipc$dispatch("36774", new Object[]{context, owner, height});
        }

        LinearLayout layout = new LinearLayout(context);
        layout.setMinimumHeight(height);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.TRANSPARENT);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // List children need AbsListView.LayoutParams. The height may still grow past the minimum
        // set above.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        return layout;
    }
}
