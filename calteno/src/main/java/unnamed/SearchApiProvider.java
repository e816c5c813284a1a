package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.listener.ApiEventListener;
import com.calteno.open.search.model.SuggestModel;
import com.calteno.open.uninet.api.CommonCallback;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

/**
 * The app's search API: hot words, the middle page and suggestions come from the gateway's search
 * APIs (SearchApi); each answer's data is parsed as the search module reads it and handed to the
 * listener on the main thread, a failure as an exception.
 */
public class SearchApiProvider implements ConvertInterface.SearchApi {
    @Override
    public void getSuggest(@Nullable String key, @Nullable Map<String, String> args, @Nullable ConvertInterface.ISearchOptions config,
                           @Nullable ApiEventListener<List<SuggestModel>> listener) {
        request(SearchApi.getInstance().getSuggestions(key), data -> ApiCallbackUtils.postParsedList(data, listener, SuggestModel.class), listener);
    }

    @Override
    public void getMiddlePage(@Nullable Map<String, String> args, @Nullable ConvertInterface.ISearchOptions config,
                              @Nullable ApiEventListener<MiddlePageModel> listener) {
        request(SearchApi.getInstance().getMiddlePageWords(), data -> ApiCallbackUtils.postParsedObject(data, listener, MiddlePageModel.class), listener);
    }

    @Override
    public void getHotWords(@Nullable Map<String, String> args, @Nullable ConvertInterface.ISearchOptions config,
                            @Nullable ApiEventListener<List<SearchParams>> listener) {
        String scope = config == null ? "0" : config.get("searchScope", "0");
        request(SearchApi.getInstance().getHotWords(scope), data -> ApiCallbackUtils.postParsedList(data, listener, SearchParams.class), listener);
    }

    private static void request(Observable<CommonCallback.Response> call, io.reactivex.rxjava3.functions.Consumer<String> onData,
                                @Nullable ApiEventListener<?> listener) {
        call.subscribeOn(RxSchedulers.getNewThread())
                .subscribe(response -> onData.accept(response.getData()), error -> {
                    if (listener != null) {
                        ApiCallbackUtils.postException(error instanceof Exception ? (Exception) error : new Exception(error), listener);
                    }
                });
    }
}
