/*
 * Lets a host set a title and cover image, then either start a live room at once or submit it for
 * review or as a notice, depending on LiveRoomNetViewModel.isNoAudit(). In the immediate path, a
 * click on the create button uploads the cover, the upload observer pulls an image id and calls
 * createRoom, the create-room observer builds a start-live request, and the start-live observer
 * joins the channel and hands a StartLiveIntentBean to LiveEngineManager. The other path opens
 * LiveNoticeActivity with request code 10010 and handles its answer in onActivityResult. The
 * observers share mTitle, mPath, mCreateRoomResultBean and the base class's mRoomParam. The view
 * model must be set in onCreate before initView reads it.
 */
package com.calteno.open.rts.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.framework.ui.listener.OnSingleClickListener;
import com.calteno.open.rts.activity.BaseLiveActivity;
import com.calteno.open.rts.activity.LiveNoticeActivity;
import com.calteno.open.rts.model.bean.CreateRoomRequestBean;
import com.calteno.open.rts.model.bean.CreateRoomResultBean;
import com.calteno.open.rts.model.bean.StartLiveIntentBean;
import com.calteno.open.rts.model.bean.StartLiveRequestBean;
import com.calteno.open.rts.model.bean.StartLiveResultBean;
import com.calteno.open.rts.model.bean.StartNoticeBean;
import com.calteno.open.rts.model.net.LiveRoomNetViewModel;
import com.calteno.oss.db.UploadInfo;

import unnamed.TitleBar;
import unnamed.LiveEngineManager;
import unnamed.DisplayUtils3;
import unnamed.StringUtils5;
import unnamed.FoldScreenHelper2;
import unnamed.FontLoader;
import unnamed.LiveFeatureFlags;
import unnamed.NetworkStatus;
import unnamed.SingleClickHelper;
import unnamed.LiveTrackUtil;
import unnamed.RoomToasts;
import unnamed.DrawableUtils;
import unnamed.ColorResources20;
import unnamed.ResHelper;
import unnamed.DrawableResources10;
import unnamed.ViewIds23;
import unnamed.LayoutRes12;
import unnamed.StringRes4;

/**
 * Receives view clicks through onClick, which forwards them to SingleClickHelper so they arrive in
 * onSingleClick.
 */
public class CreateRoomFragment extends BaseStartLiveFragment implements OnSingleClickListener {
  private ImageView mStartImageCover;
  private TextView mStartImageCoverText;
  private View mRelContent;
  private CheckBox mCkbPush;
  private Button mCreateRoomButton;

  private View mCreateRoomLayout;
  private EditText mEdtTitle;
  private View mPublishNotice;
  private View mRelSet;
  private View mLLSet;

  /**
   * Trimmed title text, kept up to date by mTextWatcher on every edit.
   */
  private String mTitle;
  /**
   * Local cover image path set by changeImageCover; it is the file uploaded when the room is
   * created, and resetRoomLayout sets it to null.
   */
  private String mPath;

  /**
   * Set by the create-room observer and read later by the start-live observer for the room id and
   * live mark.
   */
  private CreateRoomResultBean mCreateRoomResultBean;
  private LiveRoomNetViewModel mLiveRoomNetViewModel;
  @Nullable
  private CommonDialogFragment noticeDialogFragment;
  @Nullable
  private CommonDialogFragment reviewDialogFragment;

