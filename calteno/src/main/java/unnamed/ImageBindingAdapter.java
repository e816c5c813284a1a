/*
 * Loads remote images into ImageView widgets with Glide, from data-binding layouts and from direct
 * calls. bindImage is the layout entry point and forwards its arguments unchanged to loadImage.
 * loadImage builds one Glide request with optional transformations, placeholder and error
 * drawables. loadCroppedImage is a shorter path that applies GlideUtil's blur transformation.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageBindingAdapter {
    private static transient IpChange $ipChange;
    /**
     * Single shared instance with a private constructor; all behavior lives in the static methods.
     */
    @NotNull
    public static final ImageBindingAdapter INSTANCE = new ImageBindingAdapter();

    private ImageBindingAdapter() {
    }

    /**
     * With requireAll = false, data binding calls this when any of the five attributes is set,
     * passing null for the ones a layout leaves out.
     */
    @BindingAdapter(requireAll = false, value = {"imageUrl", "placeholderRes", "errorRes", "roundingRadius", "scaleType"})
    @JvmStatic
    public static final void bindImage(@NotNull ImageView imageView, @Nullable String imageUrl, @Nullable Drawable placeholderRes, @Nullable Drawable errorRes, @Nullable Float roundingRadius, @Nullable String scaleType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31149")) {
            ipChange.ipc$dispatch("31149", new Object[]{imageView, imageUrl, placeholderRes, errorRes, roundingRadius, scaleType});
            return;
        }
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        loadImage(imageView, imageUrl, placeholderRes, errorRes, roundingRadius, scaleType);
    }

    @JvmStatic
    @JvmOverloads
    public static final void loadImage(@NotNull ImageView imageView, @Nullable String imageUrl, @Nullable Drawable placeholderRes, @Nullable Drawable errorRes, @Nullable Float roundingRadius, @Nullable String scaleType) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "31178")) {
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            RequestBuilder<Drawable> requestBuilder = Glide.with(imageView).load(imageUrl);
            Intrinsics.checkNotNullExpressionValue(requestBuilder, "Glide.with(imageView).load(imageUrl)");
            // A null radius becomes 0, and the int cast truncates fractional radii, so 7.9f
            // becomes 7. GlideUtil decides from scaleType and this radius which transformations to
            // return.
            BitmapTransformation[] transformations = GlideUtil.createTransformations(scaleType, (int) (roundingRadius != null ? roundingRadius.floatValue() : 0.0f));
            Intrinsics.checkNotNullExpressionValue(transformations, "GlideUtil.transform(scal\u2026ingRadius ?: 0f).toInt())");
            // When no transformation comes back, the request is left as built. Otherwise all of
            // them are wrapped in one MultiTransformation so they apply together, in array order.
            if (!(transformations.length == 0)) {
                RequestBuilder<Drawable> transform = requestBuilder.transform(new MultiTransformation(ArraysKt.toList(transformations)));
                Intrinsics.checkNotNullExpressionValue(transform, "requestBuilder.transform\u2026tion(transform.toList()))");
                requestBuilder = transform;
            }
            // Null placeholder or error drawables are passed on as given; into() starts the load
            // and binds it to the view.
            requestBuilder.placeholder(placeholderRes).error(errorRes).into(imageView);
        } else {
            ipChange.ipc$dispatch("31178", new Object[]{imageView, imageUrl, placeholderRes, errorRes, roundingRadius, scaleType});
        }
    }

    @JvmStatic
    public static final void loadCroppedImage(@NotNull ImageView imageView, @Nullable String imageUrl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31250")) {
            ipChange.ipc$dispatch("31250", new Object[]{imageView, imageUrl});
            return;
        }
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Glide.with(imageView).load(imageUrl).transform(GlideUtil.createBlurTransformation()).into(imageView);
    }
}
