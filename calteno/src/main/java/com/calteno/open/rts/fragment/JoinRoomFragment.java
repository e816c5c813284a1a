/*
 * Lets the user start streaming into an existing live room, either from the room's first scene or
 * by adding a new scene with a title and cover. Picking a room in the room list fills the form and
 * sets addScene. The join button then either starts live directly or runs a chain of calls: upload
 * the cover, create the scene, then start live. Each step's result arrives through a LiveData
 * observer that initView registers on the shared LiveRoomNetViewModel, and each observer starts
 * the next call. The fields mCurrentItem, mTitle, mPath, liveMark and addScene carry state between
 * the click, the observers and onActivityResult.
 */
package com.calteno.open.rts.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.listener.OnSingleClickListener;
import com.calteno.open.rts.activity.BaseLiveActivity;
import com.calteno.open.rts.activity.LiveNoticeActivity;
import com.calteno.open.rts.model.bean.LiveListBean;
import com.calteno.open.rts.model.bean.LiveListItemBean;
import com.calteno.open.rts.model.bean.StartLiveIntentBean;
import com.calteno.open.rts.model.bean.StartLiveRequestBean;
import com.calteno.open.rts.model.bean.StartLiveResultBean;
import com.calteno.open.rts.model.bean.StartNoticeBean;
import com.calteno.open.rts.model.net.LiveRoomNetViewModel;
import com.calteno.open.rts.view.RoomListContentView;
import com.calteno.oss.db.UploadInfo;

import unnamed.CollectionUtils;
import unnamed.TitleBar;
import unnamed.StatusCodes;
import unnamed.LiveEngineManager;
import unnamed.DisplayUtils;
import unnamed.StringUtils;
import unnamed.FoldScreenHelper;
import unnamed.LiveFeatureFlags;
import unnamed.NetworkStatus;
import unnamed.SingleClickHelper;
import unnamed.LiveTrackUtil;
import unnamed.DrawableUtils;
import unnamed.ColorResources;
import unnamed.ResHelper;
import unnamed.DrawableResources;
import unnamed.ViewIds;
import unnamed.LayoutRes;
import unnamed.StringRes;

public class JoinRoomFragment extends BaseStartLiveFragment implements OnSingleClickListener {

    /**
     * onActivityResult treats a result with this request code and non-null data as a picked cover,
     * read from the "path" extra.
     */
    private static final int PICK_REQUEST_CODE = 10003;
    private ImageView        mStartImageCover;
    private TextView         mStartImageCoverText;
    private EditText         mEdtText;
    private TextView         mRoomTitle;
    private CheckBox         mCkbPush;
    private Button           mJoinRoomButton;
    private View             mJoinRoomLayout, mLLSet, mRelSet;
    private RoomListContentView mRoomListView;

    private ImageView mImageNotice;
    private TextView  mTextNotice;
    private View      mLlNotice;
    /**
     * Trimmed title text, kept in step by mTextWatcher; whitespace alone counts as empty.
     */
    private String    mTitle;
    /**
     * Cover path or URL set by changeImageCover and cleared by resetImageCover; null or empty
     * means no cover is set.
     */
    private String    mPath;
    private View      mRelContent;//layout界面内容布局，需要根据键盘状态调整位置

    /**
     * Room chosen in the list; null until the first item click. The join click checks it for null
     * before use.
     */
    private LiveListItemBean mCurrentItem;
    /**
     * Last "isOfflineWhenEnd" value returned by the notice screen; it is also written back into
     * mCurrentItem.
     */
    private boolean          offlineWhenEnd;
    /**
     * Live mark of the scene being started: set from createScene's result, or from the room's
     * first scene when starting live succeeds.
     */
    private String           liveMark;
    /**
     * True when the chosen room has no scenes, so the join click takes the upload, create-scene
     * and start-live path instead of starting live at once.
     */
    private boolean addScene;

