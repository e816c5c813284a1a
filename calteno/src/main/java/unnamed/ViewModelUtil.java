/*
 * Fetches a BaseViewModel subclass from the store owner, binds it to a lifecycle owner and
 * registers it as that lifecycle's observer.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.calteno.mvvm.BaseViewModel;

public class ViewModelUtil {
    @NonNull
    public static  <T extends BaseViewModel> T getViewModel(@NonNull ViewModelStoreOwner storeOwner, @NonNull LifecycleOwner lifecycleOwner, @NonNull Class<T> modelClass) {
        BaseViewModel viewModel = new ViewModelProvider(storeOwner).get(modelClass);
        viewModel.attachToLifecycleOwner(lifecycleOwner);
        lifecycleOwner.getLifecycle().addObserver(viewModel);
        // The unchecked cast holds because get(modelClass) returns an instance of T.
        return (T) viewModel;
    }
}
