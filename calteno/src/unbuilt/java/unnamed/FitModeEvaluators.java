package unnamed;

import android.graphics.RectF;

import com.google.android.material.transition.FitModeEvaluator;
import com.google.android.material.transition.TransitionUtils;

/** Utility methods to create {@link FitModeEvaluator}s. */
public class FitModeEvaluators {

  private FitModeEvaluators() {}

  /**
   * Picks the correct evaluator to use for the container transform based on the {@code fitMode},
   * {@code container} bounds, and {@code bounds} of the transforming Views.
   */
  public static FitModeEvaluator pickEvaluator(
      int fitMode, boolean growing, RectF container, RectF bounds) {
    // fitMode 0 picks automatically, 1 forces height fit and 2 forces width fit. Any other value
    // throws.
    switch (fitMode) {
      case 0:
        // Automatic: decided by comparing the scaled heights of both bounds.
        return isHeightFit(growing, container, bounds) ? heightFitEvaluator : widthFitEvaluator;
      case 1:
        return heightFitEvaluator;
      case 2:
        return widthFitEvaluator;
      default:
        throw new IllegalArgumentException("Invalid fit mode: " + fitMode);
    }
  }

  /**
   * Divides by the bounds width when growing and by the container width otherwise, so a zero width
   * yields infinity or NaN. Example: container 100x200, bounds 50x50, growing gives 100*50/50 =
   * 100, which is below 200, so width fit is chosen.
   */
  public static boolean isHeightFit(boolean growing, RectF container, RectF bounds) {
    float startWidth = container.width();
    float startHeight = container.height();
    float endWidth = bounds.width();
    float endHeight = bounds.height();
    if (growing) {
      // Find out the final height of the end view (bounds) if it were scaled to fit the
      // container's width.
      float fitWidthEndHeight = startWidth * endHeight / endWidth;
      return fitWidthEndHeight >= startHeight;
    } else {
      // Find out the final height of the start view (container) if it were scaled to fit the
      // end view's (bounds) width.
      float fitWidthStartHeight = endWidth * startHeight / startWidth;
      return fitWidthStartHeight >= endHeight;
    }
  }

  /**
   * Interpolates width and scales both heights by their own width ratio.
   */
  public static final FitModeEvaluator heightFitEvaluator =
      new FitModeEvaluator() {
        @Override
        public FitModeResult evaluate(
            float progress,
            float startFraction,
            float endFraction,
            float startWidth,
            float startHeight,
            float endWidth,
            float endHeight) {
          // Both sides share the interpolated width; their heights scale along with it.
          float currentWidth =
              TransitionUtils.lerp(
                  startWidth, endWidth, startFraction, endFraction, progress, true);
          // Example: startWidth 100, endWidth 200, currentWidth 150 gives widthScale 1.5 and
          // heightScale 0.75.
          float widthScale = currentWidth / startWidth;
          float heightScale = currentWidth / endWidth;
          return new FitModeResult(
              widthScale, heightScale, currentWidth, startHeight * widthScale, currentWidth,
              endHeight * heightScale);
        }

        @Override
        public void applyMask(RectF childBounds, float progress, FitModeResult result) {
          // Crop the bottom by the height difference, scaled by progress.
          float heightDiff = Math.abs(result.startHeight - result.currentHeight);
          childBounds.bottom = childBounds.bottom - heightDiff * progress;
        }

        @Override
        public boolean shouldMaskStartBounds(FitModeResult fitModeResult) {
          // The start view is masked only when its scaled height exceeds the current height.
          return fitModeResult.startHeight > fitModeResult.currentHeight;
        }
      };

  /**
   * Mirror of the height-fit evaluator: interpolates height and scales both widths by their own
   * height ratio.
   */
  public static final FitModeEvaluator widthFitEvaluator =
      new FitModeEvaluator() {
        @Override
        public FitModeResult evaluate(
            float progress,
            float startFraction,
            float endFraction,
            float startWidth,
            float startHeight,
            float endWidth,
            float endHeight) {
          // Both sides share the interpolated height; their widths scale along with it.
          float currentHeight =
              TransitionUtils.lerp(
                  startHeight, endHeight, startFraction, endFraction, progress, true);
          float widthScale = currentHeight / startHeight;
          float heightScale = currentHeight / endHeight;
          return new FitModeResult(
              widthScale,
              heightScale,
              startWidth * widthScale,
              currentHeight,
              endWidth * heightScale,
              currentHeight);
        }

        @Override
        public void applyMask(RectF childBounds, float progress, FitModeResult result) {
          // Apply the appropriate proportional horizontal cropping for the proposed width.
          float widthDiff = Math.abs(result.startWidth - result.currentWidth);
          childBounds.left += (widthDiff / 2) * progress;
          childBounds.right -= (widthDiff / 2) * progress;
        }

        @Override
        public boolean shouldMaskStartBounds(FitModeResult fitModeResult) {
          return fitModeResult.startWidth > fitModeResult.currentWidth;
        }
      };
}
