/*
 * Builds a state-list drawable from selector XML. It walks the children of the current element
 * and, for each item tag, collects a state set and a drawable taken from the drawable attribute
 * or, failing that, from the next child element. If any item has a tint from drawableTint or
 * drawableTintMode, the result is a SelectorDrawable that pairs filters with items; otherwise it
 * is a plain StateListDrawable, or null when no items were found.
 */
package unnamed;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.theme.xmldrawable.utils.DrawableInflateDelegate;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SelectorDrawableInflater implements DrawableInflateDelegate {
    private static transient IpChange $ipChange;

    @Override // com.calteno.open.theme.xmldrawable.utils.DrawableInflateDelegate
    public Drawable inflateDrawable(Context context, XmlPullParser xmlPullParser, AttributeSet attributeSet) throws IOException, XmlPullParserException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13303")) {
            return (Drawable) ipChange.ipc$dispatch("13303", new Object[]{this, context, xmlPullParser, attributeSet});
        }
        ArrayList stateSets = new ArrayList();
        ArrayList drawables = new ArrayList();
        // Marks the level one below the starting element; item tags are accepted only at that
        // level.
        int depth = xmlPullParser.getDepth() + 1;
        SparseArray sparseArray = null;
        int i = 0;
        StateListDrawable stateListDrawable = null;
        while (true) {
            int next = xmlPullParser.next();
            // Parser event codes are 1 END_DOCUMENT, 2 START_TAG, 3 END_TAG and 4 TEXT. The loop
            // ends at document end or at an end tag above item level, which is the starting
            // element's own closing tag.
            if (next == 1) {
                break;
            }
            int currentDepth = xmlPullParser.getDepth();
            if (currentDepth < depth && next == 3) {
                break;
            } else if (next == 2 && currentDepth <= depth && xmlPullParser.getName().equals("item")) {
                Drawable drawableAttribute = XmlDrawableUtils.getDrawableAttribute(context, attributeSet, android.R.attr.drawable);
                // The state set is added before the drawable is resolved, and every path that does
                // not throw adds a drawable too, so stateSets and drawables stay index-aligned.
                stateSets.add(XmlDrawableUtils.getStateSetFromAttributes(attributeSet));
                if (drawableAttribute == null) {
                    // Without a drawable attribute, TEXT events are skipped and the next event
                    // must be a start tag that defines the drawable; anything else raises
                    // XmlPullParserException.
                    do {
                        next = xmlPullParser.next();
                    } while (next == 4);
                    if (next == 2) {
                        drawableAttribute = XmlDrawableUtils.inflateDrawable(context, xmlPullParser, attributeSet);
                    } else {
                        throw new XmlPullParserException(xmlPullParser.getPositionDescription() + ": <item> tag requires a 'drawable' attribute or child tag defining a drawable");
                    }
                } else if (Build.VERSION.SDK_INT >= 23) {
                    ColorFilter colorFilterAttribute = XmlDrawableUtils.getColorFilterAttribute(context, attributeSet, android.R.attr.drawableTint, android.R.attr.drawableTintMode);
                    if (colorFilterAttribute != null) {
                        if (sparseArray == null) {
                            sparseArray = new SparseArray();
                        }
                        sparseArray.put(drawables.size(), colorFilterAttribute);
                    }
                }
                drawables.add(drawableAttribute);
            }
        }
        // For example, three items where only the second has a tint give a sparse array holding
        // {1: filter}, so a SelectorDrawable is built and gets null filters at indexes 0 and 2.
        if (stateSets.size() >= 1) {
            if (sparseArray != null) {
                SelectorDrawable selectorDrawable = new SelectorDrawable();
                while (i < stateSets.size()) {
                    selectorDrawable.addStateWithFilter((int[]) stateSets.get(i), (Drawable) drawables.get(i), (ColorFilter) sparseArray.get(i));
                    i++;
                }
                return selectorDrawable;
            }
            stateListDrawable = new StateListDrawable();
            while (i < stateSets.size()) {
                stateListDrawable.addState((int[]) stateSets.get(i), (Drawable) drawables.get(i));
                i++;
            }
        }
        return stateListDrawable;
    }
}
