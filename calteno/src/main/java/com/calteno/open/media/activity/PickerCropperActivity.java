/*
 * Hosts a view-less pick-and-crop step whose result goes to Flutter as an event map with path and
 * errorMsg. onCreate calls parseIntent, which reads the size and aspect extras and then branches
 * on the source extra. "camera" launches a capture whose file goes to startCrop, "album" sends the
 * given mediaPath file to startThumbnailCrop, and anything else opens the system image picker,
 * whose pick goes to startCrop. onActivityResult routes each request code to its handler.
 * startCrop results arrive as code 69 and end in a pickAndCropImage event; startThumbnailCrop
 * results arrive as REQUEST_CODE_CROP_BACKGROUND and end in a pickAndCropThumbnail event plus a
 * broadcast. The fields set in parseIntent are shared by both crop starters, and each branch
 * either launches the next step or calls finish().
 */
package com.calteno.open.media.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.service.module.services.floating.FloatingHide;
import com.calteno.open.theme.extra.annotation.GrayScaleIgnore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppContextHolder3;
import unnamed.DisplayUtils3;
import unnamed.FileUtils3;
import unnamed.FlutterEventHub;
import unnamed.ImageCropper;
import unnamed.ImageFileHelper;
import unnamed.Logger4;
import unnamed.ResHelper;
import unnamed.StringResourceIds12;
import unnamed.StringUtils5;
import unnamed.UriFileResolver;

/**
 * The activity has no layout of its own and exists only to launch and receive the picker, camera
 * and cropper, so it stays open until one of the result handlers or a rejection calls finish().
 */
@FloatingHide({1, 3, 4})
@Route(path = "/image/pick_cropper")
@ParallaxBack
@GrayScaleIgnore
public class PickerCropperActivity extends Activity {

    // Reads the FONT_REGULAR meta-data entry from the application manifest through AppUtils; both
    // crop starters pass this string to setToolbarWidgetColor.
    public static String getFontName() {
        return AppUtils.getMetaData(AppContextHolder3.getContext(), "FONT_REGULAR");
    }

    // Request codes for the three launches made here; the cropper's start(Activity) path returns
    // under code 69 instead, which onActivityResult handles separately.
    private static final int REQUEST_CODE_CHOOSE = 2001;
    private static final int REQUEST_CODE_TAKE_PHOTO = 2002;
    private static final int REQUEST_CODE_CROP_BACKGROUND = 2003;

    // Selects the flow in parseIntent: "camera", "album", or any other value including null for
    // the system picker.
    public String source;
    // ImagePicker
    public int width;
    // With width, the maximum crop output size passed to withMaxResultSize; both are parsed from
    // decimal strings and truncated, so "720.9" gives 720.
    public int height;
    // The locked ratio used only by startThumbnailCrop, read from an "X:Y" extra; both stay 0 when
    // that extra is absent or has no colon, while startCrop always uses 1:1.
    public int aspectRatioX;
    public int aspectRatioY;
    // Camera
    public Uri cameraUri;

    // Both helpers are created in parseIntent just before the flow branches, so every method that
    // uses them relies on parseIntent having run first.
    public UriFileResolver pathResolver;
    public ImageFileHelper cameraHelper;

