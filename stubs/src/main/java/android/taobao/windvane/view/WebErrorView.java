// Stand-in for the WindVane H5 container's default error view: a plain line of text shown over a page that failed.
package android.taobao.windvane.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class WebErrorView extends TextView {
    public WebErrorView(Context context) {
        super(context);
        setText("Page failed to load");
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }
}
