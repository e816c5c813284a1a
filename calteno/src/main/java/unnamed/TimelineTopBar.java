/*
 * Builds a top bar view whose two logos cross-fade, together with the bar's background, as alpha
 * moves between 0 and 1; its search icon opens the search page. Theme changes are applied
 * immediately when the view is attached to a window; otherwise themeChangePending is set and the
 * attach listener applies them later. applyTheme takes drawables from the theme provider when one
 * is set, else from app resources, and then re-applies the current alpha.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.service.module.home.IHostTabInfoProvider;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.home.ITopBar;
import com.calteno.open.service.module.services.search.ISearchTipsService;

public class TimelineTopBar implements ITopBar {
    /**
     * Kept so that applyTheme can restore the same fade after swapping drawables.
     */
    public float alpha = 0;
    public View rootView;
    public ImageView searchIcon;
    public ImageView logoIcon;
    public ImageView whiteLogoIcon;
    @Nullable
    public Drawable background;
    @Nullable
    public ThemeWrapper2 themeProvider;

    /**
     * Set by onThemeChanged while detached, and cleared on the next attach before the theme is
     * applied, so one deferred change is applied once.
     */
    public boolean themeChangePending;

    public TimelineTopBar(@NonNull Context context) {
        rootView = LayoutInflater.from(context).inflate(LayoutRes7.timeline_top_bar, null, false);
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (v == rootView && themeChangePending) {
                    themeChangePending = false;
                    onThemeChanged();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
        // The empty listener set on the root just below makes the bar clickable, so taps on it are
        // consumed instead of reaching views underneath.
        rootView.findViewById(ViewIds9.icon_container).setOnClickListener(null);
        rootView.setOnClickListener(v -> {
        });

        // Cached so that setAlpha can fade it; when the layout has no background this is null and
        // only the icons fade.
        background = rootView.getBackground();
        searchIcon = rootView.findViewById(ViewIds9.iv_search);
        // The hint is added only when the search tips service is available; otherwise the search
        // page opens without one.
        searchIcon.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                Postcard postcard = CRouter.postcardForPath("/search/search_page");
                ISearchTipsService searchTipsService = (ISearchTipsService) ServiceManager.instance.getService(ISearchTipsService.class);
                if (searchTipsService != null) {
                    postcard.withString("hint", searchTipsService.getSearchTips());
                }
                postcard.navigation();
            }
        });

        logoIcon = rootView.findViewById(ViewIds9.iv_icon_1);
        whiteLogoIcon = rootView.findViewById(ViewIds9.iv_icon_2);
        // Applies the initial alpha of 0: the logo is transparent, the white logo is opaque and
        // the background is fully opaque.
        setAlpha(alpha);
    }

    public final void applyTheme() {

        if (themeProvider != null) {
            logoIcon.setImageDrawable(themeProvider.getDrawable(DrawableResourceIds2.theme_24_hours_logo_image));
            whiteLogoIcon.setImageDrawable(themeProvider.getDrawable(DrawableResourceIds2.theme_24_hours_white_logo_image));
            searchIcon.setImageDrawable(themeProvider.getDrawable(DrawableResourceIds2.theme_search_icon_image));
        } else {
            logoIcon.setImageDrawable(ResHelper.getDrawable(DrawableResourceIds2.theme_24_hours_logo_image));
            whiteLogoIcon.setImageDrawable(ResHelper.getDrawable(DrawableResourceIds2.theme_24_hours_white_logo_image));
            searchIcon.setImageDrawable(ResHelper.getDrawable(DrawableResourceIds2.theme_search_icon_image));
        }
        setAlpha(alpha);
    }

    /**
     * The logo follows alpha while the white logo and the background follow its inverse. For
     * example, 0.25 gives a logo at 0.25, a white logo at 0.75 and a background at (int)(255 *
     * 0.75) = 191.
     */
    public void setAlpha(@FloatRange(from = 0f, to = 1.0f) float alpha) {
        this.alpha = alpha;
        logoIcon.setAlpha(alpha);
        whiteLogoIcon.setAlpha(1 - alpha);
        if (background != null) {
            background.setAlpha((int) (255 * (1 - alpha)));
        }
    }

    /**
     * Only stores the provider; the icons change at the next applyTheme, for example through
     * onThemeChanged.
     */
    public void setThemeProvider(@Nullable ThemeWrapper2 themeProvider) {
        this.themeProvider = themeProvider;
    }


    @Override
    public int getHeight() {
        // Read from a dimension resource rather than measured from the view, so the value is
        // available before layout.
        return ResHelper.getDimensionPixelSize(DimenResIds.infoflow_timeline_top_bar_height);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onHostShown(boolean fromUser) {

    }

    @Override
    public void onHostHide() {

    }

    @Override
    public void onHostDestroy() {

    }

    /**
     * Applying while detached is deferred; the attach listener in the constructor completes it
     * later.
     */
    @Override
    public void onThemeChanged() {
        if (ViewCompat.isAttachedToWindow(rootView)) {
            applyTheme();
        } else {
            themeChangePending = true;
        }
    }

    @Override
    public void setHostTabInfoProvider(@NonNull IHostTabInfoProvider tabInfoProvider) {

    }
}
