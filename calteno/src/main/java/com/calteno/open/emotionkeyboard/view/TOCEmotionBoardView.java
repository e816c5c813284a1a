/*
 * Shows a list of emotion packages as ViewPager pages, one grid per package, and puts a
 * LoadErrorView in their place when the list is empty. update copies the packages into a shared
 * list that the pager adapter reads. Every page is rebuilt on each update because the adapter
 * reports POSITION_NONE. Each page is an EmotionsBoardRecyclerView whose touch listener turns taps
 * into emotion clicks and preview gestures into a popup. A page's scroll state is saved when it is
 * destroyed and restored by package id when it is rebuilt.
 */
package com.calteno.open.emotionkeyboard.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calteno.open.emotionkeyboard.listener.IEmotionContentView;
import com.calteno.open.emotionkeyboard.listener.IHeaderAdapter;
import com.calteno.open.emotionkeyboard.listener.OnEmotionClickListener;
import com.calteno.open.emotionkeyboard.listener.OnMovePreviewListener;
import com.calteno.open.emotionkeyboard.listener.OnRetryDownloadListener;
import com.calteno.open.emotionkeyboard.listener.RecyclerMovePreviewListener;
import com.calteno.open.emotionkeyboard.tools.EmotionPreviewHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DisplayUtils;
import unnamed.EmotionColors;
import unnamed.EmotionInfo;
import unnamed.EmotionItem;
import unnamed.EmotionKeyboard;
import unnamed.EmotionStyleables;
import unnamed.JsonUtils;
import unnamed.OrientationUtils;
import unnamed.ResHelper;
import unnamed.ServiceLocator4;
import unnamed.StringUtils;

/**
 * 多个表情包布局
 */
public class TOCEmotionBoardView extends LinearLayout implements IEmotionContentView {
    private static final String TAG = "TOCEmotionBoardView";
    /**
     * Default emotion width and height in dp, used when the styled attributes do not set them.
     */
    private static final int DEFAULT_EMOTION_SIZE = 64; // dp
    /**
     * The column count is chosen once in the constructor from these two values, by the orientation
     * at that moment, and stays fixed afterwards.
     */
    private static final int DEFAULT_PORTRAIT_COLUMN = 4;
    private static final int DEFAULT_LANDSCAPE_COLUMN = 6;
    private static final int DEFAULT_MARGIN = 0;

    private final int leftMargin;
    private final int rightMargin;
    public int emotionWith;
    public int emotionHeight;

    private final int mColumn;
    private final ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private final LoadErrorView mErrorView;

    private OnRetryDownloadListener retryDownloadListener;
    private OnEmotionClickListener mOnEmotionClickListener;
    private EmotionKeyboard mKeyboardContext;

    /**
     * Package list read by the pager adapter for count and items; update clears and refills it.
     */
    private final CopyOnWriteArrayList<EmotionItem> mTOCEmotionPackages = new CopyOnWriteArrayList<>();
    /**
     * Scroll state per package id, written when a page is destroyed and read when a page for the
     * same package is created; a later save for the same id overwrites the earlier one.
     */
    private final Map<Long, EmotionsBoardRecyclerView.ScrollData> mRvScrollMap = new HashMap<>();
    /**
     * When false, destroyed pages stop saving scroll state, but states already saved are still
     * restored.
     */
    private boolean useRvScrollMap = true;

    /**
     * Last preview popup shown; stopPreview dismisses it only if it is still showing.
     */
    public PopupWindow previewPopupWindow;

    public TOCEmotionBoardView(Context context) {
        this(context, null);
    }

    public TOCEmotionBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TOCEmotionBoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        // Each dimension falls back to its dp default converted to pixels and is then rounded to
        // whole pixels below, so with no attributes set width and height become the pixel value of
        // 64dp.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, EmotionStyleables.TOCEmotionBoardView);
        float marginLeft = typedArray.getDimension(EmotionStyleables.TOCEmotionBoardView_leftMargin, DisplayUtils.dpToPxFromResources(DEFAULT_MARGIN));
        float marginRight = typedArray.getDimension(EmotionStyleables.TOCEmotionBoardView_rightMargin, DisplayUtils.dpToPxFromResources(DEFAULT_MARGIN));
        float w = typedArray.getDimension(EmotionStyleables.TOCEmotionBoardView_emotionWidth, DisplayUtils.dpToPxFromResources(DEFAULT_EMOTION_SIZE));
        float h = typedArray.getDimension(EmotionStyleables.TOCEmotionBoardView_emotionHeight, DisplayUtils.dpToPxFromResources(DEFAULT_EMOTION_SIZE));

