/*
 * Saves the poster to the device photo gallery as one poster share action: doPosterAction checks
 * the view state and its activity, asks for storage permission, and on a grant saves the media and
 * then uploads the poster by the returned Uri. Results reach the optional ActionCallback through
 * onActionFinish or onActionFailed, and the nested callbacks share the view state and callback
 * captured when the action starts. The permission-denied and save-success paths reset the view
 * state's currentIndex to -1, while the save-failed path leaves it unchanged.
 */
package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import android.net.Uri;
import android.widget.Toast;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.poster.plugin.PosterSharePlugin;
import com.calteno.open.poster.state.IPosterState;
import com.calteno.open.poster.util.PosterPhotoHelper;

public class LocalPhotoSaveState implements IPosterState<PosterViewState, PosterSharePlugin.ActionCallback> {
    /**
     * Chooses between the dark and light save icon in getIconRes.
     */
    public boolean darkIcon;

    public LocalPhotoSaveState(boolean darkIcon) {
        this.darkIcon = darkIcon;
    }

    @Override
    public void doPosterAction(@NonNull PosterViewState posterViewState, final PosterSharePlugin.ActionCallback callback) {
        // Despite the NonNull annotation a null state is handled here: it is logged with code -1
        // and reported through AssertUtil, and the callback is not told.
        if (posterViewState == null) {
            PosterTracker.logPosterClick("-1", "posterShareParams is null");
            AssertUtil.dieEmpty();
            return;
        }
        // An invalid activity fails with code 4005 before any permission request, because that
        // request is made on this activity.
        if (PosterHelper.isActivityInvalidWithLog(posterViewState.activity, false)) {
            if (callback != null)
                callback.onActionFailed("4005", "当前Activity不合法");
            return;
        }

        //申请权限，成功才下一步，失败重置
        PosterPhotoHelper.requestSavePhotoPermission(posterViewState.activity, new SavePermissionCallback(posterViewState, callback));

    }

    @DrawableRes
    @Override
    public int getIconRes() {
        return darkIcon ? DrawableResources2.share_ic_save_photo_dark : DrawableResources2.share_ic_save_photo;
    }

    @Override
    public String getStateName() {
        return ResHelper.getString3(StringResources4.share_save_photo_local_plugin_name);
    }

    @Override
    public int getPosterStatus() {
        return 1;
    }

    public class SavePermissionCallback implements PosterPhotoHelper.SavePhotoPermissionCallBack {
        public final PosterViewState viewState;
        public final PosterSharePlugin.ActionCallback callback;

        public SavePermissionCallback(PosterViewState viewState, PosterSharePlugin.ActionCallback callback) {
            this.viewState = viewState;
            this.callback = callback;
        }

        @Override
        public void onRequestPermissionFailed() {
            viewState.currentIndex = -1;
            if (callback != null)
                callback.onActionFailed("-1", "文件存储权限申请失败");
        }

        @Override
        public void onRequestPermissionSuccess() {
            PosterPhotoHelper.saveMediaToGallery(viewState, new SaveResultCallback());
        }

        public class SaveResultCallback implements PosterPhotoHelper.SavePhotoCallback {

            @Override
            public void onSaveSuccess(@NonNull Uri uri) {
                viewState.currentIndex = -1;
                // The toast and finish call happen only when a callback exists, but the upload
                // below runs either way.
                if (callback != null) {
                    ToastManager.getInstance().showText(ResHelper.getString3(StringResources4.poster_save_to_album),
                            Toast.LENGTH_SHORT);
                    callback.onActionFinish(ResHelper.getString3(StringResources4.poster_save_to_album), viewState);
                }
                PosterUploadHelper.uploadPosterByUri(viewState, uri);
            }

            @Override
            public void onSaveFailed(String errorMsg) {
                if (callback != null)
                    callback.onActionFailed("-1", errorMsg);
            }
        }

    }
}
