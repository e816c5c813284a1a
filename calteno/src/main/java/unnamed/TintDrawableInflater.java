/*
 * Inflates a drawable from XML for the theme drawable loader and applies a tint read from the same
 * attributes. With resourceId zero, the drawable is parsed from the parser's current element
 * through Drawable.createFromXmlInner; otherwise a VectorDrawableCompat is built from that
 * resource with the context's theme. inflateTint returns null when the attribute is absent. It
 * returns a ColorStateList from TintManager when the attribute references a resource, and
 * otherwise a single-colour list built from the resolved colour.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.theme.xmldrawable.utils.DrawableInflateDelegate;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TintDrawableInflater implements DrawableInflateDelegate {
    private static transient IpChange $ipChange;
    /**
     * Zero selects XML parsing; any other value is read as a vector drawable resource.
     */
    public int resourceId;

    public final ColorStateList inflateTint(Context context, AttributeSet attrs, int attr) {
        if ($ipChange == null || !AndroidInstantRuntime.support($ipChange, "15536")) {
            // A one-element attribute array, so every read below uses index 0.
            TypedArray typedArray = XmlDrawableUtils.obtainStyledAttributes(context.getResources(), context.getTheme(), attrs, new int[]{attr});
            // Recycled before the early return so the TypedArray is released on this path too.
            if (!typedArray.hasValue(0)) {
                typedArray.recycle();
                return null;
            }
            ColorStateList colorStateList = null;
            // A resource reference takes precedence over a literal colour; only without one is the
            // colour value resolved.
            int tintResId = typedArray.getResourceId(0, 0);
            if (tintResId != 0) {
                colorStateList = TintManager.getInstance(context).getColorStateList(tintResId);
            } else {
                int color = ThemeColorResolver.resolveColor(context, typedArray.getColor(0, 0));
                // A resolved colour of 0 yields no tint at all rather than a colour list.
                if (color != 0) {
                    // The empty state array matches every state, so the one colour applies
                    // whatever state the drawable is in.
                    colorStateList = new ColorStateList(new int[][]{new int[0]}, new int[]{color});
                }
            }
            typedArray.recycle();
            return colorStateList;
        }
        return (ColorStateList) $ipChange.ipc$dispatch("15536", new Object[]{this, context, attrs, Integer.valueOf(attr)});
    }

    public TintDrawableInflater(int i) {
        this.resourceId = i;
    }

    @Override // com.calteno.open.theme.xmldrawable.utils.DrawableInflateDelegate
    public Drawable inflateDrawable(Context context, XmlPullParser parser, AttributeSet attrs) throws IOException, XmlPullParserException {
        Drawable drawable;
        if ($ipChange == null || !AndroidInstantRuntime.support($ipChange, "15590")) {
            // The tint is read first, before createFromXmlInner consumes the parser.
            ColorStateList tint = inflateTint(context, attrs, 16843041);
            if (this.resourceId == 0) {
                drawable = Drawable.createFromXmlInner(context.getResources(), parser, attrs);
            } else {
                drawable = VectorDrawableCompat.create(context.getResources(), this.resourceId, context.getTheme());
            }
            // The tint is applied only when both the drawable and the tint exist; otherwise the
            // drawable is returned untinted.
            if (!(drawable == null || tint == null)) {
                DrawableCompat.setTintList(drawable, tint);
            }
            return drawable;
        }
        return (Drawable) $ipChange.ipc$dispatch("15590", new Object[]{this, context, parser, attrs});
    }
}
