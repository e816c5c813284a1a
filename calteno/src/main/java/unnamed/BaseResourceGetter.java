package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.ui.ResDelegate;

/**
 * One source of resources for ThemeWrapper2, known by the name its priority list orders it by.
 */
public abstract class BaseResourceGetter implements ResDelegate {
    @NonNull
    public final String name;

    public BaseResourceGetter(@NonNull String name) {
        this.name = name;
    }
}
