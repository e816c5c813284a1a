/*
 * Shows one audio album page: it loads the album by item and channel id, and on the result shows
 * an offline page, an error page with a back button, or the list fragment. onCreate wires
 * everything. Two view models feed LiveData observers, which update the shared fields
 * mAudioAlbumData and isFavorite and then drive showFragment, the stat updates and the playing-row
 * sync, in that order. Clicks from the list fragment come back through mAudioAlbumListListener,
 * which starts playback through the optional audio service, opens the detail page, shares, or
 * toggles the favorite. Play-state callbacks from the same service mark the playing row in the
 * list. The tracking args in mFeedsDetailStat are built before loading and extended once the album
 * arrives.
 */
package com.calteno.open.audio.album.view;

import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.seer.adapter.event.ExposureEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AudioAlbumConverter;
import unnamed.CollectionUtils3;
import unnamed.FeedsDetailStatParser;
import unnamed.FeedsDetailTracker;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.StatusBarUtils;
import unnamed.StringResourceIds11;
import unnamed.StringUtils3;
import unnamed.TitleBar;
import unnamed.ViewIds19;

/**
 * 描述:音频专辑 Main 页.
 */
@com.calteno.open.parallax.ParallaxBack
@com.calteno.open.seer.annotation.Page(bizPage = "audio_page_list")
@com.alibaba.android.arouter.facade.annotation.Route(path = "/audio/album")
public class AudioAlbumActivity extends com.calteno.open.framework.ui.base.BaseLayoutActivity {

    /**
     * Every method and callback reads this first. When AndroidInstantRuntime.support accepts it
     * for the method's key, the call and its arguments go to ipc$dispatch and the local body is
     * skipped.
     */
    private static transient com.android.alibaba.ip.runtime.IpChange $ipChange;
    /**
     * The same key carries the album both in the list fragment's argument Bundle and in the Intent
     * for AudioAlbumDetailActivity.
     */
    public static final java.lang.String DATA_ALBUM = "data_album";
    private static final java.lang.String TAG = "AudioAlbumActivity";

    /**
     * This is the only tag registered with the fragment controller, and onBackPressed compares
     * against it before letting the press through.
     */
    private static final java.lang.String TAG_FRAGMENT_LIST = "AudioAlbumList";

    /**
     * Set by ARouter injection in onCreate. It is passed to both the favorite lookup and the
     * article request, on first load and again on retry.
     */
    @com.alibaba.android.arouter.facade.annotation.Autowired(name = "itemId")
    public java.lang.String mArticleID;

    @com.alibaba.android.arouter.facade.annotation.Autowired(name = "channelId")
    public java.lang.String mChannelID;

    /**
     * Created in initFeedsDetailStat before any request is made, then extended with album args
     * after load. The tracker calls and playAudio read its args without a null check, so they rely
     * on onCreate having run.
     */
    public com.calteno.open.feeds.detail.stat.FeedsDetailStat mFeedsDetailStat;

    private com.calteno.open.audio.album.model.ToolbarViewModel mToolbarViewModel;

    private com.calteno.open.audio.album.model.AudioAlbumViewModel mAudioAlbumViewModel;

    private android.widget.ImageView mBackButton;

    /**
     * Stays null until an article arrives with a nonzero onOff. findAndSetPlayingPosition checks
     * for null, and the click handlers run only after the list fragment, which is shown only once
     * this is set.
     */
    private com.calteno.open.audio.album.model.bean.AudioAlbumData mAudioAlbumData;
    /**
     * Holds the last value from either favorite LiveData. It is handed to the list fragment when
     * that fragment is first attached, and its negation is what the favorite button requests.
     */
    private boolean isFavorite;

    private com.calteno.fragment.FragmentController mFragmentController;
    private com.calteno.open.audio.album.view.AudioAlbumListFragment mAudioAlbumListFragment;

    /**
     * Set to the name of the last fragment shown. It stays null until the first successful load,
     * and onBackPressed treats an empty value like the list tag.
     */
    private java.lang.String mCurrentTag;
    /**
     * mLastAlbumId and mState remember the last play-state callback, so that an identical repeat
     * does not touch the list again.
     */
    private java.lang.String mLastAlbumId;
    private int mState;
    /**
     * May stay null if ServiceManager has no implementation. Every use checks for null first, so
     * without it the page shows data but cannot play audio or mark rows.
     */
    @androidx.annotation.Nullable
    private com.calteno.open.service.module.services.audio.IAudioBizService mAudioBizService;