  /**
   * Second step of the create chain: reacts to the cover upload started by startLive().
   */
  private Observer<RequestEvent<UploadInfo>> mUploadListener =
      event -> {
        switch (event.status) {
          case SUCCESS:
            String imageId = null;
            // The image id comes from the upload's returnBody parsed as JSON, in the "data"
            // object's "image_id" field. A missing body, missing object or empty id all end in the
            // error toast below.
            if (event.data != null) {
              JSONObject data = JSON.parseObject(event.data.returnBody).getJSONObject("data");
              imageId = data != null ? data.getString("image_id") : null;
            }
            if (StringUtils5.isEmpty(imageId)) {
              ToastManager.getInstance().showText(getString(StringRes4.upload_error_common), Toast.LENGTH_LONG);
              // The loading view is hidden so the host can try again after a failed upload.
              if (getActivity() != null) {
                ((BaseLiveActivity) getActivity()).dismissLiveLoading();
              }
              return;
            }
            CreateRoomRequestBean requestBean = new CreateRoomRequestBean();
            requestBean.setTitle(mTitle);
            requestBean.setImageId(imageId);
            // Preview 0 and offline false are fixed here; liveType follows the room orientation, 1
            // when horizontal and 3 otherwise.
            requestBean.setPreview(0);
            requestBean.setOffline(false);
            requestBean.setLiveType(mRoomParam.isHorizontal() ? 1 : 3);
            // The result arrives in mCreateRoomListener.
            mLiveRoomNetViewModel.createRoom(requestBean);
            break;
          case FAILURE:
            if (getActivity() != null) {
              ((BaseLiveActivity) getActivity()).dismissLiveLoading();
            }
            ToastManager.getInstance()
                .showText(getString(StringRes4.network_error_check_tips), Toast.LENGTH_LONG);
            // The first argument is 1 when the push checkbox is checked and 2 when it is not, the
            // same as every other trackStartLiveState call here.
            LiveTrackUtil.trackStartLiveState(mCkbPush.isChecked() ? 1 : 2, false, "");
            break;
        }
      };

