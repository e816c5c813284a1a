/*
 * Abstract link in a chain of image-view steps: subclasses implement render, and next holds the
 * following stage set by setNext; whether render calls next is left to each subclass.
 */
package unnamed;

import android.widget.ImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public abstract class ImageStage {
    private static transient IpChange $ipChange;
    public ImageStage next;

    public abstract void render(ImageView imageView);

    public void setNext(ImageStage next) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21292")) {
            change.ipc$dispatch("21292", new Object[]{this, next});
        } else {
            this.next = next;
        }
    }
}
