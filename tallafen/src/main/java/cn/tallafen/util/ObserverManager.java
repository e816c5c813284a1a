/*
 * Central publish/subscribe hub reached through one lazily created instance, with a separate
 * listener list for each event kind: display modes, network, read item, timer text, video stop,
 * title, breaking news, EPG, program, subscription, live TV playback and downloads. Each kind has
 * an add method that skips null and duplicates, a remove method, and notify methods that call
 * every listener in registration order while holding that list's lock. For night mode, no-image
 * mode, network and read item, a change method stores a value and a separate notify method
 * broadcasts it, so callers store first, then notify.
 */
package cn.tallafen.util;

import android.text.Spanned;

import cn.ixtato.player.cache.entity.CacheVideo;
import cn.tallafen.entity.ChannelsProgram;
import cn.tallafen.entity.Item;

import java.util.ArrayList;
import java.util.List;

public class ObserverManager {

    /**
     * Created on the first getInstance call; it is static, so registrations last as long as the
     * class stays loaded.
     */
    private static ObserverManager mObserverManager;
    /**
     * Live TV playback listeners, filled by addListenTvObserver and read by the notifyLiveTv
     * methods.
     */
    private List<ListenTvCallbacks> mLiveTvCallbacks;

    /**
     * Last values saved by changeMode, changeNoImageMode, changeNet and changeReadnews; the
     * matching notify method sends whatever is stored at call time, so an unset flag goes out as
     * false, netType as 0 and item as null.
     */
    private boolean isNight;
    private boolean isNetOK;
    private boolean isNoImage;
    private int netType;
    private Item item;

    /**
     * One list per event kind; each list object is also the lock for its own adds, removes and
     * notifications, so traffic on one kind never waits on another.
     */
    private List<OnNightModeChangedListener> mNightModeObservers;
    private List<OnNoImageModeChangedListener> mNoImageModeObservers;
    private List<OnNetChangedListener> mNetObservers;
    private List<OnReadnewsChangeListener> mReadnewsObservers;
    private List<OnTimerChangeListener> mTimerChangeObservers;
    private List<OnStopVideoViewListener> mStopVideoViewObservers;
    private List<OnTitleChangeListener> mTitleChangeObservers;
    private List<OnBreakingNewsListener> mBreakingNewsObservers;
    private List<EpgUpdateCallback> mEpgUpdateCallback;
    private List<OnProgramChangeListener> mProgramChangeObservers;
    private List<OnSubscribeChangeListener> mOnSubscribeChangeObservers;
    private List<OnDownloadUpdateListener> mDownloadUpdateObservers;

    /**
     * Private so getInstance is the only way in; every list starts empty, so a notify before any
     * registration just loops zero times.
     */
    private ObserverManager() {
        mNightModeObservers = new ArrayList<>();
        mNoImageModeObservers = new ArrayList<>();
        mNetObservers = new ArrayList<>();
        mReadnewsObservers = new ArrayList<>();
        mTimerChangeObservers = new ArrayList<>();
        mStopVideoViewObservers = new ArrayList<>();
        mTitleChangeObservers = new ArrayList<>();
        mBreakingNewsObservers = new ArrayList<>();
        mEpgUpdateCallback = new ArrayList<>();
        mProgramChangeObservers = new ArrayList<>();
        mOnSubscribeChangeObservers = new ArrayList<>();
        mLiveTvCallbacks = new ArrayList<>();
        mDownloadUpdateObservers = new ArrayList<>();
    }

    /**
     * Synchronized on the class, so two threads racing on the first call still get the same single
     * instance.
     */
    public static synchronized ObserverManager getInstance() {
        if (mObserverManager == null) {
            mObserverManager = new ObserverManager();
        }
        return mObserverManager;
    }

    /**
     * Null is dropped and a listener already present (by equals) is not added again, so
     * registering twice still yields one callback per event.
     */
    public void addDownloadUpdate(OnDownloadUpdateListener ob){
        if (ob!=null){
            synchronized (mDownloadUpdateObservers){
                if (!mDownloadUpdateObservers.contains(ob)){
                    mDownloadUpdateObservers.add(ob);
                }
            }
        }
    }

    /**
     * Removes the listener matched by equals; an unknown or null listener leaves the list
     * unchanged.
     */
    public void removeDownloadUpdate(OnDownloadUpdateListener ob){
        if (ob!=null){
            synchronized (mDownloadUpdateObservers){
                if (mDownloadUpdateObservers.contains(ob)){
                    mDownloadUpdateObservers.remove(ob);
                }
            }
        }
    }

