/*
 * A Glide request manager that, whenever it builds a request builder for a resource class, hands
 * out a GlideTransformRequestBuilder bound to this manager and to its glide instance and context.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class GlideRequestManager2 extends GlideRequestManager {

  public GlideRequestManager2(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public <ResourceType> RequestListenerBuilder<ResourceType> buildRequestBuilder(
      @NonNull Class<ResourceType> resourceClass) {
    return new GlideTransformRequestBuilder<>(glide, this, resourceClass, context);
  }
}
