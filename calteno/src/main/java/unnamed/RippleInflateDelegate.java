package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.calteno.open.theme.xmldrawable.utils.DrawableInflateDelegate;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Inflates a &lt;ripple&gt; drawable the way the framework does, with the context's theme. */
public class RippleInflateDelegate implements DrawableInflateDelegate {

    @Override
    public Drawable inflateDrawable(Context context, XmlPullParser xmlPullParser, AttributeSet attributeSet) throws IOException, XmlPullParserException {
        return Drawable.createFromXmlInner(context.getResources(), xmlPullParser, attributeSet, context.getTheme());
    }
}
