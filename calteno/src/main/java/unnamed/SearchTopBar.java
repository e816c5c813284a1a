package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.service.module.home.IHostTabInfoProvider;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.home.ITopBar;
import com.calteno.open.service.module.services.search.ISearchTipsService;

/**
 * The feed's default top bar (style 0, from SearchBarService): a search box with the current
 * search tip as its hint; a tap opens the search page with that tip, as the timeline bar's icon does.
 */
public class SearchTopBar implements ITopBar {
    public final TextView searchBox;

    public SearchTopBar(@NonNull Context context) {
        searchBox = new TextView(context);
        searchBox.setGravity(Gravity.CENTER_VERTICAL);
        searchBox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHeight()));
        searchBox.setHint(searchTips());
        searchBox.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                Postcard postcard = CRouter.postcardForPath("/search/search_page");
                String tips = searchTips();
                if (tips != null) {
                    postcard.withString("hint", tips);
                }
                postcard.navigation();
            }
        });
    }

    private static String searchTips() {
        ISearchTipsService searchTipsService = (ISearchTipsService) ServiceManager.instance.getService(ISearchTipsService.class);
        return searchTipsService == null ? null : searchTipsService.getSearchTips();
    }

    @Override
    public View getView() {
        return searchBox;
    }

    @Override
    public void setHostTabInfoProvider(@NonNull IHostTabInfoProvider hostTabInfoProvider) {
    }

    @Override
    public int getHeight() {
        return ResHelper.getDimensionPixelSize(DimenResIds.search_bar_height);
    }

    @Override
    public void onHostShown(boolean initTabShow) {
        searchBox.setHint(searchTips());
    }

    @Override
    public void onHostHide() {
    }

    @Override
    public void onHostDestroy() {
    }

    @Override
    public void onThemeChanged() {
    }
}
