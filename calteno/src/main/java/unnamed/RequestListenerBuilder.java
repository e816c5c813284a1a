/*
 * Extends Glide's RequestBuilder so that every load overload first reports its model to an
 * optional IGlideRequestListener and then continues with the parent's load. The listener lives in
 * one public mutable field, so it must be set before load is called to receive the callback; while
 * it is null, each load simply delegates. Every method except the constructor first asks
 * AndroidInstantRuntime whether the static $ipChange handles its string key. When it does, the
 * arguments are passed to ipc$dispatch and that result is used instead of the method's own body.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.calteno.open.imageknife.glide.request.IGlideRequestListener;

import java.io.File;

public class RequestListenerBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
   /**
    * Static, so every instance consults the same handler. Each method reads it once into a local,
    * so the support check and the dispatch use one reference.
    */
   private static transient IpChange $ipChange;
   /**
    * Public and writable without synchronization; null means no callback is made.
    */
   public IGlideRequestListener requestListener;

   public RequestListenerBuilder(@NonNull Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
      super(glide, requestManager, transcodeClass, context);
   }

   /**
    * Replaces any earlier listener; passing null stops further callbacks. Under dispatch the field
    * is left untouched.
    */
   public void setRequestListener(IGlideRequestListener requestListener) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "27520")) {
         change.ipc$dispatch("27520", new Object[]{this, requestListener});
      } else {
         this.requestListener = requestListener;
      }
   }

   @Override
   @NonNull
   public RequestBuilder<TranscodeType> load(@Nullable Object model) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "27366")) {
         // When dispatched, neither the listener nor super.load runs, so the model is not recorded
         // here.
         return (RequestBuilder)change.ipc$dispatch("27366", new Object[]{this, model});
      } else {
         // Runs before super.load, so the listener sees the model first. If onRequest throws,
         // super.load is never reached.
         if (this.requestListener != null) {
            this.requestListener.onRequest(model);
         }

         return super.load(model);
      }
   }

   @Override
   @NonNull
   public RequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "27404")) {
         return (RequestBuilder)change.ipc$dispatch("27404", new Object[]{this, bitmap});
      } else {
         if (this.requestListener != null) {
            this.requestListener.onRequest(bitmap);
         }

         return super.load(bitmap);
      }
   }

   @Override
   @NonNull
   public RequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "27426")) {
         return (RequestBuilder)change.ipc$dispatch("27426", new Object[]{this, drawable});
      } else {
         if (this.requestListener != null) {
            this.requestListener.onRequest(drawable);
         }

         return super.load(drawable);
      }
   }

   @Override
   @NonNull
   public RequestBuilder<TranscodeType> load(@Nullable String string) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "27435")) {
         return (RequestBuilder)change.ipc$dispatch("27435", new Object[]{this, string});
      } else {
         if (this.requestListener != null) {
            this.requestListener.onRequest(string);
         }

         return super.load(string);
      }
   }

   @Override
   @NonNull
   public RequestBuilder<TranscodeType> load(@Nullable Uri uri) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "27458")) {
         return (RequestBuilder)change.ipc$dispatch("27458", new Object[]{this, uri});
      } else {
         if (this.requestListener != null) {
            this.requestListener.onRequest(uri);
         }

         return super.load(uri);
      }
   }

   @Override
   @NonNull
   public RequestBuilder<TranscodeType> load(@Nullable File file) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "27474")) {
         return (RequestBuilder)change.ipc$dispatch("27474", new Object[]{this, file});
      } else {
         if (this.requestListener != null) {
            this.requestListener.onRequest(file);
         }

         return super.load(file);
      }
   }

   @Override
   @NonNull
   public RequestBuilder<TranscodeType> load(@Nullable Integer resourceId) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "27501")) {
         return (RequestBuilder)change.ipc$dispatch("27501", new Object[]{this, resourceId});
      } else {
         // A null Integer is passed to the listener unchanged, just as null reaches every other
         // overload.
         if (this.requestListener != null) {
            this.requestListener.onRequest(resourceId);
         }

         return super.load(resourceId);
      }
   }
}