    /**
     * Callbacks run on the calling thread while the list lock is held; because the for-each walks
     * the live list, a listener that adds or removes on this same list inside its callback raises
     * ConcurrentModificationException, and a callback that throws stops delivery to the listeners
     * after it.
     */
    public void notifyDownloadNoSpace(CacheVideo cacheVideo){
        synchronized (mDownloadUpdateObservers){
            for (OnDownloadUpdateListener temp : mDownloadUpdateObservers){
                temp.onDownloadNoSpace(cacheVideo);
            }
        }
    }

    /**
     * Same delivery as notifyDownloadNoSpace, calling onDownloadUpdate instead.
     */
    public void notifyDownloadUpdate(CacheVideo cacheVideo){
        synchronized (mDownloadUpdateObservers){
            for (OnDownloadUpdateListener temp : mDownloadUpdateObservers){
                temp.onDownloadUpdate(cacheVideo);
            }
        }
    }

    public void notifyDownloadFinish(CacheVideo cacheVideo){
        synchronized (mDownloadUpdateObservers){
            for (OnDownloadUpdateListener temp : mDownloadUpdateObservers){
                temp.onDownloadFinish(cacheVideo);
            }
        }
    }

    public void notifyDownloadFailure(CacheVideo cacheVideo){
        synchronized (mDownloadUpdateObservers){
            for (OnDownloadUpdateListener temp : mDownloadUpdateObservers){
                temp.onDownloadFailure(cacheVideo);
            }
        }
    }

    /**
     * All four download events go to one listener type, so an implementer must supply every method
     * even if it only cares about one.
     */
    public interface OnDownloadUpdateListener{
        void onDownloadFailure(CacheVideo cacheVideo);
        void onDownloadFinish(CacheVideo cacheVideo);
        void onDownloadUpdate(CacheVideo cacheVideo);
        void onDownloadNoSpace(CacheVideo cacheVideo);
    }

    /**
     * Same add rule as the download list: null and duplicates are ignored.
     */
    public void addListenTvObserver(ListenTvCallbacks observer){
        if (observer != null){
            synchronized (mLiveTvCallbacks){
                if (!mLiveTvCallbacks.contains(observer)){
                    mLiveTvCallbacks.add(observer);
                }
            }
        }
    }

    public void removeListentTvObserver(ListenTvCallbacks observer){
        if (observer != null){
            synchronized (mLiveTvCallbacks){
                if (mLiveTvCallbacks.contains(observer)){
                    mLiveTvCallbacks.remove(observer);
                }
            }
        }
    }

    /**
     * The four live TV notifications share this list; each calls only the matching
     * ListenTvCallbacks method.
     */
    public void notifyLiveTvListening(){
        synchronized (mLiveTvCallbacks){
            for (ListenTvCallbacks temp : mLiveTvCallbacks){
                temp.onLiveTvListening();
            }
        }
    }

    /**
     * The paused flag is passed through unchanged to every listener.
     */
    public void notifyLiveTvPauseChanged(boolean paused){
        synchronized (mLiveTvCallbacks){
            for (ListenTvCallbacks temp : mLiveTvCallbacks){
                temp.onLiveTvPauseChanged(paused);
            }
        }
    }

    public void notifyLiveTvDestroyed(){
        synchronized (mLiveTvCallbacks){
            for (ListenTvCallbacks temp : mLiveTvCallbacks){
                temp.onLiveTvServiceDestroyed();
            }
        }
    }

    public void notifyLiveTvStop(){
        synchronized (mLiveTvCallbacks){
            for (ListenTvCallbacks temp : mLiveTvCallbacks){
                temp.onLiveTvStop();
            }
        }
    }

    public void addOnSubscribeChangeObserver(OnSubscribeChangeListener observer){
        if (observer!=null){
            synchronized (mOnSubscribeChangeObservers){
                if (!mOnSubscribeChangeObservers.contains(observer)){
                    mOnSubscribeChangeObservers.add(observer);
                }
            }
        }
    }

    public void removeOnSubscribeChangeObserver(OnSubscribeChangeListener observer){
        if (observer!=null){
            synchronized (mOnSubscribeChangeObservers){
                if (mOnSubscribeChangeObservers.contains(observer)){
                    mOnSubscribeChangeObservers.remove(observer);
                }
            }
        }
    }

