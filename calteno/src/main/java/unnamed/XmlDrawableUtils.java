/*
 * Static helpers for inflating themed drawables and for reading single XML attributes.
 * inflateDrawableFromResource resolves a resource id: color values become a ColorDrawable through
 * ThemeColorResolver, XML files are parsed to their root tag and handed by createDrawableFromTag
 * to a tag-specific DrawableInflateDelegate, and anything that yields no drawable falls back to
 * Resources.getDrawable. Each attribute reader obtains a one-slot TypedArray through
 * obtainStyledAttributes, reads slot 0 and recycles it. Each method first forwards its call to the
 * $ipChange hook when AndroidInstantRuntime.support accepts it.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import androidx.annotation.RestrictTo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.theme.xmldrawable.utils.DrawableInflateDelegate;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class XmlDrawableUtils {
    /**
     * Hook consulted at the top of every method; when support rejects it for that method's key,
     * the method's own body runs.
     */
    private static transient IpChange $ipChange;

    /**
     * 通过xml标签名称的不同创建不同的Drawable实例
     */
    public static Drawable inflateDrawableFromResource(Context context, int resId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9462")) {
            return (Drawable) ipChange.ipc$dispatch("9462", new Object[]{context, resId});
        } else {
            // Zero and negative ids are not valid resource ids, so they return null without
            // touching Resources.
            if (resId <= 0) {
                return null;
            }
            Drawable drawable = null;
            TypedValue value = new TypedValue();
            Resources resources = context.getResources();
            // resolveRefs=true follows reference chains, so value describes the final value: its
            // type for colors, and its file path in value.string for file resources.
            resources.getValue(resId, value, true);

            try {
                // A color resource, whether literal or reached through a reference, becomes a
                // ColorDrawable whose color comes from ThemeColorResolver.getColor rather than
                // from value.data.
                if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                        && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    drawable = new ColorDrawable(ThemeColorResolver.getColor(context, resId));
                } else if (value.string != null && value.string.toString().endsWith("xml")) {
                    XmlResourceParser parser = resources.getXml(resId);
                    try {
                    AttributeSet attrs = Xml.asAttributeSet(parser);

                    int type;
                    // Skips the XML prolog, text and comments until the root element or the end of
                    // the document is reached.
                    while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                        // Empty loop
                    }

                    // A file with no element throws here; the catch below swallows it and the
                    // getDrawable fallback runs.
                    if (type != XmlPullParser.START_TAG) {
                        throw new XmlPullParserException("No start tag found");
                    }

                    // resId reaches a delegate only when the root is a vector; see
                    // createDrawableFromTag.
                    drawable = createDrawableFromTag(context, parser, attrs, resId);
                    } finally {
                        // Closes the parser on every path, including the throw above and any
                        // exception from a delegate.
                        parser.close();
                    }
                }
            } catch (Exception e) {
            }

            // Reached when inflation threw, the tag had no delegate, a delegate returned null, or
            // the resource was neither a color nor an XML file; for example, a "bitmap" root or a
            // PNG file ends up here.
            if (drawable == null) {
                // The theme-aware overload exists from API 23 onward; older releases use the
                // one-argument call.
                if (Build.VERSION.SDK_INT >= 23) {
                    drawable = context.getResources().getDrawable(resId, context.getTheme());
                } else {
                    drawable = context.getResources().getDrawable(resId);
                }
            }

            return drawable;
        }
    }

    public static Drawable inflateDrawable(Context context, XmlPullParser parser, AttributeSet attrs) throws IOException, XmlPullParserException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9685")) {
            return (Drawable) ipChange.ipc$dispatch("9685", new Object[]{context, parser, attrs});
        } else {
            // No resource id is known for a parser passed in directly, so 0 is given as
            // drawableId.
            return createDrawableFromTag(context, parser, attrs, 0);
        }
    }

    public static Drawable createDrawableFromTag(Context context, XmlPullParser parser, AttributeSet attrs, int drawableId) throws IOException, XmlPullParserException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9763")) {
            return (Drawable) ipChange.ipc$dispatch("9763", new Object[]{context, parser, attrs, drawableId});
        } else {
            // Precondition: the parser sits on a START_TAG, so getName() is the element name; a
            // null name would make the String switch throw NullPointerException.
            String name = parser.getName();
            DrawableInflateDelegate delegate = null;
            switch (name) {
                case "selector":
                    delegate = new SelectorDrawableInflater();
                    break;
                case "layer-list":
                    delegate = new LayerDrawableInflater();
                    break;
                case "ripple":
                    delegate = new RippleInflateDelegate();
                    break;
                case "shape":
                    delegate = new ShapeInflateDelegate();
                    break;
                case "vector":
                    // Only the vector inflater receives drawableId; the other delegates are built
                    // without it.
                    delegate = new TintDrawableInflater(drawableId);
                    break;
                default:
                    break;
            }
            // Tags outside the five cases, such as "bitmap" or "inset", produce null rather than
            // an exception, which lets inflateDrawableFromResource fall back.
            return delegate != null ? delegate.inflateDrawable(context, parser, attrs) : null;
        }
    }

    public static int[] getStateSetFromAttributes(AttributeSet attrs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9868")) {
            return (int[]) ipChange.ipc$dispatch("9868", new Object[]{attrs});
        } else {
            // states is sized for every attribute; i counts the entries actually written, and
            // trimStateSet cuts the array down to that length.
            int N = attrs.getAttributeCount();
            int[] states = new int[N];
            int i = 0;

            for (int j = 0; j < N; ++j) {
                int attr = attrs.getAttributeNameResource(j);
                // An attribute whose name has no resource id ends the scan, so any attributes
                // after it are ignored.
                if (attr == 0) {
                    break;
                }

                // Skips the item's content attributes so that only state attributes such as
                // state_pressed make up the set.
                if (attr != android.R.attr.drawable && attr != android.R.attr.id
                        && attr != android.R.attr.drawableTint && attr != android.R.attr.drawableTintMode) {
                    // A true value stores the attribute id and a false value its negation; e.g.
                    // state_pressed="true" with state_enabled="false" gives {state_pressed,
                    // -state_enabled}, which StateSet matching reads as pressed and not enabled.
                    states[i++] = attrs.getAttributeBooleanValue(j, false) ? attr : -attr;
                }
            }

            return StateSet.trimStateSet(states, i);
        }
    }

    public static boolean getBooleanAttribute(Context context, AttributeSet attrs, int attr, boolean defValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9878")) {
            return (Boolean) ipChange.ipc$dispatch("9878", new Object[]{context, attrs, attr, defValue});
        } else {
            // Every attribute reader follows this pattern: obtain a one-element TypedArray for
            // attr, read index 0 with the default, then recycle it before returning.
            TypedArray t = obtainStyledAttributes(context.getResources(), context.getTheme(), attrs, new int[]{attr});
            boolean value = t.getBoolean(0, defValue);
            t.recycle();
            return value;
        }
    }

    public static int getColorAttribute(Context context, AttributeSet attrs, int attr, int defValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9947")) {
            return (Integer) ipChange.ipc$dispatch("9947", new Object[]{context, attrs, attr, defValue});
        } else {
            TypedArray t = obtainStyledAttributes(context.getResources(), context.getTheme(), attrs, new int[]{attr});
            // A reference to a color resource yields its id and is resolved through
            // ThemeColorResolver; a literal color gives id 0.
            int resId = t.getResourceId(0, 0);
            int color;
            if (resId != 0) {
                color = ThemeColorResolver.getColor(context, resId);
            } else {
                // Literal or missing values are read with defValue and then passed through
                // adjustColor, so even the default is adjusted.
                color = t.getColor(0, defValue);
                color = ThemeColorResolver.adjustColor(context, color);
            }

            t.recycle();
            return color;

        }
    }

    /**
     * Returns a PorterDuffColorFilter built from the color of attr and the mode read from
     * the attribute defValue, or null when that color is transparent.
     */
    public static ColorFilter getColorFilterAttribute(Context context, AttributeSet attrs, int attr, int defValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9987")) {
            return (ColorFilter) ipChange.ipc$dispatch("9987", new Object[]{context, attrs, attr, defValue});
        } else {
            int color = getColorAttribute(context, attrs, attr, Color.TRANSPARENT);
            if (color != Color.TRANSPARENT) {
                // When the mode attribute is absent, getPorterDuffModeAttribute yields SRC_IN.
                return new PorterDuffColorFilter(color, getPorterDuffModeAttribute(context, attrs, defValue));
            } else {
                return null;
            }
        }
    }

    public static float getFloatAttribute(Context context, AttributeSet attrs, int attr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10098")) {
            return (Float) ipChange.ipc$dispatch("10098", new Object[]{context, attrs, attr});
        } else {
            // A plain float is read with getFloat; any other value goes through getDimension, so a
            // dimension value comes back in pixels; a missing attribute gives 0.
            TypedArray array = obtainStyledAttributes(context.getResources(), context.getTheme(), attrs, new int[]{attr});
            TypedValue tv = array.peekValue(0);
            // The TypedArray is recycled before either helper runs, because each helper obtains
            // and recycles its own array for the same attribute.
            boolean isFloat = tv != null && tv.type == TypedValue.TYPE_FLOAT;
            array.recycle();
            if (isFloat) {
                return getFloatAttributeWithDefault(context, attrs, attr, 0);
            }
            return getDimensionAttribute(context, attrs, attr, 0);
        }
    }

    public static float getDimensionAttribute(Context context, AttributeSet attrs, int attr, int defVaule) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10156")) {
            return (Float) ipChange.ipc$dispatch("10156", new Object[]{context, attrs, attr, defVaule});
        } else {
            TypedArray array = obtainStyledAttributes(context.getResources(), context.getTheme(), attrs, new int[]{attr});
            // defVaule is an int widened to float; getDimension converts dp or sp units to pixels
            // without rounding.
            float dimen = array.getDimension(0, defVaule);
            array.recycle();
            return dimen;
        }
    }

    public static int getDimensionPixelOffsetAttribute(Context context, AttributeSet attrs, int attr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10311")) {
            return (Integer) ipChange.ipc$dispatch("10311", new Object[]{context, attrs, attr});
        } else {
            return getDimensionPixelOffsetAttributeWithDefault(context, attrs, attr, 0);
        }
    }

    public static int getDimensionPixelOffsetAttributeWithDefault(Context context, AttributeSet attrs, int attr, int defValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10443")) {
            return (Integer) ipChange.ipc$dispatch("10443", new Object[]{context, attrs, attr, defValue});
        } else {
            TypedArray array = obtainStyledAttributes(context.getResources(), context.getTheme(), attrs, new int[]{attr});
            // getDimensionPixelOffset truncates the pixel value toward zero, e.g. 10.7px gives 10.
            int dimen = array.getDimensionPixelOffset(0, defValue);
            array.recycle();
            return dimen;
        }
    }


    public static int getDimensionPixelSizeAttribute(Context context, AttributeSet attrs, int attr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10509")) {
            return (Integer) ipChange.ipc$dispatch("10509", new Object[]{context, attrs, attr});
        } else {
            return getDimensionPixelSizeAttributeWithDefault(context, attrs, attr, 0);
        }
    }

    public static int getDimensionPixelSizeAttributeWithDefault(Context context, AttributeSet attrs, int attr, int defValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10572")) {
            return (Integer) ipChange.ipc$dispatch("10572", new Object[]{context, attrs, attr, defValue});
        } else {
            TypedArray array = obtainStyledAttributes(context.getResources(), context.getTheme(), attrs, new int[]{attr});
            // getDimensionPixelSize rounds instead and keeps any nonzero size at least one pixel,
            // e.g. 10.7px gives 11 and 0.3px gives 1.
            int dimen = array.getDimensionPixelSize(0, defValue);
            array.recycle();
            return dimen;
        }
    }

    public static Drawable getDrawableAttribute(Context context, AttributeSet attrs, int attr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10631")) {
            return (Drawable) ipChange.ipc$dispatch("10631", new Object[]{context, attrs, attr});
        } else {
            TypedArray array = obtainStyledAttributes(context.getResources(), context.getTheme(), attrs, new int[]{attr});
            // Only a reference yields a drawable; a literal value such as an inline color gives
            // resId 0, and the method returns null.
            int resId = array.getResourceId(0, 0);
            Drawable drawable = null;
            if (resId != 0) {
                // The theme manager's resources are tried first, and TypedArray.getDrawable is the
                // fallback when they return null.
                drawable = ThemeManager.instance.getResource().getDrawable(context, resId);

                if (drawable == null) {
                    drawable = array.getDrawable(0);
                }
            }

            array.recycle();
            return drawable;
        }
    }

    public static float getFloatAttributeWithDefault(Context context, AttributeSet attrs, int attr, float defaultValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10641")) {
            return (Float) ipChange.ipc$dispatch("10641", new Object[]{context, attrs, attr, defaultValue});
        } else {
            TypedArray array = obtainStyledAttributes(context.getResources(), context.getTheme(), attrs, new int[]{attr});
            float value = array.getFloat(0, defaultValue);
            array.recycle();
            return value;
        }
    }

    public static boolean hasAttribute(Context context, AttributeSet attrs, int attr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10907")) {
            return (Boolean) ipChange.ipc$dispatch("10907", new Object[]{context, attrs, attr});
        } else {
            TypedArray array = obtainStyledAttributes(context.getResources(), context.getTheme(), attrs, new int[]{attr});
            // hasValue is true for any defined value, including one supplied by the theme when a
            // theme is present.
            boolean hasValue = array.hasValue(0);
            array.recycle();
            return hasValue;
        }
    }

    public static int getIntAttribute(Context context, AttributeSet attrs, int attr, int defValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11041")) {
            return (Integer) ipChange.ipc$dispatch("11041", new Object[]{context, attrs, attr, defValue});
        } else {
            TypedArray array = obtainStyledAttributes(context.getResources(), context.getTheme(), attrs, new int[]{attr});
            // getInt also accepts enum and flag names declared for attr and returns their integer
            // values.
            int val = array.getInt(0, defValue);
            array.recycle();
            return val;
        }
    }

    static public int getResourceIdAttribute(Context context, AttributeSet attrs, int attr, int defValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11175")) {
            return (Integer) ipChange.ipc$dispatch("11175", new Object[]{context, attrs, attr, defValue});
        } else {
            TypedArray array = obtainStyledAttributes(context.getResources(), context.getTheme(), attrs, new int[]{attr});
            int resId = array.getResourceId(0, defValue);
            array.recycle();
            return resId;

        }
    }

    public static ColorStateList getColorStateListAttribute(Context context, AttributeSet attrs, int attr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11298")) {
            return (ColorStateList) ipChange.ipc$dispatch("11298", new Object[]{context, attrs, attr});
        } else {
            TypedArray array = obtainStyledAttributes(context.getResources(), context.getTheme(), attrs, new int[]{attr});
            // A literal color gives getResourceId 0 here, and that 0 is what TintManager receives.
            if (array.hasValue(0)) {
                TintManager manager = TintManager.getInstance(context);
                ColorStateList list = manager.getColorStateList(array.getResourceId(0, 0));
                // The array is recycled on both branches, after the id has been read.
                array.recycle();
                return list;
            } else {
                array.recycle();
                return null;
            }

        }
    }

    public static PorterDuff.Mode getPorterDuffModeAttribute(Context context, AttributeSet attrs, int attr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11427")) {
            return (PorterDuff.Mode) ipChange.ipc$dispatch("11427", new Object[]{context, attrs, attr});
        } else {
            TypedArray array = obtainStyledAttributes(context.getResources(), context.getTheme(), attrs, new int[]{attr});
            // A missing attribute reads as 0, which parsePorterDuffMode maps to SRC_IN.
            int value = array.getInt(0, 0);
            array.recycle();
            return parsePorterDuffMode(value, PorterDuff.Mode.SRC_IN);
        }
    }

    public static TypedArray obtainStyledAttributes(Resources res, Resources.Theme theme, AttributeSet attrs, int[] attrIds) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11510")) {
            return (TypedArray) ipChange.ipc$dispatch("11510", new Object[]{res, theme, attrs, attrIds});
        } else {
            // Without a theme, Resources.obtainAttributes uses only the values written in attrs,
            // so theme attribute references are not resolved.
            if (theme == null) {
                return res.obtainAttributes(attrs, attrIds);
            } else {
                // defStyleAttr and defStyleRes are 0, so values come from attrs and then the
                // theme, never from a default style.
                return theme.obtainStyledAttributes(attrs, attrIds, 0, 0);
            }

        }
    }

    public static PorterDuff.Mode parsePorterDuffMode(int value, PorterDuff.Mode defaultMode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11590")) {
            return (PorterDuff.Mode) ipChange.ipc$dispatch("11590", new Object[]{value, defaultMode});
        } else {
            // Maps the integer tint-mode codes listed below to modes; any other code, including
            // the 0 of a missing attribute, returns defaultMode.
            switch (value) {
                case 3:
                    return PorterDuff.Mode.SRC_OVER;
                case 5:
                    return PorterDuff.Mode.SRC_IN;
                case 9:
                    return PorterDuff.Mode.SRC_ATOP;
                case 14:
                    return PorterDuff.Mode.MULTIPLY;
                case 15:
                    return PorterDuff.Mode.SCREEN;
                case 16:
                    // ADD is looked up by name, and only on API 11 or later; older releases get
                    // defaultMode.
                    return Build.VERSION.SDK_INT >= 11 ? PorterDuff.Mode.valueOf("ADD") : defaultMode;
                default:
                    return defaultMode;
            }
        }

    }
}
