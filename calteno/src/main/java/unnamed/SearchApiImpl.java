/*
 * Serves the three search API calls (hot words, middle page and suggestions) by fetching fixed
 * JSON documents over OkHttp. Each method enqueues an asynchronous request. On response it reads
 * the body, takes the value under "data", turns it back into a JSON string and hands it to
 * ApiCallbackUtils with the target class, which is SearchParams, MiddlePageModel or SuggestModel.
 * None of the three methods uses the options or omParams arguments.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.listener.ApiEventListener;
import com.calteno.open.search.model.SuggestModel;
import com.calteno.open.search.utils.mock.ResultCallback;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索接口的 Mock 实现，从 mock 地址读取数据
 */
public class SearchApiImpl implements ConvertInterface.SearchApi{

    /**
     * Passed to OkHttpHelper.getInstance on every request; this class never assigns it, so callers
     * set it.
     */
    public Context context;

    @Override
    public void getHotWords(@Nullable Map<String, String> options,
                            @Nullable ConvertInterface.ISearchOptions omParams,
                            final ApiEventListener<List<SearchParams>> listener) {
        // The request is asynchronous, so the method returns at once. On a network error only a
        // log line is written and the listener is not called.
        OkHttpHelper.getInstance(context).enqueueRequest("https://mock.example/mock/MOCK_PROJECT_ID/c/hotwords.json", new ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                DebugLog2.logSearch("** onResponse  getHotWords error "+e.toString());

            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The whole body is read as text; an IOException here propagates out of
                // onResponse.
                String result = response.body().string();
                try {
                    // The body must be an object whose "data" key holds an array. A missing key or
                    // non-array value throws JSONException, which is swallowed below, so the
                    // listener is then never called.
                    JSONObject jsonObject = new JSONObject(result);
                    String value = jsonObject.getJSONArray("data").toString();
                    DebugLog2.logSearch("** onResponse  getHotWords ok "+value);
                    // Only the "data" array is passed on, re-serialised to text and parsed into
                    // SearchParams objects.
                    ApiCallbackUtils.postParsedList(value, listener, SearchParams.class);
                } catch (JSONException e) {
                    // 解析失败时忽略
                }
            }
        });
    }

    @Override
    public void getMiddlePage(@Nullable Map<String, String> options,
                              @Nullable ConvertInterface.ISearchOptions omParams,
                              final ApiEventListener<MiddlePageModel> listener) {
        DebugLog2.logSearch("** getMiddlePage start ");
        OkHttpHelper.getInstance(context).enqueueRequest("https://mock.example/mock/MOCK_PROJECT_ID/c/middle.json", new ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                DebugLog2.logSearch("** onResponse  getMiddlePage error ");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Here "data" must be a JSON object rather than an array, because it is parsed
                    // into a single MiddlePageModel.
                    String value = jsonObject.getJSONObject("data").toString();
                    DebugLog2.logSearch("** onResponse  getMiddlePage ok ");
                    ApiCallbackUtils.postParsedObject(value, listener, MiddlePageModel.class);
                } catch (JSONException e) {
                    // 解析失败时忽略
                }
            }

        });
    }

    @Override
    public void getSuggest(String s, @Nullable Map<String, String> options,
                           @Nullable ConvertInterface.ISearchOptions omParams,
                           final ApiEventListener<List<SuggestModel>> listener) {
        DebugLog2.logSearch("** getSuggest ");
        // Neither the query text s nor the options are sent, so every call fetches the same
        // suggestion list.
        OkHttpHelper.getInstance(context).enqueueRequest("https://mock.example/mock/MOCK_PROJECT_ID/c/suggest.json", new ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                DebugLog2.logSearch("** onResponse  getSuggest error ");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String result = response.body().string();
                try {
                    // As with hot words, a body without a "data" array ends in the swallowed
                    // JSONException and no listener call.
                    JSONObject jsonObject = new JSONObject(result);
                    String value = jsonObject.getJSONArray("data").toString();
                    DebugLog2.logSearch("** onResponse  getSuggest ok "+value);
                    ApiCallbackUtils.postParsedList(value, listener, SuggestModel.class);
                } catch (JSONException e) {
                    // 解析失败时忽略
                }
            }
        });
    }
}
