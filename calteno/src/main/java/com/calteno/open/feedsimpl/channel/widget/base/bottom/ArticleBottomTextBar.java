/*
 * Builds the bottom strip of a feed article card: a site logo, an origin name, an op mark and an
 * update-time label, laid out in a row and centered vertically. setData stores the model, rewrites
 * its subtitle from the comment service, binds the op mark and time, and keeps the origin views
 * hidden until showSiteLogoIfExist re-runs setOrigin. Under an exact width, onMeasure keeps the
 * time first, then the logo, then the origin, then the op mark, and hides whatever no longer fits.
 * Theme changes that arrive while detached are replayed on the next attach.
 */
package com.calteno.open.feedsimpl.channel.widget.base.bottom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.calteno.open.feedsimpl.service.IDataObserver;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.markview.OpMarkView;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.interaction.IInteractionComment;
import com.calteno.open.theme.inflate.IThemeObserver;

import java.lang.reflect.Method;

import unnamed.CardOverlayModel;
import unnamed.EventKeys;
import unnamed.ColorResources5;
import unnamed.DimenResIds;
import unnamed.FeedCardUtils;
import unnamed.DrawableResourceIds2;
import unnamed.ViewIds9;
import unnamed.TrackerLogger2;
import unnamed.LayoutRes7;
import unnamed.GlideUtil;
import unnamed.FontLoader;
import unnamed.ThemeManager;
import unnamed.ResHelper;
import unnamed.FlagState;
import unnamed.RecyclableBundle;
import unnamed.SafeClickListener;
import unnamed.CountFormatter2;

@SuppressLint("ViewConstructor")
public class ArticleBottomTextBar extends ViewGroup implements IDataObserver<String, FlagState>, IThemeObserver {
	private ImageView mIvOriginLogo;
	@NonNull
	private TextView mTvOrigin;
	private OpMarkView mOpMarkView;
	@ColorRes
	private int mTextColorResId = unnamed.ColorResources5.common_level4_color;
	@NonNull
	private TextView mUpdateTime;
	private boolean isOpMarkEnable = true;

	/**
	 * Visibility that bindOpMark left on the op mark, kept so setOpMarkEnable can restore it;
	 * clear sets it to GONE, so re-enabling after clear keeps the mark hidden until the next
	 * setData.
	 */
	private int mOpMarkViewOriginalVisibility = VISIBLE;
	/**
	 * Set when onThemeChanged runs while detached; onAttachedToWindow clears it and replays
	 * onThemeChanged once.
	 */
	private boolean mThemeChangedAfterDetachedFromWindow;
	private IObserver mObserver;
	private CardOverlayModel mData;
	/**
	 * Author name from the last setOrigin call, re-applied by updateOriginTextTheme.
	 */
	private String mOriginText;

	/**
	 * init runs before setObserver, so the op mark view already exists and gets the observer too.
	 */
	public ArticleBottomTextBar(Context context, IObserver observer) {
		super(context);
		init(context);
		setObserver(observer);
	}

	@Nullable
	private static ArticleBottomTextBar findBottomTextBar(@NonNull ViewGroup parentView) {
		for (int i = 0; i < parentView.getChildCount(); i++) {
			View view = parentView.getChildAt(i);
			if (view instanceof ArticleBottomTextBar) {
				return (ArticleBottomTextBar) view;
			}
			if (view instanceof ViewGroup) {
				ArticleBottomTextBar barInChild = findBottomTextBar((ViewGroup) view);
				if (barInChild != null) {
					return barInChild;
				}
			}
		}
		return null;
	}

	private void hideSiteLogo() {
		if (mTvOrigin.getVisibility() != GONE) {
			mTvOrigin.setVisibility(GONE);
		}
		if (mIvOriginLogo.getVisibility() != GONE) {
			mIvOriginLogo.setVisibility(GONE);
		}
	}

	public static void hideSiteLogoIfExist(@NonNull ViewGroup parent) {
		ArticleBottomTextBar articleBottomTextBar = findBottomTextBar(parent);
		if (articleBottomTextBar != null) {
			articleBottomTextBar.hideSiteLogo();
		}
	}

	/**
	 * The call is skipped when the view is already gone.
	 */
	private void hideView(@NonNull View view) {
		if (view.getVisibility() != GONE) {
			view.setVisibility(GONE);
		}
	}

