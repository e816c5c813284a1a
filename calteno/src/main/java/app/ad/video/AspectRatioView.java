package app.ad.video;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

/**
 * The ads' render view: a surface that keeps the video's aspect ratio inside the space it is
 * given, filling it with scale type 3 and filling it by cropping with scale type 5.
 */
public class AspectRatioView extends SurfaceView implements VideoPlayerView {
    public final MeasureHelper measureHelper = new MeasureHelper();

    public AspectRatioView(Context context) {
        super(context);
    }

    @Override
    public void setScaleType(int scaleType) {
        measureHelper.scaleType = scaleType;
        requestLayout();
    }

    @Override
    public void setVideoRotation(int rotation) {
        setRotation(rotation);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        MeasureHelper m = measureHelper;
        if (m.videoWidth > 0 && m.videoHeight > 0 && width > 0 && height > 0 && m.scaleType != 3) {
            // The video is wider than the space when width / height < videoWidth / videoHeight.
            boolean videoWider = (long) width * m.videoHeight < (long) height * m.videoWidth;
            if (videoWider == (m.scaleType == 5)) {
                width = (int) ((long) height * m.videoWidth / m.videoHeight);
            } else {
                height = (int) ((long) width * m.videoHeight / m.videoWidth);
            }
        }
        setMeasuredDimension(width, height);
    }

    public static class MeasureHelper {
        public int videoWidth;
        public int videoHeight;
        public int scaleType;
    }
}
