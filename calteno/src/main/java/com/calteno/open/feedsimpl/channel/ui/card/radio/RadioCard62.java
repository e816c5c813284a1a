/*
 * A feed card that shows a horizontal list of radio stations under a title and subtitle, and keeps
 * the highlighted station and a looping animation in step with the audio service's play state. On
 * bind it registers a play-state listener and gives the feed item's sub-items to the list adapter.
 * After a 100 ms delay it reads the current radio id and play state from the service and positions
 * the list. Tapping an item, or letting a cycle list settle on a new centre item, selects that
 * station and sends event 22 to the observer. Tapping the content container sends event 1315. The
 * fields mCurrentPosition, mState and mCurrentRadioId are shared by the listener, the scroll and
 * click callbacks and the delayed runnables, and unbind unregisters the same listener instance
 * that bind registered.
 */
package com.calteno.open.feedsimpl.channel.ui.card.radio;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.feeds.ui.framework.pager.IScrollableTabItem;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.recyclerview.CenterSnapHelper;
import com.calteno.open.framework.ui.recyclerview.TouchEnhancedRecyclerView;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.service.module.services.audio.IAudioPlayStateListener;
import com.calteno.open.themelottie.ThemeLottieView;

import java.util.List;

import unnamed.AudioPlayStateAdapter;
import unnamed.CardType;
import unnamed.CollectionUtils3;
import unnamed.ColorResources5;
import unnamed.DimenResIds;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.LayoutRes7;
import unnamed.ArticleItem2;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.StringResources8;
import unnamed.SystemInfoHolder;
import unnamed.ViewIds9;

/**
 * As an IScrollableTabItem it always reports tab index 0, and it claims touches that start inside
 * the station list's on-screen bounds.
 */
public class RadioCard62 extends AbsCommonCard implements IScrollableTabItem {
    private static final String TAG = "RadioCard62";
    private TextView mTitle;
    private TextView mSubTitle;
    private ThemeLottieView mThemeLottieView;
    private TouchEnhancedRecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ConstraintLayout mContentContainer;
    private RadioListAdapter mRadioAdapter;
    private LinearSmoothScroller mSmoothScroller;
    private CenterSnapHelper mSnapHelperCenter;
    /**
     * Adapter position of the selected station; new positions are compared with it so that
     * re-selecting the same item skips the scroll and selection update.
     */
    private int mCurrentPosition = 0;
    /**
     * Last play state applied to the UI; onStateChanged compares against it and skips repeated
     * states, and onSelected resets it to 0.
     */
    private int mState = 0;
    private FeedItem mArticle;
    private View mBottomLine;
    private View mLeftEdge;
    private View mRightEdge;
    private View mListContainer;

    /**
     * Id of the station this card treats as its own; it is set from the service during positioning
     * and from items the user picks, and isPlayRadio compares it with the service's current radio.
     */
    private String mCurrentRadioId;
    /**
     * Created lazily and then reused, so unregister passes the same instance that register added.
     */
    private IAudioPlayStateListener mPlayStateListener;

