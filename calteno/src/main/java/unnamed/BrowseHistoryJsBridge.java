/*
 * Lets a web page save an article to local browse history through a JS bridge. execute sends the
 * "add" action to addHistory and passes every other action to the base plugin. addHistory turns a
 * JSON object into a BrowseHistory record and saves it off the main thread. It then answers the
 * page on the main thread with a "ret" flag.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.database.table.BaseArticleInteractionTable;
import com.calteno.open.database.table.BrowseHistory;
import com.calteno.open.history.BrowseHistoryHelperFactory;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class BrowseHistoryJsBridge extends BaseJsPlugin {
    /**
     * Each method reads this field first. When AndroidInstantRuntime.support accepts it for that
     * method's id, the arguments go to ipc$dispatch and the method returns without running its own
     * body.
     */
    private static transient IpChange $ipChange;

    @Override
    @NonNull
    public String jsClassName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18135")) {
            return (String) change.ipc$dispatch("18135", new Object[]{this});
        }
        
        // The bridge name is a fixed literal and does not depend on the Java class name.
        return "TOCViewHistoryJSBridge";
    }
    
    public final void addHistory(@NonNull final PluginContext pluginContext) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18109")) {
            change.ipc$dispatch("18109", new Object[]{this, pluginContext});
            return;
        }

        // The JSON payload is read from the string that getPageUrl returns.
        String data = pluginContext.getPageUrl();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            // 解析失败时 jsonObject 为 null，下面按非法参数处理
        }

        if (jsonObject == null) {
            // The failure result carries the raw input string that could not be parsed.
            pluginContext.fail(Result.illegalArgumentFailure(data).toJSONObject());
            return;
        }
        // The opt getters never throw on absent keys: a missing string becomes "" and a missing
        // number becomes 0. Both id and itemId come from "itemId". For example,
        // {"itemId":"a1","title":"T"} gives id and itemId "a1", itemType 0, publishTime 0 and url
        // "".
        BaseArticleInteractionTable articleInfo = new BaseArticleInteractionTable();
        articleInfo.id = jsonObject.optString("itemId");
        articleInfo.itemId = jsonObject.optString("itemId");
        articleInfo.itemType = jsonObject.optInt("itemType");
        articleInfo.title = jsonObject.optString("title");
        articleInfo.url = jsonObject.optString("url");
        articleInfo.source = jsonObject.optString("source");
        articleInfo.thumbnail = jsonObject.optString("thumbnail");
        articleInfo.publishTime = jsonObject.optLong("publishTime");
        articleInfo.contentSource = jsonObject.optInt("contentSource");

        // Only a JSON object under "extraData" is copied; a missing or non-object value leaves an
        // empty map, so extraData is never null. Keys that StringUtils5.isNotEmpty rejects are
        // dropped, and values stay as the raw objects returned by opt.
        JSONObject extraDataJson = jsonObject.optJSONObject("extraData");
        Map<String,Object> extraData = new HashMap<>();
        if (extraDataJson != null) {
            Iterator<String> iterator = extraDataJson.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (StringUtils5.isNotEmpty(key)) {
                    extraData.put(key, extraDataJson.opt(key));
                }
            }
        }
        articleInfo.extraData = extraData;

        final BrowseHistory browseHistory = new BrowseHistory(articleInfo);
        // The save runs on RxSchedulers.getNewThread, while both callbacks run on the Android main
        // thread. The chain is passed through bindUntilDestroy for this context before
        // subscribing.
        BrowseHistoryHelperFactory.createBrowserHistoryHelper().addBrowseHistory(browseHistory)
            .subscribeOn(RxSchedulers.getNewThread())
            .observeOn(AndroidSchedulers.mainThread())
            .to(bindUntilDestroy(pluginContext))
            .subscribe(new Consumer<Boolean>() {
                // Each anonymous callback has its own dispatch field, checked against its own id
                // before its body runs.
                private static transient IpChange $ipChange;

                @Override
                public void accept(Boolean result) throws Throwable {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "17957")) {
                        change1.ipc$dispatch("17957", new Object[]{this, result});
                        return;
                    }
                    Logger4.debug(TAG, "addHistory..." + result);
                    
                    // The page gets ret 1 when the helper emits true and ret 0 when it emits
                    // false.
                    Map<String, Object> content = new HashMap<>(2);
                    content.put("ret", result ? 1 : 0);
                    pluginContext.success(Result.success(content).toJSONObject());
                }
            }, new Consumer<Throwable>() {
                private static transient IpChange $ipChange;

                @Override
                public void accept(Throwable throwable) throws Throwable {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "18015")) {
                        change1.ipc$dispatch("18015", new Object[] {this, throwable});
                        return;
                    }

                    Logger4.errorWithThrowable(TAG, "addHistory", throwable);
                    // A thrown error is still sent through success, with ret 0 and the stack trace
                    // text in msg, so the page receives the same result shape on both paths.
                    Map<String, Object> content = new HashMap<>(2);
                    content.put("ret", 0);
                    content.put("msg", Log.getStackTraceString(throwable));
                    pluginContext.success(Result.success(content).toJSONObject());
                }
            });
    }


    @Override
    public boolean execute(@NonNull String action, @NonNull PluginContext pluginContext) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18069")) {
            return (Boolean) change.ipc$dispatch("18069", new Object[]{this, action, pluginContext});
        }

        // The action match ignores case, so "ADD" also saves history. A handled action returns
        // true; any other action returns what the base plugin's execute returns.
        if ("add".equalsIgnoreCase(action)) {
            addHistory(pluginContext);
        } else {
            return super.execute(action, pluginContext);
        }
        return true;
    }
}