    /**
     * timeSelectedPos is forwarded as given; nothing here checks its range.
     */
    public void notifySubscribeChange(int timeSelectedPos){
        synchronized (mOnSubscribeChangeObservers){
            for (OnSubscribeChangeListener temp : mOnSubscribeChangeObservers){
                temp.onSubscribeChange(timeSelectedPos);
            }
        }
    }

    public void addOnProgramChangeObserver(OnProgramChangeListener observer){
        if (observer!=null){
            synchronized (mProgramChangeObservers){
                if (!mProgramChangeObservers.contains(observer)){
                    mProgramChangeObservers.add(observer);
                }
            }
        }
    }

    public void removeOnProgramChangeObserver(OnProgramChangeListener observer){
        if (observer!=null){
            synchronized (mProgramChangeObservers){
                if (mProgramChangeObservers.contains(observer)){
                    mProgramChangeObservers.remove(observer);
                }
            }
        }
    }

    /**
     * All four arguments reach each listener untouched; nothing here checks channelsProgram for
     * null.
     */
    public void notifyProgramChanged(int playType, int timeSelectedPos, int currentPlayPosition, ChannelsProgram channelsProgram){
        synchronized (mProgramChangeObservers){
            for ( OnProgramChangeListener temp : mProgramChangeObservers){
                temp.onProgramChange(playType, timeSelectedPos, currentPlayPosition, channelsProgram);
            }
        }
    }

    /**
     * EPG listeners follow the same null and duplicate rules; notifyEpgUpdateCallback further down
     * delivers to them.
     */
    public void addOnEpgUpdateCallback(EpgUpdateCallback observer){
        if ( observer!=null ){
            synchronized (mEpgUpdateCallback){
                if (!mEpgUpdateCallback.contains(observer)){
                    mEpgUpdateCallback.add(observer);
                }
            }
        }
    }

    public void removeOnEpgUpdateCallback(EpgUpdateCallback observer){
        if (observer!=null){
            synchronized (mEpgUpdateCallback){
                if (mEpgUpdateCallback.contains(observer)){
                    mEpgUpdateCallback.remove(observer);
                }
            }
        }
    }

    /**
     * The breaking news, title, stop-video, timer and read-news lists all register with this same
     * null- and duplicate-skipping pattern.
     */
    public void addBreakingNewsObserver(OnBreakingNewsListener listener) {
        if (listener != null) {
            synchronized (mBreakingNewsObservers) {
                if (!mBreakingNewsObservers.contains(listener)) {
                    mBreakingNewsObservers.add(listener);
                }
            }
        }
    }

    public void addTitleChangeObserver(OnTitleChangeListener listener) {
        if (listener != null) {
            synchronized (mTitleChangeObservers) {
                if (!mTitleChangeObservers.contains(listener)) {
                    mTitleChangeObservers.add(listener);
                }
            }
        }
    }

    public void addStopVideoViewObserver(OnStopVideoViewListener listener) {
        if (listener != null) {
            synchronized (mStopVideoViewObservers) {
                if (!mStopVideoViewObservers.contains(listener)) {
                    mStopVideoViewObservers.add(listener);
                }
            }
        }
    }

    public void addTimerChangeObserver(OnTimerChangeListener listener) {
        if (listener != null) {
            synchronized (mTimerChangeObservers) {
                if (!mTimerChangeObservers.contains(listener)) {
                    mTimerChangeObservers.add(listener);
                }
            }
        }
    }

    public void addReadnewsObserver(OnReadnewsChangeListener listener) {
        if (listener != null) {
            synchronized (mReadnewsObservers) {
                if (!mReadnewsObservers.contains(listener)) {
                    mReadnewsObservers.add(listener);
                }
            }
        }
    }

    /**
     * Removal for these lists mirrors the add side: null is ignored and an absent listener is a
     * no-op.
     */
    public void removeBreakingNewsObservers(OnBreakingNewsListener listener) {
        if (listener != null) {
            synchronized (mBreakingNewsObservers) {
                if (mBreakingNewsObservers.contains(listener)) {
                    mBreakingNewsObservers.remove(listener);
                }
            }
        }
    }

    public void removeTitleChangeObserver(OnTitleChangeListener listener) {
        if (listener != null) {
            synchronized (mTitleChangeObservers) {
                if (mTitleChangeObservers.contains(listener)) {
                    mTitleChangeObservers.remove(listener);
                }
            }
        }
    }