    public RadioCard62(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public void bind(int position, @NonNull FeedItemWrapper article) {
        super.bind(position, article);
        // The listener is registered before updateData, so it is in place before the delayed
        // positioning runs.
        registerRadioPlayStateListener();
        updateData(article);
    }

    @Override
    public boolean checkValid(@NonNull FeedItemWrapper article) {
        // Valid only for a FeedItem whose index equals this card's type constant.
        return article instanceof FeedItem && getCardType() == article.getIndex();
    }

    @Override
    public boolean determineTouchEventPriority(MotionEvent event) {
        // Compares the event's raw screen coordinates with the list's global visible rect, so the
        // result is true only for touches that land on the visible part of the list.
        Rect rect = new Rect();
        mRecyclerView.getGlobalVisibleRect(rect);
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    @Override
    public int getCardType() {
        return CardType.RADIO_STYLE_62;
    }

    @Override
    public void onCreate(Context context) {
        setTopDividerStyle(CardDivider.Style.BLOCK_WIDE);
        // Whole-card clicks are off; the content container gets its own listener in initView.
        setCardClickable(false);
        initView();
    }

    public void onSelected(int index) {
        // A newly selected item starts in state 0 (not playing) until a play-state callback
        // reports otherwise.
        mState = 0;
        updateListItemAndTitle(index, mState);
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();
    }

    @Override
    public void unbind() {
        super.unbind();
        unregisterRadioPlayStateListener();
    }

    private IAudioPlayStateListener getRadioPlayStateListener() {
        if (mPlayStateListener == null) {
            mPlayStateListener = new IAudioPlayStateListener() {
                @Override
                public void onPlayTitleChange(String radioId, String title) {
                    // Title changes are ignored when the card's radio id has no position in the
                    // adapter (-1).
                    if (mRadioAdapter.getCurrentSelectedPosition(mCurrentRadioId) == -1) {
                        return;
                    }
                    if (mSubTitle != null) {
                        mSubTitle.setText(title);
                    }
                }

                @Override
                public void onStateChanged(String radioId, int state) {
                    // When the service is playing another station than mCurrentRadioId, only
                    // paused or idle states reset the highlighted item and restore the default
                    // subtitle; all other states are dropped.
                    if (!isPlayRadio()) {
                        // 3 and 0 are the paused and idle play states
                        if (state == 3 || state == 0) {
                            mState = state;
                            updateCurrentItemStateUI(mCurrentPosition, mState);
                            mSubTitle.setText(ResHelper.getString(StringResources8.feeds_radio_sub_title));
                        }
                        return;
                    }
                    // For this card's own station the UI changes only when the station is in the
                    // list and the state differs from the last one applied.
                    int index = mRadioAdapter.getCurrentSelectedPosition(mCurrentRadioId);
                    if (index == -1) {
                        return;
                    }
                    if (mState == state) {
                        return;
                    }
                    mState = state;
                    updateCurrentItemStateUI(index, mState);
                }

                @Override
                public void onErrorInfoChange(String s, int i, String s1) {
                    // The remaining callbacks are passed to the AudioPlayStateAdapter helper
                    // together with this listener.
                    AudioPlayStateAdapter.onErrorInfoChange(this, s, i, s1);
                }

                @Override
                public void onProcessChanged(String s, long l, long l1) {
                    AudioPlayStateAdapter.onProcessChanged(this, s, l, l1);
                }

                @Override
                public void onSeekComplete(String s) {
                    AudioPlayStateAdapter.onSeekComplete(this, s);
                }
            };
        }
        return mPlayStateListener;
    }

    private void initItemViewPosition() {
        if (mRadioAdapter == null) {
            return;
        }
        // The lookup runs 100 ms later on the view's message queue, after the adapter has been
        // bound.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                IAudioBizService audioBizService = ServiceManager.Companion.getService(IAudioBizService.class);
                if (audioBizService != null) {
                    mCurrentRadioId = audioBizService.getCurrentRadioId();
                    // The play state is read for the item id the service returns for argument 2.
                    mState = audioBizService.getPlayState(audioBizService.getCurrentPlayItemId(2));
                }
                // A station that is not in this card forces state 0, so no item is shown as
                // playing.
                mCurrentPosition = mRadioAdapter.getDefaultPosition(mCurrentRadioId);
                if (!mRadioAdapter.isInThisCard(mCurrentRadioId)) {
                    mState = 0;
                }

                // Cycle lists are centred on the item first (which updates the title 100 ms
                // later); other lists update the item and title right away.
                if (mRadioAdapter.isCycleList()) {
                    scrollToPositionWithCenter(mCurrentPosition);
                } else {
                    updateListItemAndTitle(mCurrentPosition, mState);
                }
                updateRecycleView();
            }
        }, 100);

    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRadioAdapter = new RadioListAdapter(getContext());
        mRecyclerView.setAdapter(mRadioAdapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a cycle list stops scrolling, the child picked by the centre snap helper
                // becomes the selection, or position 0 if there is none; a changed position
                // selects and plays that item before mCurrentPosition is stored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mRadioAdapter.isCycleList()) {
                    int position = 0;
                    // mSnapHelperCenter is assigned only at the end of initRecyclerView, but this
                    // callback can run only after scrolling has happened.
                    View view = mSnapHelperCenter.findSnapView(mLayoutManager);
                    if (view != null) {
                        position = mRecyclerView.getChildLayoutPosition(view);
                    }
                    if (mCurrentPosition != position) {
                        onSelected(position);
                        playOrPauseRadio(position);
                        mCurrentPosition = position;
                    }
                }
            }
        });
        mRadioAdapter.setItemClickListener(new RadioListAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int position, ArticleItem2 articleItem) {
                // Scrolling and re-selection happen only for a different item, but
                // playOrPauseRadio runs on every tap, including taps on the item that is already
                // selected.
                if (mCurrentPosition != position) {
                    smoothScrollTo(position);
                    onSelected(position);
                    mCurrentPosition = position;
                }
                playOrPauseRadio(position);
            }
        });
        mSnapHelperCenter = new CenterSnapHelper(mRecyclerView);
        // A single snap scroller is built here and reused by smoothScrollTo, which changes only
        // its target.
        mSmoothScroller = mSnapHelperCenter.createSnapScroller(mLayoutManager);
    }

    private void initView() {
        inflate(getContext(), LayoutRes7.layout_feeds_style62_card, this);
        mTitle = findViewById(ViewIds9.title);
        mSubTitle = findViewById(ViewIds9.sub_title);
        mThemeLottieView = findViewById(ViewIds9.left_image);
        mRecyclerView = findViewById(ViewIds9.list);
        mContentContainer = findViewById(ViewIds9.content_container);
        mBottomLine = findViewById(ViewIds9.bottom_line);
        mLeftEdge = findViewById(ViewIds9.left_edge);
        mRightEdge = findViewById(ViewIds9.right_edge);
        mListContainer = findViewById(ViewIds9.list_container);
        // Title width is the screen width minus five 16-dimens, one 8-dimen and the 195-dimen list
        // width; with 1080 px, 48, 24 and 585 px that is 1080 − 240 − 24 − 585 = 231 px.
        int maxWidth =  SystemInfoHolder.systemInfo.getScreenWidth(getContext()) - 5* ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_16) - ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_8) -ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_195);
        mTitle.setMaxWidth(maxWidth);
        initRecyclerView();
        setClickListener();
    }

    private boolean isPlayRadio() {
        IAudioBizService audioBizService = ServiceManager.Companion.getService(IAudioBizService.class);
        if (audioBizService != null) {
            // TextUtils.equals treats two null ids as equal, so with neither id set this returns
            // true.
            return TextUtils.equals(audioBizService.getCurrentRadioId(), mCurrentRadioId);
        }
        return false;
    }

    private void playOrPauseRadio(int position) {
        if (mArticle != null) {
            // If the position has an item, its id becomes mCurrentRadioId before the event is
            // sent.
            ArticleItem2 article = mRadioAdapter.getDataByPosition(position);
            if (article != null) {
                mCurrentRadioId = article.id;
            }
            RecyclableBundle rb = RecyclableBundle.obtain();
            rb.put(EventKeys.SELECTED_ITEM, mArticle.selectSubItem(article));
            rb.put(EventKeys.CARD, this);
            rb.put(EventKeys.ARTICLE, mArticle);
            rb.put(EventKeys.POSITION, position);
            // Event 22 carries the selected sub-item, the card, the feed item and the position;
            // the bundle is recycled right after handleEvent returns.
            mObserver.handleEvent(22, rb, null);
            rb.recycle();
        }
    }

    private void registerRadioPlayStateListener() {
        IAudioBizService audioBizService = ServiceManager.Companion.getService(IAudioBizService.class);
        if (audioBizService != null) {
            audioBizService.registerStateListener(null, getRadioPlayStateListener());
        }
    }

    private void scrollToPositionWithCenter(final int position) {
        // -1 from the adapter lookup means there is nothing to scroll to.
        if (position == -1) {
            return;
        }
        int recyclerViewWidth = mRecyclerView.getMeasuredWidth();
        int itemWidth = 0;
        View itemView = mRecyclerView.getChildAt(0);
        if (itemView != null) {
            itemWidth = itemView.getMeasuredWidth();
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            int leftMargin = layoutParams.getMarginStart();
            int rightMargin = layoutParams.getMarginEnd();
            itemWidth = itemWidth + leftMargin + rightMargin;
        }

        // The offset places the item's centre at the list's centre; with a 585 px list and a 150
        // px first child that has 10 px margins on each side, 292 − 85 = 207 px. With no child the
        // width is 0 and the item's left edge lands at the centre.
        mLayoutManager.scrollToPositionWithOffset(position, (recyclerViewWidth / 2) - (itemWidth / 2));
        // The item and title update waits 100 ms after the jump.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                updateListItemAndTitle(position, mState);
            }
        }, 100);

    }

    private void setClickListener() {
        mContentContainer.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Event 1315 carries the current item as the selected sub-item plus the card and
                // feed item, but no position; it also updates mCurrentRadioId.
                ArticleItem2 articleItem = mRadioAdapter.getDataByPosition(mCurrentPosition);
                if (articleItem != null && mArticle != null) {
                    mCurrentRadioId = articleItem.id;
                    RecyclableBundle rb = RecyclableBundle.obtain();
                    rb.put(EventKeys.SELECTED_ITEM, mArticle.selectSubItem(articleItem));
                    rb.put(EventKeys.CARD, RadioCard62.this);
                    rb.put(EventKeys.ARTICLE, mArticle);
                    mObserver.handleEvent(1315, rb, null);
                    rb.recycle();
                }
            }
        });
    }

    private void setLottieView() {
        // The animation asset, repeat count and tint are applied again each time the playing state
        // is shown.
        mThemeLottieView.setAnimation("live_status.json");
        mThemeLottieView.setRepeatCount(-1);
        mThemeLottieView.setTintColorResId(ColorResources5.common_primary1_color);
    }

    private void smoothScrollTo(int position) {
        mSmoothScroller.setTargetPosition(position);
        mLayoutManager.startSmoothScroll(mSmoothScroller);
    }

    private void unregisterRadioPlayStateListener() {
        IAudioBizService audioBizService = ServiceManager.Companion.getService(IAudioBizService.class);
        if (audioBizService != null) {
            audioBizService.unregisterStateListener(null, getRadioPlayStateListener());
        }
    }

    private void updateContentContainerView(boolean selected) {
        // true shows and starts the animation; false cancels it and hides it with INVISIBLE, which
        // keeps its layout space.
        if (selected) {
            setLottieView();
            mThemeLottieView.setVisibility(View.VISIBLE);
            mThemeLottieView.startAnimation();
        } else {
            mThemeLottieView.setVisibility(View.INVISIBLE);
            mThemeLottieView.cancelAnimation();
        }
    }

    private void updateCurrentItemStateUI(int index, int state) {
        // 1 is the playing state
        updateContentContainerView(state == 1);
        // The adapter receives the index and state so it can mark that item.
        if (mRadioAdapter != null) {
            mRadioAdapter.onSelected(index, state);
        }
    }

    private void updateData(@NonNull FeedItemWrapper article) {
        if (article instanceof FeedItem) {
            mArticle = (FeedItem) article;
            // The content is cast to ArticleItem2; a null or empty sub_items list leaves the
            // adapter and the position unchanged.
            ArticleItem2 articleItem = (ArticleItem2) mArticle.getContent();
            List<ArticleItem2> list = articleItem.sub_items;
            if (!CollectionUtils3.isCollectionEmpty(list)) {
                if (mRadioAdapter != null) {
                    mRadioAdapter.bind(list);
                    initItemViewPosition();
                }
            }
        }
    }

    private void updateListItemAndTitle(int index, int state) {
        // -1 means no matching item, so the UI and title stay unchanged.
        if (index == -1) {
            return;
        }
        updateCurrentItemStateUI(index, state);
        ArticleItem2 articleItem = mRadioAdapter.getDataByPosition(index);
        if (articleItem != null)  {
            mTitle.setText(articleItem.title);
        }
    }

    private void updateRecycleView() {
        // A cycle list gets a fixed 195-dimen width, visible edges and bottom line, and no
        // margins. Any other list is sized to its item count times the 72-dimen with 12-dimen side
        // margins; 3 items at 216 px each give 648 px. The layout params are changed in place.
        if (mRadioAdapter.isCycleList()) {
            mBottomLine.setVisibility(View.VISIBLE);
            mRightEdge.setVisibility(View.VISIBLE);
            mLeftEdge.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mListContainer.getLayoutParams();
            layoutParams.width = ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_195);
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        } else {
            mBottomLine.setVisibility(View.GONE);
            mRightEdge.setVisibility(View.GONE);
            mLeftEdge.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mListContainer.getLayoutParams();
            layoutParams.width = mRadioAdapter.getItemCount() * ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_72);
            layoutParams.leftMargin = ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_12);
            layoutParams.rightMargin = ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_12);
        }
    }

    @Override
    public int getTabIndex() {
        // Always tab 0; onTabIndexUpdated ignores tab changes.
        return 0;
    }

    @Override
    public void onTabIndexUpdated(int oldTabIndex, int newTabIndex) {

    }
}