    // Opens the system content chooser filtered to images; the picked Uri comes back under
    // REQUEST_CODE_CHOOSE to handleChooseImageResult.
    public final void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_CHOOSE);
    }

    // Resolves the Uri to a file path and rejects it with a toast when no path comes back or the
    // header reports image/gif. A null mime type from an unreadable file still passes, since only
    // GIF is tested.
    public final boolean isCropSupported(Uri uri) {
        String path = pathResolver.resolvePath(this, uri);
        String mimeType = getMimeType(path);
        RemoteLogger.debug("ucropper", "ucropper_log", "handleChooseImageResult path:" + path + " mimeType:" + mimeType);
        if (TextUtils.isEmpty(path) || TextUtils.equals("image/gif", mimeType)) {
            ToastManager.getInstance().showText(ResHelper.getString(StringResourceIds12.membercenter_not_support_mime_type_hint), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    // Decodes only the header (inJustDecodeBounds), so no pixel memory is allocated; returns null
    // for an empty path, for a file BitmapFactory cannot read, or on any exception.
    @Nullable
    public final String getMimeType(String path) {
        if (StringUtils5.isEmpty(path)) {
            return null;
        }
        try {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bmOptions);
            return bmOptions.outMimeType;
        } catch (Exception ignore) {
        }
        return null;
    }

    // Result of startThumbnailCrop. On success it sends the pickAndCropThumbnail event, then
    // broadcasts FlutterActivityFinishAction with the same path as an extra. Any result code other
    // than OK or 96, such as a cancel, finishes with no event.
    public final void handleAlbumCropResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Uri resultUri = ImageCropper.getOutput(data);
            String realPath = pathResolver.resolvePath(PickerCropperActivity.this, resultUri);

            Logger4.debug("flutter_tag", "crop_path=" + realPath);

            // An empty path finishes without sending an event.
            if (StringUtils5.isEmpty(realPath)) {
                ToastManager.getInstance().showText(ResHelper.getString(StringResourceIds12.membercenter_not_support_mime_type_hint), Toast.LENGTH_SHORT);
                finish();
                return;
            }
            sendCropResultEvent("app/image_event/pickAndCropThumbnail", realPath, "");
            Intent finishIntent = new Intent("FlutterActivityFinishAction");
            finishIntent.putExtra("path", realPath);
            sendBroadcast(finishIntent);
            RemoteLogger.debug("ucropper", "ucropper_log", "handleAlbumCropResult success:" + realPath);


        } else if (resultCode == 96) {
            // crop failed
            Throwable cropError = ImageCropper.getError(data);
            // errorMsg stays null when the cropper supplies no error, so the event can carry a
            // null errorMsg together with an empty path.
            String errorMsg = cropError != null ? cropError.getMessage() : null;
            if (cropError != null) {
                Logger4.debug("flutter_tag", "crop_error:" + cropError.getMessage());
            }
            RemoteLogger.debug("ucropper", "ucropper_log", "handleAlbumCropResult fail msg:" + errorMsg);
            sendCropResultEvent("app/image_event/pickAndCropThumbnail", "", errorMsg);

        }
        // Reached after both the success and the failure branch, so the activity closes once the
        // event and broadcast are out.
        finish();
    }

    // On success it crops the file the camera wrote, using the file: Uri kept in cameraUri rather
    // than the FileProvider Uri handed to the camera; a cancel finishes with no event.
    public final void handleCameraResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            startCrop(cameraUri);
        } else {
            finish();
        }
    }

    // Only RESULT_OK with a non-null Intent goes on. The image is checked by isCropSupported, and
    // its Uri is then sent to startCrop; every other outcome finishes, with a toast when the Uri
    // is null.
    public final void handleChooseImageResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && null != data) {
            boolean enableImageCrop = isCropSupported(data.getData());
            RemoteLogger.debug("ucropper", "ucropper_log", "handleChooseImageResult uri:" + data + " enableImageCrop：" + enableImageCrop);
            if (!enableImageCrop) {
                finish();
                return;
            }
            if (null != data.getData()) {
                startCrop(data.getData());
            } else {
                ToastManager.getInstance().showText(ResHelper.getString(StringResourceIds12.membercenter_not_data_hint), Toast.LENGTH_SHORT);
                finish();
            }
        } else {
            finish();
        }
    }

    // Result of startCrop. The PNG has its transparency flattened before the path goes out on the
    // pickAndCropImage channel. An empty resolved path finishes without an event, just as in
    // handleAlbumCropResult.
    public final void handleThumbnailCropResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Uri resultUri = ImageCropper.getOutput(data);
            String realPath = pathResolver.resolvePath(PickerCropperActivity.this, resultUri);
            if (StringUtils5.isEmpty(realPath)) {
                ToastManager.getInstance().showText(ResHelper.getString(StringResourceIds12.membercenter_not_support_mime_type_hint), Toast.LENGTH_SHORT);
                finish();
                return;
            }
            // Runs before the event is sent, so the file at realPath already holds the flattened
            // image when the receiver reads it.
            flattenAlphaImage(realPath);
            Logger4.debug("flutter_tag", "crop_path=" + realPath);
            // Unlike handleAlbumCropResult, no FlutterActivityFinishAction broadcast is sent on
            // this path.
            sendCropResultEvent("app/image_event/pickAndCropImage", realPath, "");
        } else if (resultCode == 96) {
            // crop failed
            Throwable cropError = ImageCropper.getError(data);
            String errorMsg = cropError != null ? cropError.getMessage() : null;
            if (cropError != null) {
                Logger4.debug("flutter_tag", "crop_error:" + cropError.getMessage());
            }
            sendCropResultEvent("app/image_event/pickAndCropImage", "", errorMsg);
        }
        finish();
    }

    // Every event carries both keys. Success gives the path and an empty errorMsg; failure gives
    // an empty path and the cropper's message, which may be null.
    public final void sendCropResultEvent(String eventName, String path, String errorMsg) {
        RemoteLogger.debug("ucropper", "ucropper_log", "sentCropResultEvent eventName:" + eventName + " errorMsg:" + errorMsg + " path:" + path);
        Map<String, Object> resultMap = new HashMap<>(1);
        resultMap.put("path", path);
        resultMap.put("errorMsg", errorMsg);
        FlutterEventHub.sendEvent(eventName, resultMap);
    }

    // Reads the launch extras, then starts exactly one flow; a null Intent finishes at once.
    public final void parseIntent() {
        Intent extras = getIntent();
        if (extras == null) {
            finish();
            return;
        }
        source = extras.getStringExtra("source");
        String widthString = extras.getStringExtra("width");
        String heightString = extras.getStringExtra("height");
        String lockAspectRatio = extras.getStringExtra("lockAspectRatio");
        try {
            // Any parse failure jumps to the catch. This includes a missing width or height (null
            // passed to Double.valueOf) or a ratio like "3:" with nothing after the colon. The
            // catch overwrites all four values: both sizes become the screen width and the ratio
            // becomes 1:1, even if width had already parsed.
            width = Double.valueOf(widthString).intValue();
            height = Double.valueOf(heightString).intValue();
            if (!StringUtils5.isEmpty(lockAspectRatio) && lockAspectRatio.contains(":")) {
                String[] lockAspectRatios = lockAspectRatio.split(":");
                aspectRatioX = Integer.parseInt(lockAspectRatios[0]);
                aspectRatioY = Integer.parseInt(lockAspectRatios[1]);
            }
        } catch (Exception ignore) {
            width = DisplayUtils3.getResourcesWidth();
            height = DisplayUtils3.getResourcesWidth();
            aspectRatioX = 1;
            aspectRatioY = 1;
        }

        // Created after the extras are read so they exist before any branch below reaches
        // isCropSupported or takeImageWithCamera.
        pathResolver = new UriFileResolver();
        cameraHelper = new ImageFileHelper();

        if (TextUtils.equals("camera", source)) {
            takeImageWithCamera();
        } else if (TextUtils.equals("album", source)) {
            handleChosenImage(Uri.parse("file://" + extras.getStringExtra("mediaPath")));
        } else {
            pickImage();
        }
    }

    // Album flow: the same GIF and empty-path check as the picker flow, but a supported image goes
    // to startThumbnailCrop instead of startCrop.
    public final void handleChosenImage(Uri uri) {
        boolean enableImageCrop = isCropSupported(uri);
        RemoteLogger.debug("ucropper", "ucropper_log", "handleChooseImageResult uri:" + uri + " enableImageCrop：" + enableImageCrop);
        if (!enableImageCrop) {
            finish();
            return;
        }
        startThumbnailCrop(uri);
    }

    // Square crop capped at width by height, written as lossless PNG to a fixed name in the
    // internal cache dir, so each call replaces the previous output; start(Activity) returns under
    // code 69.
    public final void startCrop(@NonNull Uri uri) {
        RemoteLogger.debug("ucropper", "ucropper_log", "startCrop uri:" + uri.toString() + " width:" + width + " height:" + height);
        String destinationFileName = "SampleCropImage" + ".png";

        ImageCropper.CropOptionsBuilder optionsBuilder = new ImageCropper.CropOptionsBuilder();
        optionsBuilder.setCompressFormat(Bitmap.CompressFormat.PNG);
        optionsBuilder.setFreeStyleCropEnabled(true);
        optionsBuilder.setCompressQuality(100);
        optionsBuilder.setShowCropGrid(true);
        optionsBuilder.setDimmedLayer(false);
        optionsBuilder.setHideBottomControls(false);
        optionsBuilder.setToolbarColor(0);
        optionsBuilder.setToolbarStyle(1);
        optionsBuilder.setToolbarWidgetColor(getFontName());
        ImageCropper.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName))).withAspectRatio(1.0F, 1.0F).withMaxResultSize(width, height).withOptions(optionsBuilder).start(PickerCropperActivity.this);
    }

    // Crop with the parsed aspect ratio and a dimmed circular overlay. It writes to a timestamped
    // PNG in the external cache dir, so each result gets its own file, and returns under
    // REQUEST_CODE_CROP_BACKGROUND to handleAlbumCropResult.
    public final void startThumbnailCrop(@NonNull Uri uri) {
        RemoteLogger.debug("ucropper", "ucropper_log", "startThumbnailCrop uri:" + uri.toString() + " width:" + width + " height:" + height);
        String destinationFileName = "SampleCropImage_" + System.currentTimeMillis() + ".png";
        ImageCropper.CropOptionsBuilder optionsBuilder = new ImageCropper.CropOptionsBuilder();
        optionsBuilder.setCompressFormat(Bitmap.CompressFormat.PNG);
        optionsBuilder.setFreeStyleCropEnabled(true);
        optionsBuilder.setCompressQuality(100);
        optionsBuilder.setShowCropGrid(false);

        optionsBuilder.setDimmedLayer(true);
        optionsBuilder.setCircleDimmedLayer(true);
        optionsBuilder.setToolbarStyle(2);

        optionsBuilder.setHideBottomControls(false);
        optionsBuilder.setToolbarWidgetColor(getFontName());
        ImageCropper.of(uri, Uri.fromFile(new File(getExternalCacheDir(), destinationFileName))).withAspectRatio(aspectRatioX, aspectRatioY).withMaxResultSize(width, height).withOptions(optionsBuilder).startForResult(PickerCropperActivity.this, REQUEST_CODE_CROP_BACKGROUND);
    }

    // Launches capture only when cameraHelper finds an app for the intent; otherwise it logs an
    // error and finishes with no event.
    public final void takeImageWithCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraHelper.canResolveIntent(this, takePictureIntent)) {
            File imageFile = cameraHelper.createTempImageFile(this);
            Logger4.debug("flutter_tag", "takeImageWithCamera=" + imageFile.getAbsolutePath());
            // The camera writes through the FileProvider Uri under the authority packageName plus
            // ".imagePickerProvider", while the cropper later reads the same file through this
            // file: Uri.
            cameraUri = Uri.parse("file:" + imageFile.getAbsolutePath());
            takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(
                            PickerCropperActivity.this, getPackageName() + ".imagePickerProvider", imageFile));
            startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PHOTO);
        } else {
            Logger4.error("no_available_camera", "No cameras available for taking pictures.");
            finish();
        }
    }

    // Removes transparency by drawing the image over an opaque white ARGB_8888 bitmap and saving
    // it back to the same path; images without alpha are left untouched. A file that fails to
    // decode gives a null bitmap, so hasAlpha throws and the Throwable is reported through
    // AssertUtil.
    public final void flattenAlphaImage(String realPath) {
        try {
            Bitmap sourceBmp = BitmapFactory.decodeFile(realPath);
            boolean hasAlpha = sourceBmp.hasAlpha();
            if (hasAlpha) {
                Bitmap targetBmp = Bitmap.createBitmap(sourceBmp.getWidth(), sourceBmp.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(targetBmp);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(sourceBmp, 0, 0, null);

                FileUtils3.saveBitmap(targetBmp, realPath);
            }
        } catch (Throwable e) {
            AssertUtil.reportFatal(e);
        }
    }

    // Dispatches by request code. The REQUEST_CODE_CROP_BACKGROUND case falls into default, which
    // only breaks, so no other handler runs after it.
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RemoteLogger.debug("ucropper", "ucropper_log", "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        switch (requestCode) {
            // request code used by the cropper's start(Activity)
            case 69:
                handleThumbnailCropResult(resultCode, data);
                break;
            case REQUEST_CODE_CHOOSE:
                handleChooseImageResult(resultCode, data);
                break;
            case REQUEST_CODE_TAKE_PHOTO:
                handleCameraResult(resultCode);
                break;
            case REQUEST_CODE_CROP_BACKGROUND:
                handleAlbumCropResult(resultCode, data);
            default:
                break;
        }
    }

    // Sets a translucent status bar on KITKAT and later, shows an empty TextView as content, and
    // starts the flow straight away through parseIntent.
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(new TextView(this));
        parseIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
