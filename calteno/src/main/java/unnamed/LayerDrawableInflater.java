/*
 * Builds a LayerDrawable from XML. Each <item> directly under the current element becomes one
 * layer, taken from its drawable attribute or else from its first child tag. For each item,
 * readInsets gathers four inset offsets and an id into a five-int array, kept in step with the
 * layer list by index. When the closing tag is reached, those insets and ids are applied to the
 * assembled drawable. The result is null when there are no items or any item yields no drawable.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.calteno.open.theme.xmldrawable.utils.DrawableInflateDelegate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LayerDrawableInflater implements DrawableInflateDelegate {
    /**
     * The order matters: indices 0 to 3 are the left, top, right and bottom insets and index 4 is
     * the layer id, matching how inflateDrawable reads the array.
     */
    public static final int[] layerInsetAttrs = new int[]{
        android.R.attr.left, android.R.attr.top,
        android.R.attr.right, android.R.attr.bottom,
            android.R.attr.id
    };

    /**
     * The array must hold at least five slots. The id falls back to 0 when absent, which
     * inflateDrawable treats as having no id.
     */
    public void readInsets(Context context, AttributeSet set, int[] insets) {
        insets[0] = XmlDrawableUtils.getDimensionPixelOffsetAttribute(context, set, layerInsetAttrs[0]);
        insets[1] = XmlDrawableUtils.getDimensionPixelOffsetAttribute(context, set, layerInsetAttrs[1]);
        insets[2] = XmlDrawableUtils.getDimensionPixelOffsetAttribute(context, set, layerInsetAttrs[2]);
        insets[3] = XmlDrawableUtils.getDimensionPixelOffsetAttribute(context, set, layerInsetAttrs[3]);
        insets[4] = XmlDrawableUtils.getResourceIdAttribute(context, set, layerInsetAttrs[4], 0);
    }

    @Nullable
    @Override
    public Drawable inflateDrawable(Context context, XmlPullParser parser, AttributeSet set) throws IOException, XmlPullParserException {
        // Items sit one level below the element the parser is on. For a root at depth 1,
        // innerDepth is 2.
        final int innerDepth = parser.getDepth() + 1;
        int type;
        int depth;

        final List<Drawable> layers = new ArrayList<>(3);
        final List<int[]> layerInsets = new ArrayList<>(3);

        // The loop ends at end of document or at an END_TAG shallower than innerDepth, which is
        // the closing tag of this element. With innerDepth 2, an END_TAG at depth 1 stops it.
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && ((depth = parser.getDepth()) >= innerDepth
                || type != XmlPullParser.END_TAG)) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            // Deeper tags are ignored, such as a nested drawable at depth 3, and so are siblings
            // not named item.
            if (depth > innerDepth || !parser.getName().equals("item")) {
                continue;
            }
            final int[] insets = new int[layerInsetAttrs.length];
            readInsets(context, set, insets);

            Drawable dr = XmlDrawableUtils.getDrawableAttribute(context, set, android.R.attr.drawable);
            if (dr == null) {
                // Skip text until the child drawable tag
                while ((type = parser.next()) == XmlPullParser.TEXT) {
                }
                // Only text may separate <item> from its child drawable. Anything else, including
                // </item> itself, fails the parse.
                if (type != XmlPullParser.START_TAG) {
                    throw new XmlPullParserException(
                            parser.getPositionDescription()
                                    + ": <item> tag requires a 'drawable' attribute or "
                                    + "child tag defining a drawable");
                }
                dr = XmlDrawableUtils.inflateDrawable(context, parser, set);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final ColorStateList colorStateList = XmlDrawableUtils.getColorStateListAttribute(context, set, android.R.attr.drawableTint);
                if (colorStateList != null) {
                    dr = ThemeColorResolver.applyTint(dr, colorStateList, XmlDrawableUtils.getPorterDuffModeAttribute(context, set, android.R.attr.drawableTintMode));
                }
            }
            // One item without a drawable abandons the whole layer list rather than producing a
            // partial one.
            if (dr == null) {
                return null;
            }
            layers.add(dr);
            layerInsets.add(insets);
        }
        if (!layers.isEmpty()) {
            final LayerDrawable drawable = new LayerDrawable(layers.toArray(new Drawable[layers.size()]));
            for (int i = 0; i < layers.size(); ++i) {
                final int[] insets = layerInsets.get(i);
                // Insets are set only when at least one side is nonzero, and ids only when
                // nonzero, so other layers keep LayerDrawable's defaults.
                if (insets[0] != 0 || insets[1] != 0 || insets[2] != 0 || insets[3] != 0) {
                    drawable.setLayerInset(i, insets[0], insets[1], insets[2], insets[3]);
                }
                if (insets[4] != 0) {
                    drawable.setId(i, insets[4]);
                }
            }
            return drawable;
        } else {
            return null;
        }
    }
}