  private TextWatcher mTextWatcher = new TextWatcher() {

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
      // Runs after every edit, so mTitle always holds the trimmed current text, and the button
      // state is checked again.
      mTitle = mEdtTitle.getText().toString().trim();
      judgeButtonState();
    }
  };

  /**
   * The button is enabled only when both a cover path and a non-blank title exist. For example,
   * the title "  " trims to empty, which keeps the button disabled.
   */
  private void judgeButtonState() {
    mCreateRoomButton.setEnabled(!StringUtils5.isEmpty(mPath) && !StringUtils5.isEmpty(mTitle));
  }

  /**
   * Same test as judgeButtonState, but it shows a toast for the first missing field, the title
   * before the cover. It guards the notice and review paths, which can be reached without relying
   * on the button's enabled state.
   */
  private boolean judgeContent() {
    if (StringUtils5.isEmpty(mTitle)) {
      ToastManager.getInstance().showText("请输入标题", Toast.LENGTH_SHORT);
      return false;
    }
    if (StringUtils5.isEmpty(mPath)) {
      ToastManager.getInstance().showText("请配置封面", Toast.LENGTH_SHORT);
      return false;
    }
    return true;
  }

  @Override
  public void changeImageCover(String coverPath) {
    // Shows the chosen image with 4dp rounded corners and stores the path that startLive will
    // later upload.
    Glide
        .with(mStartImageCover)
        .load(coverPath)
        .transform(new RoundedCorners(DisplayUtils3.dpToPx(4.0F)))
        .into(mStartImageCover);
    mStartImageCoverText.setVisibility(View.VISIBLE);
    mPath = coverPath;
    judgeButtonState();
  }

  @Override
  public int getLayoutResId() {
    return LayoutRes12.live_create_room_fragment;
  }

  @Override
  public void initView(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
    // Looks up and wires every view. It calls resetSettingLayout and reads getBottom, so
    // mLiveRoomNetViewModel from onCreate must already be set.
    mStartImageCover = (ImageView) contentView.findViewById(ViewIds23.image_cover);
    mStartImageCoverText = (TextView) contentView.findViewById(ViewIds23.image_cover_text);

    mEdtTitle = (EditText) contentView.findViewById(ViewIds23.edt_live_title);
    mEdtTitle.addTextChangedListener(mTextWatcher);
    // A hardware Enter key event is consumed, which keeps the title on a single line; IME actions
    // arrive with a null event and are not consumed.
    mEdtTitle.setOnEditorActionListener(
        (v, actionId, event) -> event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
    mCkbPush = contentView.findViewById(ViewIds23.ckb_push);

    mStartImageCover.setOnClickListener(this);
    mRelContent = contentView.findViewById(ViewIds23.rel_content);
    mCreateRoomLayout = contentView.findViewById(ViewIds23.create_room_layout);
    mLLSet = contentView.findViewById(ViewIds23.ll_line_set);
    ImageView imgNotice = contentView.findViewById(ViewIds23.img_notice);
    Drawable drawableNotice =
        DrawableUtils.getTintedDrawable(
            DrawableResources10.icon_c_breaking_news, ResHelper.getColor(ColorResources20.common_white_75_color));
    imgNotice.setImageDrawable(drawableNotice);

    ImageView imgNarrowSet = contentView.findViewById(ViewIds23.view_narrow_set);
    Drawable drawableNarrowSet =
        DrawableUtils.getTintedDrawable(
            DrawableResources10.icon_c_narrow, ResHelper.getColor(ColorResources20.common_white_50_color));
    imgNarrowSet.setImageDrawable(drawableNarrowSet);

    // The push checkbox uses its own on/off icons chosen by checked state. setCompoundDrawables
    // draws with the drawable's own bounds, so the 18dp square set below is needed or the icon
    // would not show.
    StateListDrawable stateListDrawable = new StateListDrawable();
    stateListDrawable.addState(
        new int[] {android.R.attr.state_checked},
        ResHelper.getDrawable(DrawableResources10.icon_room_list_on));
    stateListDrawable.addState(
        new int[] {-android.R.attr.state_checked},
        ResHelper.getDrawable(DrawableResources10.icon_room_list_off));
    stateListDrawable.setBounds(
        0, 0, DisplayUtils3.dpToPx(18.0F), DisplayUtils3.dpToPx(18.0F));
    mCkbPush.setCompoundDrawables(stateListDrawable, null, null, null);
    mCkbPush.setCompoundDrawablePadding(DisplayUtils3.dpToPx(5.0F));

    mCreateRoomButton = contentView.findViewById(ViewIds23.btn_create_room);
    mCreateRoomButton.setOnClickListener(this);
    mCreateRoomButton.setTypeface(FontLoader.getTypeface());
    mPublishNotice = contentView.findViewById(ViewIds23.ll_publish_notice);
    mPublishNotice.setOnClickListener(this);
    mRelSet = contentView.findViewById(ViewIds23.rel_set);
    resetSettingLayout();
    mRelSet.setOnClickListener(this);
    int bottom = mLiveRoomNetViewModel.getBottom();
    // A positive bottom offset from the view model is applied to both bottom controls. The casts
    // require their parent to be a RelativeLayout.
    if (bottom > 0) {
      ((RelativeLayout.LayoutParams) mCkbPush.getLayoutParams()).bottomMargin = bottom;
      ((RelativeLayout.LayoutParams) mPublishNotice.getLayoutParams()).bottomMargin = bottom;
    }

    // Observers are bound to the view lifecycle, so they stop when the view is destroyed and are
    // added again when it is recreated.
    mLiveRoomNetViewModel.getStartLiveCreateRoomEvent().observe(getViewLifecycleOwner(),
        mStartLiveListener);
    mLiveRoomNetViewModel.getCreateRoomEvent().observe(getViewLifecycleOwner(),
        mCreateRoomListener);
    mLiveRoomNetViewModel.getUploadCreateRoomEvent().observe(getViewLifecycleOwner(),
        mUploadListener);
  }

  /**
   * Clearing the text runs the text watcher, which empties mTitle and disables the button. mPath
   * is cleared first.
   */
  private void resetRoomLayout() {
    mPath = null;
    mEdtTitle.setText("");
    mStartImageCover.setImageDrawable(null);
    mStartImageCoverText.setVisibility(View.GONE);
  }

  /**
   * No-audit mode shows the create label and the settings row, and the notice entry and push
   * checkbox each follow their feature flag. Review mode shows the review label, hides the notice
   * entry and checkbox while keeping their space (INVISIBLE), and removes both settings views
   * (GONE).
   */
  private void resetSettingLayout() {

    if (mLiveRoomNetViewModel.isNoAudit()) {
      mCreateRoomButton.setText(ResHelper.getString(StringRes4.rtc_videoliveroom_string_btn_create_room));
      mPublishNotice.setVisibility(LiveFeatureFlags.isPublishNoticeEnabled() ? View.VISIBLE : View.INVISIBLE);
      mCkbPush.setVisibility(LiveFeatureFlags.isOnlyPushEnabled() ? View.VISIBLE : View.INVISIBLE);
      mRelSet.setVisibility(View.VISIBLE);
      mLLSet.setVisibility(View.VISIBLE);
    } else {
      mCreateRoomButton.setText(ResHelper.getString(StringRes4.rtc_videoliveroom_string_btn_review_room));
      mPublishNotice.setVisibility(View.INVISIBLE);
      mCkbPush.setVisibility(View.INVISIBLE);
      mRelSet.setVisibility(View.GONE);
      mLLSet.setVisibility(View.GONE);
    }
  }

  /**
   * Third step of the create chain: reacts to createRoom.
   */
  private Observer<RequestEvent<CreateRoomResultBean>> mCreateRoomListener =
      new Observer<RequestEvent<CreateRoomResultBean>>() {
        @Override
        public void onChanged(RequestEvent<CreateRoomResultBean> event) {
          switch (event.status) {
            case SUCCESS:
              // In review mode a created room is not started. The host sees the review dialog, the
              // form is cleared, and loading ends.
              if (!mLiveRoomNetViewModel.isNoAudit()) {
                showReviewDialog();
                resetRoomLayout();
                if (getActivity() != null) {
                  ((BaseLiveActivity) getActivity()).dismissLiveLoading();
                }
                return;
              }
              mCreateRoomResultBean = event.data;
              if (mCreateRoomResultBean != null) {
                StartLiveRequestBean startLiveRequestBean = new StartLiveRequestBean();
                // Comment and thumb-up permissions are sent only when the interaction flag is on,
                // and replay only when the replay flag is on. The watermark is always copied. With
                // a null mRoomParam none of these are set.
                if (mRoomParam != null) {
                  if (LiveFeatureFlags.isInteractionEnabled()) {
                    startLiveRequestBean.setAllowComment(mRoomParam.isAllowComment());
                    startLiveRequestBean.setAllowThumnUp(mRoomParam.isAllowThumbUp());
                  }

                  if (LiveFeatureFlags.isReplayEnabled()) {
                    startLiveRequestBean.setReplay(mRoomParam.isReplay());
                  }

                  startLiveRequestBean.setWaterMark(mRoomParam.isWaterMark());

                }
                startLiveRequestBean.setRoomId(mCreateRoomResultBean.getRoomId());
                startLiveRequestBean.setLiveMark(mCreateRoomResultBean.getLiveMark());

                // Uses the base class's live rate, or its default when none was chosen.
                startLiveRequestBean.setLiveRate(getLiveRateOrDefault().getData());
                startLiveRequestBean.setOnlyPush(mCkbPush.isChecked());
                // Passing the create-room event makes the start-live result arrive in
                // mStartLiveListener, not in another screen's observer.
                mLiveRoomNetViewModel.startLive(
                    startLiveRequestBean,
                    mLiveRoomNetViewModel.getStartLiveCreateRoomEvent());
              } else {
                if (getActivity() != null) {
                  ((BaseLiveActivity) getActivity()).dismissLiveLoading();
                }
                // A success status with no data is handled as a failed network request.
                ToastManager.getInstance()
                    .showText("网络请求失败，请检查网络设置", Toast.LENGTH_SHORT);
                LiveTrackUtil.trackStartLiveState(mCkbPush.isChecked() ? 1 : 2, false, "");
              }
              break;
            case FAILURE:
              if (getActivity() != null) {
                ((BaseLiveActivity) getActivity()).dismissLiveLoading();
              }
              RoomToasts.showCreateRoomFailed(event.msg);
              LiveTrackUtil.trackStartLiveState(mCkbPush.isChecked() ? 1 : 2, false, "");
              break;
          }
        }
      };

  /**
   * Last step of the create chain. On success it joins the engine channel with the returned data,
   * then stores the intent the live screen will use. It relies on mCreateRoomResultBean set by the
   * create-room step.
   */
  private Observer<RequestEvent<StartLiveResultBean>> mStartLiveListener =
      new Observer<RequestEvent<StartLiveResultBean>>() {
        @Override
        public void onChanged(RequestEvent<StartLiveResultBean> event) {
          switch (event.status) {
            case SUCCESS:
              LiveEngineManager
                  .getInstance()
                  .joinChannel(event.data);
              StartLiveIntentBean startLiveIntentBean = new StartLiveIntentBean();
              startLiveIntentBean.setRoomTitle(mTitle);
              startLiveIntentBean.setRoomId(mCreateRoomResultBean.getRoomId());
              startLiveIntentBean.setLiveMark(mCreateRoomResultBean.getLiveMark());
              startLiveIntentBean.setOnlyPush(mCkbPush.isChecked());
              startLiveIntentBean.setShowEndLiveRoom(LiveFeatureFlags.isShowEndLiveRoom());
              // The intent is marked as the main host, and its stamp flag takes the room's
              // watermark setting.
              startLiveIntentBean.setMain(true);
              startLiveIntentBean.setStamp(mRoomParam.isWaterMark());

              startLiveIntentBean.setLiveRate(getLiveRateOrDefault().getData());
              startLiveIntentBean.setHorizontal(mRoomParam.isHorizontal());
              LiveEngineManager
                  .getInstance()
                  .setStartLiveIntent(startLiveIntentBean);

              LiveTrackUtil.trackStartLiveState(
                  mCkbPush.isChecked() ? 1 : 2,
                  true,
                  mCreateRoomResultBean.getRoomId());
              break;
            case FAILURE:
              if (getActivity() != null) {
                ((BaseLiveActivity) getActivity()).dismissLiveLoading();
              }
              RoomToasts.showCreateRoomFailed(event.msg);
              LiveTrackUtil.trackStartLiveState(
                  mCkbPush.isChecked() ? 1 : 2,
                  false,
                  mCreateRoomResultBean != null ? mCreateRoomResultBean.getRoomId() : "");
              break;
          }
        }
      };

  /**
   * Starts the chain by uploading the cover at mPath; the result arrives in mUploadListener.
   * Upload type 2 is passed through unchanged.
   */
  private void startLive() {
    mLiveRoomNetViewModel.handleUpload(mPath, 2, mLiveRoomNetViewModel.getUploadCreateRoomEvent());
  }

  @Override
  public TitleBar newTitleBar(Context context) {
    return null;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 10010) {
      if (resultCode == 20010) {
        if (mLiveRoomNetViewModel.isNoAudit()) {
          showNoticeDialog();
        } else {
          showReviewDialog();
        }
        resetRoomLayout();
        LiveTrackUtil.trackState("release_preview_state", true, data.getStringExtra("room_id"));
      } else {
        LiveTrackUtil.trackState("release_preview_state", false, "");
      }
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mLiveRoomNetViewModel = obtainActivityViewModel(LiveRoomNetViewModel.class);
    mRoomParam.setLiveRateEnabled(LiveFeatureFlags.isLiveRateEnabled());
    mRoomParam.setWaterMarkEnabled(LiveFeatureFlags.isWaterMarkEnabled());
    mRoomParam.setHorizontalEnabled(LiveFeatureFlags.isHorizontalEnabled());
    mRoomParam.setReplayEnabled(LiveFeatureFlags.isReplayEnabled());
    mRoomParam.setCommentEnabled(LiveFeatureFlags.isInteractionEnabled());
    mRoomParam.setThumbUpEnabled(LiveFeatureFlags.isInteractionEnabled());
  }

  @Override
  public void onKeyboardChanged(int height, int orientation) {
    if (mCreateRoomButton == null || mRelContent == null) {
      return;
    }
    if (height > 250) {
      int[] location = new int[2];
      mCreateRoomButton.getLocationOnScreen(location);
      int screenHeightWithNav = DisplayUtils3.getScreenHeightWithNav(getActivity(), true);
      int buttonShowHeight = screenHeightWithNav - location[1];
      float translationY = -height - (-buttonShowHeight);
      mRelContent.setTranslationY(translationY);
    } else {
      mRelContent.setTranslationY(0);
    }
  }

  @Override
  public void onSingleClick(View view) {
    int id = view.getId();
    // Picking a cover also hides the soft keyboard, so the title field does not keep focus over
    // the picker.
    if (id == ViewIds23.image_cover) {
      startImagePick();
      FoldScreenHelper2.hideSoftInput(getActivity());
    } else if (id == ViewIds23.rel_set) {
      showSettingDialog();
    } else if (id == ViewIds23.ll_publish_notice) {
      // The notice path requires a title and cover, and opens LiveNoticeActivity with request code
      // 10010; onActivityResult handles the result.
      if (!judgeContent()) {
        return;
      }
      StartNoticeBean startNoticeBean = new StartNoticeBean();
      startNoticeBean.setTitle(mTitle);
      startNoticeBean.setImagePath(mPath);
      startNoticeBean.setMatrixUserToken(mLiveRoomNetViewModel.getMatrixUserToken());
      LiveNoticeActivity.start(getActivity(), startNoticeBean, 10010);
    } else if (id == ViewIds23.btn_create_room) {
      if (mLiveRoomNetViewModel.isNoAudit()) {
        // Immediate-start mode checks connectivity before uploading. The loading view shown after
        // startLive() is hidden only by the failure branches of the three observers or by a
        // review-mode create result.
        if (!NetworkStatus.isNetworkConnected()) {
          ToastManager.getInstance()
              .showText("发布失败，请检查网络设置", Toast.LENGTH_SHORT);
          return;
        }
        startLive();
        if (getActivity() != null) {
          ((BaseLiveActivity) getActivity()).showLiveLoading();
        }
      } else {
        if (!judgeContent()) {
          return;
        }
        StartNoticeBean startNoticeBean = new StartNoticeBean();
        startNoticeBean.setTitle(mTitle);
        startNoticeBean.setImagePath(mPath);
        startNoticeBean.setMatrixUserToken(mLiveRoomNetViewModel.getMatrixUserToken());
        // Review mode opens the same notice screen as the notice path but with preview set to
        // false.
        startNoticeBean.setPreview(false);
        LiveNoticeActivity.start(getActivity(), startNoticeBean, 10010);
      }
    }
  }

  @Override
  public void setBeautyDismissChange(boolean visible) {
    if (mCreateRoomLayout != null) {
      if (visible) {
        contentViewAlphaVisible(mCreateRoomLayout);
      } else {
        contentViewAlphaGone(mCreateRoomLayout);
      }
    }
  }

  /**
   * Shown after a notice is published in no-audit mode. The dialog cannot be closed by touching
   * outside it or by back, only by its single button.
   */
  public void showNoticeDialog() {
    if (noticeDialogFragment == null) {
      noticeDialogFragment = new CommonDialogFragment
          .Builder(getParentFragmentManager())
          .setLayoutRes(LayoutRes12.layout_title_content_single_button_dialog)
          .setCancelableOutside(false)
          .setBlockBackEvent(true)
          .setOnBindViewListener(holder -> {
            holder.setText2(ViewIds23.tv_content, "请到「加入直播间」开始直播");
            holder.setText2(ViewIds23.tv_title, "发布预告成功");
            holder.setText2(ViewIds23.btn_left, "知道了");
            holder.setTextColor2(ViewIds23.btn_left, Color.parseColor("#FF153D9A"));
          })
          .setOnViewClickListener((holder, v, dialog) -> {
            if (v.getId() == ViewIds23.btn_left) {
              dialog.dismiss();
            }
          }, ViewIds23.btn_left)
          .build();
    }
    noticeDialogFragment.show();
  }

  /**
   * Shown after a room is submitted for review. Its button closes it and, when a parent listener
   * is set, asks the parent to switch to joining a room.
   */
  public void showReviewDialog() {
    if (reviewDialogFragment == null) {
      reviewDialogFragment = new CommonDialogFragment
          .Builder(getParentFragmentManager())
          .setLayoutRes(LayoutRes12.layout_title_content_single_button_dialog)
          .setCancelableOutside(false)
          .setBlockBackEvent(true)
          .setOnBindViewListener(holder -> {
            holder.setText2(ViewIds23.tv_content, "请到「加入直播间」查看结果");
            holder.setText2(ViewIds23.tv_title, "已提交审核");
            holder.setText2(ViewIds23.btn_left, "好的");
            holder.setTextColor2(ViewIds23.btn_left, Color.parseColor("#FF153D9A"));
          })
          .setOnViewClickListener((holder, v, dialog) -> {
            if (v.getId() == ViewIds23.btn_left) {
              dialog.dismiss();
              if (mOnParentChangeListener != null) {
                mOnParentChangeListener.joinRoom();
              }
            }
          }, ViewIds23.btn_left)
          .build();
    }
    reviewDialogFragment.show();
  }

  @Override
  public void onClick(View v) {
    SingleClickHelper.dispatchSingleClick(this, v);
  }
}
