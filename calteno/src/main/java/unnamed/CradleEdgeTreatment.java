package unnamed;

import com.google.android.material.shape.ShapePath;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Edge treatment that cuts a cradle into the edge, optionally with corner cutoffs, and rounds the
 * corners where the cradle meets the edge.
 */
public class CradleEdgeTreatment extends EdgeTreatment implements Cloneable {
  // Width added on each side of the rim to form the cradle.
  public float cradleWidth;

  // Vertical offset of the cradle; never negative.
  public float cradleVerticalOffset;

  // Horizontal offset of the cradle from the edge's center. Positive values move to the right.
  public float horizontalShift;

  // Rim width for the edge treatment. 0 gives a straight edge.
  public float rimWidth;

  // Size of the corner cutoffs. -1, or half the rim width, gives a plain circular cradle.
  public float cutoffSize = -1;

  // Radius for the curved corners.
  public float cornerSize;

  /**
   * Rim width starts at 0, so the edge draws as a straight line until setRimWidth is called. The
   * offset goes through the setter, so a negative value throws here too.
   */
  public CradleEdgeTreatment(float cradleWidth, float cornerSize, float cradleVerticalOffset) {
    this.cradleWidth = cradleWidth;
    this.cornerSize = cornerSize;
    setCradleVerticalOffset(cradleVerticalOffset);
    this.horizontalShift = 0;
  }

  @Override
  public void getEdgePath(float length, float center, float interpolation, @NonNull ShapePath pathBuilder) {
    // Check for flat edge case.
    if (rimWidth == 0) {
      pathBuilder.lineTo(length, 0);
      return;
    }

    // Half the rim plus one cradle width on each side. For example, rimWidth 56 and cradleWidth 8
    // give (56 + 16) / 2 = 36.
    final float cradleRadius = (rimWidth + 2 * cradleWidth) / 2f;
    final float cornerRadius = interpolation * cornerSize;
    final float cutoffMidpoint = center + horizontalShift;

    // Interpolates the cradle's vertical offset between its set value and the cradle radius.
    final float cradleVerticalOffsetWithInterpolation =
            interpolation * cradleVerticalOffset + cradleRadius * (1f - interpolation);

    // At a ratio of 1 or more the cradle does not dip below the edge, so the edge stays straight.
    // At interpolation 0 the offset equals the radius, which gives a ratio of exactly 1.
    final float cradleVerticalOffsetRatio = cradleVerticalOffsetWithInterpolation / cradleRadius;
    if (cradleVerticalOffsetRatio >= 1) {
      pathBuilder.lineTo(length, 0);
      return;
    }

    final float cutoffSizeWithInterpolation = cutoffSize * interpolation;
    // Sizes within 0.1 of half the rim count as no cutoff. For example, cutoffSize 28 with
    // rimWidth 56 gives a plain circular cradle.
    final boolean noCutoff = cutoffSize == -1 || Math.abs((cutoffSize * 2) - rimWidth) < 0.1f;
    final float maxVerticalOffsetExtensionAngle = noCutoff ? 0f : 1.75f;
    final float verticalOffset = noCutoff ? cradleVerticalOffsetWithInterpolation : 0f;

    final float cutoffRadius = cradleRadius + cornerRadius;

    // This is the x distance from the cradle center to where each corner circle meets the edge.
    // Because the ratio is below 1, verticalOffset + cornerRadius stays below cutoffRadius and the
    // root's argument stays positive. For example, radius 36, corner 8 and offset 0 give sqrt(44²
    // − 8²) ≈ 43.27.
    final float horizontalOffset = (float) Math.sqrt(
            (cutoffRadius * cutoffRadius) - ((verticalOffset + cornerRadius) * (verticalOffset + cornerRadius)));
    final float leftIntersection = cutoffMidpoint - horizontalOffset;
    final float rightIntersection = cutoffMidpoint + horizontalOffset;
    // In the example above, atan(43.27 / 8) ≈ 79.5°. When verticalOffset + cornerRadius is 0, the
    // division gives infinity and the angle is 90°.
    final float rightIntersectionAngle =
            (float) Math.toDegrees(Math.atan(horizontalOffset / (verticalOffset + cornerRadius)));
    // In the example, 90 − 79.5 = 10.5° with no cutoff.
    final float leftIntersectionAngle =
            90f - rightIntersectionAngle + maxVerticalOffsetExtensionAngle;

    // Segments run left to right and each arc starts where the previous one ends. The order is
    // straight line, left corner, cradle, right corner, straight line.
    pathBuilder.lineTo(leftIntersection, 0);
    // The corner circle sits below the edge. Its arc starts at 270°, the top of the circle.
    pathBuilder.addArc(
            leftIntersection - cornerRadius,
            0,
            leftIntersection + cornerRadius,
            cornerRadius * 2,
            270,
            rightIntersectionAngle);

    // With left angle below 90° the sweep is negative. In the example it starts at 169.5° and
    // sweeps −159°.
    if (noCutoff) {
      // Top section is just the simple circular arc when there is no cutoff.
      pathBuilder.addArc(
              cutoffMidpoint - cradleRadius,
              -cradleRadius - verticalOffset,
              cutoffMidpoint + cradleRadius,
              cradleRadius - verticalOffset,
              180f - leftIntersectionAngle,
              (leftIntersectionAngle * 2) - 180f);
    } else {
      // Left half arc.
      pathBuilder.addArc(
              cutoffMidpoint - cradleRadius,
              -cutoffSizeWithInterpolation - cradleWidth,
              cutoffMidpoint - cradleRadius + (cradleWidth + (cutoffSizeWithInterpolation * 2)),
              cutoffSizeWithInterpolation + cradleWidth,
              180f - leftIntersectionAngle,
              ((leftIntersectionAngle * 2) - 180f) / 2);

      // Right half arc.
      pathBuilder.lineTo(
              cutoffMidpoint + cradleRadius - (cradleWidth / 2f + cutoffSizeWithInterpolation),
              cradleWidth + cutoffSizeWithInterpolation);
      pathBuilder.addArc(
              cutoffMidpoint + cradleRadius - (cradleWidth + (cutoffSizeWithInterpolation * 2)),
              -cutoffSizeWithInterpolation - cradleWidth,
              cutoffMidpoint + cradleRadius,
              cutoffSizeWithInterpolation + cradleWidth,
              90,
              leftIntersectionAngle - 90f);
    }

    // This mirrors the left corner and ends back at 270°, so the closing line stays on y = 0.
    pathBuilder.addArc(
            rightIntersection - cornerRadius,
            0,
            rightIntersection + cornerRadius,
            cornerRadius * 2,
            270f - rightIntersectionAngle,
            rightIntersectionAngle);

    pathBuilder.lineTo(length, 0);
  }

