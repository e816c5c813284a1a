/*
 * Extends the request builder so that, just before a load starts, any Bitmap transformation set on
 * the request is also registered for animated WebP drawables. The transformation map is private to
 * BaseRequestOptions, so it is reached by reflection and the reference is kept in a field. Each of
 * the four load-starting overrides calls applyWebpTransformation and then delegates to the parent
 * unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;
import java.util.Map;

public class GlideTransformRequestBuilder<TranscodeType> extends RequestListenerBuilder<TranscodeType> {
    /**
     * Reference to the options' own transformation map, null until the first reflective read
     * succeeds; writes to it change this request directly.
     */
    public Map<Class<?>, Transformation<?>> transformations;

    public GlideTransformRequestBuilder(@NonNull Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public final void applyWebpTransformation() {
        if (transformations == null) {
            try {
                // Any reflection failure is swallowed, leaving the map null so the method does
                // nothing.
                Field field = BaseRequestOptions.class.getDeclaredField("transformations");
                field.setAccessible(true);
                transformations = (Map<Class<?>, Transformation<?>>) field.get(this);
            } catch (Throwable ignore) {
            }
        }
        // An existing WebP entry is kept, so a caller's own WebP transformation wins and repeated
        // calls don't wrap twice.
        if (transformations != null && transformations.get(WebpDrawable.class) == null) {
            Transformation bt = transformations.get(Bitmap.class);
            if (bt != null) {
                transformations.put(WebpDrawable.class, new WebpDrawableTransformation(bt));
            }
        }
    }

    @NonNull
    @Override
    public <Y extends Target<TranscodeType>> Y into(@NonNull Y target) {
        // Runs at the moment the load starts, so transformations added by earlier chained calls
        // are already in the map.
        applyWebpTransformation();
        return super.into(target);
    }

    @NonNull
    @Override
    public FutureTarget<TranscodeType> submit(int width, int height) {
        applyWebpTransformation();
        return super.submit(width, height);
    }

    @NonNull
    @Override
    public ViewTarget<ImageView, TranscodeType> into(@NonNull ImageView view) {
        applyWebpTransformation();
        return super.into(view);
    }

    @Override
    public FutureTarget<TranscodeType> into(int width, int height) {
        applyWebpTransformation();
        return super.into(width, height);
    }
}
