/*
 * A record about one view: its type, name, URL, message, extra data and time, all public fields.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewItemInfo {
    /**
     * A weak reference, so the record does not keep the view from being garbage collected. get()
     * may return null.
     */
    public WeakReference<View> viewRef;
    public int type;
    public String name;
    public String url;
    public String message;
    public String extra;
    public long timestamp;
}
