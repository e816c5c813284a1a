/*
 * Adds a play-icon ImageView, sized and inset from dimension resources, to the bottom-left corner
 * of the given FrameLayout and returns the new view.
 */
package unnamed;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class VideoPlayIconHelper {
    private static transient IpChange $ipChange;

    public static ImageView addVideoPlayIcon(@NonNull FrameLayout rootView){
        IpChange ipChange = $ipChange;
        // If a replacement body is registered, the view it returns is used instead.
        if (AndroidInstantRuntime.support(ipChange, "37353")) {
            return (ImageView) ipChange.ipc$dispatch("37353", new Object[]{rootView});
        }

        int iconWidthPx = ResourceUtils.getDimenAsInt(DimensionResources.common_dimen_40);
        int iconHeightPx = ResourceUtils.getDimenAsInt(DimensionResources.common_dimen_32);
        ImageView playIcon = new ImageView(rootView.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(iconWidthPx,iconHeightPx);
        params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        // The same inset is applied to the left and bottom edges, matching the LEFT | BOTTOM
        // gravity.
        params.bottomMargin = params.leftMargin = ResourceUtils.getDimenAsInt(DimensionResources.common_dimen_8);
        // Each call adds another icon, so repeated calls stack icons in the same corner.
        rootView.addView(playIcon,params);
        playIcon.setImageResource(DrawableRes2.video_big_play_icon);
        return playIcon;
    }
}