  /**
   * Returns the vertical offset of the cradle.
   */
  public float getCradleVerticalOffset() {
    return cradleVerticalOffset;
  }

  /**
   * Returns the corner cutoff size length.
   */
  public float getCutoffSize() {
    return cutoffSize;
  }

  /**
   * Returns the cradle width.
   */
  public float getCradleWidth() {
    return cradleWidth;
  }

  /**
   * Returns corner's size.
   */
  public float getCornerSize() {
    return cornerSize;
  }

  /**
   * @hide
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public float getRimWidth() {
    return rimWidth;
  }

  /**
   * @hide
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public float getHorizontalShift() {
    return horizontalShift;
  }

  /**
   * Sets the vertical offset of the cradle. Throws if the offset is negative.
   */
  public void setCradleVerticalOffset(@FloatRange(from = 0) float cradleVerticalOffset) {
    // Zero is accepted even though the message says positive.
    if (cradleVerticalOffset < 0) {
      throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
    }
    this.cradleVerticalOffset = cradleVerticalOffset;
  }

  /**
   * Sets the corner cutoff size.
   */
  public void setCutoffSize(float cutoffSize) {
    this.cutoffSize = cutoffSize;
  }

  /**
   * Sets the cradle width.
   */
  public void setCradleWidth(float cradleWidth) {
    this.cradleWidth = cradleWidth;
  }

  /**
   * Sets corner radius.
   */
  public void setCornerSize(float cornerSize) {
    this.cornerSize = cornerSize;
  }

  /**
   * @hide
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public void setRimWidth(float rimWidth) {
    this.rimWidth = rimWidth;
  }

  /**
   * Sets horizontal shift of the cradle. Negative values shift the cradle horizontally to the left.
   */
  public void setHorizontalShift(float horizontalShift) {
    this.horizontalShift = horizontalShift;
  }
}
