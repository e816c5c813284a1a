/*
 * Shows the comment input panel of a live room: a text field with a send button, an emotion board
 * and a location entry, inflated from a portrait or a landscape layout. initView must run first,
 * since it sets the activity, the shared LiveViewModel and the CommentViewModel, builds the layout
 * and registers with the activity lifecycle and EventBus. CommentViewModel owns the panel,
 * keyboard and location state and calls back into this view through the ICommentView methods. Room
 * flags read from LiveViewModel decide which emotions and entries appear. Sending checks the
 * network, runs the account login observable, then hands a JSON or text payload and a numeric type
 * to a LiveInputCommentListener.
 */
package com.calteno.open.live.widget;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.alibaba.android.agua.export.AguaEntry;
import com.calteno.open.emotionkeyboard.listener.IEmotionContentView;
import com.calteno.open.emotionkeyboard.listener.IEmotionStartPosListener;
import com.calteno.open.emotionkeyboard.listener.LoadLocalEmotionListener;
import com.calteno.open.emotionkeyboard.listener.OnEmotionClickListener;
import com.calteno.open.emotionkeyboard.manager.StatusManager;
import com.calteno.open.emotionkeyboard.manager.TOCEmotionKeyboardManager;
import com.calteno.open.emotionkeyboard.view.LoadErrorView;
import com.calteno.open.emotionkeyboard.view.TOCEmotionBoardView;
import com.calteno.open.emotionkeyboard.view.TOCSelectedBar;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.util.ViewUtils;
import com.calteno.open.framework.ui.widget.comment.BackEditText;
import com.calteno.open.framework.ui.widget.comment.CommentTemplateAdapter;
import com.calteno.open.framework.ui.widget.comment.CommentTemplateView;
import com.calteno.open.framework.ui.widget.comment.IInputCommentListener;
import com.calteno.open.framework.ui.widget.comment.SendButton;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.emotions.listeners.ICommentView;
import com.calteno.open.live.emotions.model.CommentViewModel;
import com.calteno.open.live.emotions.model.SoftKeyboardController;
import com.calteno.open.live.emotions.widget.EmotionLoadErrorView;
import com.calteno.open.live.input.LiveInputCommentListener;
import com.calteno.open.live.utils.InputCommentViewUtil;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.account.LoginCancelException;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AguaManagerImpl;
import io.reactivex.rxjava3.core.Observable;
import unnamed.STLocation;
import unnamed.JsonUtils;
import unnamed.DynamicConfigChangedEvent;
import unnamed.AnimResources2;
import unnamed.CollectionUtils3;
import unnamed.ColorResources6;
import unnamed.AppointStateUtil;
import unnamed.DrawableResources4;
import unnamed.StringResIds2;
import unnamed.ViewIds10;
import unnamed.CommentConfig;
import autodispose2.AutoDispose;
import unnamed.TrackerLogger2;
import unnamed.LayoutRes9;
import unnamed.InputCommentListener;
import unnamed.SpanHelper;
import unnamed.ActivityUtils;
import unnamed.StringResourceIds8;
import unnamed.ProxyUtils;
import unnamed.EmotionKeyboard;
import unnamed.CommentStatusManager;
import unnamed.StringUtils5;
import unnamed.MaxLengthInputFilter;
import unnamed.FoldScreenHelper2;
import unnamed.FontLoader;
import unnamed.NetworkStatus;
import unnamed.SoftInputHelper;
import unnamed.EmotionInfo;
import unnamed.SafeClickListener;
import unnamed.CommentLogger;
import unnamed.ResHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.EmotionDataConverter;
import unnamed.ServiceLocator4;
import unnamed.EmotionProvider;
import unnamed.ViewUtils3;

/**
 * Implements the keyboard, emotion, loading and lifecycle callback interfaces itself, so the same
 * instance is handed as every listener to the EmotionKeyboard builder and to CommentViewModel, and
 * all callbacks land in this one object.
 */
public class InputCommentView extends FrameLayout implements View.OnClickListener, BackEditText.OnBackListener, TextWatcher, DefaultLifecycleObserver, ICommentView, OnEmotionClickListener, LoadLocalEmotionListener, LoadErrorView.ILoadingViewProvider, IEmotionStartPosListener {

	private static final String TAG = "InputCommentView";

	/**
	 * Generated once per instance by a field initializer, so it exists before the constructor body
	 * builds keyboardManager with it; it is also the key under which the retry listener is added
	 * to StatusManager.
	 */
	private final int INPUT_COMMENT_VIEW_ID = ViewUtils3.generateViewId();
	private LinearLayout edtLocationContainer;
	private FrameLayout emotionContainer;
	public AppCompatImageView ivEmotion;
	private LinearLayout locationContainer;
	private TextView tvLocation;
	private TextView iconLocation;
	private FrameLayout fltCancel;
	private AppCompatImageView ivLoadingCancel;
	private EmotionLoadErrorView errorView;
	private CommentViewModel inputPanelViewModel;
	private boolean mLandscapeStyle;
	/**
	 * Both start as empty strings, so initDefaultContent sets no hint and no draft until initView
	 * supplies real values.
	 */
	private String mHintText = "";
	private String mLastInputContent = "";
	@Nullable
	private IInputCommentListener mInputCommentListener;
	/**
	 * Told only about transitions to VISIBLE or GONE; a change to INVISIBLE calls no listener.
	 */
	private VisibleStateListener visibleStateListener;

	public LiveViewModel mViewModel;

	public InputCommentView(@NonNull Context context) {
		this(context, null);
	}

