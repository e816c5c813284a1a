/*
 * Keeps a hot-search keyword rotating in a view. A switch timer repeatedly asks the model for a
 * word and pushes it to the view, while a cache timer repeatedly makes the model query remotely.
 * Both intervals come from the "search_hotword" config. That config is read once in the
 * constructor and applied again whenever the registered callback delivers new data. Lifecycle
 * calls drive the timers: exposure and pollingExposure refresh data and start switching, onHide
 * stops the cache timer and schedules the switch timer's cancellation, and onDestroy also drops
 * the config listener. startSwitchTimer calls the view directly, so setView has to come before
 * pollingExposure.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.alibaba.fastjson.JSON;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.system.Timer;
import com.calteno.open.search.hotsearch.BaseSearchTitleContract;
import com.calteno.open.search.hotsearch.ISearchHotWordModel;

public abstract class SearchPresenter implements BaseSearchTitleContract.Presenter {
    /**
     * Every method here first checks AndroidInstantRuntime.support with its own key; when that
     * returns true, the call is forwarded to $ipChange with this and the arguments, and the body
     * below it is skipped.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Repeating timer that rotates the keyword, started and cancelled with id 77766, the same id
     * its IConfig reports; it is null whenever no timer has been built or after
     * cancelSwitchRunnable has run.
     */
    public Timer switchTimer;
    /**
     * Repeating timer that triggers remote queries, used with id 77767 to match its IConfig;
     * stopCacheTimer sets it back to null.
     */
    public Timer cacheTimer;
    @Nullable
    public ISearchHotWordModel model = null;
    public BaseSearchTitleContract.View view = null;

    /**
     * Elapsed-realtime milliseconds of the last exposure that shouldRefresh let through; 0 means
     * none yet, so the first check always passes.
     */
    public long lastQueryTime = 0;
    /**
     * Milliseconds between keyword switches, also the minimum gap shouldRefresh enforces between
     * accepted exposures; applyConfig replaces it.
     */
    public long switchInterval = 5 * 1000;
    /**
     * Milliseconds after which the model's cache counts as stale, and the period of the cache
     * timer.
     */
    public long cacheInterval = 300 * 1000;


    /**
     * Loading config here means the intervals are set and the listener registered before any
     * lifecycle call arrives.
     */
    public SearchPresenter() {
        loadConfig();
    }

    //取消关键词切换定时器任务
    public Runnable cancelSwitchRunnable = new Runnable() {
        protected transient /* synthetic */ IpChange $ipChange;

        @Override
        public void run() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23673")) {
                ipChange.ipc$dispatch("23673", new Object[]{this});
            } else if (switchTimer != null) {
                switchTimer.cancel(77766);
                switchTimer = null;
            }
        }
    };


    //渐变到下一条关键词任务
    public Runnable switchRunnable = new Runnable() {
        protected transient /* synthetic */ IpChange $ipChange;

        @Override
        public void run() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23714")) {
                ipChange.ipc$dispatch("23714", new Object[]{this});
            } else if (model != null) {
                SearchParams searchWord = model.generateSearchWord();
                switchHotWord(searchWord);
            }
        }
    };


    /**
     * Receives updates to the "search_hotword" config and sends them through the same
     * parse-and-apply path as loadConfig; null info is ignored.
     */
    public IDataCallback configCallback = new IDataCallback<AguaInfo>() {
        protected transient /* synthetic */ IpChange $ipChange;

        @Override
        public void onDataReceived(AguaInfo aguaInfo) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23738")) {
                ipChange.ipc$dispatch("23738", new Object[]{this, aguaInfo});
            } else if (aguaInfo != null) {
                CacheConfig2 cacheConfig = parseConfig(aguaInfo.getData());
                applyConfig(cacheConfig);
            }
        }
    };


    //页面曝光
    @Override
    public void exposure() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23799")) {
            ipChange.ipc$dispatch("23799", new Object[]{this});
            return;
        }
        //超过时间则拉取接口
        if (model != null && model.isCacheInvalid(this.cacheInterval)) {
            model.queryRemote();
        }
        //页面曝光，取消之前的定时切换逻辑
        if (shouldRefresh(switchInterval)) {
            ThreadManager.cancelTask(switchRunnable);
            ThreadManager.postToDelayed(2, switchRunnable, 300L);
        }
    }

    /**
     * Each interval is kept only if it is strictly between 0 and 43,200,000 ms (12 hours);
     * otherwise it reverts to its default, not to its previous value. For example, a
     * switchInterval of 0 becomes 5,000, while 60,000 is kept. A null config leaves both fields
     * unchanged.
     */
    public final void applyConfig(CacheConfig2 cacheConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23768")) {
            ipChange.ipc$dispatch("23768", new Object[]{this, cacheConfig});
        } else if (cacheConfig == null) {
            return;
        } else {
            long switchInterval1 = cacheConfig.switchInterval;
            int cacheInterval1 = cacheConfig.cacheInterval;
            if (switchInterval1 > 0 && switchInterval1 < 43200 * 1000) {
                this.switchInterval = switchInterval1;
            } else {
                this.switchInterval = 5 * 1000;
            }
            if (cacheInterval1 > 0 && cacheInterval1 < 43200 * 1000) {
                this.cacheInterval = cacheInterval1;
            } else {
                this.cacheInterval = 300 * 1000;
            }
        }
    }

    /**
     * Fallback word built from a string resource with type 1. switchHotWord() uses it when there
     * is no model or the model returns null, and the switch timer compares against its keyword
     * before retrying.
     */
    public SearchParams defaultWord() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23815")) {
            return (SearchParams) ipChange.ipc$dispatch("23815", new Object[]{this});
        } else {
            SearchParams searchWord = new SearchParams();
            searchWord.keyWord = ResourceUtils.getString(R.string.search_hot_words_default);
            searchWord.type = 1;
            return searchWord;
        }
    }

    /**
     * Returns false while fewer than time ms have passed since lastQueryTime. Otherwise it records
     * now and returns true, so a true result also opens the next window. For example, with last
     * 10,000, now 13,000 and time 5,000 it returns false; at 16,000 it returns true and
     * lastQueryTime becomes 16,000.
     */
    public final boolean shouldRefresh(long time) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23824")) {
            return ((Boolean) ipChange.ipc$dispatch("23824", new Object[]{this, new Long(time)}))
                    .booleanValue();
        } else if (lastQueryTime != 0 && SystemClock.elapsedRealtime() - lastQueryTime < time) {
            return false;
        } else {
            lastQueryTime = SystemClock.elapsedRealtime();
            return true;
        }
    }

    /**
     * An empty or null origin never counts as equal, not even to an empty input, so an empty
     * keyword is never treated as already shown.
     */
    public final boolean isKeyWordEqual(String origin, String input) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23845")) {
            return ((Boolean) ipChange.ipc$dispatch("23845",
                    new Object[]{this, origin, input})).booleanValue();
        } else if (TextUtils.isEmpty(origin) || !origin.equals(input)) {
            return false;
        } else {
            return true;
        }
    }

    public final CacheConfig2 parseConfig(String data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23880")) {
            return (CacheConfig2) ipChange.ipc$dispatch("23880", new Object[]{this, data});
        }
        // fastjson maps the JSON fields of the config string onto a CacheConfig2.
        return JSON.parseObject(data, CacheConfig2.class);
    }

    public final void loadConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23942")) {
            ipChange.ipc$dispatch("23942", new Object[]{this});
            return;
        }
        // Falls back to an empty string when the key has no value; the result goes through the
        // same parseConfig and applyConfig path as the callback's data.
        String value = AguaEntry.getInstance().getValue("search_hotword", "");

        CacheConfig2 config = parseConfig(value);
        applyConfig(config);
        // Registered after the first apply, so later config changes overwrite these values;
        // unregisterConfig removes it.
        AguaEntry.getInstance().registerListener(configCallback, "search_hotword");
    }


    @Override
    public void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23861")) {
            ipChange.ipc$dispatch("23861", new Object[]{this});
            return;
        }
        // Removes the listener registered in loadConfig and stops the cache timer.
        unregisterConfig();
        stopCacheTimer();
    }

    @Override
    public void onHide() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23873")) {
            ipChange.ipc$dispatch("23873", new Object[]{this});
            return;
        }
        // Cancelling before posting leaves a single pending cancellation after repeated hides; the
        // switch timer stops after 100 ms, while the cache timer stops at once.
        ThreadManager.cancelTask(cancelSwitchRunnable);
        ThreadManager.postToDelayed(0, cancelSwitchRunnable, 100L);
        stopCacheTimer();
    }

    public void setModel(ISearchHotWordModel model) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23969")) {
            ipChange.ipc$dispatch("23969", new Object[]{this, model});
        } else {
            this.model = model;
        }
    }

    //定时轮询拉取本地缓存
    @Override
    public void pollingExposure() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23924")) {
            ipChange.ipc$dispatch("23924", new Object[]{this});
            return;
        }
        // Without a model nothing is refreshed and neither timer starts.
        if (model == null) {
            return;
        }
        if (model.isCacheInvalid(cacheInterval)) {
            model.queryRemote();
        }
        // Stop then start resets the cache timer; because stopCacheTimer nulls the field, a new
        // Timer is built each time.
        stopCacheTimer();
        startCacheTimer();
        //重设置关键词
        ThreadManager.cancelTask(cancelSwitchRunnable);
        // Removing a cancellation still pending from an earlier onHide stops it from cancelling
        // the timer started here.
        startSwitchTimer();
    }

    public void setView(BaseSearchTitleContract.View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23997")) {
            ipChange.ipc$dispatch("23997", new Object[]{this, view});
        } else {
            this.view = view;
        }
    }

    /**
     * Builds the timer only when none exists, showing a first word right away if the view has
     * nothing shown; start(77766) runs on every call, whether the timer is existing or new.
     */
    public final void startSwitchTimer() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24002")) {
            ipChange.ipc$dispatch("24002", new Object[]{this});
            return;
        }
        if (switchTimer == null) {
            if (view.getShowWord() == null || TextUtils.isEmpty(view.getShowWord().keyWord)) {
                if (model != null) {
                    SearchParams firstWord = model.generateSearchWord(1);
                    switchHotWord(firstWord);
                }
            }
            switchTimer = new Timer(
                    new Timer.IConfig() {
                        protected transient /* synthetic */ IpChange $ipChange;

                        @Override
                        public Runnable getRunnable() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "23651")) {
                                return (Runnable) ipChange.ipc$dispatch("23651", new Object[]{this});
                            }
                            return new Runnable() {
                                protected transient /* synthetic */ IpChange $ipChange;

                                @Override
                                public void run() {
                                    IpChange ipChange = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange, "23586")) {
                                        ipChange.ipc$dispatch("23586", new Object[]{this});
                                        return;
                                    }
                                    // If the fetched word equals the shown one and is not the
                                    // default word, one more word is requested. That second word
                                    // is passed on even if it still matches, and switchHotWord
                                    // then drops the duplicate.
                                    if (model != null) {
                                        SearchParams word1 = model.generateSearchWord(1);
                                        if (isKeyWordEqual(word1.keyWord,
                                                view.getShowWord() == null ? "" : view.getShowWord().keyWord)) {
                                            if (!isKeyWordEqual(word1.keyWord,
                                                    defaultWord().keyWord)) {
                                                word1 = model.generateSearchWord(1);
                                            }
                                        }
                                        switchHotWord(word1);
                                    }
                                }
                            };
                        }

                        @Override
                        public int getTime() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "23658")) {
                                return ((Integer) ipChange.ipc$dispatch("23658",
                                        new Object[]{this})).intValue();
                            }
                            // Values that applyConfig accepts stay below 43,200,000, so this cast
                            // keeps them exactly.
                            return (int) switchInterval;
                        }

                        @Override
                        public int getId() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "23610")) {
                                return ((Integer) ipChange.ipc$dispatch("23610",
                                        new Object[]{this})).intValue();
                            }
                            return 77766;
                        }
                    });
        }
        switchTimer.start(77766);
    }

    public final void startCacheTimer() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24011")) {
            ipChange.ipc$dispatch("24011", new Object[]{this});
            return;
        }
        if (cacheTimer == null) {
            cacheTimer = new Timer(new Timer.IConfig() {
                protected transient /* synthetic */ IpChange $ipChange;

                @Override
                public Runnable getRunnable() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "23527")) {
                        return (Runnable) ipChange.ipc$dispatch("23527", new Object[]{this});
                    }
                    return new Runnable() {
                        protected transient /* synthetic */ IpChange $ipChange;

                        @Override
                        public void run() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "23488")) {
                                ipChange.ipc$dispatch("23488", new Object[]{this});
                            } else if (model != null) {
                                model.queryRemote();
                            }
                        }
                    };
                }

                @Override
                public int getTime() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "23554")) {
                        return ((Integer) ipChange.ipc$dispatch("23554",
                                new Object[]{this})).intValue();
                    }
                    // Clamped to Integer.MAX_VALUE before the cast, so a large long does not wrap
                    // to a negative period.
                    return (int) (cacheInterval > Integer.MAX_VALUE ? Integer.MAX_VALUE : cacheInterval);
                }

                @Override
                public int getId() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "23510")) {
                        return ((Integer) ipChange.ipc$dispatch("23510",
                                new Object[]{this})).intValue();
                    }
                    return 77767;
                }
            });
        }
        cacheTimer.start(77767);
    }

    //外部切换关键词调用此接口
    @Override
    public void switchHotWord() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24049")) {
            ipChange.ipc$dispatch("24049", new Object[]{this});
            return;
        }
        // Falls back to defaultWord when there is no model or the model yields null, so the view
        // gets a word unless it matches the one already shown.
        SearchParams searchWord = null;
        if (model != null) {
            searchWord = model.generateSearchWord();
        }
        if (searchWord == null) {
            searchWord = defaultWord();
        }
        switchHotWord(searchWord);
    }

    public final void stopCacheTimer() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24019")) {
            ipChange.ipc$dispatch("24019", new Object[]{this});
            return;
        }
        if (cacheTimer != null) {
            cacheTimer.cancel(77767);
            cacheTimer = null;
        }
    }

    public final void unregisterConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24083")) {
            ipChange.ipc$dispatch("24083", new Object[]{this});
        } else {
            AguaEntry.getInstance().unregisterListener(configCallback, "search_hotword");
        }
    }

    //外部切换关键词调用
    @Override
    public void switchHotWord(SearchParams word) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24058")) {
            ipChange.ipc$dispatch("24058", new Object[]{this, word});
            return;
        }
        // Null words are ignored, and a word whose keyword equals the shown one is dropped so the
        // view is not redrawn for nothing.
        if (word == null) {
            return;
        }
        if (view != null && isKeyWordEqual(word.keyWord, view.getShowWord() == null ? ""
                : view.getShowWord().keyWord)) {
            return;
        }

        if (view != null) {
            // The first word appears without animation; later ones animate from the word currently
            // shown.
            if (view.getShowWord() == null) {
                view.showSearchWord(word);
            } else {
                view.showSearchWordWithAnimation(word);
            }
        }
    }
}
