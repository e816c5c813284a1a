/*
 * A Glide RequestManager whose request builders are RequestListenerBuilder instances carrying a
 * shared IGlideRequestListener. Glide's load and as-helpers go through as, which creates the
 * builder with buildRequestBuilder, gives it the current listener and tells that listener a
 * builder was made. A listener set through setRequestListener only reaches builders created after
 * the call.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.calteno.open.imageknife.glide.request.IGlideRequestListener;

public class GlideRequestManager extends RequestManager {
    private static transient IpChange $ipChange;

    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Creates the builder from this manager's own glide and context fields; as then attaches the
     * listener to it.
     */
    public <ResourceType> RequestListenerBuilder<ResourceType> buildRequestBuilder(@NonNull Class<ResourceType> resourceClass) {
        if(AndroidInstantRuntime.support($ipChange,"27832")){
            return (RequestListenerBuilder<ResourceType>) $ipChange.ipc$dispatch("27832",new Object[]{this,resourceClass});
        }
        return new RequestListenerBuilder<>(glide, this, resourceClass, context);
    }



    @NonNull
    @Override
    public <ResourceType> RequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        if(AndroidInstantRuntime.support($ipChange,"27808")){
            return (RequestBuilder<ResourceType>) $ipChange.ipc$dispatch("27808",new Object[]{this,resourceClass});
        }
        RequestListenerBuilder<ResourceType> builder = buildRequestBuilder(resourceClass);
        // Passed even when null, so every builder holds whatever listener was current when it was
        // created.
        builder.setRequestListener(listener);
       // Only the notification is skipped when no listener is set; the builder is returned either
       // way.
       if(listener != null){
           listener.onRequestBuilderCreated(builder);
       }
        return builder;
    }

    /**
     * Read on each call to as; replacing it does not change builders that were already returned.
     */
    public IGlideRequestListener listener;
    public void setRequestListener(IGlideRequestListener listener) {
        if(AndroidInstantRuntime.support($ipChange,"27842")){
            $ipChange.ipc$dispatch("27842",new Object[]{this,listener});
            return;
        }
        this.listener = listener;
    }
}
