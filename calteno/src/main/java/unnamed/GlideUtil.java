/*
 * Helpers around Glide image loading: a shared cross-fade setup, a blur transformation, a download
 * that reports the cached file path through an RxJava Observable, and transformation arrays built
 * from a scale-type name plus a corner radius. The download helpers start their Glide request only
 * when the returned Observable is subscribed, because the work runs inside Observable.create.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.calteno.open.framework.ui.bitmap.BlurTransformation;
import com.calteno.open.framework.ui.util.GlideScaleType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GlideUtil {

    /**
     * Shared 150 ms cross-fade builder with cross-fade turned on. crossFadeFactory builds from it
     * on each call, so any change to this builder affects every later crossFadeOptions result.
     */
    @NonNull
    public static final DrawableCrossFadeFactory.Builder crossFadeBuilder = new DrawableCrossFadeFactory.Builder(150)
            .setCrossFadeEnabled(true);

    public static DrawableTransitionOptions crossFadeOptions() {
        return DrawableTransitionOptions.withCrossFade(crossFadeFactory());
    }

    @NonNull
    public static DrawableCrossFadeFactory crossFadeFactory() {
        return crossFadeBuilder.build();
    }

    @NonNull
    public static Observable<String> downloadFile(@NonNull String imageUrl) {
        // Uses the application context, so the request is not bound to an activity or fragment
        // lifecycle.
        return downloadFile(AppContextHolder3.getAppContext(), imageUrl);
    }

    public static BlurTransformation createBlurTransformation() {
        return new BlurTransformation(25, 6, ResHelper.getColor(ColorResources2.common_black_50_color));
    }

    public static Observable<String> downloadFile(@NonNull Context context, @NonNull String imageUrl) {
        // Each subscription submits its own downloadOnly request. The emitter receives either the
        // absolute path of the file Glide stored, followed by completion, or the GlideException
        // from the failed load.
        return Observable.create(emitter -> {
            Glide.with(context)
                    .downloadOnly()
                    .load(imageUrl)
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException exception, Object obj, Target<File> target, boolean b) {
                            emitter.onError(exception);
                            // Returning false leaves Glide's normal failure handling in place.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File file, Object obj, Target<File> target, DataSource dataSource, boolean b) {
                            // The single path is emitted before completion, so a subscriber sees
                            // exactly one value per successful download.
                            emitter.onNext(file.getAbsolutePath());
                            emitter.onComplete();
                            return false;
                        }
                    })
                    .submit();
        });
    }

    @NonNull
    public static BitmapTransformation[] createTransformations(@GlideScaleType String scaleType, int radius) {
        // Adds at most one scale transformation, chosen by exact name match; a null or unknown
        // name adds none. A positive radius appends RoundedCorners after the scale step. For
        // example, ("centerCrop", 12) gives [CenterCrop, RoundedCorners(12)], and (null, 0) gives
        // an empty array.
        List<BitmapTransformation> transformations = new ArrayList<>();
        if (scaleType != null) {
            switch (scaleType) {
                case "fitCenter":
                    transformations.add(new FitCenter());
                    break;
                case "centerInside":
                    transformations.add(new CenterInside());
                    break;
                case "centerCrop":
                    transformations.add(new CenterCrop());
                    break;
                case "circleCrop":
                    transformations.add(new CircleCrop());
                    break;
            }
        }
        if (radius > 0) {
            transformations.add(new RoundedCorners(radius));
        }
        return transformations.toArray(new BitmapTransformation[0]);
    }

    @Deprecated
    @NonNull
    public static BitmapTransformation[] createCenterCropTransformations(boolean centerCrop, int imageCornerRadio) {
        // Maps true to "centerCrop"; false adds no scale step, so only the corner radius can
        // apply.
        return createTransformations(centerCrop ? "centerCrop" : null, imageCornerRadio);
    }
}
