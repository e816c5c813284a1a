package unnamed;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calteno.open.search.arch.baseresource.AbstractNetworkBoundResource;
import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.listener.ApiEventListener;

import java.util.List;

/**
 * The middle page's hot words, fetched from the search API on every load.
 */
public class HotWordRepository extends AbstractNetworkBoundResource<ResultHolder, List<SearchParams>> {
    public ConvertInterface.SearchApi searchApi;
    public ConvertInterface.ISearchOptions searchOptions;

    public HotWordRepository() {
        searchApi = ConvertManager.getInstance().getService(ConvertInterface.SearchApi.class);
    }

    public void setSearchOptions(@Nullable ConvertInterface.ISearchOptions searchOptions) {
        this.searchOptions = searchOptions;
    }

    @Override
    public boolean shouldLoadFromLocal() {
        return false;
    }

    @Override
    public boolean shouldFetch(@Nullable ResultHolder data) {
        return searchApi != null;
    }

    @Override
    public LiveData<ResultHolder> loadFromDb() {
        return null;
    }

    @Override
    public LiveData<ValueHolder<List<SearchParams>>> createCall() {
        final MutableLiveData<ValueHolder<List<SearchParams>>> hotWords = new MutableLiveData<>();
        searchApi.getHotWords(null, searchOptions, new ApiEventListener<List<SearchParams>>() {
            @Override
            public void onDataReceived(List<SearchParams> data) {
                ValueHolder<List<SearchParams>> holder = new ValueHolder<>();
                holder.setValue(data);
                hotWords.postValue(holder);
            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                SearchLogger.logSearch("热词加载失败:" + errorMsg);
                hotWords.postValue(null);
            }
        });
        return hotWords;
    }

    @Override
    public ResultHolder processResponse(ValueHolder<List<SearchParams>> response) {
        ResultHolder holder = new ResultHolder();
        holder.setResults(response == null ? null : response.getValue());
        return holder;
    }

    @Override
    public void saveCallResult(ResultHolder result) {
    }
}