        typedArray.recycle();

        ServiceLocator4.getEmotionLog().uploadCommonMsg(StringUtils.concat(TAG, "_marginLeft = ", String.valueOf(marginLeft), " ,marginRight = ", String.valueOf(marginRight),
                " ,w = ", String.valueOf(w), " ,h = ", String.valueOf(h)));

        leftMargin = Math.round(marginLeft);
        rightMargin = Math.round(marginRight);
        emotionWith = Math.round(w);
        emotionHeight = Math.round(h);

        // Landscape gives 6 columns and anything else 4; this count also drives the preview anchor
        // choice in startPreview.
        if (OrientationUtils.getScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
            mColumn = DEFAULT_LANDSCAPE_COLUMN;
        } else {
            mColumn = DEFAULT_PORTRAIT_COLUMN;
        }

        initAdapter();

        // The error view is added first and the pager second. The pager stays hidden until update
        // gets a non-empty list, and the error view shows its layout defaults until update sets a
        // state.
        mErrorView = new LoadErrorView(context);
        this.addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager = new ViewPager(context);
        mViewPager.setBackgroundColor(ResHelper.getColor(EmotionColors.cyemotion_transparent));
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mViewPager.setAdapter(mPagerAdapter);

        mViewPager.setVisibility(GONE);
    }

    /**
     * Builds the touch listener for one page: a tap becomes an emotion click, and a preview
     * gesture shows the popup for the touched cell. The click listener and model are captured when
     * the page is created.
     */
    @NonNull
    private RecyclerView.OnItemTouchListener getItemTouchListener(final RecyclerView recyclerView, final OnEmotionClickListener onEmotionClickListener, final EmotionItem model) {
        return new RecyclerMovePreviewListener(recyclerView, new RecyclerMovePreviewListener.WrapEmotionClickListener() {

            @Override
            public void onClickEmotion(int position) {
                if (onEmotionClickListener != null) {
                    // Adapter positions include any header rows, so the header count is subtracted
                    // before indexing into model.emotions; an out-of-range index is logged instead
                    // of clicked.
                    final int realPos = getValidChildPosition(recyclerView, position);
                    if (model == null || model.emotions == null || model.emotions.size() <= realPos || realPos < 0) {
                        ServiceLocator4.getEmotionLog().uploadErrorMsg(StringUtils.concat("\u70b9\u51fb\u8868\u60c5\u5305\u51fa\u73b0\u5f02\u5e38\uff01\uff01realPos = ", String.valueOf(realPos), " ,model = ", JsonUtils.toJsonString(model)));
                    } else {
                        onEmotionClickListener.onEmotionClick(model.emotions.get(realPos));
                    }
                }
            }
        }, new OnMovePreviewListener() {

            @Override
            public void onPreview(View focusView, int motionEvent) {
                // Any earlier popup is closed before the new one opens. The pager is told not to
                // intercept touches, so moving a finger across cells does not turn into a page
                // swipe.
                TOCEmotionBoardView.this.stopPreview();
                startPreview(recyclerView, focusView, model, motionEvent);
                mViewPager.requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onCancelPreview() {
                TOCEmotionBoardView.this.stopPreview();
            }
        });
    }

    /**
     * Converts an adapter position to a data index: with 1 header, position 5 becomes 4, and
     * adapters that are not an IHeaderAdapter are used as is.
     */
    private int getValidChildPosition(RecyclerView recyclerView, int position) {
        return recyclerView.getAdapter() instanceof IHeaderAdapter ? position - ((IHeaderAdapter) recyclerView.getAdapter()).headerCount() : position;
    }

    private void initAdapter() {
        mPagerAdapter = new PagerAdapter() {

            @Nullable
            private EmotionItem getItem(int position) {
                if (position >= 0 && position < mTOCEmotionPackages.size()) {
                    return mTOCEmotionPackages.get(position);
                }
                return null;
            }

            @Override
            public int getCount() {
                return mTOCEmotionPackages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes the ViewPager destroy and recreate every page on
                // notifyDataSetChanged, so pages always reflect the current list.
                return POSITION_NONE;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A valid position gets grid setup, data, retry and touch listeners, and any saved
                // scroll state; mRvScrollMap.get returns null when nothing was saved for that
                // package.
                EmotionItem item = getItem(position);
                if (item != null) {
                    final EmotionsBoardRecyclerView recyclerView = new EmotionsBoardRecyclerView(container.getContext());
                    recyclerView.init(container.getContext(), mKeyboardContext, mColumn, emotionWith, emotionHeight, leftMargin, rightMargin);
                    container.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    recyclerView.setData(item);
                    recyclerView.setRetryClickListener(retryDownloadListener);
                    recyclerView.setOnItemTouchListener(getItemTouchListener(recyclerView.getRealRecyclerView(), mOnEmotionClickListener, item));
                    recyclerView.setBackgroundColor(ResHelper.getColor(EmotionColors.cyemotion_transparent));
                    recyclerView.setRvScrollData(mRvScrollMap.get(item.emotionPackageId));
                    return recyclerView;
                }
                // An out-of-range position returns an empty page that is not added to the
                // container.
                return new EmotionsBoardRecyclerView(getContext());
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Saves the scroll state under the page's package id before removing the page, so
                // a recreated page for that package can resume where it was.
                if (object instanceof EmotionsBoardRecyclerView) {
                    EmotionsBoardRecyclerView view = (EmotionsBoardRecyclerView) object;
                    EmotionItem data = view.getData();
                    if (data != null && useRvScrollMap) {
                        mRvScrollMap.put(data.emotionPackageId, view.getRvScrollData());
                    }
                    container.removeView(view);
                }
            }

        };
    }

    /**
     * Chooses the popup's anchor column from the touched adapter position and the column count,
     * then resolves the image and name to preview.
     */
    private void startPreview(RecyclerView recyclerView, View focusView, EmotionItem model, int motionEvent) {
        final boolean isPortrait = OrientationUtils.getScreenOrientation(getContext()) != Configuration.ORIENTATION_LANDSCAPE;
        final EmotionPreviewHelper.PositionInfo positionInfo = new EmotionPreviewHelper.PositionInfo();
        // lowColor is set only in portrait.
        positionInfo.lowColor = isPortrait;

        // 1: left column, 3: right column, 2: anything in between
        if (motionEvent % mColumn == 1) {
            positionInfo.position = 1;
        } else if (motionEvent % mColumn == 0) {
            positionInfo.position = 3;
        } else {
            positionInfo.position = 2;
        }

        final int realPos = getValidChildPosition(recyclerView, motionEvent);
        String displayUrl = "";
        String finalDesc = "";
        if (model != null && model.emotions != null && realPos >= 0 && realPos < model.emotions.size()) {
            EmotionInfo adapterInfo = model.emotions.get(realPos);
            final String loadUrl = adapterInfo.emotionUrl;
            final String localUrl = adapterInfo.localUrl;
            // A local file is preferred when its path is non-empty and the file exists; otherwise
            // the remote URL is used. An invalid index leaves both the URL and the name empty.
            displayUrl = (TextUtils.isEmpty(localUrl) || !(new File(localUrl).exists())) ? loadUrl : localUrl;
            finalDesc = adapterInfo.name;
        }

        previewPopupWindow = EmotionPreviewHelper.showPopupWindow(positionInfo, recyclerView, focusView, displayUrl, finalDesc);
    }

    @Override
    @NonNull
    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public void setEmotionClickListener(OnEmotionClickListener listener) {
        mOnEmotionClickListener = listener;
    }

    @Override
    public void setKeyboardContext(EmotionKeyboard keyboardContext) {
        mKeyboardContext = keyboardContext;
    }

    @Override
    public void setSinglePackageRetryListener(OnRetryDownloadListener listener) {
        retryDownloadListener = listener;
    }

    public void setUseRvScrollMap(boolean useRvScrollMap) {
        this.useRvScrollMap = useRvScrollMap;
    }

    @Override
    public void stopPreview() {
        if (previewPopupWindow != null && previewPopupWindow.isShowing()) {
            previewPopupWindow.dismiss();
        }
    }

    @Override
    public void update(List<EmotionItem> emotionItems) {
        if (emotionItems != null) {
            mTOCEmotionPackages.clear();
            if (emotionItems.isEmpty()) {
                mViewPager.setVisibility(GONE);
                mErrorView.setVisibility(VISIBLE);
                mErrorView.refreshStatus(LoadErrorView.ErrorReason.NO_DATA);
            } else {
                mTOCEmotionPackages.addAll(emotionItems);
                mViewPager.setVisibility(VISIBLE);
                mErrorView.setVisibility(GONE);
            }
            mPagerAdapter.notifyDataSetChanged();
            // When the keyboard's start-position flag is set, the pager jumps to the first package
            // without animation. The flag is then cleared, so later updates keep the current page.
            if (mKeyboardContext.getStartPosListener().isStart()) {
                mViewPager.setCurrentItem(0, false);
                mKeyboardContext.getStartPosListener().resetStartPos();
            }
        }
    }

}
