/*
 * Rewrites the url extra of a routing Postcard by appending the Postcard's other extras as query
 * parameters, but only when remote rules allow it. The rules live in config, which is loaded from
 * the share_url_optimize value when the singleton is built and replaced whenever that value
 * changes. optimizePostcard checks the scheme uri against key words, the route path against paths
 * and the stripped url against urls, then rewrites, logs and reports. Any failed check returns the
 * postcard untouched.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.arouter.facade.Postcard;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.seer.adapter.Seer;

import java.util.List;
import java.util.Set;

/*
* 根据远程配置，将 Postcard 的参数拼接到匹配的 url 上
* */
public class UrlOptimizer {
    private static transient IpChange $ipChange;

    public static final String TAG = "jl2";

    @NonNull
    public UrlOptimizeConfig config;

    private UrlOptimizer() {
        // Starts from an empty config so config is never null; updateConfig only swaps in a
        // non-null parsed object.
        config = new UrlOptimizeConfig();

        String auga = AguaManagerImpl.getInstance().getValue("share_url_optimize");
        Logger4.log(TAG, "auga info ..." + auga);
        updateConfig(auga);

        // Registered after the first read, so later changes to the same key replace config through
        // onRemoteConfigChanged.
        AguaManagerImpl.getInstance().registerListener(this::onRemoteConfigChanged, "share_url_optimize");
    }

    public static String cleanUrl(@NonNull String url) {
        if (AndroidInstantRuntime.support($ipChange, "5315")) {
            return (String) $ipChange.ipc$dispatch("5315", new Object[]{url});
        }
        String result = null;
        try {
            result = Uri.parse(url).buildUpon().clearQuery().fragment("").build().toString();
        } catch (Throwable throwable) {
            AssertUtil.reportFatal(throwable);
        }
        return StringUtils5.isEmpty(result) ? url : result;
    }

    @NonNull
    public static UrlOptimizer getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "5502")) {
            return (UrlOptimizer) $ipChange.ipc$dispatch("5502", new Object[0]);
        }
        return InstanceHolder.getInstance();
    }

    private void onRemoteConfigChanged(AguaInfo aguaInfo) {
        if (AndroidInstantRuntime.support($ipChange, "5601")) {
            $ipChange.ipc$dispatch("5601", new Object[]{this, aguaInfo});
            return;
        }
        // A null info is ignored and the current config kept.
        if (null != aguaInfo) {
            Logger4.log(TAG, "remote auga..." + aguaInfo.getData());
            updateConfig(aguaInfo.getData());
        }
    }

    public @NonNull Postcard optimizePostcard(@Nullable Uri uri, @NonNull Postcard postcard) {
        if (AndroidInstantRuntime.support($ipChange, "5266")) {
            return (Postcard) $ipChange.ipc$dispatch("5266", new Object[]{this, uri, postcard});
        }

        // Empty paths or urls lists turn rewriting off entirely.
        if (CollectionUtils3.isCollectionEmpty(config.paths)
                || CollectionUtils3.isCollectionEmpty(config.urls)) {

            return postcard;
        }

        if (!containsKeyWord(uri))
            return postcard;

        Bundle bundle = postcard.getExtras();
        if (null == bundle)
            return postcard;

        Set<String> keys = bundle.keySet();
        String originalUrl = bundle.getString("url");

        if (CollectionUtils3.isCollectionEmpty(keys) || StringUtils5.isEmpty(originalUrl))
            return postcard;

        boolean pathMatched = config.paths.contains(postcard.getPath());
        // Membership is exact string equality, so configured urls must be listed without query or
        // fragment to match.
        boolean urlMatched = config.urls.contains(cleanUrl(originalUrl));

        if (!pathMatched || !urlMatched)
            return postcard;

        try {
            Uri.Builder newUriBuilder = Uri.parse(originalUrl).buildUpon();
            for (String key : keys) {
                if (!"url".equals(key))
                    newUriBuilder.appendQueryParameter(key, String.valueOf(bundle.get(key)));
            }

            postcard.withString("url", newUriBuilder.toString());
            logOptimization(uri, newUriBuilder.toString());
            reportOptimization(uri, newUriBuilder.toString());
        } catch (Throwable throwable) {
            AssertUtil.reportFatal(throwable);
        }

        return postcard;
    }

    public final boolean containsKeyWord(@Nullable Uri uri) {
        if (AndroidInstantRuntime.support($ipChange, "5495")) {
            return (Boolean) $ipChange.ipc$dispatch("5495", new Object[]{this, uri});
        }
        if (CollectionUtils3.isCollectionEmpty(config.keyWords) || null == uri)
            return false;

        for (String keyWord : config.keyWords) {
            // A match is a plain substring test against the whole uri string, and the first key
            // word found ends the search.
            if (uri.toString().contains(keyWord))
                return true;
        }

        return false;
    }

    public final void logOptimization(@Nullable Uri schemeUri, @NonNull String newUrl) {
        if (AndroidInstantRuntime.support($ipChange, "5683")) {
            $ipChange.ipc$dispatch("5683", new Object[]{this, schemeUri, newUrl});
            return;
        }
        RemoteLogger.info("share", "url_optimize", "scheme_url:" + schemeUri + "\nnew_url:" + newUrl);
    }

    public final void updateConfig(@Nullable String auga) {
        if (AndroidInstantRuntime.support($ipChange, "5767")) {
            $ipChange.ipc$dispatch("5767", new Object[]{this, auga});
            return;
        }
        if (StringUtils5.isEmpty(auga))
            return;

        // An empty value, or a parse that returns null, leaves the previous config in place.
        UrlOptimizeConfig tempConfig = JsonUtils.fromJson(auga, UrlOptimizeConfig.class);
        if (null != tempConfig)
            config = tempConfig;
    }

    public final void reportOptimization(@Nullable Uri schemeUri, @NonNull String newUrl) {
        if (AndroidInstantRuntime.support($ipChange, "5834")) {
            $ipChange.ipc$dispatch("5834", new Object[]{this, schemeUri, newUrl});
            return;
        }
        MonitorTargetFactory.Builder builder = MonitorTargetFactory.create("share", "url_optimize");
        // A null scheme uri is reported as an empty dimension rather than skipped.
        builder.addDimension("scheme_url", null == schemeUri ? "" : schemeUri.toString())
                .addDimension("new_url", newUrl);
        Seer.getMonitorTracker().monitor(builder.build());
    }

    public static class UrlOptimizeConfig {
        @SerializedName("paths")
        public List<String> paths;

        @SerializedName("urls")
        public List<String> urls;

        @SerializedName("key_words")
        public List<String> keyWords;
    }

    public static class InstanceHolder {
        /**
         * Built on first access to InstanceHolder, which also triggers the remote config read and
         * the listener registration.
         */
        public static final UrlOptimizer INSTANCE = new UrlOptimizer();

        private InstanceHolder() {
        }

        public static UrlOptimizer getInstance() {
            return INSTANCE;
        }
    }
}
