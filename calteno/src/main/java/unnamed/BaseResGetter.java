package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * ThemeWrapper2's last resort: the app's own resources and assets, which it locates as "app".
 */
public class BaseResGetter extends BaseResourceGetter {

    public BaseResGetter(@NonNull String opResPath) {
        super(opResPath);
    }

    private static Resources resources() {
        return AppContextHolder3.getAppContext().getResources();
    }

    @Override
    public String locateAsset(String fileName) {
        return "app";
    }

    @Override
    public String locateRes(int resId) {
        return "app";
    }

    @Override
    public InputStream getAssetInputStream(String fileName, IResLocateCallback callback) {
        try {
            return resources().getAssets().open(fileName);
        } catch (IOException e) {
            OpResLogger.logWarning("BaseResGetter", fileName + "," + e.getMessage());
            return null;
        }
    }

    @Override
    public InputStream getRawResInputStream(int resId, IResLocateCallback callback) {
        return resources().openRawResource(resId);
    }

    @Override
    public String getString(int resId) {
        return resources().getString(resId);
    }

    @Override
    public String getString(int resId, Object... param) {
        return resources().getString(resId, param);
    }

    @Override
    public int getColor(int resId) {
        return resources().getColor(resId, null);
    }

    @Override
    public Drawable getDrawable(int resId) {
        return resources().getDrawable(resId, null);
    }
}
