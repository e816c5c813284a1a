/*
 * Drives the search entry bar: it owns a hot-word model, opens the search page through the router,
 * and keeps a shared search-tips service in step with the word currently shown. The search scope
 * comes from an optional provider and falls back to "0" both in getSearchScope() and in the
 * options handed to the model. Whenever the shown word changes through polling or switching, its
 * keyword is pushed to the tips service, and on destroy the tips are cleared with null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.router.CRouter;
import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.hotsearch.ISearchHotWordModel;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.search.ISearchScopeProvider;
import com.calteno.open.service.module.services.search.ISearchTipsService;

public class SearchHotWordPresenter extends SearchPresenter {

    // 扩展点：搜索范围
    @Nullable
    public ISearchScopeProvider scopeProvider;

    @NonNull
    public ISearchHotWordModel hotWordModel;

    public SearchHotWordPresenter() {
        this(null);
    }

    public SearchHotWordPresenter(@Nullable ISearchScopeProvider scopeProvider) {
        this.scopeProvider = scopeProvider;
        hotWordModel = new SearchHotWordModel();
        // Any key other than "searchScope", or any key when no provider exists, is answered with
        // "0" whatever default the caller passes; the lambda captures the constructor argument, so
        // later changes to the scopeProvider field are not seen here.
        hotWordModel.setSearchOptions(new ConvertInterface.ISearchOptions() {
            @Nullable
            @Override
            public <T> T get(@NonNull String key, @Nullable T defaultValue) {
                if (TextUtils.equals(key, "searchScope") && scopeProvider != null) {
                    return (T) scopeProvider.getSearchScope();
                }
                return (T) "0";
            }
        });
        // Registers the model with the base presenter, so base-class calls such as polling and
        // switching act on this same model.
        setModel(hotWordModel);
    }

    @Override
    public void enterScanPage(Context context) {
    }

    @Override
    public void enterSearchPage(Context context, SearchParams hotWord, String entranceId) {
        // Context and entranceId are ignored here; the scope passed on comes from getSearchScope().
        startSearch(hotWord, false, getSearchScope());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null clears the tips this presenter had set for its scope.
        updateSearchTips(null);
    }

    @Override
    public void pollingExposure() {
        super.pollingExposure();
        // Reads the model's current word after the base class has polled, so the tips follow the
        // word now on display.
        if (hotWordModel.getPreWord() != null) {
            updateSearchTips(hotWordModel.getPreWord().keyWord);
        }
    }

    @Override
    public void switchHotWord(SearchParams searchParams) {
        super.switchHotWord(searchParams);
        if (searchParams != null) {
            updateSearchTips(searchParams.keyWord);
        }
    }

    public void startSearch(SearchParams hotWord, boolean openVoice, String entranceId) {
        openSearchPage(hotWord, openVoice, entranceId, false);
    }

    public void openSearchPage(SearchParams hotWord, boolean openVoice, String entranceId, boolean hideVoice) {
        // A null word is replaced by defaultWord(), so the page always gets a hint; the entrance
        // id is passed on under the "searchScope" extra.
        hotWord = (hotWord != null) ? hotWord : defaultWord();
        CRouter.postcardForPath("/search/search_page")
                .withString("hint", hotWord.keyWord).withBoolean("open_speech_input", openVoice).withString("searchScope", entranceId).withBoolean("hideVoiceSearch", hideVoice).navigation();
    }

    public void refreshHotWords() {
        hotWordModel.queryRemote();
    }

    @Nullable
    public SearchParams getPreWord() {
        return hotWordModel.getPreWord();
    }

    public final void updateSearchTips(@Nullable String searchTips) {
        // The service is looked up on every call, and when none is registered the update is
        // silently skipped.
        ISearchTipsService searchTipsService = ServiceManager.instance.getService(ISearchTipsService.class);
        if (searchTipsService != null) {
            searchTipsService.setSearchTips(getSearchScope(), searchTips);
        }
    }

    @NonNull
    public final String getSearchScope() {
        return scopeProvider == null ? "0" : scopeProvider.getSearchScope();
    }
}
