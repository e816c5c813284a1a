/*
 * Image loader for models given as Integer values. It accepts any Integer model, names itself
 * "Resource", and turns an Integer key into its decimal string. Each method instead returns the
 * ipc$dispatch result when AndroidInstantRuntime.support reports its key.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.imageknife.glide.loader.AbstractImageLoader;

public class ResourceImageLoader extends AbstractImageLoader<Integer> {
    private static transient IpChange $ipChange;
    public ResourceImageLoader() {
    }

    @Override
    public boolean handles(Object model) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "25487") ? (Boolean)ipChange.ipc$dispatch("25487", new Object[]{this, model}) : model instanceof Integer;
    }

    @Override
    public String keyToString(Integer resourceId) {
        IpChange ipChange = $ipChange;
        // String.valueOf on a null Integer gives the text "null", so a missing key still yields a
        // string.
        return AndroidInstantRuntime.support(ipChange, "25445") ? (String)ipChange.ipc$dispatch("25445", new Object[]{this, resourceId}) : String.valueOf(resourceId);
    }

    @Override
    public Integer buildKey(ImageRequest imageRequest) {
        IpChange ipChange = $ipChange;
        // The key is whatever getOverrideWidth returns for the request, not a value read from the
        // model.
        return AndroidInstantRuntime.support(ipChange, "25457") ? (Integer)ipChange.ipc$dispatch("25457", new Object[]{this, imageRequest}) : imageRequest.getOverrideWidth();
    }

    @Override
    public String getLoaderName() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "25472") ? (String)ipChange.ipc$dispatch("25472", new Object[]{this}) : "Resource";
    }
}
