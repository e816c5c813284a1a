/*
 * Builds the like button and its floating animation view for a ConstraintLayout, plus a
 * transparent spacer for a LinearLayout, sizing them from ViewConfig fields converted from dp to
 * pixels. The create methods build a view, add it to the parent, then pin it with
 * constrainLikeView to the parent's end and to the bottom of either an anchor view or the parent.
 * The bottom like view takes an existing animation view, so the animation view is created first.
 * Each built view gets one of two ids generated once when the class loads, and the constraints are
 * keyed on those ids.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.calteno.open.commonui.like.likewidget.BottomDoLikeView;
import com.calteno.open.commonui.like.likewidget.DoLikeAnimationView;

import java.util.Map;

// 点赞相关视图的工厂类
public final class LikeViewFactory {

    // 动画view id
    public final static int animationViewId = ViewUtils3.generateViewId();

    // 点赞view id
    public final static int bottomViewId = ViewUtils3.generateViewId();

    private LikeViewFactory() {
    }

    @NonNull
    public static BottomDoLikeView createBottomLikeView(@NonNull ViewConfig viewConfig, @NonNull DoLikeAnimationView animationView,
                                                        @NonNull ConstraintLayout parent, @Nullable ViewGroup appendingView, boolean visibility) {
        // The visible case uses margins two larger than the hidden case, for example 17 versus 15;
        // they go in order to the number, hand and background bottom margins.
        int numMarginBottom, numTopMargin, backgroundTopMargin;
        if (visibility) {
            numMarginBottom = 17;
            numTopMargin = 8;
            backgroundTopMargin = 8;
        } else {
            numMarginBottom = 15;
            numTopMargin = 6;
            backgroundTopMargin = 6;
        }
        BottomDoLikeView bottomLikeView = buildBottomLikeView(viewConfig, animationView, numMarginBottom, numTopMargin, backgroundTopMargin);
        // maxCount is applied directly as a vertical offset in pixels, with no dp conversion
        // unlike the other sizes here.
        bottomLikeView.setTranslationY(viewConfig.maxCount);

        // Width wraps content; height is fixed at 60 dp.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ResHelper.dpToPxInt(60.0F));
        // Must come before constrainLikeView, which clones the parent's current constraints and
        // applies the set back, so the child has to be in the parent already.
        parent.addView(bottomLikeView, params);
        constrainLikeView(viewConfig, parent, appendingView, bottomLikeView);
        return bottomLikeView;
    }

    public static BottomDoLikeView buildBottomLikeView(@NonNull ViewConfig viewConfig, @NonNull DoLikeAnimationView animationView,
                                                       int numMarginBottom, int numTopMargin, int bulbTopMargin) {
        // Config is reloaded on every build; its placeholder decides both whether zero is shown
        // and the text for counts of zero or below.
        final LikeConfig likeConfig = LiveRoomLikeConfigLoader.load();

        BottomDoLikeView bottomLikeView = new BottomDoLikeView
                .Builder()
                .initLikeNumText(viewConfig.type)
                .setLikeNumBackgroundColor(ResHelper.getColor(ColorResources6.common_fg_light_color))
                .setTypeFace(FontLoader.getBoldTypeface())
                .setLocalImageResource(CacheUtils.getIconConfig())
                .setServerResourceMap(viewConfig.extras)
                .setShowZeroNum(!StringUtils3.isEmpty(likeConfig.likeZeroPlaceHolder))
                .setAnimationView(animationView)
                .setDoLikeAggregationEnable(false)
                .setDoLikeVibrateEnable(likeConfig.supportDoLikeShockEnable)
                .setNetworkTip(ResHelper.getString(StringResourceIds8.network_error_please_retry))
                .setNeedCheckNetWork(viewConfig.visible)
                .setReleaseOnDetach(false)
                .setNumBottomMargin(numMarginBottom)
                .setHandBottomMargin(numTopMargin)
                .setBackgroundBottomMargin(bulbTopMargin)
                .setLikeCountNumStrategy( count -> {
                        // Counts of zero or less show the placeholder, so 0 and -3 both yield it;
                        // positive counts go through CountFormatter.
                        if (count <= 0) {
                            return likeConfig.likeZeroPlaceHolder;
                        } else {
                            return CountFormatter.format(count);
                        }
                    }
                )
                .build();
        // constrainLikeView addresses the view by this id, so it must be set before constraining.
        bottomLikeView.setId(bottomViewId);
        return bottomLikeView;
    }

    /**
     * Returns null and adds nothing when either argument is null; ViewConfig fields map to margins
     * as offset to left, spacing to right, padding to bottom and thickness to top, each converted
     * from dp.
     */
    public static View addSpacerView(LinearLayout linearLayout, ViewConfig viewConfig) {
        if (linearLayout == null || viewConfig == null) {
            return null;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ResHelper.dpToPxInt(viewConfig.width), ResHelper.dpToPxInt(viewConfig.height));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = ResHelper.dpToPxInt(viewConfig.offset);
        layoutParams.rightMargin = ResHelper.dpToPxInt(viewConfig.spacing);
        layoutParams.bottomMargin = ResHelper.dpToPxInt(viewConfig.padding);
        layoutParams.topMargin = ResHelper.dpToPxInt(viewConfig.thickness);
        // Built on the application context, non-clickable and transparent, so it only occupies
        // space in the row.
        View spacerView = new View(AppContextHolder3.getContext().getApplicationContext());
        spacerView.setId(ViewUtils3.generateViewId());
        spacerView.setClickable(false);
        spacerView.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.addView(spacerView, layoutParams);
        return spacerView;
    }

    /**
     * A null config yields null; otherwise the view is added to the parent inside
     * buildLikeAnimationView and then constrained.
     */
    public static DoLikeAnimationView createLikeAnimationView(ViewConfig viewConfig, ConstraintLayout parent, View appendingView) {
        if (viewConfig == null) {
            return null;
        }
        DoLikeAnimationView animationView = buildLikeAnimationView(viewConfig, parent);
        constrainLikeView(viewConfig, parent, appendingView, animationView);
        return animationView;
    }

    @NonNull
    public static DoLikeAnimationView buildLikeAnimationView(ViewConfig viewConfig, ConstraintLayout parent) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ResHelper.dpToPxInt(viewConfig.width), ResHelper.dpToPxInt(viewConfig.height));
        final LikeConfig likeConfig = LiveRoomLikeConfigLoader.load();
        DoLikeAnimationView animationView = new DoLikeAnimationView
                .DoLikeAnimationBuilder()
                .setServerResources(viewConfig.extras)
                .setLocalDefaultImageResource(CacheUtils.getIconConfig())
                .setFavorAreaWidth(ResHelper.dpToPxInt(viewConfig.width))
                .setFavorAreaHeight(ResHelper.dpToPxInt(viewConfig.height))
                .setMaxDynamicListSize(likeConfig.getDynamicListSize())
                .build();
        animationView.setId(animationViewId);
        // textSize is used here as a horizontal shift given in dp.
        animationView.setTranslationX(ResHelper.dpToPxInt(viewConfig.textSize));

        parent.addView(animationView, params);
        return animationView;
    }

    /**
     * Gives the view the shared id but no size and no parent; the caller must add and lay it out.
     */
    public static DoLikeAnimationView buildLikeAnimationViewFromMaps(Map<String, Object> localImages, Map<String, Object> serverImages) {
        final LikeConfig likeConfig = LiveRoomLikeConfigLoader.load();
        DoLikeAnimationView animationView = new DoLikeAnimationView
                .DoLikeAnimationBuilder()
                .setServerResources(serverImages)
                .setLocalDefaultImageResource(localImages)
                .setMaxDynamicListSize(likeConfig.getDynamicListSize())
                .build();
        animationView.setId(animationViewId);
        return animationView;
    }

    /**
     * The end edge goes to the parent's end with a spacing margin; the bottom goes to the anchor's
     * bottom when one is given, else the parent's. Only an animation view gets the padding margin
     * at the bottom; any other child, such as the bottom like view, sits flush with margin 0.
     */
    public static void constrainLikeView(ViewConfig viewConfig, ConstraintLayout parent, View appendingView, View childLikeView) {
        boolean hasAnim = childLikeView instanceof DoLikeAnimationView;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(parent);

        constraintSet.connect(childLikeView.getId(), ConstraintSet.END
                , parent.getId(), ConstraintSet.END, ResHelper.dpToPxInt(viewConfig.spacing));
        if (appendingView != null) {
            constraintSet.connect(childLikeView.getId(), ConstraintSet.BOTTOM
                    , appendingView.getId(), ConstraintSet.BOTTOM, hasAnim ? ResHelper.dpToPxInt(viewConfig.padding) : 0);
        } else {
            constraintSet.connect(childLikeView.getId(), ConstraintSet.BOTTOM
                    , parent.getId(), ConstraintSet.BOTTOM, hasAnim ? ResHelper.dpToPxInt(viewConfig.padding) : 0);
        }
        constraintSet.applyTo(parent);
    }
}
