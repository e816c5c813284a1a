package unnamed;

import android.os.Bundle;

import com.calteno.open.theme.download.interfaces.IMonitor;
import com.calteno.open.theme.download.model.ThemeMeta;

/** The theme framework's monitor: each theme and SDK status goes to the theme log with its details. */
public class ThemeMonitor implements IMonitor {

    @Override
    public void onThemeStatusLog(ThemeMeta themeMeta, ThemeStatus themeStatus, Bundle extra) {
        String theme = themeMeta != null ? themeMeta.getName() + " " + themeMeta.getVersion() : null;
        ThemeLogger.logThemeEvent("theme_status", themeStatus + " " + theme + " " + extra);
    }

    @Override
    public void onSdkStatusLog(SDKStatus sdkStatus, Bundle extra) {
        ThemeLogger.logThemeEvent("sdk_status", sdkStatus + " " + extra);
    }
}