	private void init(Context context) {
		ThemeManager.instance.registerObserver(this);
		// The layout is attached to this view, so the findViewById lookups below resolve inside
		// it.
		LayoutInflater.from(context).inflate(LayoutRes7.article_bottom_text_bar, this, true);
		mOpMarkView = findViewById(ViewIds9.op_mark_view);
		mTvOrigin = findViewById(ViewIds9.tv_origin);
		mIvOriginLogo = findViewById(ViewIds9.iv_origin_logo);
		mUpdateTime = findViewById(ViewIds9.tv_update_time);
		mTvOrigin.setTypeface(FontLoader.getTypeface());
		mUpdateTime.setTypeface(FontLoader.getTypeface());
		// Logo and origin text share one listener: a valid author is sent as event 1004 when an
		// observer is set; a null or invalid author only logs an error.
		SafeClickListener siteLogoClickListener = new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				if (mData != null && mData.author != null && mData.author.isValid()) {
					if (mObserver != null) {
						RecyclableBundle.obtain()
							.put(EventKeys.AUTHOR, mData.author)
							.dispatchEvent(1004, mObserver)
							.recycle();
					}
				} else {
					TrackerLogger2.error("feeds", "click_media_logo")
						.message("invalid related_wm_author").commit();
				}
			}
		};
		mTvOrigin.setOnClickListener(siteLogoClickListener);
		mIvOriginLogo.setOnClickListener(siteLogoClickListener);
	}

	/**
	 * Scans the later children for the first VISIBLE one and returns true only if it is
	 * mUpdateTime; INVISIBLE children are skipped like gone ones. onLayout uses this to pick the
	 * gap.
	 */
	private boolean nextVisibleChildIsUpdateTime(int currentChildIndex) {
		for (int i = currentChildIndex + 1; i < getChildCount(); i++) {
			View nextChild = getChildAt(i);
			if (nextChild.getVisibility() == VISIBLE) {
				return nextChild == mUpdateTime;
			}
		}
		return false;
	}

	/**
	 * Mutates the passed model: its subtitle becomes the formatted count from the status timestamp
	 * when the service returns a status. A missing service goes to AssertUtil.failWith.
	 */
	private void queryMemoryData(CardOverlayModel data) {
		IInteractionComment IInteractionComment = ServiceManager.instance.getService(IInteractionComment.class);
		if (IInteractionComment != null) {
			FlagState FlagState = IInteractionComment.getArticleCommentStatus(data.id);
			if (FlagState != null) {
				data.subtitle = CountFormatter2.formatCommentCount(FlagState.timestamp);
			}
		} else {
			AssertUtil.failWith("Didn't find comment interface.");
		}
	}

	/**
	 * 通过反射调用子View受保护的setMeasuredDimension
	 */
	private void setChildMeasureDimension(@NonNull View view, int width, int height) {
		// The protected View method is looked up and invoked on every call; any failure is
		// swallowed, leaving the child's earlier measurement in place.
		try {
			Method method = View.class.getDeclaredMethod(
				"setMeasuredDimension", int.class, int.class);
			method.setAccessible(true);
			method.invoke(view, width, height);
		} catch (Throwable err) {
		}
	}

	/**
	 * Records the visibility chosen by bindOpMark before the enable flag is applied on top of it.
	 */
	private void setOpMark(final CardOverlayModel data) {
		FeedCardUtils.bindOpMark(mOpMarkView, data.opMark);
		mOpMarkViewOriginalVisibility = mOpMarkView.getVisibility();
		updateOpMarkVisibility();
	}

	/**
	 * Name and avatar are shown or hidden independently; an empty name hides only the text and an
	 * empty avatar URL hides only the logo.
	 */
	private void setOrigin(CardOverlayModel data) {
		mOriginText = data.authorName;
		if (TextUtils.isEmpty(mOriginText)) {
			mTvOrigin.setVisibility(GONE);
		} else {
			// Width is reset to WRAP_CONTENT before the text is shown.
			ViewGroup.LayoutParams params = mTvOrigin.getLayoutParams();
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			mTvOrigin.setLayoutParams(params);
			mTvOrigin.setVisibility(VISIBLE);
			mTvOrigin.setText(mOriginText);
		}
		if (TextUtils.isEmpty(data.avatarUrl)) {
			mIvOriginLogo.setVisibility(GONE);
		} else {
			mIvOriginLogo.setVisibility(VISIBLE);
			// The avatar is cropped to a circle and cross-faded in; the placeholder shows while
			// loading and on error.
			RequestBuilder<Drawable> requestBuilder = Glide.with(mIvOriginLogo)
				.load(data.avatarUrl)
				.transition(GlideUtil.crossFadeOptions())
				.transform(new CircleCrop());
			requestBuilder
				.placeholder(unnamed.DrawableResourceIds2.comment_avatar_placeholder)
				.error(unnamed.DrawableResourceIds2.comment_avatar_placeholder)
				.into(mIvOriginLogo);
		}
	}

	private void setUpdateTime(CardOverlayModel data) {
		// The time shows only when the model is ready and has non-empty time text.
		if (data.ready && !TextUtils.isEmpty(data.timeText)) {
			mUpdateTime.setVisibility(VISIBLE);
			mUpdateTime.setText(data.timeText);
		} else {
			mUpdateTime.setVisibility(GONE);
		}
	}

	private void showSiteLogo() {
		// Without bound data there is nothing to show, so both origin views stay hidden.
		if (mData != null) {
			setOrigin(mData);
		} else {
			mTvOrigin.setVisibility(GONE);
			mIvOriginLogo.setVisibility(GONE);
		}
	}

	public static void showSiteLogoIfExist(@NonNull ViewGroup parent) {
		ArticleBottomTextBar articleBottomTextBar = findBottomTextBar(parent);
		if (articleBottomTextBar != null) {
			articleBottomTextBar.showSiteLogo();
		}
	}

	private void updateOpMarkVisibility() {
		// Visible only when enabled and the last binding left the mark VISIBLE.
		if (isOpMarkEnable && mOpMarkViewOriginalVisibility == View.VISIBLE) {
			mOpMarkView.setVisibility(VISIBLE);
		} else {
			mOpMarkView.setVisibility(GONE);
		}
	}

	private void updateOriginTextTheme() {
		mTvOrigin.setTextColor(ResHelper.getColor(mTextColorResId));
		mTvOrigin.setText(mOriginText);
		// The text is re-set and all compound drawables are removed on each theme change.
		mTvOrigin.setCompoundDrawables(null, null, null, null);
	}

	private void updateTextColor() {
		@ColorInt int color = ResHelper.getColor(mTextColorResId);
		mUpdateTime.setTextColor(color);
		mTvOrigin.setTextColor(color);
	}

	/**
	 * INVISIBLE children count as not visible.
	 */
	public boolean atLeastOneChildVisible() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i).getVisibility() == VISIBLE) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Registers this bar for data updates on the bound article id through event 1111;
	 * unBindlistener sends the matching 1112. Nothing is sent without data.
	 */
	public void bindListener() {
		if (getData() != null) {
			RecyclableBundle.obtain()
				.put(EventKeys.ARTICLE_ID, getData().id)
				.put(EventKeys.DATA_OBSERVER, this)
				.dispatchEvent(1111, mObserver)
				.recycle();
		}
	}

	public void clear() {
		// Unbinding comes first while mData still holds the article id; mData itself is not
		// cleared.
		unBindlistener();
		mOpMarkView.unbind();
		mOpMarkView.setVisibility(GONE);
		mTvOrigin.setVisibility(GONE);
		mUpdateTime.setVisibility(GONE);
		mOpMarkViewOriginalVisibility = GONE;
	}

	@Nullable
	public CardOverlayModel getData() {
		return mData;
	}

	public TextView getOriginalTextView() {
		return mTvOrigin;
	}

	public TextView getUpdateTimeTextView() {
		return mUpdateTime;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mThemeChangedAfterDetachedFromWindow) {
			mThemeChangedAfterDetachedFromWindow = false;
			onThemeChanged();
		}
	}

	@Override
	public void onDataChanged(String key, FlagState data) {
	}

	/**
	 * Children are placed in child order from the left padding, each centered in the padded
	 * height. Example: left padding 10, a 40 px logo and an origin gap of 8 put the next child at
	 * 58. A gap is added after every child: the time gap when the next visible child is
	 * mUpdateTime, otherwise the origin gap.
	 */
	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int layoutLeft = getPaddingLeft();
		int availableHeight = bottom - top - getPaddingTop() - getPaddingBottom();
		for (int i = 0; i < getChildCount(); i++) {
			View childView = getChildAt(i);
			if (childView.getVisibility() == GONE) {
				continue;
			}
			// Example: 48 px available and a 20 px child gives (48 - 20) / 2 = 14 plus the top
			// padding.
			int layoutTop = (availableHeight - childView.getMeasuredHeight()) / 2 + getPaddingTop();
			childView.layout(layoutLeft, layoutTop,
				layoutLeft + childView.getMeasuredWidth(),
				layoutTop + childView.getMeasuredHeight());
			layoutLeft = childView.getRight();
			layoutLeft += nextVisibleChildIsUpdateTime(i)
				? ResHelper.getDimenAsInt(DimenResIds.article_bottom_time_padding_start)
				: ResHelper.getDimenAsInt(DimenResIds.article_bottom_origin_padding_start);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		if (widthMode != MeasureSpec.EXACTLY) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int measuredHeight = 0;
		int paddingY = getPaddingTop() + getPaddingBottom();
		// Example: width 300 with 10 padding on each side leaves 280. A 100 px time leaves 180,
		// and a 40 px logo plus an 8 px time gap leaves 132 for the origin and the op mark.
		int availableWidth = MeasureSpec.getSize(widthMeasureSpec)
			- getPaddingStart()
			- getPaddingEnd();
		// 优先展示发布时间：设定宽度不变，若剩余宽度不够，直接显示发布时间。
		if (mUpdateTime.getVisibility() == VISIBLE) {
			mUpdateTime.measure(
				MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST),
				heightMeasureSpec);
			measuredHeight = Math.max(measuredHeight, mUpdateTime.getMeasuredHeight());
			// When the time needs all the width, its measured width is forced to the available
			// width and every other item is hidden.
			if (availableWidth > mUpdateTime.getMeasuredWidth()) {
				availableWidth -= mUpdateTime.getMeasuredWidth();
			} else {
				setChildMeasureDimension(mUpdateTime, availableWidth, mUpdateTime.getMeasuredHeight());
				hideView(mIvOriginLogo);
				hideView(mTvOrigin);
				hideView(mOpMarkView);
				setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measuredHeight + paddingY);
				return;
			}
		}
		// sitelogo：设定宽度不变，若剩余宽度不够，只显示发布时间。
		if (mIvOriginLogo.getVisibility() == VISIBLE) {
			final ViewGroup.LayoutParams layoutParams = mIvOriginLogo.getLayoutParams();
			// Positive fixed layout sizes are measured exactly; otherwise the logo may take up to
			// the remaining width.
			if (layoutParams.width > 0 && layoutParams.height > 0) {
				mIvOriginLogo.measure(
					MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY));
			} else {
				mIvOriginLogo.measure(
					MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST),
					heightMeasureSpec);
			}
			measuredHeight = Math.max(measuredHeight, mIvOriginLogo.getMeasuredHeight());
			int minRemainWidth = ResHelper.getDimenAsInt(DimenResIds.article_bottom_time_padding_start);
			// The logo must leave room for the time gap as well, or the logo, origin and op mark
			// are all hidden.
			if (availableWidth > mIvOriginLogo.getMeasuredWidth() + minRemainWidth) {
				availableWidth -= mIvOriginLogo.getMeasuredWidth() + minRemainWidth;
			} else {
				hideView(mIvOriginLogo);
				hideView(mTvOrigin);
				hideView(mOpMarkView);
				setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
					measuredHeight + paddingY);
				return;
			}
		}
		// 来源：优先设定的宽度，若剩余宽度不够，直接折叠来源。
		if (mTvOrigin.getVisibility() == VISIBLE) {
			int minRemainWidth = ResHelper.getDimenAsInt(DimenResIds.article_bottom_origin_padding_start);
			int minTextWidth = ResHelper.getDimenAsInt(DimenResIds.article_bottom_origin_min_width);
			// When there is less room than the origin gap plus the minimum text width, the origin
			// and op mark are hidden and the logo stays.
			if (availableWidth < minRemainWidth + minTextWidth) {
				hideView(mTvOrigin);
				hideView(mOpMarkView);
				setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
					measuredHeight + paddingY);
				return;
			}
			// The full text width decides the case: if it fits with the gap, the text wraps its
			// content; otherwise it is clamped to exactly the remaining width minus the gap and
			// the op mark is dropped.
			float length = mTvOrigin.getPaint().measureText(mTvOrigin.getText().toString());
			measuredHeight = Math.max(measuredHeight, mTvOrigin.getMeasuredHeight());
			if (availableWidth > length + minRemainWidth) {
				mTvOrigin.measure(
					MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST),
					heightMeasureSpec);
				availableWidth -= mTvOrigin.getMeasuredWidth() + minRemainWidth;
			} else {
				mTvOrigin.measure(
					MeasureSpec.makeMeasureSpec(availableWidth - minRemainWidth, MeasureSpec.EXACTLY),
					heightMeasureSpec);
				hideView(mOpMarkView);
				setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
					measuredHeight + paddingY);
				return;
			}
		}
		//   opMark：优先设定的宽度，若剩余宽度不够，直接隐藏opMark
		if (mOpMarkView.getVisibility() == VISIBLE) {
			int minRemainWidth;
			// The gap before the op mark is the origin gap when the origin or logo is shown,
			// otherwise the time gap.
			if ((mTvOrigin.getVisibility() == VISIBLE)
				|| (mIvOriginLogo.getVisibility() == View.VISIBLE)) {
				minRemainWidth = ResHelper.getDimenAsInt(DimenResIds.article_bottom_origin_padding_start);
			} else {
				minRemainWidth = ResHelper.getDimenAsInt(DimenResIds.article_bottom_time_padding_start);
			}
			// Minimum width is the op-mark minimum when its text shows, or just the icon size when
			// only the icon shows.
			int minTextWidth = mOpMarkView.getTextView().getVisibility() == VISIBLE
				? ResHelper.getDimenAsInt(DimenResIds.article_bottom_opmark_min_width)
				: OpMarkView.ICON_SIZE_PX;
			if (availableWidth < minRemainWidth + minTextWidth) {
				hideView(mOpMarkView);
				setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
					measuredHeight + paddingY);
				return;
			}
			int width = availableWidth - minRemainWidth;
			mOpMarkView.measure(
				MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
				heightMeasureSpec);
			measuredHeight = Math.max(measuredHeight, mOpMarkView.getMeasuredHeight());
		}
		// Width is always the exact spec size; height is the tallest measured child plus the
		// vertical padding.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measuredHeight + paddingY);
	}

	@Override
	public void onThemeChanged() {
		// Detached views only set the flag, and the update waits for onAttachedToWindow.
		if (ViewCompat.isAttachedToWindow(this)) {
			updateOriginTextTheme();
			mUpdateTime.setTextColor(ResHelper.getColor(mTextColorResId));
		} else {
			mThemeChangedAfterDetachedFromWindow = true;
		}
	}

	public void setData(CardOverlayModel data) {
		// Style 0 selects the normal text color.
		setData(data, 0);
	}

	public void setObserver(IObserver observer) {
		mObserver = observer;
		// mOpMarkView is null until init has run.
		if (mOpMarkView != null) {
			mOpMarkView.setObserver(observer);
		}
	}

	public void setOpMarkEnable(boolean opMarkEnable) {
		isOpMarkEnable = opMarkEnable;
		updateOpMarkVisibility();
	}

	public void setTextColor(@ColorRes int id) {
		// The resource id is kept so theme changes reuse it; setData sets colors directly without
		// updating it, so the next theme change switches back to this id.
		mTextColorResId = id;
		updateTextColor();
	}

	public void setTextSize(int unit, float size) {
		mUpdateTime.setTextSize(unit, size);
		mTvOrigin.setTextSize(unit, size);
	}

	public void showOpMarkAndOriginOnly() {
		// A later setData calls setUpdateTime again, which can show the time again.
		mUpdateTime.setVisibility(GONE);
	}

	public void unBindlistener() {
		if (getData() != null) {
			RecyclableBundle.obtain()
				.put(EventKeys.ARTICLE_ID, getData().id)
				.put(EventKeys.DATA_OBSERVER, this)
				.dispatchEvent(1112, mObserver)
				.recycle();
		}
	}

	public ArticleBottomTextBar(Context context) {
		this(context, (AttributeSet) null);
	}

	public ArticleBottomTextBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Order matters: mData is stored before bindListener reads it. The origin views are always
	 * hidden here and come back only through showSiteLogoIfExist. textStyle 1 selects the 75%
	 * white color; any other value selects the level-4 color.
	 */
	public void setData(CardOverlayModel data, int textStyle) { //0-正常，1-白色字
		mData = data;
		queryMemoryData(data);
		setOpMark(data);
		mTvOrigin.setVisibility(GONE);
		mIvOriginLogo.setVisibility(GONE);
		setUpdateTime(data);
		bindListener();
		int normalColor;
		if (textStyle == 1) {
			normalColor = ResHelper.getColor(ColorResources5.common_white_75_color);
		} else {
			normalColor = ResHelper.getColor(ColorResources5.common_level4_color);
		}
		mUpdateTime.setTextColor(normalColor);
		mTvOrigin.setTextColor(normalColor);
	}

	/**
	 * This chain never sets an observer; setObserver must be called before clicks or events can
	 * reach one.
	 */
	public ArticleBottomTextBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
}