    public void removeStopVideoViewObserver(OnStopVideoViewListener listener) {
        if (listener != null) {
            synchronized (mStopVideoViewObservers) {
                if (mStopVideoViewObservers.contains(listener)) {
                    mStopVideoViewObservers.remove(listener);
                }
            }
        }
    }

    public void removeReadnewObserver(OnReadnewsChangeListener listener) {
        if (listener != null) {
            synchronized (mReadnewsObservers) {
                if (mReadnewsObservers.contains(listener)) {
                    mReadnewsObservers.remove(listener);
                }
            }
        }
    }

    public void addNightModeObserver(OnNightModeChangedListener observer) {
        if (observer != null) {
            synchronized (mNightModeObservers) {
                if (!mNightModeObservers.contains(observer)) {
                    mNightModeObservers.add(observer);
                }
            }
        }
    }

    public void addNoImageModeObserver(OnNoImageModeChangedListener observer) {
        if (observer != null) {
            synchronized (mNoImageModeObservers) {
                if (!mNoImageModeObservers.contains(observer)) {
                    mNoImageModeObservers.add(observer);
                }
            }
        }
    }

    public void addNetObserver(OnNetChangedListener observer) {
        if (observer != null) {
            synchronized (mNetObservers) {
                if (!mNetObservers.contains(observer)) {
                    mNetObservers.add(observer);
                }
            }
        }
    }

    public void removeTimerChangeObserver(OnTimerChangeListener listener) {
        if (listener != null) {
            synchronized (mTimerChangeObservers) {
                if (mTimerChangeObservers.contains(listener)) {
                    mTimerChangeObservers.remove(listener);
                }
            }
        }
    }

    /**
     * There is no null guard, but the add methods never store null, so a null argument fails the
     * contains test and changes nothing.
     */
    public void removeNightModeObserver(OnNightModeChangedListener observer) {
        synchronized (mNightModeObservers) {
            if (mNightModeObservers.contains(observer)) {
                mNightModeObservers.remove(observer);
            }
        }
    }

    public void removeNoImageModeObserver(OnNoImageModeChangedListener observer) {
        synchronized (mNoImageModeObservers) {
            if (mNoImageModeObservers.contains(observer)) {
                mNoImageModeObservers.remove(observer);
            }
        }
    }

    public void removeNetObserver(OnNetChangedListener observer) {
        synchronized (mNetObservers) {
            if (mNetObservers.contains(observer)) {
                mNetObservers.remove(observer);
            }
        }
    }

    /**
     * Only stores the flag; listeners hear of it when notifyNightModeChanged is called afterwards.
     * The lock here is the instance, not a list.
     */
    public synchronized void changeMode(boolean isNight) {
        this.isNight = isNight;
    }

    /**
     * Stores the flag for notifyNoImageModeChanged to send later.
     */
    public synchronized void changeNoImageMode(boolean isNoImage) {
        this.isNoImage = isNoImage;
    }

    /**
     * Saves connectivity and type in one call; notifyNetChanged later sends both.
     */
    public synchronized void changeNet(boolean isNetOk, int netType) {
        this.isNetOK = isNetOk;
        this.netType = netType;
    }

    /**
     * Keeps the item reference for notifyReadnewChanged; a null item is stored and later sent as
     * null.
     */
    public synchronized void changeReadnews(Item item) {
        this.item = item;
    }

    /**
     * The third argument arrives in the listener's systemCurrentTime parameter.
     */
    public void notifyEpgUpdateCallback(final String currentProgramName, final long pgmTime, final long diaplayTime) {
        synchronized (mEpgUpdateCallback){
            for ( EpgUpdateCallback temp : mEpgUpdateCallback){
                temp.onEpgUpdate(currentProgramName, pgmTime, diaplayTime);
            }
        }
    }

    /**
     * secondTime and systemCurrentTime are handed on as given; no formatting happens here.
     */
    public void notifyBreakingNewsChange(final String secondTime, long systemCurrentTime) {
        synchronized (mBreakingNewsObservers) {
            for (OnBreakingNewsListener onBreakingNewsListener : mBreakingNewsObservers) {
                onBreakingNewsListener.onBreakingNewsListener(secondTime, systemCurrentTime);
            }
        }
    }

    /**
     * Calls the listener method named OnTitleChangeListener with the title unchanged.
     */
    public void notifyTitleChange(String title) {
        synchronized (mTitleChangeObservers) {
            for (OnTitleChangeListener onTitleChangeListener : mTitleChangeObservers) {
                onTitleChangeListener.OnTitleChangeListener(title);
            }
        }
    }