    private LiveRoomNetViewModel mLiveRoomNetViewModel;

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field rather than s, so any setText on mEdtText also updates mTitle and
            // the button state. This includes the scene title filled in on a room click and the
            // empty text set by resetImageCover.
            mTitle = mEdtText.getText().toString().trim();
            judgeButtonState();
        }
    };

    /**
     * Handles the cover upload started from the new-scene join click; a good image id moves on to
     * createScene.
     */
    private Observer<RequestEvent<UploadInfo>> mUploadListener = event -> {
        switch (event.status) {
            case LOADING:
                break;
            case SUCCESS:
                String image_id = null;
                if (null != event.data) {
                    // The image id is read from returnBody's "data" object; a body without "data"
                    // or without "image_id" leaves image_id null or empty and ends in the error
                    // branch.
                    JSONObject dataObject = JSON.parseObject(event.data.returnBody)
                            .getJSONObject("data");
                    image_id = null == dataObject ? null : dataObject.getString("image_id");
                }
                if (StringUtils.isEmpty(image_id)) {
                    ToastManager.getInstance().showText(getString(StringRes.upload_error_common),
                            Toast.LENGTH_LONG);
                    if (null != getActivity()) {
                        ((BaseLiveActivity) getActivity()).dismissLiveLoading();
                    }
                    return;
                }
                // The loading shown at the join click stays up; mCreateSceneListener gets the
                // outcome.
                mLiveRoomNetViewModel.createScene(mCurrentItem.getRoomId(),mTitle, image_id);
                break;

            case FAILURE:
                ToastManager.getInstance().showText(getString(StringRes.network_error_check_tips),
                        Toast.LENGTH_LONG);
                if (null != getActivity()) {
                    ((BaseLiveActivity) getActivity()).dismissLiveLoading();
                }
                // The first tracking value is 1 when the push-only box is checked, otherwise 2;
                // the empty room id marks a failed start.
                LiveTrackUtil.trackStartLiveState(mCkbPush.isChecked() ? 1 : 2, false, "");
                break;
            default:
                break;
        }
    };

    /**
     * Second step of the new-scene path: the returned live mark is used to start live on the new
     * scene.
     */
    private Observer<RequestEvent<String>> mCreateSceneListener = new Observer<RequestEvent<String>>() {
        @Override
        public void onChanged(RequestEvent<String> event) {
            switch (event.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    // Kept so the start-live success handler can put it into the intent for the
                    // added scene.
                    liveMark = event.data;
                    StartLiveRequestBean startLiveRequestBean=new StartLiveRequestBean();
                    startLiveRequestBean.setWaterMark(mRoomParam.getWaterMark());
                    startLiveRequestBean.setRoomId(mCurrentItem.getRoomId());
                    startLiveRequestBean.setLiveMark(event.data);
                    startLiveRequestBean.setLiveRate(getLiveRateOrDefault().getData());
                    startLiveRequestBean.setOnlyPush(mCkbPush.isChecked());
                    // The same event as the direct path, so both join paths end in
                    // mStartLiveListener.
                    mLiveRoomNetViewModel.startLive(startLiveRequestBean, mLiveRoomNetViewModel.getStartLiveJoinRoomEvent());
                    break;

                case FAILURE:
                    ToastManager.getInstance().showText(event.msg, Toast.LENGTH_SHORT);

                    if (null != getActivity()) {
                        ((BaseLiveActivity) getActivity()).dismissLiveLoading();
                    }
                    LiveTrackUtil.trackStartLiveState(mCkbPush.isChecked() ? 1 : 2, false, "");
                    break;
                default:
                    break;
            }
        }
    };
    private Observer<RequestEvent<StartLiveResultBean>> mStartLiveListener = new Observer<RequestEvent<StartLiveResultBean>>() {
        @Override
        public void onChanged(RequestEvent<StartLiveResultBean> event) {
            switch (event.status) {
            case LOADING:
                break;
            case SUCCESS:
                // On success the engine joins the result's channel and keeps the intent. This listener
                // itself never navigates.
                LiveEngineManager.getInstance().joinChannel(event.data);
                StartLiveIntentBean startLiveIntentBean = new StartLiveIntentBean();
                startLiveIntentBean.setRoomTitle(mCurrentItem.getRoomTitle());
                String sceneTitle;
                Boolean  main;
                // For a new scene the typed title is used, main is false and the end-room option
                // is hidden. Otherwise every value comes from the room's first scene.
                if(addScene){
                    sceneTitle = mTitle;
                    main = false;
                    startLiveIntentBean.setShowEndLiveRoom(false);
                }else{
                    liveMark = mCurrentItem.getLiveScenes().get(0).getLiveMark();
                    sceneTitle = mCurrentItem.getLiveScenes().get(0).getSceneTitle();
                    // Shown only when that scene is main and the room's offline-when-end flag is
                    // exactly FALSE; a null flag hides it.
                    startLiveIntentBean.setShowEndLiveRoom(mCurrentItem.getLiveScenes().get(0).getMain() && Boolean.FALSE.equals(mCurrentItem.getOfflineWhenEnd()));
                    main = mCurrentItem.getLiveScenes().get(0).getMain();
                }
                startLiveIntentBean.setMain(main);
                startLiveIntentBean.setSceneTitle(sceneTitle);
                startLiveIntentBean.setRoomId(mCurrentItem.getRoomId());
                startLiveIntentBean.setLiveMark(liveMark);
                startLiveIntentBean.setOnlyPush(mCkbPush.isChecked());
                startLiveIntentBean.setStamp(mRoomParam.getWaterMark());
                // A missing rate falls back to LIVE_RATE_800K, as in the start-live requests.
                startLiveIntentBean.setLiveRate(getLiveRateOrDefault().getData());
                // A room liveType of 1 is treated as landscape.
                startLiveIntentBean.setHorizontal(mCurrentItem.getLiveType() == 1);
                LiveEngineManager.getInstance().setStartLiveIntent(startLiveIntentBean);
                LiveTrackUtil.trackStartLiveState(mCkbPush.isChecked() ? 1 : 2, true,
                        mCurrentItem.getRoomId());
                break;

            case FAILURE:
                ToastManager.getInstance().showText(event.msg, Toast.LENGTH_SHORT);

                if (null != getActivity()) {
                    ((BaseLiveActivity) getActivity()).dismissLiveLoading();
                }
                LiveTrackUtil.trackStartLiveState(mCkbPush.isChecked() ? 1 : 2, false, "");
                break;
            default:
                break;
            }
        }
    };

    /**
     * Drives the room list: shows loading while scenes load, then hands data or failure to
     * mRoomListView and hides loading.
     */
    private final Observer<RequestEvent<LiveListBean>> mListSceneListener = new Observer<RequestEvent<LiveListBean>>() {
        @Override
        public void onChanged(RequestEvent<LiveListBean> event) {
            switch (event.status) {
                case SUCCESS:
                    ((BaseLiveActivity) getActivity()).dismissLiveLoading();
                    mRoomListView.setListSceneSuccess(event.data);
                    break;
                case LOADING:
                    ((BaseLiveActivity) getActivity()).showLiveLoading();
                    break;
                case FAILURE:
                    ((BaseLiveActivity) getActivity()).dismissLiveLoading();
                    mRoomListView.setListSceneFailure();
                    ToastManager.getInstance().showText("加载失败", Toast.LENGTH_SHORT);
                    break;
            }
        }
    };

    /**
     * 判断开始直播按钮状态
     */
    private void judgeButtonState() {
        // Both a cover and a non-blank title are needed. For example, a picked cover with a title
        // of "  " trims to empty and keeps the button disabled.
        boolean enable = (!StringUtils.isEmpty(mPath) && !StringUtils.isEmpty(mTitle));
        mJoinRoomButton.setEnabled(enable);
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.live_join_room_fragment;
    }

    /**
     * 重置封面和标题
     */
    private void resetImageCover() {
        // Clearing mPath here and the text below (through mTextWatcher, which empties mTitle)
        // leaves the join button disabled.
        mStartImageCover.setImageDrawable(null);
        mPath = null;
        mStartImageCoverText.setVisibility(View.GONE);
        mEdtText.setText("");
    }

    private void setListViewListener() {
        // A list item click switches back from the list to the join form and shows the settings
        // entry again.
        mRoomListView.setOnRoomItemClickListener(listItemBean -> {
            setBeautyDismissChange(true);
            setRoomListLayout(true);
            mRoomParam.setSettingVisible(true);
            mOnParentChangeListener.onLiveSettingVisible(true);
            Boolean mainScene = null;
            // Clicking the room that is already chosen keeps the form as it is, so a typed title
            // and picked cover are not reset.
            if (listItemBean != null && !listItemBean.equals(mCurrentItem)) {
                //房间title
                mRoomTitle.setText(listItemBean.getRoomTitle());

                mCurrentItem = listItemBean;
                // A room with no scenes gets an empty, editable new-scene form: the notice is
                // hidden, push-only is unchecked and the cover can be tapped.
                if (CollectionUtils.isCollectionEmpty(listItemBean.getLiveScenes())) {
                    resetImageCover();
                    mEdtText.setInputType(InputType.TYPE_CLASS_TEXT);
                    addScene = true;
                    mLlNotice.setVisibility(View.INVISIBLE);
                    mEdtText.setTextColor(ResHelper.getColor(ColorResources.common_white_color));
                    mCkbPush.setChecked(false);
                    mStartImageCover.setClickable(true);
                } else {
                    mEdtText.setTextColor(ResHelper.getColor(ColorResources.common_white_50_color));
                    // Only the first scene is used; the title is shown read-only and its first
                    // thumbnail becomes the cover, which also sets mPath and re-checks the button.
                    LiveListItemBean.LiveScene liveScene = listItemBean.getLiveScenes().get(0);
                    mainScene = liveScene.getMain();
                    mEdtText.setText(liveScene.getSceneTitle());
                    changeImageCover(liveScene.getSceneThumbnails().get(0).getThumbUrl());
                    mEdtText.setInputType(InputType.TYPE_NULL);
                    mStartImageCoverText.setVisibility(View.GONE);
                    mStartImageCover.setClickable(false);
                    addScene = false;
                    changeNotice(liveScene.getPreviewStatus());
                    // Push-only is checked when the scene is not online; a null online value
                    // leaves the box unchanged.
                    if(liveScene.getOnline() != null){
                        mCkbPush.setChecked(!liveScene.getOnline());
                    }
                    mRoomParam.setAllowComment(Boolean.TRUE.equals(listItemBean.getAllowComment()));
                    mRoomParam.setAllowThumbUp(Boolean.TRUE.equals(listItemBean.getAllowThumnUp()));
                    mRoomParam.setReplay(Boolean.TRUE.equals(listItemBean.getReplay()));

                }
                // mainScene stays null for a new scene, so all three editable flags are false
                // there. Thumb-up editability follows the comment feature flag.
                mRoomParam.setPublicScreen(false);
                mRoomParam.setReplayEditable(Boolean.TRUE.equals(mainScene) && LiveFeatureFlags.isReplaySupported());
                mRoomParam.setCommentEditable(Boolean.TRUE.equals(mainScene) && LiveFeatureFlags.isCommentSupported());
                mRoomParam.setThumbUpEditable(Boolean.TRUE.equals(mainScene) && LiveFeatureFlags.isCommentSupported());
                resetRoomParam();
            }
        });
    }

    /**
     * 根据预发布状态，设置notice界面
     */
    private void changeNotice(int previewStatus) {
        // ZERO hides the notice entry. Any other status shows it only if the feature flag allows.
        // ONE offers publishing and is clickable; TWO shows it as set and is not clickable. Other
        // values change only visibility.
        if (previewStatus == StatusCodes.ZERO) {
            mLlNotice.setVisibility(View.INVISIBLE);
        } else {
            mLlNotice.setVisibility(LiveFeatureFlags.isNoticeVisible() ? View.VISIBLE : View.INVISIBLE);
            if (previewStatus == StatusCodes.ONE) {
                mImageNotice.setImageDrawable(
                        DrawableUtils.getTintedDrawable(DrawableResources.icon_c_breaking_news,
                                ResHelper.getColor(ColorResources.common_white_75_color)));
                mTextNotice.setText(ResHelper.getString(StringRes.live_publish_notice));
                mLlNotice.setClickable(true);
            } else if (previewStatus == StatusCodes.TWO) {
                mImageNotice.setImageDrawable(
                        DrawableUtils.getTintedDrawable(DrawableResources.icon_c_complete,
                                ResHelper.getColor(ColorResources.common_white_75_color)));
                mTextNotice.setText(ResHelper.getString(StringRes.live_publish_has_set));
                mLlNotice.setClickable(false);
            }
        }
    }

    @Override
    public void changeImageCover(String path) {
        // Loads a local pick or a scene thumbnail URL with 4dp rounded corners, then records it as
        // mPath and re-checks the join button.
        Glide.with(mStartImageCover)
                .load(path)
                .transform(new RoundedCorners(DisplayUtils.dpToPx(4f)))
                .into(mStartImageCover);
        mStartImageCoverText.setVisibility(View.VISIBLE);
        mPath = path;
        judgeButtonState();
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mStartImageCover = view.findViewById(ViewIds.join_room_image_cover);
        mStartImageCoverText = view.findViewById(ViewIds.join_room_image_cover_text);
        mTextNotice = view.findViewById(ViewIds.tv_notice);
        mImageNotice = view.findViewById(ViewIds.image_notice);
        mEdtText = view.findViewById(ViewIds.edt_live_title);
        // Adding the watcher here means every later setText on the title field runs
        // judgeButtonState.
        mEdtText.addTextChangedListener(mTextWatcher);

        mRoomTitle = view.findViewById(ViewIds.text_room_title);
        mCkbPush = view.findViewById(ViewIds.ckb_push);
        mLlNotice = view.findViewById(ViewIds.ll_publish_notice);
        mRelContent = view.findViewById(ViewIds.rel_content);
        mJoinRoomLayout = view.findViewById(ViewIds.join_room_layout);
        mLLSet = view.findViewById(ViewIds.ll_line_set);
        mRoomListView = view.findViewById(ViewIds.room_list_view);
        ImageView mIvSetNarrow = view.findViewById(ViewIds.view_narrow_set);
        ImageView mIvNarrow = view.findViewById(ViewIds.view_narrow);
        mIvNarrow.setImageDrawable(
                DrawableUtils.getTintedDrawable(DrawableResources.icon_c_narrow,
                        ResHelper.getColor(ColorResources.common_white_50_color)));
        mIvSetNarrow.setImageDrawable(DrawableUtils.getTintedDrawable(DrawableResources.icon_c_narrow,
                ResHelper.getColor(ColorResources.common_white_50_color)));
        Drawable drawable = null;
        // The push checkbox icon follows its checked state. Bounds are set by hand because
        // setCompoundDrawables draws at the drawable's existing bounds.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked},
                ResHelper.getDrawable(DrawableResources.icon_room_list_on));
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked},
                ResHelper.getDrawable(DrawableResources.icon_room_list_off));
        stateListDrawable.setBounds(0, 0, DisplayUtils.dpToPx(18f), DisplayUtils.dpToPx(18f));
        drawable = stateListDrawable;
        // The list view is handed the same view model that mListSceneListener observes.
        mRoomListView.setLiveRoomNetViewModel(mLiveRoomNetViewModel);
        mCkbPush.setCompoundDrawables(drawable, null, null, null);
        mCkbPush.setCompoundDrawablePadding(DisplayUtils.dpToPx(5f));
        mCkbPush.setVisibility(LiveFeatureFlags.isPushVisible() ? View.VISIBLE : View.INVISIBLE);

        mStartImageCover.setOnClickListener(this);
        mJoinRoomButton = view.findViewById(ViewIds.btn_join_room);
        mJoinRoomButton.setOnClickListener(this);
        view.findViewById(ViewIds.join_room_image_cover).setOnClickListener(this);
        view.findViewById(ViewIds.rel_choose_room).setOnClickListener(this);
        view.findViewById(ViewIds.ll_publish_notice).setOnClickListener(this);
        mRelSet = view.findViewById(ViewIds.rel_set);
        mRelSet.setOnClickListener(this);

        // Observe upload
        mLiveRoomNetViewModel.getUploadJoinRoomEvent()
                        .observe(getViewLifecycleOwner(), mUploadListener);

        // Observe start live
        mLiveRoomNetViewModel.getStartLiveJoinRoomEvent()
                        .observe(getViewLifecycleOwner(), mStartLiveListener);
        // Observe create scene
        mLiveRoomNetViewModel.getCreateSceneEvent()
                        .observe(getViewLifecycleOwner(), mCreateSceneListener);
        // Observe list scene
        mLiveRoomNetViewModel.getListSceneEvent().observe(getViewLifecycleOwner(), mListSceneListener);
        // A positive bottom offset from the view model lifts the push box, notice entry and room
        // list by that many pixels; zero or less keeps the layout margins.
        int bottom = mLiveRoomNetViewModel.getBottom();
        if (bottom > 0) {
            ((RelativeLayout.LayoutParams) mCkbPush.getLayoutParams()).bottomMargin = bottom;
            ((RelativeLayout.LayoutParams) mLlNotice.getLayoutParams()).bottomMargin = bottom;
            mRoomListView.setMarginBottom(bottom);
        }
        // The fragment starts with the settings entry hidden until a room is picked.
        setListViewListener();
        mRoomParam.setSettingVisible(false);
        mOnParentChangeListener.onLiveSettingVisible(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,@Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10011 is the request code passed to LiveNoticeActivity by the notice click; result 20010
        // marks the notice as set.
        if (requestCode == 10011
                && resultCode == 20010) {
            changeNotice(StatusCodes.TWO);
            if (null != data) {
                // With no extra, the default is true unless the room's flag is exactly FALSE (a
                // null flag gives true). Writing it into mCurrentItem feeds the end-room check at
                // start-live success.
                offlineWhenEnd = data.getBooleanExtra("isOfflineWhenEnd",
                        !Boolean.FALSE.equals(mCurrentItem.getOfflineWhenEnd()));
                mCurrentItem.setOfflineWhenEnd(offlineWhenEnd);
            }
        } else if (null != data && requestCode == PICK_REQUEST_CODE) {
            String path = data.getStringExtra("path");
            if (!StringUtils.isEmpty(path)) {
                changeImageCover(path);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the field is already set when the base onCreate runs
        // and later when initView registers observers.
        mLiveRoomNetViewModel = obtainActivityViewModel(LiveRoomNetViewModel.class);
        super.onCreate(savedInstanceState);
        mRoomParam.setWaterMarkEnabled(LiveFeatureFlags.isWaterMarkEnabled());
        mRoomParam.setStampEnabled(LiveFeatureFlags.isStampEnabled());
        mRoomParam.setExtraOptionEnabled(false);
    }

    @Override
    public void onKeyboardChanged(int visibleHeightPrevious, int currentVisibleHeight) {
        // Null checks cover calls made before initView has bound the views.
        if (null != mJoinRoomButton && null != mRelContent) {
            // A value above 250 is taken as an open keyboard. The content is moved up by that
            // value minus the distance from the button's top to the screen bottom. Example: screen
            // 2000, button top 1700 gives 300; a value of 800 gives a translation of -500.
            if (visibleHeightPrevious > 250) {
                int[] location = new int[2];
                mJoinRoomButton.getLocationOnScreen(location);
                int bottom = DisplayUtils.getScreenHeightWithNav(getActivity(), true)
                        - location[1];
                float y = - visibleHeightPrevious - (-bottom);
                mRelContent.setTranslationY(y);
            } else {
                mRelContent.setTranslationY(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the room list is showing on resume, it is reloaded and the join form is hidden so
        // only the list is visible.
        if (null != mRoomListView && mRoomListView.getVisibility() == View.VISIBLE) {
            mRoomListView.startReloadData();
            if (null != mJoinRoomLayout && mJoinRoomLayout.getVisibility() == View.VISIBLE) {
                mJoinRoomLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onSingleClick(View v) {
        int id = v.getId();
        if (id == ViewIds.join_room_image_cover) {
            startImagePick();

        } else if (id == ViewIds.rel_set) {
            showSettingDialog();

        } else if (id == ViewIds.rel_choose_room) {
            // Choosing a room hides the keyboard, reloads and shows the list, and hides the
            // settings entry and the join form.
            unnamed.FoldScreenHelper2.hideSoftInput(getActivity());
            mRoomListView.startReloadData();
            setRoomListLayout(false);
            mRoomParam.setSettingVisible(false);
            mOnParentChangeListener.onLiveSettingVisible(false);
            setBeautyDismissChange(false);

        } else if (id == ViewIds.ll_publish_notice) {
            StartNoticeBean startNoticeBean = new StartNoticeBean();
            startNoticeBean.setTitle(mCurrentItem.getRoomTitle());
            // Uses the room's first thumbnail for both image path and image id; the result returns
            // through onActivityResult with request code 10011.
            startNoticeBean.setImagePath(mCurrentItem.getRoomThumbnails().get(0).getOriginUrl());
            startNoticeBean.setUpdateRoom(true);
            startNoticeBean.setImageId(mCurrentItem.getRoomThumbnails().get(0).getImageId());
            startNoticeBean.setRoomId(mCurrentItem.getRoomId());
            startNoticeBean.setStartTime(mCurrentItem.getStartTime());
            startNoticeBean.setEndTime(mCurrentItem.getEndTime());
            startNoticeBean.setLiveType(mCurrentItem.getLiveType());
            startNoticeBean.setMatrixUserToken(mLiveRoomNetViewModel.getMatrixUserToken());
            startNoticeBean.setJoinRoom(true);
            LiveNoticeActivity.start(getActivity(), startNoticeBean, 10011);

        } else if (id == ViewIds.btn_join_room) {
            if(mCurrentItem == null){
                ToastManager.getInstance().showText("请选择直播间", Toast.LENGTH_SHORT);
                return;
            }
            // New-scene path: title, cover and network are checked again before the upload. The
            // upload result goes to mUploadListener on the join-room upload event.
            if (addScene) {
                if (StringUtils.isEmpty(mTitle)) {
                    ToastManager.getInstance().showText("请输入机位标题", Toast.LENGTH_SHORT);
                    return;
                }
                if (StringUtils.isEmpty(mPath)) {
                    ToastManager.getInstance().showText("请配置封面", Toast.LENGTH_SHORT);
                    return;
                }
                if (!NetworkStatus.isNetworkConnected()) {
                    ToastManager.getInstance().showText("网络不给力", Toast.LENGTH_SHORT);
                    return;
                }
                mLiveRoomNetViewModel.handleUpload(mPath,2,mLiveRoomNetViewModel.getUploadJoinRoomEvent());
            }else {
                StartLiveRequestBean startLiveRequestBean=new StartLiveRequestBean();
                if (mRoomParam != null) {
                    // Comment, thumb-up and replay settings go into the request only when their
                    // feature flags are on; otherwise the request fields are left unset.
                    if (LiveFeatureFlags.isCommentSupported()) {
                        startLiveRequestBean.setAllowComment(mRoomParam.isAllowComment());
                        startLiveRequestBean.setAllowThumnUp(mRoomParam.isAllowThumbUp());
                    }
                    if (LiveFeatureFlags.isReplaySupported()) {
                        startLiveRequestBean.setReplay(mRoomParam.isReplay());
                    }
                    startLiveRequestBean.setWaterMark(mRoomParam.getWaterMark());
                }
                startLiveRequestBean.setRoomId(mCurrentItem.getRoomId());
                startLiveRequestBean.setLiveMark(mCurrentItem.getLiveScenes().get(0).getLiveMark());
                startLiveRequestBean.setLiveRate(getLiveRateOrDefault().getData());
                startLiveRequestBean.setOnlyPush(mCkbPush.isChecked());
                mLiveRoomNetViewModel.startLive(startLiveRequestBean, mLiveRoomNetViewModel.getStartLiveJoinRoomEvent());
            }
            // Loading is shown for both paths; the failure branches of the observers hide it.
            if(getActivity()!=null){
                ((BaseLiveActivity) getActivity()).showLiveLoading();
            }
        }
    }

    /**
     * contentView 界面放大进入动画
     */
    public void scaleFromContentView(View contentView) {
        // Starts 30px low and transparent, then slides up and fades in over 300ms. Clearing the
        // listener drops the end listener that scaleToContentView may have left on this view's
        // shared animator, so it does not hide the view.
        if (null == contentView) {
            return;
        }
        contentView.setTranslationY(30);
        contentView.setAlpha(0);
        contentView.setVisibility(View.VISIBLE);
        contentView.animate().translationY(0).alpha(1).setDuration(300).setListener(null);
    }

    /**
     * contentView 界面缩小动画
     */
    public void scaleToContentView(final View contentView) {
        if (null == contentView) {
            return;
        }
        // Slides 10px down over 100ms and then hides the view; alpha is left as it is, and
        // scaleFromContentView resets both values.
        contentView.animate().translationY(10).setDuration(100).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != contentView) {
                    contentView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public TitleBar newTitleBar(Context context) {
        // No title bar is supplied for this fragment.
        return null;
    }

    /**
     * 显示或隐藏加入直播间布局
     */
    @Override
    public void setBeautyDismissChange(boolean toShow) {
        // Fades the join form in or out through the base class helpers; does nothing before
        // initView has bound it.
        if (null != mJoinRoomLayout) {
            if (toShow) {
                contentViewAlphaVisible(mJoinRoomLayout);
            } else {
                contentViewAlphaGone(mJoinRoomLayout);
            }
        }
    }

    /**
     * 设置加入直播间时，中间部分的两个界面切换效果
     */
    public void setRoomListLayout(boolean show) {
        if (null != mJoinRoomLayout && null != mRoomListView) {
            // true brings the join form in and animates the list out; false hides the form at once
            // and animates the list in.
            if (show) {
                // 显示加入直播间界面
                scaleFromContentView(mJoinRoomLayout);
                scaleToContentView(mRoomListView);
            } else {
                // 显示房间列表
                mJoinRoomLayout.setVisibility(View.GONE);
                scaleFromContentView(mRoomListView);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every view registered in initView uses this fragment as its listener; each click is
        // passed to SingleClickHelper with this fragment, and onSingleClick holds the per-view
        // handling.
        SingleClickHelper.dispatchSingleClick(this, view);
    }
}
