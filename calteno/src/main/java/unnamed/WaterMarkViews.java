/*
 * Sizes and fills an ImageView that shows a watermark, using the settings held by the
 * LiveEngineManager singleton. Each method reads those settings afresh, so it reflects whatever is
 * current at the moment of the call. Each of the four sizing methods changes one dimension for
 * landscape or portrait, and loadWaterMark sets the image.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.calteno.open.rts.model.bean.WaterMarkBean;

public class WaterMarkViews {

    /**
     * Writes into the view's existing LayoutParams object in place, so the view must already have
     * layout params whenever a height is set. The height is applied only when the setting is
     * present and positive, passed through DisplayUtils3.dpToPx; a null, zero or negative value
     * keeps the current height.
     */
    public static void applyLandscapeHeight(@NonNull ImageView waterMarkView){
        ViewGroup.LayoutParams layoutParams = waterMarkView.getLayoutParams();

        WaterMarkBean waterMarkBean = LiveEngineManager.getInstance().getWaterMark();
        if (waterMarkBean != null && waterMarkBean.getLandScapeHeight() != null && waterMarkBean.getLandScapeHeight() > 0) {
            layoutParams.height = DisplayUtils3.dpToPx(waterMarkBean.getLandScapeHeight());
        }

    }

    /**
     * Same rule as applyLandscapeHeight, applied to the width with the landscape width setting.
     */
    public static void applyLandscapeWidth(@NonNull ImageView waterMarkView){
        ViewGroup.LayoutParams layoutParams = waterMarkView.getLayoutParams();
        WaterMarkBean waterMarkBean = LiveEngineManager.getInstance().getWaterMark();
        if (waterMarkBean != null && waterMarkBean.getLandScapeWidth() != null && waterMarkBean.getLandScapeWidth() > 0) {
            layoutParams.width = DisplayUtils3.dpToPx(waterMarkBean.getLandScapeWidth());
        }

    }

    /**
     * Same rule for the portrait height; the extra braces only limit the scope of the locals.
     */
    public static void applyPortraitHeight(@NonNull ImageView waterMarkView){
        {
            ViewGroup.LayoutParams layoutParams = waterMarkView.getLayoutParams();
            WaterMarkBean waterMarkBean = LiveEngineManager.getInstance().getWaterMark();
            if (waterMarkBean != null && waterMarkBean.getPortraitHeight() != null && waterMarkBean.getPortraitHeight() > 0) {
                layoutParams.height = DisplayUtils3.dpToPx(waterMarkBean.getPortraitHeight());
            }
        }
    }

    /**
     * Same rule for the portrait width; without a positive setting the existing width is kept.
     */
    public static void applyPortraitWidth(@NonNull ImageView waterMarkView){

        ViewGroup.LayoutParams layoutParams = waterMarkView.getLayoutParams();

        WaterMarkBean waterMarkBean = LiveEngineManager.getInstance().getWaterMark();
        if (waterMarkBean != null && waterMarkBean.getPortraitWidth() != null && waterMarkBean.getPortraitWidth() > 0) {
            layoutParams.width = DisplayUtils3.dpToPx(waterMarkBean.getPortraitWidth());
        }

    }

    public static void loadWaterMark(@NonNull FragmentActivity fragmentActivity, @NonNull ImageView waterMarkView){

        WaterMarkBean waterMarkBean = LiveEngineManager.getInstance().getWaterMark();
        // Nothing is loaded when no watermark is set or its URL is empty, so the view keeps
        // whatever it showed before. The Glide request is tied to the view, and a failed load
        // shows icon_stamp instead.
        if (waterMarkBean != null && !StringUtils5.isEmpty(waterMarkBean.getWaterMarkUrl())) {
            Glide.with(waterMarkView)
                    .load(waterMarkBean.getWaterMarkUrl())
                    .error(DrawableResources.icon_stamp)
                    .into(waterMarkView);
        }
    }

}
