/*
 * Small static view helpers: a combined translation animation, a bitmap snapshot of a view, and an
 * API level check. Each first yields to ipc$dispatch when AndroidInstantRuntime.support accepts
 * its id.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ViewUtils2 {
    private static transient IpChange $ipChange;

    /**
     * Returns an unstarted AnimatorSet that moves translationX and translationY in parallel from
     * the from values to the to values. The caller must start it and may set its duration.
     */
    public static AnimatorSet createTranslationAnimator(View view, float xFrom, float xTo, float yFrom, float yTo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36026")) {
            return (AnimatorSet) ipChange.ipc$dispatch("36026", new Object[]{view, Float.valueOf(xFrom), Float.valueOf(xTo), Float.valueOf(yFrom), Float.valueOf(yTo)});
        }
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(view, "translationX", new float[]{xFrom, xTo});
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(view, "translationY", new float[]{yFrom, yTo});
        AnimatorSet animation = new AnimatorSet();
        animation.playTogether(xAnim, yAnim);
        return animation;
    }

    /**
     * The size comes from the view's current width and height, which stay 0 until the view has
     * been laid out. The view then draws itself into the new ARGB_8888 bitmap through a Canvas.
     */
    public static Bitmap captureViewBitmap(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36030")) {
            return (Bitmap) ipChange.ipc$dispatch("36030", new Object[]{view});
        }
        Bitmap bitmap = BitmapCreator.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static boolean isApi16OrHigher() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36037")) {
            return ((Boolean) ipChange.ipc$dispatch("36037", new Object[0])).booleanValue();
        }
        return Build.VERSION.SDK_INT >= 16;
    }
}
