/*
 * A share-panel action that saves one image to the device gallery. The constructor builds the
 * plugin's BizPluginInfo with the save-photo name and icon; getPluginInfo refreshes the icon from
 * the dark flag each time it is asked, and onClick runs saveImage on the host activity and reports
 * start, success or failure through the notify methods of BaseActionPlugin.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import com.calteno.open.feeddetailcomment.util.ImageUtils;
import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.VisibleForTesting;

import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.cauthshareimpl.BizPluginInfo;
import com.calteno.open.cauthshareimpl.R;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

/**
 * action_save_image 保存相册
 */
public final class SaveImagePlugin extends BaseActionPlugin {
    @NotNull
    public static final Companion companion = new Companion(null);
    /**
     * Class simple name, used as the log tag for the save results.
     */
    public static final String tag = Reflection.getOrCreateKotlinClass(SaveImagePlugin.class).getSimpleName();

    public boolean dark;
    @NotNull
    public final String image;
    public BizPluginInfo pluginInfo;

    public SaveImagePlugin(@NotNull String image) {
        this.image = image;

        BizPluginInfo info = new BizPluginInfo();
        info.pluginKey = "action_save_image";
        info.name = ResHelper.getString3(R.string.share_save_photo_local_plugin_name);
        // The dark flag still holds its default false while the constructor runs, so the light
        // icon is set here; getPluginInfo corrects it later.
        info.iconResource = dark ? R.drawable.share_ic_save_photo_dark : R.drawable.share_ic_save_photo;
        this.pluginInfo = info;
    }

    public static final String getTag() {
        return tag;
    }

    @NotNull
    public PluginInfo getPluginInfo() {
        // Re-evaluated on each call so a change to dark after construction shows the matching
        // icon.
        this.pluginInfo.iconResource = dark ? R.drawable.share_ic_save_photo_dark : R.drawable.share_ic_save_photo;
        return this.pluginInfo;
    }

    @SuppressLint({"CheckResult"})
    public void onClick() {
        Activity hostActivity = this.getHostActivity();
        // Without a host activity the click does nothing, and no share start is reported.
        if (hostActivity != null) {
            this.notifyShareStart();
            Observable<Boolean> saveResult = this.saveImage(hostActivity);

            saveResult.subscribe(new Consumer<Boolean>() {
                @Override
                public final void accept(Boolean it) {
                    // Success is reported for any emitted value; the boolean is only logged.
                    SaveImagePlugin.this.notifyShareSuccess();
                    Logger4.info(getTag(), "保存相册结果: " + it);
                }
            }, new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable t) {
                    // Throwables that are not Exceptions, such as Errors, are wrapped so
                    // notifyShareFailure always receives an Exception.
                    if (t instanceof Exception) {
                        SaveImagePlugin.this.notifyShareFailure((Exception) t);
                    } else {
                        SaveImagePlugin.this.notifyShareFailure(new Exception(t));
                    }
                    Logger4.error(getTag(), "保存相册结果: " + Logger4.getStackTrace(t));
                }
            });
        }
    }

    @SuppressLint({"CheckResult"})
    @VisibleForTesting
    @NotNull
    public final Observable<Boolean> saveImage(@NotNull Activity activity) {
        Observable<Boolean> result = ImageUtils.saveToGallery(activity, this.image);
        return result;
    }

    /**
     * Companion
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Marker-taking constructor used to create the static companion instance with a null
         * marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
