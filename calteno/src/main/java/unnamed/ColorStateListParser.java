/*
 * Builds a ColorStateList from a resource id. A resource whose resolved type is a plain color
 * becomes a one-color list. One whose string path ends in xml is parsed instead: parseSelector
 * checks the root tag, parseItems reads each direct child item, and extractStateSet turns that
 * item's boolean attributes into signed state ids. Parse and IO errors on the XML path give a null
 * result rather than an exception.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.IOException;
import java.util.LinkedList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class ColorStateListParser {
    /**
     * Each method first asks AndroidInstantRuntime.support about its key. If support is reported,
     * the key and arguments go to this field's ipc$dispatch, and its result replaces the method
     * body.
     */
    private static transient IpChange $ipChange;

    public static ColorStateList loadColorStateList(Context context, int i) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "9147")) {
            return (ColorStateList) ipChange2.ipc$dispatch("9147", new Object[]{context, i});
        } else if (i <= 0) {
            return null;
        } else {
            TypedValue typedValue = new TypedValue();
            context.getResources().getValue(i, typedValue, true);
            // Types 28..31 are plain color values
            if (typedValue.type < 28 || typedValue.type > 31) {
                ColorStateList colorStateList = null;
                String charSequence = typedValue.string.toString();
                try {
                    // Any other string skips parsing and returns colorStateList, which is still
                    // null.
                    if (charSequence.endsWith("xml")) {
                        XmlResourceParser openXmlResourceParser = context.getResources().getAssets().openXmlResourceParser(typedValue.assetCookie, charSequence);
                        try {
                            AttributeSet asAttributeSet = Xml.asAttributeSet(openXmlResourceParser);
                            int next;
                            do {
                                next = openXmlResourceParser.next();
                            } while (next != 2 && next != 1);
                            if (next == 2) {
                                colorStateList = parseSelector(context, openXmlResourceParser, asAttributeSet);
                            } else {
                                throw new XmlPullParserException("No start tag found");
                            }
                        } finally {
                            openXmlResourceParser.close();
                        }
                    }
                } catch (IOException | XmlPullParserException unused) {
                }
                return colorStateList;
            }
            return ColorStateList.valueOf(ThemeColorResolver.getColor(context, typedValue.resourceId));
        }
    }

    public static ColorStateList parseSelector(Context context, XmlPullParser xmlPullParser, AttributeSet attributeSet) throws IOException, XmlPullParserException {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "9223")) {
            return (ColorStateList) ipChange2.ipc$dispatch("9223", new Object[]{context, xmlPullParser, attributeSet});
        }
        String name = xmlPullParser.getName();
        // Only a root named selector is accepted. Any other name throws, with the parser's
        // position in the message.
        if (name.equals("selector")) {
            return parseItems(context, xmlPullParser, attributeSet);
        }
        throw new XmlPullParserException(xmlPullParser.getPositionDescription() + ": invalid color state list tag " + name);
    }

    public static int[] extractStateSet(AttributeSet attributeSet) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "9292")) {
            return (int[]) ipChange2.ipc$dispatch("9292", new Object[]{attributeSet});
        }
        // Skips attributes with resource id 0 and the two ids that parseItems reads for color and
        // alpha factor. Example: attributes {A=true, B=false, color} fill {A, -B, 0}, i ends at 2,
        // and trimStateSet returns {A, -B}.
        int attributeCount = attributeSet.getAttributeCount();
        int[] iArr = new int[attributeCount];
        int i = 0;
        for (int i2 = 0; i2 < attributeCount; i2++) {
            int attributeNameResource = attributeSet.getAttributeNameResource(i2);
            if (!(attributeNameResource == 0 || attributeNameResource == 16843173 || attributeNameResource == 16843551)) {
                // i3 is the next write position. Negating a false attribute's id marks a state
                // that must be absent for the item to match.
                int i3 = i + 1;
                if (!attributeSet.getAttributeBooleanValue(i2, false)) {
                    attributeNameResource = -attributeNameResource;
                }
                iArr[i] = attributeNameResource;
                i = i3;
            }
        }
        return StateSet.trimStateSet(iArr, i);
    }

    public static ColorStateList parseItems(Context context, XmlPullParser xmlPullParser, AttributeSet attributeSet) throws IOException, XmlPullParserException {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "9420")) {
            return (ColorStateList) ipChange2.ipc$dispatch("9420", new Object[]{context, xmlPullParser, attributeSet});
        }
        // depth is the level of the selector's direct children. Items nested deeper are ignored,
        // and an END_TAG above this level ends the loop.
        int depth = xmlPullParser.getDepth() + 1;
        LinkedList linkedList = new LinkedList();
        LinkedList linkedList2 = new LinkedList();
        while (true) {
            int next = xmlPullParser.next();
            if (next == 1) {
                break;
            }
            int depth2 = xmlPullParser.getDepth();
            if (depth2 < depth && next == 3) {
                break;
            } else if (next == 2 && depth2 <= depth && xmlPullParser.getName().equals("item")) {
                // attributeSet is read for the tag the parser sits on now. It must therefore be a
                // view over this same parser, as Xml.asAttributeSet gives, not a copy of the root
                // tag.
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{16843173});
                int resourceId = obtainStyledAttributes.getResourceId(0, -65281);
                // -65281 is both the missing-attribute default and the color used in that case. A
                // value that is not a resource reference also falls back to it.
                int c = resourceId != -65281 ? ThemeColorResolver.getColor(context, resourceId) : -65281;
                obtainStyledAttributes.recycle();
                TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, new int[]{16843551});
                float f = obtainStyledAttributes2.getFloat(0, 1.0f);
                obtainStyledAttributes2.recycle();
                if (f != 1.0f) {
                    // Alpha is scaled, not replaced. Alpha 255 with factor 0.5 gives
                    // Math.round(127.5f) = 128, and the color channels are kept.
                    c = ColorUtils.setAlphaComponent(c, Math.round(((float) Color.alpha(c)) * f));
                }
                linkedList2.add(Integer.valueOf(c));
                // Colors and state sets are appended together, so index k in both lists belongs to
                // the same item. Document order is kept for ColorStateList's first-match lookup.
                linkedList.add(extractStateSet(attributeSet));
            }
        }
        // A selector with no item children yields null rather than an empty list.
        if (linkedList.size() <= 0 || linkedList.size() != linkedList2.size()) {
            return null;
        }
        int[] iArr = new int[linkedList2.size()];
        for (int i = 0; i < linkedList2.size(); i++) {
            iArr[i] = ((Integer) linkedList2.get(i)).intValue();
        }
        return new ColorStateList((int[][]) linkedList.toArray(new int[linkedList.size()][]), iArr);
    }
}