	public InputCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public InputCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Registering the container itself means a tap that no child consumes reaches onClick with
		// v == this and closes the panel.
		setOnClickListener(this);
		this.setClipChildren(false);
		this.setClipToPadding(false);
		// keyboardManager is final and built here, so it exists before initView; emotionPosManager
		// is replaced by reset whenever the room changes.
		keyboardManager = new TOCEmotionKeyboardManager(INPUT_COMMENT_VIEW_ID);
		emotionPosManager = new CommentStatusManager(this);
	}

	private AppCompatActivity mActivity;

	/**
	 * Does nothing until initView has set mActivity. The isRegistered check matters because
	 * initView may run more than once and EventBus rejects registering the same subscriber twice.
	 */
	private void bindLifeCycle() {
		if (mActivity != null) {
			mActivity.getLifecycle().addObserver(this);
			if (!EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().register(this);
			}
		}
	}

	/**
	 * The order matters: mActivity must be set before inflation, inputPanelViewModel must exist
	 * before the click handlers and setVisibility use it, and initDefaultContent needs the edit
	 * text and send button that initSupperView binds. Calling it again rebuilds the content from
	 * the cached layouts.
	 */
	public void initView(@NonNull AppCompatActivity activity, @NonNull String hintText,
			@NonNull String lastInputContent, boolean landscapeStyle, boolean isTransparent) {
		this.mActivity = activity;
		this.mHintText = hintText;
		this.mLastInputContent = lastInputContent;
		this.mLandscapeStyle = landscapeStyle;
		// Scoped to the activity, so this returns the same LiveViewModel that other parts of that
		// activity use; every room flag below is read from its room detail.
		mViewModel = new ViewModelProvider(activity).get(LiveViewModel.class);
		setBackground(isTransparent);
		inputPanelViewModel = new CommentViewModel(this);
		// The layouts are cached and reused, and adding a view that still has a parent throws, so
		// the old content is detached before addView.
		removeAllViews();
		initContentView();
		addView(mContentView);
		initSupperView(mContentView);
		innerInitView(mContentView);
		initDefaultContent();
		requestDisallowInterceptTouchEvent(true);
		bindLifeCycle();
	}

	@Override
	public boolean isLandScapeStyle() {
		return mLandscapeStyle;
	}

	private View mContentView;
	private View mLandscapeContentView;
	private View mPortraitContentView;
	private View landscapeMultiEmotionView;
	private View portraitMultiEmotionView;
	private View multiEmotionView;

	@NonNull
	private final TOCEmotionKeyboardManager keyboardManager;
	private CommentStatusManager emotionPosManager;

	// View 准备完毕之后的请求表情列表逻辑
	private void realLoadEmotions() {
		// Runs on every transition to VISIBLE. When the global setting status is 6 it moves it to
		// 1 and restarts the emotion setting process. Display type 1 loads the whole emotion
		// source, type 2 loads only the ids from the room detail, and any other type loads
		// nothing; both loads report a position that goes to handleKeyboardState together with the
		// last requested panel.
		if (keyboardManager != null && inputPanelViewModel != null && StatusManager.getInstance().getSettingStatus() == 6) {
			StatusManager.getInstance().setSettingStatus(1);
			this.keyboardManager.startEmotionSettingProcess(EmotionProvider.getEmotionInfoSource(), true);
		}
		// 如果开启了从起始位置加载，进行一次加载
		if (emotionPosManager.resolveDisplayType(this.currentRoomId) == 1) {
			// isStart returns this flag; resetStartPos clears it.
			isFromStart = true;
			this.keyboardManager.loadEmotions(EmotionProvider.getEmotionInfoSource(), (pos) -> {
				inputPanelViewModel.handleKeyboardState(pos, isShowEmotion);
			});
		} else if (emotionPosManager.resolveDisplayType(this.currentRoomId) == 2) {
			isFromStart = true;
			// 传入当前是否横屏
			emotionPosManager.toggleConfigConsumed(isLandScapeStyle());
			List<Long> validEmotionIds = getValidEmotionIds(currentRoomId);
			// A null list, meaning no room detail yet, skips the load, although isFromStart has
			// already been set.
			if (validEmotionIds != null) {
				EmotionProvider.getEmotionKeyboardLog().judgeShowType(StringUtils5.concat("配置展示的表情包ids = ", JsonUtils.toJson(validEmotionIds)));
				this.keyboardManager.loadEmotions(EmotionProvider.getEmotionInfoSource(), validEmotionIds, (pos) -> {
					inputPanelViewModel.handleKeyboardState(pos, isShowEmotion);
				});
			}
		}
	}

	@Override
	public List<Long> getValidEmotionIds(String currentRoomId) {
		LiveRoom roomDetail = mViewModel.getRoomDetail();
		if (roomDetail != null) {
			return roomDetail.getReminderTimes();
		}
		return null;
	}

	/**
	 * 初始化内容布局，根据是否横竖屏展示不同内容
	 */
	private void initContentView() {
		// Inflates each orientation's layout at most once and keeps it, so switching orientation
		// back and forth reuses the same view objects. Inflating with attachToRoot false leaves
		// attaching to the caller's addView.
		if (mLandscapeStyle) {
			if (mLandscapeContentView == null) {
				mLandscapeContentView = LayoutInflater.from(mActivity).inflate(LayoutRes9.landscape_comment_input, this, false);
			}
			mContentView = mLandscapeContentView;
		} else {
			if (mPortraitContentView == null) {
				mPortraitContentView = LayoutInflater.from(mActivity).inflate(LayoutRes9.emotion_comment_input, this, false);
			}
			mContentView = mPortraitContentView;
		}
	}

	/**
	 * The guard keeps setComment from receiving an empty string, which it reports as a failure. A
	 * draft of "   " is written but leaves send disabled, because isBlank is true for it.
	 */
	private void initDefaultContent() {
		if (!TextUtils.isEmpty(mHintText)) {
			setEditInputHint(mHintText);
		}
		if (!TextUtils.isEmpty(mLastInputContent)) {
			setComment(mLastInputContent);
			setSendEnableStatus(!StringUtils5.isBlank(mLastInputContent));
		}
	}

	/**
	 * Binds the send button and edit text of whichever layout is current. The same edit text is
	 * reused on later rebuilds, so this watcher is removed before it is added; otherwise
	 * onTextChanged would run once per registration for each edit.
	 */
	private void initSupperView(View view) {
		if (view == null) {
			return;
		}
		mTvSend = view.findViewById(ViewIds10.tv_send);

		mTvSend.setOnClickListener(this);
		mEtInput = view.findViewById(ViewIds10.ed_input);
		mEtInput.setTypeface(FontLoader.getTypeface());

		int maxCommentLength = CommentConfig.getMaxCommentLength();
		// Replaces every filter on the field with a single length limit whose value comes from
		// CommentConfig.
		mEtInput.setFilters(new InputFilter[] {new MaxLengthInputFilter(maxCommentLength)});

		boolean isPasteEnable = CommentConfig.isLiveInputPasteEnabled();
		// Long press, and with it the paste menu, is available only when the config allows
		// pasting.
		mEtInput.setLongClickable(isPasteEnable);

		mEtInput.setBackListener(this);
		mEtInput.removeTextChangedListener(this);
		mEtInput.addTextChangedListener(this);

		// Only the portrait layout has a template list. The adapter is created once and kept,
		// while its click handler is set again on each rebuild so it writes into the current edit
		// text.
		if (!mLandscapeStyle) {
			view.findViewById(ViewIds10.commentTemplateLayout).setOnClickListener(this);
			mCommentTemplateView = view.findViewById(ViewIds10.commentTemplate);
			if (mCommentTemplateData == null) {
				mCommentTemplateData = new CommentTemplateAdapter();
			}
			// A picked template replaces the whole input rather than inserting at the cursor,
			// moves the cursor to the end and hides the list with INVISIBLE, which keeps its space
			// in the layout.
			mCommentTemplateData.setOnItemClickListener(template -> {
				mEtInput.setText(template);
				ViewUtils.moveCursorToEnd(mEtInput);
				mCommentTemplateView.setVisibility(INVISIBLE);
			});
			mCommentTemplateView.setAdapter(mCommentTemplateData);
		}
	}

	/**
	 * Binds the emotion icon, location entry and cancel button of the current layout to the
	 * throttled click listener and places the emotion board for this orientation into
	 * emotionContainer. Each orientation's board and the single error view are reused across
	 * rebuilds, so they are first detached from whatever container held them.
	 */
	private void innerInitView(View view) {
		if (view == null) {
			return;
		}

		edtLocationContainer = view.findViewById(ViewIds10.edtLocationContainer);
		emotionContainer = view.findViewById(ViewIds10.emotionContainer);

		ivEmotion = view.findViewById(ViewIds10.icon_emotion);
		ivEmotion.setVisibility(VISIBLE);
		ivEmotion.setOnClickListener(mThrottleClickListener);

		locationContainer = view.findViewById(ViewIds10.locationContainer);
		locationContainer.setVisibility(VISIBLE);
		tvLocation = view.findViewById(ViewIds10.tvLocation);
		tvLocation.setOnClickListener(mThrottleClickListener);
		tvLocation.setTypeface(FontLoader.getTypeface());

		iconLocation = view.findViewById(ViewIds10.iconLocation);
		fltCancel = view.findViewById(ViewIds10.fltCancel);

		ivLoadingCancel = view.findViewById(ViewIds10.ivLoadingCancel);
		fltCancel.setOnClickListener(mThrottleClickListener);
		if (mLandscapeStyle) {
			if (landscapeMultiEmotionView == null) {
				landscapeMultiEmotionView = LayoutInflater.from(mActivity).inflate(LayoutRes9.view_emotions_landscape, emotionContainer, false);
			}
		} else {
			if (portraitMultiEmotionView == null) {
				portraitMultiEmotionView = LayoutInflater.from(mActivity).inflate(LayoutRes9.view_emotions, emotionContainer, false);
			}
		}

		multiEmotionView = mLandscapeStyle ? landscapeMultiEmotionView : portraitMultiEmotionView;
		// The board is still attached to the other layout's container after a rotation, and
		// addView would throw on it; clearing that old container releases it.
		if (multiEmotionView.getParent() != null) {
			((FrameLayout) multiEmotionView.getParent()).removeAllViews();
		}
		if (errorView == null) {
			errorView = new EmotionLoadErrorView(this.mActivity);
		} else {
			if (errorView.getParent() != null) {
				((FrameLayout) errorView.getParent()).removeAllViews();
			}
		}
		errorView.setVisibility(GONE);
		// A retry registers a status listener keyed by this view's id, then restarts the setting
		// process with the forced flag, so each status it reports updates the keyboard state.
		errorView.setClickListener(v -> {
			StatusManager.getInstance().addSettingListener(INPUT_COMMENT_VIEW_ID, new StatusManager.EmotionSettingListener() {
				@Override
				public void onStatus(int status) {
					inputPanelViewModel.handleKeyboardState(status, isShowEmotion);
				}
			});
			keyboardManager.startEmotionSettingProcess(EmotionProvider.getEmotionInfoSource(), true);

		});

		// The board is added before the error view, so in the FrameLayout the error view is drawn
		// on top when it becomes visible.
		emotionContainer.removeAllViews();
		emotionContainer.addView(multiEmotionView);
		emotionContainer.addView(errorView);
		final TOCSelectedBar bar = multiEmotionView.findViewById(ViewIds10.bar);
		bar.setIsLandscapeProvider(() -> mLandscapeStyle);

		TOCEmotionBoardView contentView = multiEmotionView.findViewById(ViewIds10.emotionView);
		// Dynamic config value read under the "live_emotion" namespace, defaulting to true when
		// absent.
		contentView.setUseRvScrollMap(AguaEntry.getInstance().getDictValue("live_emotion", "emotion_view_user_rv_scroll", Boolean.TRUE).booleanValue());
		bar.setViewPager(contentView.getViewPager());

		/* Keyboard 绑定 SelectedBar 和 TOCEmotionBoardView*/
		EmotionKeyboard keyboardContext = EmotionKeyboard.createBuilder()
				.setLifecycleOwner(mActivity)
				.setSelectedBar(bar)
				.setContentView(contentView)
				.setEnabled(true)
				.setClickListener(this)
				.setStartPosListener(this)
				.setLoadLocalListener(this)
				.setLoadingViewProvider(this)
				.build();
		// 设置绑定 EmotionKeyboard
		this.keyboardManager.setKeyboardContext(keyboardContext);
		// Resets the location entry to its default tip text and colour for the current
		// orientation.
		this.showLocationTip();
	}

	private boolean isActivityDie() {
		// A context that is not an Activity always counts as alive.
		return (getContext() instanceof Activity) && ActivityUtils.isActivityDestroyed(((Activity) getContext()));
	}

	/**
	 * Treats a missing edit text, missing text or whitespace-only text as empty.
	 */
	private boolean isEditInputEmpty() {
		if (mEtInput == null) {
			return true;
		}
		if (mEtInput.getText() == null) {
			return true;
		}
		return StringUtils5.isBlank(mEtInput.getText().toString());
	}

	@Override
	public void changeEmotionBoardHeight(int keyboardHeight) {
		if (emotionContainer != null && keyboardHeight > 0) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emotionContainer.getLayoutParams();
			if (params.height != keyboardHeight) {
				params.height = keyboardHeight;
				emotionContainer.requestLayout();
				EmotionProvider.getEmotionKeyboardLog().notifySoftKeyboardHeight(keyboardHeight);
			}
		}
	}

	/**
	 * 清除评论草稿
	 */
	public void clearCommentDraft() {
		// Setting empty text fires onTextChanged, which disables send unless a location is
		// attached and reports the empty content to the listener.
		if (mEtInput != null) { mEtInput.setText(""); }
	}

	@Override
	public void clearPreFocusView() {
		this.preFocusView = null;
	}

	public void clearSentContent() {
		// Unlike clearCommentDraft this also restores the hint and drops the attached location, so
		// the panel returns to its unsent state.
		if (mEtInput != null) { mEtInput.setText(""); mEtInput.setHint(mHintText); }
		this.inputPanelViewModel.clearLocation();
	}

	/**
	 * 关闭软键盘
	 */
	@Override
	public void closeSoftKeyboard() {
		FoldScreenHelper2.hideKeyboard(mActivity);
	}

	/**
	 * Takes the activity explicitly, so it can hide the keyboard even when initView has not set
	 * mActivity.
	 */
	public void hideSoftKeyboardForce(@NonNull Activity activity) {
		FoldScreenHelper2.hideKeyboard(activity);
	}

	@Override
	public void enableInputEdit(boolean isOpenKeyboard) {
		// Places the cursor after the last character, for example at 3 for "abc" and at 0 for an
		// empty field. mEtInput is dereferenced without a check, so the content must already be
		// built.
		if (isOpenKeyboard) {
			mEtInput.requestFocus();
			String text = mEtInput.getText().toString();
			mEtInput.setSelection(StringUtils5.isEmpty(text) ? 0 : text.length());
		} else {
			mEtInput.clearFocus();
		}
	}

	@Override
	public AppCompatActivity getCurrentActivity() {
		return mActivity;
	}

	@Override
	public boolean getEmotionSwitch(String roomId) {
		LiveRoom roomDetail = mViewModel.getRoomDetail();
		if (roomDetail != null) {
			return roomDetail.isVisible();
		}
		return false;
	}

	/**
	 * 获取输入框变化相关监听器
	 */
	@Nullable
	public IInputCommentListener getInputCommentListener() {
		return mInputCommentListener;
	}

	@Override
	public View getLoadingView() {
		// Inflates a fresh loading view on every call; with a null parent, the root layout params
		// from the XML are not applied.
		return LayoutInflater.from(mActivity).inflate(LayoutRes9.view_emotion_loading, null);
	}

	@Override
	public boolean getLocationSwitch(String roomId) {
		LiveRoom roomDetail = mViewModel.getRoomDetail();
		if (roomDetail != null) {
			return roomDetail.isAdEnabled();
		}
		return false;
	}

	public boolean isShowLocationInfo() {
		// False before initView, when no view model exists yet.
		return inputPanelViewModel != null && inputPanelViewModel.isLocationInfoVisible();
	}

	@Override
	public boolean isStart() {
		return isFromStart;
	}

	@Override
	public boolean isUserConfig(String roomId) {
		LiveRoom roomDetail = mViewModel.getRoomDetail();
		if (roomDetail != null) {
			return roomDetail.isSubscribed();
		}
		return false;
	}

	@Override
	public boolean isVisible() {
		// Both INVISIBLE and GONE count as not visible.
		return getVisibility() == VISIBLE;
	}

	@Override
	public void notifyBoardHeightChange(int keyboardHeight) {
		inputPanelViewModel.onBoardHeightChanged(keyboardHeight);
	}

	@Override
	public void notifySoftKeyboardClose() {
		inputPanelViewModel.onSoftKeyboardClosed();
	}

	/**
	 * Remembers the last non-null focused view, for calls where the window reports no focus.
	 */
	private View preFocusView;
	@Override
	public void notifySoftKeyboardOpen(int softKeyboardHeight) {
		// With the focus check on, which is the default, the opening is forwarded only if the
		// input field holds focus, or held it last when focus is currently null. If the keyboard
		// opened for another field, nothing is forwarded and that field becomes preFocusView. With
		// the check off, every opening is forwarded.
		if (AguaManagerImpl.getInstance().getDictValue("namespace_focus", "key_focus", Boolean.TRUE).booleanValue()) {
			boolean isNotify;
			final View currentFocus = getCurrentActivity().getCurrentFocus();
			if (currentFocus == null) {
				isNotify = preFocusView == mEtInput;
			} else {
				isNotify = currentFocus == mEtInput;
				preFocusView = currentFocus;
			}
			if (isNotify) {
				inputPanelViewModel.onSoftKeyboardOpened(softKeyboardHeight);
			}
			EmotionProvider.getEmotionKeyboardLog().commonE(StringUtils5.concat("notifySoftKeyboardOpen_currentFocus = ", String.valueOf(currentFocus),
					" preFocusView = ", String.valueOf(preFocusView), " isNotify = ", String.valueOf(isNotify)));
		} else {
			inputPanelViewModel.onSoftKeyboardOpened(softKeyboardHeight);
			EmotionProvider.getEmotionKeyboardLog().commonE("notify explicate");
		}
	}

	/**
	 * 键盘返回键监听
	 */
	@Override
	public void onBack() {
		hideCommentView(5);
	}

	@Override
	public void onClick(View v) {
		// There is no else after the first branch, so a tap on the container is also compared with
		// the template and send ids. Each hideCommentView code is turned into a logged reason.
		if (v == this) {
			hideCommentView(2);
		}
		if (v.getId() == ViewIds10.commentTemplateLayout) {
			hideCommentView(6);
		} else if (v.getId() == ViewIds10.tv_send) {
			// Passes null when there is no field or text, and onSendComment treats that as blank.
			onSendComment(mEtInput != null && mEtInput.getText() != null ? mEtInput.getText().toString() : null);
		}
	}

	@Override
	public void onDestroy(@NonNull LifecycleOwner owner) {
		inputPanelViewModel.clearCommentView();
		removeAllViews();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		this.currentRoomId = null;
	}

	@Override
	public void onEmotionClick(EmotionInfo item) {
		if (item == null) {
			return;
		}
		String emotionJson = EmotionDataConverter.toEmotionSendJson(item);
		sendLiveComment(emotionJson, 2);
	}

	@Override
	public void onFinishLoad(int status, List<Long> ids) {
		this.emotionPosManager.setCurrentStatus(status);
	}

	/**
	 * Rebuilds the content in the same steps as initView but keeps both view models and the
	 * lifecycle binding. The given text becomes the draft; if it is empty or null nothing is
	 * written, and the reused edit text keeps whatever it already holds.
	 */
	public void onOrientationChange(boolean isLandscape, String inputContent) {
		if (mLandscapeStyle == isLandscape) {
			return;
		}
		mLastInputContent = inputContent;
		mLandscapeStyle = isLandscape;
		removeAllViews();
		initContentView();
		addView(mContentView);
		initSupperView(mContentView);
		innerInitView(mContentView);
		initDefaultContent();
		emotionPosManager.setLandscape(isLandscape);
	}

	/**
	 * Picks the payload from the input and the attached location. "hi" without a location sends
	 * the raw text as type 0; blank text with a location sends location JSON with empty text as
	 * type 1; "hi" with a location sends JSON carrying both as type 3. Blank text without a
	 * location only shows a toast.
	 */
	public void onSendComment(@Nullable String inputText) {
		if (!NetworkStatus.isNetworkConnected()) {
			ToastManager.getInstance().showText(ResHelper.getString3(StringResourceIds8.network_error_please_retry), Toast.LENGTH_SHORT);
			return;
		}
		String fencingText = inputPanelViewModel.getLocationAddress();
		if (StringUtils5.isBlank(inputText) && TextUtils.isEmpty(fencingText)) {
			ToastManager.getInstance().showText(ResHelper.getString3(StringResIds2.add_comment_empty_tips), Toast.LENGTH_SHORT);
			return;
		}
		if (!NetworkStatus.isNetworkConnected()) {
			ToastManager.getInstance().showText(ResHelper.getString3(StringResourceIds8.network_error_please_retry), Toast.LENGTH_SHORT);
			return;
		}

		// The keyboard is hidden before sending, so it closes even if login later fails.
		FoldScreenHelper2.hideSoftInput(mEtInput);
		if (TextUtils.isEmpty(fencingText)) {
			// 发表评论
			sendLiveComment(inputText, 0);
		} else {
			STLocation location = inputPanelViewModel.getLocation();
			if (StringUtils5.isBlank(inputText)) { // 发表位置信息
				String locationJson = EmotionDataConverter.toLocationJson(location, "");
				sendLiveComment(locationJson, 1);
			} else { // 发表 评论 + 位置信息
				String commentAndLocationJson = EmotionDataConverter.toLocationJson(location, inputText);
				sendLiveComment(commentAndLocationJson, 3);
			}
		}
	}

	@Override
	public void onStop(@NonNull LifecycleOwner owner) {
		// Hides the keyboard whenever the activity stops.
		FoldScreenHelper2.hideKeyboard(mActivity);
	}

	// 表情配置变化时重置表情位置
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSubscribeEmotionInfo(DynamicConfigChangedEvent message) {
		resetPosManager();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Send stays enabled while a location is attached, even with blank text: "  " alone
		// disables it, but "  " with a location keeps it enabled.
		if (StringUtils5.isBlankSequence(s) && !isShowLocationInfo()) {
			setSendEnableStatus(false);
		} else {
			setSendEnableStatus(true);
		}
		// Every change, including those caused by setText, is forwarded to the listener.
		updateRecord(s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * The last panel requested through showEmotionOrSoftKeyBoard; the emotion load callbacks pass
	 * it on so they keep that choice.
	 */
	private boolean isShowEmotion;

	private void mEtInputFocus() {
		// Switches back to the soft keyboard only when the emotion board is showing.
		if (this.inputPanelViewModel != null && this.inputPanelViewModel.isEmotionBoardVisible()) {
			this.inputPanelViewModel.switchPanel(!this.inputPanelViewModel.isEmotionBoardVisible());
		}
	}

	public void openCommentPanel(boolean isShowEmotion) {
		CommentLogger.debug(TAG, "openCommentPanel isEmotion = " + isShowEmotion);
		// mShowSystemBoard must be cleared before showEmotionContainer, because that method keeps
		// the container GONE while the flag is set. setVisibility also starts the emotion load.
		if (isShowEmotion) {
			mShowSystemBoard = false;
			showEmotionOrSoftKeyBoard(true);
			setVisibility(VISIBLE);
			showEmotionContainer(true);
		} else {
			// For the keyboard path the soft input mode is set first, then the keyboard is
			// requested and the panel is shown after a short delay.
			if (getContext() instanceof Activity) {
				SoftInputHelper.setWindowSoftInputMode((Activity) getContext());
			}
			showSystemBoard(true);
			postShowInputViewWithKeyboard();
		}
	}


	/**
	 * 唤起键盘里 EditText 的输入框 并显示评论框
	 */
	@Override
	public void postShowInputViewWithKeyboard() {
		// The listener hears onCommentViewShow on every call, even when the panel is already
		// visible. Otherwise the panel is shown 50 ms later on the root view, after checking again
		// that the activity is alive and that no other call has shown it meanwhile.
		CommentLogger.debug(TAG, "postShowInputViewWithKeyboard VISIBLE = " + getVisibility());
		if (mInputCommentListener instanceof InputCommentListener) {
			((InputCommentListener) mInputCommentListener).onCommentViewShow();
		}
		if (getVisibility() != VISIBLE) {
			View rootView = getRootView();
			if (rootView != null) {
				rootView.postDelayed(() -> {
					// 这里要检查下 activity 的生命周期
					if (isActivityDie()) {
						return;
					}
					if (getVisibility() != VISIBLE) {
						setVisibility(VISIBLE);
						// 显示软键盘
						showEmotionOrSoftKeyBoard(false);
					}
				}, 50);
			}
		}
	}

	public void reset() {
		// Replaces the position manager with a new one, dropping all its state; resetPosManager
		// instead keeps the instance and only resets its status.
		emotionPosManager = new CommentStatusManager(this);
	}

	public void resetPosManager() {
		if (this.emotionPosManager != null) {
			this.emotionPosManager.resetStatus();
			EmotionProvider.getEmotionKeyboardLog().commonI("重置表情位置_resetPosManager");
		}
	}

	@Override
	public void resetStartPos() {
		isFromStart = false;
	}


	@Override
	public void setCanShowEmotion(boolean isCanShow) {
		emotionPosManager.setHasConfig(isCanShow);
	}

	public void setComment(@NonNull CharSequence content) {
		// Empty content triggers the assertion and is not written, so drafts must be cleared
		// through clearCommentDraft.
		if (content.length() == 0) {
			AssertUtil.failWith("传入空字符串，会把评论草稿清空");
			return;
		}
		if (mEtInput != null) { mEtInput.setText(content); }
	}

	public void setCurrentRoomId(String roomId) {
		// Setting the same id does nothing. Moving from one non-empty id to another resets the
		// position manager, while a first id does not: null then "a" keeps it, "a" then "b" resets
		// it.
		if (TextUtils.equals(this.currentRoomId, roomId)) {
			return;
		}
		if (!TextUtils.isEmpty(this.currentRoomId) && !TextUtils.equals(this.currentRoomId, roomId)) {
			this.reset();
		}
		this.currentRoomId = roomId;
	}

	public void setEditInputHint(CharSequence charSequence) {
		if (mEtInput != null) {
			mEtInput.setHint(charSequence);
		}
	}

	public void setInputCommentListener(@Nullable IInputCommentListener inputCommentListener) {
		mInputCommentListener = inputCommentListener;
	}

	@Override
	public void setKeyboardWatcher(CommentViewModel.KeyboardWatcher keyboardWatcher) {
		inputPanelViewModel.setKeyboardWatcher(keyboardWatcher);
	}

	public void setSendEnable(boolean isEnable) {
		// Also changes the view's enabled state, whereas setSendEnableStatus only changes the
		// button's look and leaves it clickable.
		setSendEnableStatus(isEnable);
		mTvSend.setEnabled(isEnable);
	}

	public void setSendEnableStatus(boolean sendEnable) {
		// Maps sendable to status 0 and not sendable to 1; any other send view type, or none, is
		// left unchanged.
		if (mTvSend instanceof SendButton) {
			((SendButton) mTvSend).setStatus(sendEnable ? 0 : 1);
		} else if (mTvSend instanceof PublishButton) {
			((PublishButton) mTvSend).setStatus(sendEnable ? 0 : 1);
		}
	}

	public void setStatInfo(Map<String, String> statInfo) {
		this.mStatInfo = statInfo;
	}

	private boolean isFromStart;

	@Override
	public void setVisibility(int visibility) {
		// Repeated calls with the current value return early, so load and notify work runs once
		// per transition; INVISIBLE only reaches super.
		if (getVisibility() == visibility) {
			return;
		}
		super.setVisibility(visibility);
		if (visibility == VISIBLE) {
			// Each reopening loads emotions and drops any location left from before.
			realLoadEmotions(); //软键盘框显示的时候加载表情
			inputPanelViewModel.clearLocation();
			if (inputPanelViewModel != null) {
				// Posted because the location row has no height until the next layout pass;
				// measuring now would give 0.
				edtLocationContainer.post(() -> {
					inputPanelViewModel.setLocationViewHeight(edtLocationContainer.getHeight());
					if (inputPanelViewModel.isEmotionBoardVisible()) {
						inputPanelViewModel.postKeyboardEvent(
								new SoftKeyboardController.KeyboardEvent(3));
					}
					inputPanelViewModel.notifyKeyboardOpen();
				});
			}
			if (visibleStateListener != null) {
				visibleStateListener.onVisible(VISIBLE);
			}
		} else if (GONE == visibility) {
			// Hiding closes the keyboard state and pushes the same keyboard event type that
			// showing posts when the board is open.
			if (inputPanelViewModel != null) {
				inputPanelViewModel.notifyKeyboardClose();
				inputPanelViewModel.handleKeyboardEvent(new SoftKeyboardController.KeyboardEvent(3));
			}
			if (visibleStateListener != null) {
				visibleStateListener.onVisible(GONE);
			}
		}
	}

	public void setVisibleStateListener(VisibleStateListener visibleStateListener) {
		this.visibleStateListener = visibleStateListener;
	}

	private void showLocationTip() {
		if (tvLocation != null) {
			// Landscape and portrait use different tip colours, and the icon always takes the same
			// colour as the text.
			int color = getResources().getColor(mLandscapeStyle ? ColorResources6.common_bt_text75_color : ColorResources6.common_level1_color);
			tvLocation.setText(ResHelper.getString3(StringResourceIds8.live_input_location_tip));
			tvLocation.setTextColor(color);
			iconLocation.setTextColor(color);
		}
	}

	@Override
	public void showEmotionBoard(boolean isShow, int keyboardHeight, boolean isFull) {
		CommentLogger.debug(TAG, "showEmotionBoard isShow = " + isShow + " height = "
				+ keyboardHeight + " byKeyboard = " + isFull);
		if (ActivityUtils.isActivityDestroyed(mActivity)) {
			return;
		}
		if (emotionContainer != null) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) emotionContainer.getLayoutParams();
			if (lp.height != keyboardHeight && keyboardHeight > 0) {
				lp.height = keyboardHeight;
				emotionContainer.requestLayout();
				EmotionProvider.getEmotionKeyboardLog().notifySoftKeyboardHeight(keyboardHeight);
			}
		}
		if (isShow) {
			mShowSystemBoard = false;
		}
		if (multiEmotionView != null) { multiEmotionView.setVisibility(isShow ? VISIBLE : GONE); }
	}

	public void showEmotionContainer(boolean isEmotion) {
		// The container shows only when emotions are wanted and no system keyboard is flagged:
		// (true, flag set) gives GONE, (true, flag clear) gives VISIBLE.
		if (emotionContainer != null) { emotionContainer.setVisibility(!isEmotion || mShowSystemBoard ? GONE : VISIBLE); }
	}

	@Override
	public void showEmotionIcon(boolean isEmotion) {
		if (ivEmotion != null) {
			// The icon shows the opposite input: the emoji drawable for one state, the keyboard
			// drawable for the other.
			ivEmotion.setImageResource(isEmotion ? DrawableResources4.ic_live_c_emoji : DrawableResources4.ic_live_c_keyboard);
		}
	}

	public void showEmotionOrSoftKeyBoard(boolean isEmotionIcon) {
		// true selects the emotion board and false the soft keyboard; the choice is stored before
		// switching so the load callbacks can reuse it.
		this.isShowEmotion = isEmotionIcon;
		this.inputPanelViewModel.switchPanel(isEmotionIcon);
	}

	@Override
	public void showErrorStatus(boolean isShow) {
		// The status is refreshed from network availability even when the error view is being
		// hidden.
		if (errorView != null) {
			errorView.setVisibility(isShow ? VISIBLE : GONE);
			// 做一次网络判断
			errorView.refreshStatus(ProxyUtils.isNetworkAvailable(this.mActivity) ? 2 : 1);
		}
	}

	@Override
	public void showErrorStatus(int errorType) {
		// Always shows the error view, with the caller's error type.
		if (errorView != null) {
			errorView.setVisibility(VISIBLE);
			errorView.refreshStatus(errorType);
		}
	}

	/**
	 * 更新地理位置入口栏 Visibility
	 */
	@Override
	public void showLocation(boolean isShow) {
		// Showing the entry also resets its text to the tip, so a previous address is not left
		// behind.
		if (locationContainer != null) {
			locationContainer.setVisibility(isShow ? VISIBLE : GONE);
		}
		if (isShow) {
			showLocationTip();
		}
	}

	@Override
	public void showLocationFailToast(String message) {
		if (!TextUtils.isEmpty(message)) {
			ToastManager.getInstance().showText(message, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void showLocationInfo(String location) {
		if (!TextUtils.isEmpty(location)) {
			if (tvLocation != null) {
				tvLocation.setText(location);
				int color = ResHelper.getColor(mLandscapeStyle ? ColorResources6.live_color_2fc084 : ColorResources6.live_color_379365);
				tvLocation.setTextColor(color);
				iconLocation.setTextColor(color);
			}
			if (ivLoadingCancel != null) {
				fltCancel.setVisibility(VISIBLE);
				if (mLandscapeStyle) {
					ivLoadingCancel.setImageResource(DrawableResources4.live_location_dele_white);
				} else {
					ivLoadingCancel.setImageResource(DrawableResources4.live_location_dele_gray);
				}
			}
			setSendEnable(true);
		}
	}

	@Override
	public void showLocationLoading(boolean isShow) {
		if (ivLoadingCancel != null) {
			if (isShow) {
				fltCancel.setVisibility(VISIBLE);
				ivLoadingCancel.setBackground(null);
				ivLoadingCancel.setImageResource(this.mLandscapeStyle ? DrawableResources4.ic_icon_c_loading_white : DrawableResources4.ic_live_c_loading);
				try {
					ivLoadingCancel.startAnimation(AnimationUtils.loadAnimation(getContext(), AnimResources2.live_location_loading_animation));
				} catch (Throwable e) {
					TrackerLogger2.error("Emotion_Module", "加载地理位置loading")
							.message(StringUtils5.concat("获取地理位置loading动画异常！throwable = ", e.toString())).send();
				}
			} else {
				ivLoadingCancel.clearAnimation();
				fltCancel.setVisibility(GONE);
			}
		}
	}

	@Override
	public void hideLocationInfo() {
		showLocationTip();
		if (fltCancel != null) {
			fltCancel.setVisibility(GONE);
		}
		String content = mEtInput.getText().toString();
		// 评论框为空时发送按钮置灰
		if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
			setSendEnableStatus(false);
		}
	}

	@Override
	public void hideErrorStatus() {
		if (errorView != null) {
			errorView.setVisibility(GONE);
		}
	}

	/**
	 * True while the system keyboard was last requested; showEmotionContainer keeps the board
	 * hidden while it is set.
	 */
	private boolean mShowSystemBoard = false;

	/**
	 * Null until setCurrentRoomId runs and again after onDestroy.
	 */
	private String currentRoomId;

	/**
	 * Private overload taking a boolean, separate from View.setBackground: a transparent colour or
	 * a semi-transparent dim colour.
	 */
	private void setBackground(boolean isTrans) {
		setBackgroundColor(ResHelper.getColor(isTrans ? ColorResources6.cyemotion_transparent : ColorResources6.live_color_transparent_55));
	}

	@Override
	public void showSystemBoard(boolean isShow) {
		if (mEtInput == null) {
			return;
		}
		mShowSystemBoard = isShow;
		if (isShow) {
			FoldScreenHelper2.showKeyboard(mEtInput);
		} else {
			FoldScreenHelper2.hideSoftInput(mEtInput);
		}
	}

	/**
	 * 更新表情和地理位置入口的显隐
	 */
	public void updateEmotionLocationSwitch(boolean isEmotion, boolean isLocation) {
		// Uses the flags as given; ivEmotion and multiEmotionView are dereferenced directly, so
		// innerInitView must already have run.
		ivEmotion.setVisibility(isEmotion ? VISIBLE : GONE);
		multiEmotionView.setVisibility(isEmotion ? VISIBLE : GONE);
		showLocation(isLocation);
	}

	/**
	 * 对是否显示表情和地理位置进行显隐处理
	 */
	public void updateEmotionLocationSwitch() {
		// Each entry needs both the room-level flag from the room detail and the global switch in
		// SpanHelper; without room detail both are false and both entries are hidden.
		boolean isEmotion = getEmotionSwitch(currentRoomId) && SpanHelper.isEmotionSwitchOn();
		boolean isLocation = getLocationSwitch(currentRoomId) && SpanHelper.isLocationSwitchOn();
		EmotionProvider.getEmotionKeyboardLog().getLocationSwitch(StringUtils5.concat(" 显示评论键盘，展示/隐藏定位", "roomId = ", currentRoomId,
				" ，isShowEmotion = ", String.valueOf(isEmotion), " isShowLocation = ", String.valueOf(isLocation)));

		ivEmotion.setVisibility(isEmotion ? VISIBLE : GONE);
		multiEmotionView.setVisibility(isEmotion ? VISIBLE : GONE);
		showLocation(isLocation);
	}

	/**
	 * Extra statistics fields, added to the send click event and passed to the emotion and
	 * location click reports.
	 */
	private Map<String, String> mStatInfo;
	@Nullable
	private CommentTemplateAdapter mCommentTemplateData;
	@Nullable
	private View mTvSend;
	@Nullable
	public BackEditText mEtInput;
	@Nullable
	private CommentTemplateView mCommentTemplateView;

	/**
	 * The event starts with action_type and result both "0"; mStatInfo is merged afterwards, so
	 * its keys override those defaults.
	 */
	private void reportSendStat() {
		ClickEvent clickEvent = new ClickEvent();
		clickEvent.setModule("comment_box");
		clickEvent.setElement("submit_btn");

		final Map<String, String> args = new HashMap<>(8);
		args.put("action_type", "0");
		args.put("result", "0");
		if (!CollectionUtils3.isMapEmpty(mStatInfo)) {
			args.putAll(mStatInfo);
		}
		clickEvent.setBizArgs(args);
		Seer.getTracker().click(clickEvent);
	}

	/**
	 * Empty payloads are dropped and a missing network shows a toast. Without an account service a
	 * one-shot observable emitting "" stands in for login, so sending continues; with a service,
	 * login runs and the panel is hidden at once.
	 */
	private void sendLiveComment(String emotionJson, int useType) {
		if (TextUtils.isEmpty(emotionJson)) {
			return;
		}
		if (!NetworkStatus.isNetworkConnected()) {
			ToastManager.getInstance().showText(ResHelper.getString3(StringResourceIds8.network_error_please_retry), Toast.LENGTH_SHORT);
			return;
		}
		Observable<String> loginObs;
		IAccountService service = ServiceManager.instance.getService(IAccountService.class);
		if (service == null) {
			loginObs = Observable.create((ObservableEmitter<String> emitter) -> {
				emitter.onNext("");
				emitter.onComplete();
			});
		} else {
			loginObs = service.login(this.getContext());
		}
		if (service != null) {
			hideCommentView(3);
		}

		((ObservableSubscribeProxy<String>) loginObs.observeOn(AndroidSchedulers.mainThread())
				.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.mActivity, Lifecycle.Event.ON_DESTROY))))
				.subscribe((v) -> {
					// 成功
					reportSendStat(); //评论成功
					// Only a LiveInputCommentListener receives the payload and type; any other
					// listener, or none, means nothing is sent.
					if (getInputCommentListener() instanceof LiveInputCommentListener) {
						((LiveInputCommentListener) getInputCommentListener()).onSendComment(emotionJson, useType);
					}
				}, (e) -> {
					// A cancelled login ends silently; other errors show a login error while the
					// user is not logged in and a send error otherwise.
					if (e instanceof LoginCancelException) {
						return;
					}
					String error;
					if (service == null || !service.isLogined()) {
						error = ResHelper.getString3(StringResourceIds8.live_video_account_login_error);
					} else {
						error = ResHelper.getString3(StringResourceIds8.live_video_comment_send_error);
					}
					ToastManager.getInstance().showText(error, Toast.LENGTH_SHORT);
				});
		// Runs right after subscribing, not after the result: in landscape with a user not logged
		// in it also requests hiding, with a different reason code.
		if (mLandscapeStyle && service != null && !service.isLogined()) {
			hideCommentView(4); //隐藏评论框
		}
	}

	private void stopEmotionPreview() {
		IEmotionContentView contentView = null;
		// Stops the preview of the board's content view, if a keyboard context and content view
		// exist.
		EmotionKeyboard keyboardContext = this.keyboardManager.getKeyboardContext();
		if (keyboardContext != null) {
			contentView = keyboardContext.getContentView();
		}
		if (contentView != null) {
			contentView.stopPreview();
		}
	}

	/**
	 * Logs the reason, and returns with an error log if already GONE. The keyboard hide is
	 * requested first; the panel itself is set GONE 50 ms later, and not at all if the activity is
	 * already destroyed.
	 */
	public void hideCommentView(int fromhide) {
		ServiceLocator4.getEmotionLog().uploadCommonMsg(StringUtils5.concat(TAG, InputCommentViewUtil.getHideReason(fromhide)));
		if (getVisibility() == GONE) {
			ServiceLocator4.getEmotionLog().uploadErrorMsg("表情键盘当前是隐藏状态");
			return;
		}
		FoldScreenHelper2.hideKeyboard(mActivity);
		if (!ActivityUtils.isActivityDestroyed(mActivity)) {
			mContentView.postDelayed(new Runnable() {
				@Override
				public void run() {
					hideCommentView();
				}
			}, 50);
		}
	}

	@Override
	public void hideCommentView() {
		setVisibility(GONE);
		if (mInputCommentListener instanceof InputCommentListener) {
			((InputCommentListener) mInputCommentListener).onCommentViewHidden();
		}
		stopEmotionPreview();
	}

	/**
	 * Called with VISIBLE or GONE only, after the visibility has changed.
	 */
	public interface VisibleStateListener {
		void onVisible(int visibility);
	}

	/**
	 * SafeClickListener drops rapid repeat taps before onSafeClick runs.
	 */
	private final SafeClickListener mThrottleClickListener = new SafeClickListener() {
		@Override
		public void onSafeClick(View v) {
			int id = v.getId();
			if (id == ViewIds10.icon_emotion) {
				// Clears the global soft-input intercept under a tag specific to the emotion icon
				// before toggling the panel.
				SoftInputHelper.setGlobalIntercept(StringUtils5.concat("INPUT_THROTTLE_ICON", "_emotionIconClick"), false);
				EmotionProvider.getEmotionKeyboardLog().commonE(StringUtils5.concat("TAG = INPUT_THROTTLE_ICON, curClickTime = ", String.valueOf(SystemClock.elapsedRealtime()), " ,sLastClickTime = ", String.valueOf(getLastClickTime())));

				// The target is the inverse of isEmotionBoardVisible, which is read again after
				// setShowEmotion, so the report check and switchPanel use whatever state that call
				// leaves.
				InputCommentView.this.inputPanelViewModel.setShowEmotion(!InputCommentView.this.inputPanelViewModel.isEmotionBoardVisible());
				if (!InputCommentView.this.inputPanelViewModel.isEmotionBoardVisible()) {
					AppointStateUtil.reportEmotionIconClick(mStatInfo);
				}
				// 切换表情面板与软键盘
				InputCommentView.this.inputPanelViewModel.switchPanel(!InputCommentView.this.inputPanelViewModel.isEmotionBoardVisible());
			} else if (id == ViewIds10.tvLocation) {
				// Starts a location request through the view model, which later calls back into
				// showLocationLoading, showLocationInfo or showLocationFailToast.
				InputCommentView.this.inputPanelViewModel.requestLocation(InputCommentView.this.mActivity);

				AppointStateUtil.reportLocationClick(mStatInfo);
			}
			else if (id == ViewIds10.fltCancel) {
				InputCommentView.this.inputPanelViewModel.clearLocation();
			}
		}
	};

	private void updateRecord(String newContent) {
		// Only a LiveInputCommentListener receives text changes.
		if (getInputCommentListener() instanceof LiveInputCommentListener) {
			((LiveInputCommentListener) getInputCommentListener()).onTextChanged(newContent);
		}
	}

	/**
	 * These four overrides only call the interface defaults, which do nothing; the actual
	 * lifecycle work is in onStop and onDestroy.
	 */
	@Override
	public void onCreate(LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onCreate(owner);
	}

	@Override
	public void onPause(LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onPause(owner);
	}

	@Override
	public void onResume(LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onResume(owner);
	}

	@Override
	public void onStart(LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onStart(owner);
	}
}
