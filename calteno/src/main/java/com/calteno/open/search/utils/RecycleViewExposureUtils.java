package com.calteno.open.search.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.model.BaseModel;
import com.calteno.open.search.widget.recycle.CommonAdapter;

import java.util.List;

import unnamed.ConvertManager;
import unnamed.SearchConstants;
import unnamed.TrackingParams;

/**
 * Reports the suggestion rows on screen to the search tracker, once the list has settled.
 */
public class RecycleViewExposureUtils {
    @Nullable
    private final ConvertInterface.ISearchOptions mSearchOptions;

    public RecycleViewExposureUtils(@Nullable ConvertInterface.ISearchOptions options) {
        mSearchOptions = options;
    }

    public void observe(RecyclerView recyclerView, final CommonAdapter<?> adapter) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    exposeVisibleItems(view, adapter);
                }
            }
        });
    }

    public void exposeVisibleItems(RecyclerView recyclerView, CommonAdapter<?> adapter) {
        ConvertInterface.Tracker tracker = ConvertManager.getInstance().getService(ConvertInterface.Tracker.class);
        if (tracker == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        List<?> datas = adapter.getCurrentDatas();
        int last = Math.min(layoutManager.findLastVisibleItemPosition(), datas.size() - 1);
        for (int position = Math.max(layoutManager.findFirstVisibleItemPosition(), 0); position <= last; position++) {
            Object item = datas.get(position);
            if (item instanceof BaseModel) {
                TrackingParams params = new TrackingParams();
                params.setKeyWords(((BaseModel) item).getName());
                params.setPage("search_mid_page");
                params.setModule(SearchConstants.suggestModule);
                params.setModulePos("0");
                params.setElementPos(String.valueOf(position));
                tracker.trackerExposure(params, mSearchOptions);
            }
        }
    }
}
