package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.calteno.open.searchimpl.CLogoSearchViewPanel;
import com.calteno.open.service.module.home.IHostTabInfoProvider;
import com.calteno.open.service.module.services.home.ITopBar;

/**
 * The feed's default top bar (style 0, from SearchBarService): the home header panel
 * CLogoSearchViewPanel (logo, search hint box, entrances), to which it hands the host's hooks.
 */
public class SearchTopBar implements ITopBar {
    public final CLogoSearchViewPanel panel;

    public SearchTopBar(@NonNull Context context) {
        panel = new CLogoSearchViewPanel(context);
    }

    @Override
    public View getView() {
        return panel;
    }

    @Override
    public void setHostTabInfoProvider(@NonNull IHostTabInfoProvider hostTabInfoProvider) {
        panel.setHostTabInfoProvider(hostTabInfoProvider);
    }

    @Override
    public int getHeight() {
        return ResHelper.getDimensionPixelSize(DimenResIds.search_bar_height);
    }

    @Override
    public void onHostShown(boolean initTabShow) {
        panel.onHostShown(initTabShow);
    }

    @Override
    public void onHostHide() {
        panel.onHostHide();
    }

    @Override
    public void onHostDestroy() {
        panel.onHostDestroy();
    }

    @Override
    public void onThemeChanged() {
        panel.onThemeChanged();
    }
}
