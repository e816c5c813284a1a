package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.calteno.open.theme.extra.nightmode.NightModeHelper;
import com.calteno.open.theme.extra.widget.helper.GrayScaleHelper;
import com.calteno.open.theme.utils.TransformTools;

/**
 * The theme change asked by a Flutter page: a list of the theme modes (TransformTools.Mode) on the
 * given activity; the one picked is applied (night mode on or off, grayscale on or off).
 */
public class ThemeSwitcher {

    public static void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final TransformTools.Mode[] modes = TransformTools.Mode.values();
        String[] names = new String[modes.length];
        for (int i = 0; i < modes.length; i++) {
            names[i] = modes[i].name();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    NightModeHelper.getInstance().setNightMode(modes[which] == TransformTools.Mode.NIGHT);
                    GrayScaleHelper.setGrayEnabled(modes[which] == TransformTools.Mode.GRAYSCALE);
                })
                .show();
    }
}
