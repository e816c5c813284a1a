package unnamed;

import com.calteno.open.common.photoview.model.listener.OnPhotoLoadListener;

/** A photo load listener that does nothing; callers override the steps they need. */
public class SimplePhotoLoadListener implements OnPhotoLoadListener {

    @Override
    public void onPhotoLoadSucceed() {
    }

    @Override
    public void onPhotoLoadFailed() {
    }

    @Override
    public void onPhotoLoading(int progress) {
    }
}
