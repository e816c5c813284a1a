/*
 * Defines a typed callback contract: subclasses name their data class, handle a non-null object of
 * it, or report failure.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;

public abstract class DataObjHandler<T extends IDataObj> extends BaseAction {
    public abstract Class<T> getDataClass();

    public abstract void handleData(@NonNull T dataObj);

    public abstract void onFailed();
}