    /**
     * Sends the flag last stored by changeMode, not an argument; with no earlier changeMode call
     * every listener gets false.
     */
    public void notifyNightModeChanged() {
        synchronized (mNightModeObservers) {
            for (OnNightModeChangedListener onModeChangedListener : mNightModeObservers) {
                onModeChangedListener.onModeChanged(isNight);
            }
        }
    }

    public void notifyNoImageModeChanged() {
        synchronized (mNoImageModeObservers) {
            for (OnNoImageModeChangedListener onNoImageModeChangedListener : mNoImageModeObservers) {
                onNoImageModeChangedListener.onNoImageModeChanged(isNoImage);
            }
        }
    }

    /**
     * Sends isNetOK and netType from the last changeNet call, false and 0 if it was never called.
     */
    public void notifyNetChanged() {
        synchronized (mNetObservers) {
            for (OnNetChangedListener onNetChangedListener : mNetObservers) {
                onNetChangedListener.onNetChanged(isNetOK, netType);
            }
        }
    }

    /**
     * Sends the item from the last changeReadnews call, or null if none was stored.
     */
    public void notifyReadnewChanged() {
        synchronized (mReadnewsObservers) {
            for (OnReadnewsChangeListener onChangeListener : mReadnewsObservers) {
                onChangeListener.onReadnewChange(item);
            }
        }
    }

    /**
     * The same Spanned object is handed to every listener.
     */
    public void notifyTimerChanged(Spanned hourAndMinute) {
        synchronized (mTimerChangeObservers) {
            for (OnTimerChangeListener onChangeListener : mTimerChangeObservers) {
                onChangeListener.onTimerUpdate(hourAndMinute);
            }
        }
    }

    /**
     * Takes no argument; listeners only learn that a stop was requested.
     */
    public void notifyStopVideoViewChanged() {
        synchronized (mStopVideoViewObservers) {
            for (OnStopVideoViewListener onStopVideoViewListener : mStopVideoViewObservers) {
                onStopVideoViewListener.onStopVideoView();
            }
        }
    }

    /**
     * Drops every stop-video listener at once; later notifications reach no one until new
     * listeners register.
     */
    public void removeAllStopVideoView() {
        synchronized (mStopVideoViewObservers) {
            mStopVideoViewObservers.clear();
        }
    }

    /**
     * Same wholesale clear for read-news listeners; the stored item itself is kept.
     */
    public void removeAllReadnew() {
        synchronized (mReadnewsObservers) {
            mReadnewsObservers.clear();
        }
    }

    /**
     * The listener contracts below run on whichever thread calls the matching notify method.
     */
    public interface OnNightModeChangedListener {
        void onModeChanged(boolean isNight);
    }

    public interface OnNoImageModeChangedListener {
        void onNoImageModeChanged(boolean isNoImage);
    }

    /**
     * The first argument receives the isNetOK value stored by changeNet.
     */
    public interface OnNetChangedListener {
        void onNetChanged(boolean b, int netType);
    }

    public interface OnReadnewsChangeListener {
        void onReadnewChange(Item item);
    }

    public interface OnTimerChangeListener {
        void onTimerUpdate(Spanned hourAndMinute);
    }

    public interface OnStopVideoViewListener {
        void onStopVideoView();
    }

    /**
     * Its single method has the same name as the interface, so implementers override
     * OnTitleChangeListener(String).
     */
    public interface OnTitleChangeListener {

        void OnTitleChangeListener(String title);
    }

    public interface OnBreakingNewsListener {

        void onBreakingNewsListener(String secondTime, long systemCurrentTime);
    }

    /**
     * notifyEpgUpdateCallback fills systemCurrentTime with its diaplayTime argument.
     */
    public interface EpgUpdateCallback {
        void onEpgUpdate(String currentProgramName, long pgmTime, long systemCurrentTime);
    }

    public interface OnProgramChangeListener{
        void onProgramChange(int playType, int timeSelectedPos, int currentPlayPosition, ChannelsProgram channelsProgram);
    }

    public interface OnSubscribeChangeListener{
        void onSubscribeChange(int timeSelectedPos);
    }

    /**
     * Live TV playback events, one callback per notifyLiveTv method.
     */
    public interface ListenTvCallbacks {
        void onLiveTvListening();
        void onLiveTvPauseChanged(boolean paused);
        void onLiveTvServiceDestroyed();
        void onLiveTvStop();
    }
}