    @Override
    public void onCreate(@androidx.annotation.Nullable android.os.Bundle savedInstanceState) {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "7120")) {
            ipChange.ipc$dispatch("7120", new java.lang.Object[]{this, savedInstanceState});
            return;
        }
        // Injection must run before the two ids are read below, or both requests would get null
        // ids.
        super.onCreate(savedInstanceState);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        StatusBarUtils.initWindow(getWindow());
        StatusBarUtils.setStatusBarMode(this, false);
        // The stat is built before any request is sent, so the observers' updateFeedsDetailStat
        // and updatePageArgs have an object to work on.
        initFeedsDetailStat(savedInstanceState);
        // The loading page stays up until one of the article observers replaces it with the
        // content, offline or error page.
        showLoadingPage();
        mToolbarViewModel = obtainViewModel(com.calteno.open.audio.album.model.ToolbarViewModel.class);
        // This asks for the stored favorite state. The answer arrives through
        // getIsFavoriteLiveData, observed below, and not as a return value.
        mToolbarViewModel.isFavorite(mArticleID);
        // This emits after a favorite toggle. Unlike the lookup observer below, it also shows a
        // toast chosen by the new value.
        mToolbarViewModel.getDoFavoriteLiveData().observe(this, new androidx.lifecycle.Observer<java.lang.Boolean>() {
            private static transient com.android.alibaba.ip.runtime.IpChange $ipChange;

            @java.lang.Override
            public void onChanged(java.lang.Boolean isFavorite) {
                com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
                if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "5057")) {
                    ipChange.ipc$dispatch("5057", new java.lang.Object[]{this, isFavorite});
                    return;
                }
                Logger4.log(TAG, "onCreate:onChanged:" + isFavorite);
                // Cached so a list fragment created later receives it in showFragment, and so the
                // next button press requests the opposite value.
                AudioAlbumActivity.this.isFavorite = isFavorite;
                if (AudioAlbumActivity.this.mAudioAlbumListFragment != null) {
                    AudioAlbumActivity.this.mAudioAlbumListFragment.setFavorite(isFavorite);
                } else {
                    Logger4.log(TAG, "onCreate:onChanged:NULL");
                }
                if (AudioAlbumActivity.this.isFavorite) {
                    com.calteno.open.foundation.utils.toast.ToastManager.getInstance().showText(ResourceUtils.getString3(StringResourceIds11.audioAlbumDoFavoriteYes), 0);
                } else {
                    com.calteno.open.foundation.utils.toast.ToastManager.getInstance().showText(ResourceUtils.getString3(StringResourceIds11.audioAlbumDoFavoriteNo), 0);
                }
            }
        });
        // This receives the result of the isFavorite lookup, here or on retry. It updates the
        // cache and the fragment but shows no toast.
        mToolbarViewModel.getIsFavoriteLiveData().observe(this, new androidx.lifecycle.Observer<java.lang.Boolean>() {
            private static transient com.android.alibaba.ip.runtime.IpChange $ipChange;

            @java.lang.Override
            public void onChanged(java.lang.Boolean isFavorite) {
                com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
                if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "5125")) {
                    ipChange.ipc$dispatch("5125", new java.lang.Object[]{this, isFavorite});
                    return;
                }
                Logger4.log(TAG, "onCreate:onChanged:" + isFavorite);
                AudioAlbumActivity.this.isFavorite = isFavorite;
                if (AudioAlbumActivity.this.mAudioAlbumListFragment != null) {
                    AudioAlbumActivity.this.mAudioAlbumListFragment.setFavorite(isFavorite);
                } else {
                    Logger4.log(TAG, "onCreate:onChanged:NULL");
                }
            }
        });
        mAudioAlbumViewModel = obtainViewModel(com.calteno.open.audio.album.model.AudioAlbumViewModel.class);
        // The request is sent before the observers are attached. The success goes to
        // getArticleLiveData and a failure to getArticleLiveDataThrow.
        mAudioAlbumViewModel.getArticle(mArticleID, mChannelID);
        mAudioAlbumViewModel.getArticleLiveData().observe(this, new androidx.lifecycle.Observer<com.calteno.open.feeds.detail.model.FeedsDetail>() {
            private static transient com.android.alibaba.ip.runtime.IpChange $ipChange;

            @java.lang.Override
            public void onChanged(com.calteno.open.feeds.detail.model.FeedsDetail feedsDetail) {
                com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
                if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "5201")) {
                    ipChange.ipc$dispatch("5201", new java.lang.Object[]{this, feedsDetail});
                    return;
                }
                // An onOff of 0 shows the offline layout and leaves mAudioAlbumData unchanged, so
                // play sync and the stat updates are skipped.
                if (feedsDetail.onOff == 0) {
                    showNoContentPage();
                } else {
                    // The order matters. The stat needs the converted data, the page args need the
                    // updated stat, and the fragment needs the data. The playing-row sync goes
                    // last because it uses the fragment reference that showFragment sets.
                    mAudioAlbumData = AudioAlbumConverter.toAudioAlbumData(feedsDetail);
                    updateFeedsDetailStat();
                    updatePageArgs();
                    showFragment(TAG_FRAGMENT_LIST, mAudioAlbumData);
                    showContentPage();
                    tryFindAndSetPlayingPosition();
                }
            }
        });
        mAudioAlbumViewModel.getArticleLiveDataThrow().observe(this, new androidx.lifecycle.Observer<java.lang.Throwable>() {
            private static transient com.android.alibaba.ip.runtime.IpChange $ipChange;

            @java.lang.Override
            public void onChanged(java.lang.Throwable throwable) {
                com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
                if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "5579")) {
                    ipChange.ipc$dispatch("5579", new java.lang.Object[]{this, throwable});
                    return;
                }
                Logger4.log(TAG, "onCreate:onChanged:Throwable");
                showErrorPage();
                // The state page type is read after showErrorPage, and the back button is wired
                // only when the current page really is the error page.
                int currentStatePageType = mLayoutDelegate.getLayout().getCurrentStatePageType();
                Logger4.log(TAG, "initView-currentStatePageType:" + currentStatePageType);
                // 3: error page
                if (currentStatePageType == 3) {
                    android.view.View contentView = mLayoutDelegate.getLayout().getCurrentStatePageView();
                    if (contentView != null) {
                        AudioAlbumConverter.applyStatusBarPadding(AudioAlbumActivity.this, contentView.findViewById(ViewIds19.errorTitleBarLayout));
                        // A new listener is set each time an error is shown. The button only
                        // finishes the activity, which is the way out when there is no content.
                        mBackButton = (android.widget.ImageView) contentView.findViewById(ViewIds19.mainAudioAlbumButtonBack);
                        mBackButton.setOnClickListener(new android.view.View.OnClickListener() {
                            private static transient com.android.alibaba.ip.runtime.IpChange $ipChange;

                            @java.lang.Override
                            public void onClick(android.view.View v) {
                                com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
                                if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "5425")) {
                                    ipChange.ipc$dispatch("5425", new java.lang.Object[]{this, v});
                                    return;
                                }
                                Logger4.log(TAG, "initView:onClick:BACK");
                                finish();
                            }
                        });
                    }
                }
            }
        });
        // The listener registered here is removed in onDestroy with the same key and object, so
        // the service keeps no reference after the page is gone.
        mAudioBizService = com.calteno.open.service.module.manager.ServiceManager.instance.getService(com.calteno.open.service.module.services.audio.IAudioBizService.class);
        if (mAudioBizService != null) {
            mAudioBizService.registerStateListener("", mAudioPlayStateListener);
        }
    }

    @java.lang.Override
    public void onDestroy() {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "7278")) {
            ipChange.ipc$dispatch("7278", new java.lang.Object[]{this});
            return;
        }
        super.onDestroy();
        if (mAudioBizService != null) {
            mAudioBizService.unregisterStateListener("", mAudioPlayStateListener);
        }
    }

    /**
     * This is handed to the list fragment in showFragment. Every button and row event from the
     * list arrives here and acts on the activity's fields.
     */
    private com.calteno.open.audio.album.view.AudioAlbumListFragment.AudioAlbumListListener mAudioAlbumListListener = new com.calteno.open.audio.album.view.AudioAlbumListFragment.AudioAlbumListListener() {
        private static transient com.android.alibaba.ip.runtime.IpChange $ipChange;

        // The full album object is sent to AudioAlbumDetailActivity under DATA_ALBUM.
        // overridePendingTransition(0, 0) turns off the enter and exit animations for the switch.
        private void showDetailActivity() {
            com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
            if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "4822")) {
                ipChange.ipc$dispatch("4822", new java.lang.Object[]{this});
                return;
            }
            android.content.Intent intent = new android.content.Intent(AudioAlbumActivity.this, com.calteno.open.audio.album.view.AudioAlbumDetailActivity.class);
            android.os.Bundle bundle = new android.os.Bundle();
            bundle.putParcelable(DATA_ALBUM, mAudioAlbumData);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }

        @java.lang.Override
        public void onTitleClick() {
            com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
            if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "4799")) {
                ipChange.ipc$dispatch("4799", new java.lang.Object[]{this});
                return;
            }
            showDetailActivity();
        }

        @java.lang.Override
        public void onDetailButtonClick() {
            com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
            if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "4431")) {
                ipChange.ipc$dispatch("4431", new java.lang.Object[]{this});
                return;
            }
            showDetailActivity();
        }

        @java.lang.Override
        public void onShareButtonClick() {
            com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
            if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "4789")) {
                ipChange.ipc$dispatch("4789", new java.lang.Object[]{this});
                return;
            }
            Logger4.log(TAG, "onShareButtonClick-shareUrl");
            // Sharing is handed entirely to the toolbar view model, with the album, the fragment
            // manager and the current stat. The click is tracked right after.
            mToolbarViewModel.doShare(AudioAlbumActivity.this, AudioAlbumActivity.this, mAudioAlbumData, getSupportFragmentManager(), mFeedsDetailStat);
            FeedsDetailTracker.trackTopShareClick(mFeedsDetailStat);
        }

        @java.lang.Override
        public void onFavoriteButtonClick() {
            com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
            if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "4438")) {
                ipChange.ipc$dispatch("4438", new java.lang.Object[]{this});
                return;
            }
            Logger4.log(TAG, "onFavoriteButtonClick");
            // This requests the opposite of the cached state. The cache changes only when
            // getDoFavoriteLiveData emits, so with isFavorite false both doFavorite and the
            // tracker receive true.
            mToolbarViewModel.doFavorite(!isFavorite, mAudioAlbumData);
            FeedsDetailTracker.trackTopFavoriteClick(mFeedsDetailStat, !isFavorite);
        }

        @java.lang.Override
        public void onBackButtonClick() {
            com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
            if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "4385")) {
                ipChange.ipc$dispatch("4385", new java.lang.Object[]{this});
                return;
            }
            Logger4.log(TAG, "onBackButtonClick");
            finish();
        }

        @java.lang.Override
        public void onPlayButtonClick() {
            com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
            if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "4536")) {
                ipChange.ipc$dispatch("4536", new java.lang.Object[]{this});
                return;
            }
            Logger4.log(TAG, "onPlayButtonClick");
            // Playback starts from index 0 with autoResetToListCycleModel true. A row click passes
            // false here, so only this button can reset the cycle mode.
            playAudio(mAudioAlbumData, 0, true, true);
            trackClickFullButton();
        }

        @java.lang.Override
        public void onPlayListItemClick(int position, com.calteno.open.audio.album.model.bean.AudioAlbumData audioAlbumData) {
            com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
            if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "4624")) {
                ipChange.ipc$dispatch("4624", new java.lang.Object[]{this, java.lang.Integer.valueOf(position), audioAlbumData});
                return;
            }
            Logger4.log(TAG, "onPlayListItemClick:" + position);
            // The position indexes the list of the album passed in by the fragment, not
            // mAudioAlbumData. The click is tracked before playAudio runs.
            trackClickAudioItem(audioAlbumData.audioAlbumItemList.get(position));
            playAudio(audioAlbumData, position, true, false);
        }

        @java.lang.Override
        public void onPlayListItemExposure(int position, com.calteno.open.audio.album.model.bean.AudioAlbumData audioAlbumData) {
            com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
            if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "4695")) {
                ipChange.ipc$dispatch("4695", new java.lang.Object[]{this, java.lang.Integer.valueOf(position), audioAlbumData});
                return;
            }
            Logger4.log(TAG, "onPlayListItemExposure:" + position);
            trackExposureAudioItem(audioAlbumData.audioAlbumItemList.get(position));
        }
    };

    /**
     * Registered in onCreate. Each callback updates the playing marker in the list unless it
     * repeats the last one exactly.
     */
    private com.calteno.open.service.module.services.audio.IAudioPlayStateListener mAudioPlayStateListener = new com.calteno.open.service.module.services.audio.IAudioPlayStateListener() {
        private static transient com.android.alibaba.ip.runtime.IpChange $ipChange;

        @java.lang.Override
        public void onStateChanged(java.lang.String playId, int state) {
            com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
            if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "4953")) {
                ipChange.ipc$dispatch("4953", new java.lang.Object[]{this, playId, java.lang.Integer.valueOf(state)});
                return;
            }
            // Only an exact repeat is dropped. For example, (A, 1) followed by (A, 1) is skipped,
            // but (A, 2) or (B, 1) goes through and replaces the cache.
            if (android.text.TextUtils.equals(playId, mLastAlbumId) && mState == state) {
                return;
            }
            mLastAlbumId = playId;
            mState = state;
            // States 1 and 2 both pass isPlaying as true, and every other state passes false.
            findAndSetPlayingPosition(playId, state == 1 || state == 2);
        }
    };

    /**
     * Run once the album is shown, so an item already playing when the page opens gets marked
     * without waiting for a state callback.
     */
    private void tryFindAndSetPlayingPosition() {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "8953")) {
            ipChange.ipc$dispatch("8953", new java.lang.Object[]{this});
            return;
        }
        if (mAudioBizService != null) {
            // The service is asked for its current item id and that item's state, and the same
            // playing rule as the listener is applied.
            String currentPlayItemId = mAudioBizService.getCurrentPlayItemId(3);
            int playState = mAudioBizService.getPlayState(currentPlayItemId);
            Logger4.log(TAG, "tryFindAndSetPlayingPosition-currentPlayItemId:" + currentPlayItemId);
            findAndSetPlayingPosition(currentPlayItemId, playState == 1 || playState == 2);
        }
    }


    /**
     * The method ends quietly for an empty id, no album or an empty item list. Otherwise it marks
     * the first row whose audioAlbumId equals the id. An id that is not in the album changes
     * nothing.
     */
    private void findAndSetPlayingPosition(String playingID, boolean isPlaying) {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "5819")) {
            ipChange.ipc$dispatch("5819", new java.lang.Object[]{this, playingID, java.lang.Boolean.valueOf(isPlaying)});
            return;
        }
        if (StringUtils3.isEmpty(playingID)) {
            return;
        }
        if (mAudioAlbumData == null) {
            return;
        }
        if (CollectionUtils3.isEmpty(mAudioAlbumData.audioAlbumItemList)) {
            return;
        }
        for (int i = 0; i < mAudioAlbumData.audioAlbumItemList.size(); i++) {
            if (playingID.equals(mAudioAlbumData.audioAlbumItemList.get(i).audioAlbumId)) {
                // mAudioAlbumListFragment is used without a null check. This relies on the album
                // and the fragment being set together in the article observer.
                mAudioAlbumListFragment.setCurrentPlayingPosition(i, isPlaying);
                break;
            }
        }
    }

    /**
     * The method resumes the chosen item if the service reports it as paused. Otherwise it queues
     * the whole album starting at that item. Either way it then opens the player page. Nothing
     * happens without the service or with an empty item list.
     */
    private void playAudio(com.calteno.open.audio.album.model.bean.AudioAlbumData albumData, int position, boolean autoCycleModel, boolean autoResetToListCycleModel) {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "7438")) {
            ipChange.ipc$dispatch("7438", new java.lang.Object[]{this, albumData, java.lang.Integer.valueOf(position), java.lang.Boolean.valueOf(autoCycleModel), java.lang.Boolean.valueOf(autoResetToListCycleModel)});
            return;
        }
        if (mAudioBizService == null) {
            return;
        }
        if (CollectionUtils3.isEmpty(albumData.audioAlbumItemList)) {
            return;
        }
        // Each entry of audioAlbumItemList is itself an AudioAlbumData. The position must be
        // within that list.
        com.calteno.open.audio.album.model.bean.AudioAlbumData modelData = albumData.audioAlbumItemList.get(position);
        com.calteno.open.service.module.services.audio.PlayItemModel playItemModel = AudioAlbumConverter.toPlayItemModel(modelData, autoCycleModel, albumData.audioAlbumThumbnailUrl);
        // State 2 resumes through start() and does not rebuild the queue or the stats.
        int state = mAudioBizService.getPlayState(playItemModel.itemId);
        // 2: paused
        if (state == 2) {
            mAudioBizService.start();
        } else {
            // The item takes the service's current cycle mode. For example, mode 2 with the reset
            // flag set becomes 3 and is saved back to the service, while mode 2 without the flag
            // stays 2.
            int cycleMode = mAudioBizService.getCurrentCycleModel();
            playItemModel.cycleMode = cycleMode;
            if (autoResetToListCycleModel && cycleMode == 2) {
                playItemModel.cycleMode = 3;
                mAudioBizService.saveCycleModel(playItemModel.cycleMode);
            }
            // The whole album becomes the play list, with the same autoCycleModel flag and the
            // album thumbnail as the single item.
            List<com.calteno.open.service.module.services.audio.PlayItemModel> playItemModelList = AudioAlbumConverter.toPlayItemModels(albumData.audioAlbumItemList, autoCycleModel, albumData.audioAlbumThumbnailUrl);

            Logger4.log(TAG, "playAudio-mFeedsDetailStat.args():" + mFeedsDetailStat.args().size());
            // The play args go into a new FeedsDetailStat holding the page args and then the
            // item's extra args. Adding them to mFeedsDetailStat instead would change the
            // page-level args.
            FeedsDetailStat stat = new FeedsDetailStat();
            stat.addArgs(mFeedsDetailStat.args());
            stat.addArgs(getExtraBizArgs(modelData));
            mAudioBizService.play(playItemModel, playItemModelList, stat.args());
        }
        // Reached after both the resume and the new-play branch.
        mAudioBizService.navigationPlayerPage();
    }


    /**
     * The method attaches or refreshes the named fragment with the album in its arguments. The
     * first time the list is shown, it also keeps a reference to the fragment and wires it up.
     */
    private void showFragment(java.lang.String fragmentName, @androidx.annotation.Nullable com.calteno.open.audio.album.model.bean.AudioAlbumData albumData) {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "8031")) {
            ipChange.ipc$dispatch("8031", new java.lang.Object[]{this, fragmentName, albumData});
            return;
        }
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putParcelable(AudioAlbumActivity.DATA_ALBUM, albumData);
        mCurrentTag = fragmentName;
        // The controller is built once, in the audioAlbumContainer view, with the list fragment as
        // its only entry. Later calls reuse it.
        if (mFragmentController == null) {
            mFragmentController = new com.calteno.fragment.FragmentController<>(ViewIds19.audioAlbumContainer, getSupportFragmentManager());
            mFragmentController.addFragment(AudioAlbumActivity.TAG_FRAGMENT_LIST, com.calteno.open.audio.album.view.AudioAlbumListFragment.class);
        }
        // The arguments are set before switching, so the fragment receives the current album when
        // it is attached.
        mFragmentController.setArguments(fragmentName, bundle);
        mFragmentController.switchFragmentByTag(fragmentName);
        // The reference is taken only once. The listener and the cached favorite value are pushed
        // at that moment, and later favorite changes reach it through the observers.
        if (fragmentName.equals(TAG_FRAGMENT_LIST) && mAudioAlbumListFragment == null) {
            if (mFragmentController.getCurrentFragment() != null) {
                mAudioAlbumListFragment = (com.calteno.open.audio.album.view.AudioAlbumListFragment) mFragmentController.getCurrentFragment();
                mAudioAlbumListFragment.setListener(mAudioAlbumListListener);
                mAudioAlbumListFragment.setFavorite(isFavorite);
            } else {
                Logger4.log(TAG, "showFragment-mFragmentController.getCurrentFragment():NULL");
            }
        }
    }

    @java.lang.Override
    public void onBackPressed() {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "7046")) {
            ipChange.ipc$dispatch("7046", new java.lang.Object[]{this});
            return;
        }
        Logger4.log(TAG, "onBackPressed-mCurrentTag:" + mCurrentTag);
        // The default back handling runs only when no fragment has been shown yet or the list is
        // current. Any other tag swallows the press.
        if (StringUtils3.isEmpty(mCurrentTag) || mCurrentTag.equals(TAG_FRAGMENT_LIST)) {
            super.onBackPressed();
        }
    }


    @androidx.annotation.NonNull
    private java.util.Map<java.lang.String, java.lang.String> getExtraBizArgs(@androidx.annotation.Nullable com.calteno.open.audio.album.model.bean.AudioAlbumData data) {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "6065")) {
            return (java.util.Map) ipChange.ipc$dispatch("6065", new java.lang.Object[]{this, data});
        }
        // Either all four keys are filled from the album, or the map stays empty when data is
        // null, so callers always get a map. Fields that are null on the album are stored as null
        // values.
        Map<String, String> map = new HashMap<>(4);
        if (data != null) {
            map.put("content_title", data.audioAlbumTitle);
            map.put("content_id", data.audioAlbumId);
            // audioItemType is turned into text with String.valueOf, so a numeric type of 2, for
            // example, is stored as "2".
            map.put("content_type", String.valueOf(data.audioItemType));
            map.put("page_url", data.shareUrl);
        }
        return map;
    }

    private void trackClickAudioItem(com.calteno.open.audio.album.model.bean.AudioAlbumData data) {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "8448")) {
            ipChange.ipc$dispatch("8448", new java.lang.Object[]{this, data});
            return;
        }
        // The row's own fields go in as extra args. The module "0" and element "content_card"
        // match the exposure event below.
        Map<String, String> map = getExtraBizArgs(data);
        FeedsDetailTracker.trackClick(this.mFeedsDetailStat, "0", "content_card", map);
    }

    private void trackClickFullButton() {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "8715")) {
            ipChange.ipc$dispatch("8715", new java.lang.Object[]{this});
            return;
        }
        // This is the same click tracker with no extra args, since the full-play button refers to
        // the whole album rather than one item.
        FeedsDetailTracker.trackClick(this.mFeedsDetailStat, "0", "full_btn", null);
    }

    private void trackExposureAudioItem(com.calteno.open.audio.album.model.bean.AudioAlbumData data) {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "8803")) {
            ipChange.ipc$dispatch("8803", new java.lang.Object[]{this, data});
            return;
        }
        ExposureEvent event = new ExposureEvent();
        event.setModule("0");
        event.setElement("content_card");
        // The page args are copied into a new HashMap, so adding the item's args does not change
        // the map held by mFeedsDetailStat.
        Map<String, String> baseStatArgs = new HashMap<>(mFeedsDetailStat.args());
        if (data != null) {
            baseStatArgs.putAll(getExtraBizArgs(data));
        }
        event.setBizArgs(baseStatArgs);
        com.calteno.open.seer.adapter.Seer.getTracker().exposure(event);
    }

    @java.lang.Override
    public void onRetryClick(android.view.View v) {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "7327")) {
            ipChange.ipc$dispatch("7327", new java.lang.Object[]{this, v});
            return;
        }
        Logger4.log(TAG, "onRetryClick");
        // The retry repeats onCreate's two requests. The observers registered there are still
        // active, so the same success and error paths handle the new results.
        showLoadingPage();
        mToolbarViewModel.isFavorite(mArticleID);
        mAudioAlbumViewModel.getArticle(mArticleID, mChannelID);
    }

    /**
     * Returns null, so this page supplies no TitleBar.
     */
    @java.lang.Override
    public TitleBar newTitleBar(android.content.Context context) {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        return (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "6988") ? (TitleBar) ipChange.ipc$dispatch("6988", new java.lang.Object[]{this, context}) : null);
    }

    @java.lang.Override
    public int getLayoutResId() {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        // Without a dispatch, the page uses LayoutIds.albummain as its base layout.
        return (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "6376") ? ((java.lang.Integer) ipChange.ipc$dispatch("6376", new java.lang.Object[]{this})).intValue() : LayoutIds.albummain);
    }

    @java.lang.Override
    public void initView(@androidx.annotation.Nullable android.os.Bundle savedInstanceState) {
        // Apart from a possible dispatch, this does nothing. All view setup happens in onCreate
        // and in the state-page handlers.
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "6788")) {
            ipChange.ipc$dispatch("6788", new java.lang.Object[]{this, savedInstanceState});
        }
    }

    @java.lang.Override
    public void showNoContentPage() {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "8172")) {
            ipChange.ipc$dispatch("8172", new java.lang.Object[]{this});
            return;
        }
        // This replaces the default no-content layout with LayoutIds.ablum_offline_page, then pads
        // its back bar for the status bar and wires its back button to finish.
        mLayoutDelegate.getLayout().showNoContentPage(LayoutIds.ablum_offline_page);
        android.view.View contentView = mLayoutDelegate.getLayout().getCurrentStatePageView();
        if (contentView != null) {
            AudioAlbumConverter.applyStatusBarPadding(this, contentView.findViewById(ViewIds19.layout_back));
            mBackButton = (android.widget.ImageView) contentView.findViewById(ViewIds19.offline_Back);
            mBackButton.setOnClickListener(new android.view.View.OnClickListener() {
                private static transient com.android.alibaba.ip.runtime.IpChange $ipChange;

                @java.lang.Override
                public void onClick(android.view.View v) {
                    com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
                    if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "5658")) {
                        ipChange.ipc$dispatch("5658", new java.lang.Object[]{this, v});
                        return;
                    }
                    Logger4.log(TAG, "initView:onClick:BACK");
                    finish();
                }
            });
        }
    }

    @java.lang.Override
    public int getErrorPageResId() {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        // The error page layout returned here is the one the Throwable observer searches for
        // errorTitleBarLayout and the back button.
        return (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "5970") ? ((java.lang.Integer) ipChange.ipc$dispatch("5970", new java.lang.Object[]{this})).intValue() : LayoutIds.errorlayout);
    }

    @java.lang.Override
    public int getLoadingPageResId() {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        return (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "6572") ? ((java.lang.Integer) ipChange.ipc$dispatch("6572", new java.lang.Object[]{this})).intValue() : LayoutIds.loadinglayout);
    }

    private void updateFeedsDetailStat() {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "9203")) {
            ipChange.ipc$dispatch("9203", new java.lang.Object[]{this});
            return;
        }
        // This runs only when the album has a non-blank id. That id and audioItemType go into the
        // set info, and the album's extra args are merged into the page stat.
        if (mAudioAlbumData != null && !StringUtils3.isBlank(mAudioAlbumData.audioAlbumId)) {
            mFeedsDetailStat.updateSetInfo(mAudioAlbumData.audioAlbumId, mAudioAlbumData.audioItemType);
            mFeedsDetailStat.addArgs(getExtraBizArgs(mAudioAlbumData));
        }
    }

    private void initFeedsDetailStat(android.os.Bundle savedInstanceState) {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "6692")) {
            ipChange.ipc$dispatch("6692", new java.lang.Object[]{this, savedInstanceState});
            return;
        }
        // If there is no saved state, the activity's arguments are used as the source for the
        // stat.
        if (savedInstanceState == null) {
            savedInstanceState = ensureArguments();
        }
        // An existing stat is kept. Only a missing one is parsed from the Bundle, with a default
        // when the Bundle holds none.
        if (mFeedsDetailStat == null) {
            mFeedsDetailStat = FeedsDetailStatParser.getStatOrDefault(savedInstanceState);
        }
        Map<String, String> args = mFeedsDetailStat.args();
        // Each starting arg is copied into the tracker's page args, so events sent before the
        // album loads already carry them.
        if (!CollectionUtils3.isMapEmpty(args)) {
            Logger4.log(TAG, "initPageArgs-args：" + args.size());
            for (Map.Entry<java.lang.String, java.lang.String> entry : args.entrySet()) {
                TrackerHelper.putPageArgs(this, entry.getKey(), entry.getValue());
            }
        }
    }

    private void updatePageArgs() {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange, "9333")) {
            ipChange.ipc$dispatch("9333", new java.lang.Object[]{this});
            return;
        }

        // This pushes every current arg again, including the album ones just added by
        // updateFeedsDetailStat, so the page args match the loaded album.
        if (mFeedsDetailStat == null) {
            return;
        }
        Map<String, String> args = mFeedsDetailStat.args();
        Logger4.log(TAG, "updatePageArgs-args：" + args);
        for (Map.Entry<String, String> entry : args.entrySet()) {
            TrackerHelper.putPageArgs(this, entry.getKey(), entry.getValue());
        }
    }
}
