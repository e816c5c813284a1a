/*
 * Drives search suggestions between a SuggestView and a SuggestLoader. The constructor registers
 * the presenter with the view, creates the loader, attaches suggestListener to it, and creates a
 * Debouncer. loadSuggest hands each keyword to the debouncer, which later calls fetchSuggest and
 * then the loader's search. Results and failures come back through suggestListener, which touches
 * the view only while the activity is not destroyed. onSuggestDestroy cancels the debouncer and
 * then destroys the loader.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.listener.SearchBaseListener;
import com.calteno.open.search.model.SuggestModel;
import com.calteno.open.search.presenter.BaseSearchContract;
import com.calteno.open.search.presenter.SuggestContract;
import com.calteno.open.search.utils.cache.SuggestLoader;
import com.calteno.open.search.widget.SuggestView;

import java.util.List;

public class SuggestPresenter extends SearchPresenterBase implements SuggestContract.Presenter
{

    private static transient IpChange $ipChange;

    @NonNull
    public SuggestLoader suggestLoader;
    public FragmentActivity activity;
    public BaseSearchContract.View view;
    /**
     * Schedules suggest fetches in loadSuggest and is cancelled in onSuggestDestroy.
     */
    public Debouncer debouncer;

    public SuggestPresenter(FragmentActivity activity, SuggestView view)
    {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
        suggestLoader = new SuggestLoader();
        // suggestListener is a field initialiser, and Java runs field initialisers before this
        // constructor body, so it is already non-null here.
        suggestLoader.setListener(suggestListener);
        debouncer = new Debouncer();
    }

    /**监听查询补全的返回数据*/
    public SearchBaseListener<List<SuggestModel>> suggestListener = new SearchBaseListener<List<SuggestModel>>()
    {
        private static transient IpChange $ipChange;

        @Override
        public void onDataReceived(String key, List<SuggestModel> data)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "28019"))
            {
                change.ipc$dispatch("28019", new Object[]{this, key, data});
                return;
            }
            // Data is dropped once the activity is destroyed so the view is not touched after
            // teardown. Otherwise the list is shown and the loading indicator is hidden. The key
            // is not used.
            if(!ActivityParams.isActivityDestroyed(activity))
            {
                view.update(data);
                view.dismissLoading();
            }
        }


        @Override
        public void onException(String key, String message)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "28054"))
            {
                change.ipc$dispatch("28054", new Object[]{this, key, message});
                return;
            }
            // On failure the view keeps its current data and only the loading indicator is hidden,
            // again only while the activity is alive.
            if(!ActivityParams.isActivityDestroyed(activity))
            {
                view.dismissLoading();
            }
        }
    };

    private void fetchSuggest(String keyword)
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28139"))
        {
            change.ipc$dispatch("28139", new Object[]{this, keyword});
            return;
        }
        suggestLoader.search(keyword);
    }

    @Override
    public void loadSuggest(String keyword)
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28175"))
        {
            change.ipc$dispatch("28175", new Object[]{this, keyword});
            return;
        }
        // Each keyword goes to the debouncer with 250 instead of straight to the loader. The
        // lambda captures this keyword for fetchSuggest.
        debouncer.schedule(250, () -> fetchSuggest(keyword));
    }

    @Override
    public void onSuggestDestroy()
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28197"))
        {
            change.ipc$dispatch("28197", new Object[]{this});
            return;
        }
        // The debouncer is cancelled before the loader is destroyed, because a scheduled fetch
        // would otherwise call search on the destroyed loader.
        debouncer.cancel();
        suggestLoader.destroy();
    }

    @Override
    public void destroy()
    {
        // destroy, pause and resume have no body beyond the dispatch check; the loader is torn
        // down only in onSuggestDestroy.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28112"))
        {
            change.ipc$dispatch("28112", new Object[]{this});
        }
    }

    @Override
    public void pause()
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28217"))
        {
            change.ipc$dispatch("28217", new Object[]{this});
        }
    }

    @Override
    public void resume()
    {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28225"))
        {
            change.ipc$dispatch("28225", new Object[]{this});
        }
    }
}
