/*
 * Shows a horizontal strip of emotion-package cover icons that stays in step with a ViewPager. The
 * constructor reads the item width and height from styled attributes, falling back to 44dp, logs
 * them and then builds a horizontal RecyclerView whose height is the item height. update()
 * replaces the package list and rebinds the strip. setViewPager() registers a page-change
 * listener, so selecting a page rebinds every tab to refresh its selected state and scrolls the
 * strip to that index. Clicking a tab moves the pager to that tab's position, and binding uses
 * landscape styling when the optional provider reports landscape.
 */
package com.calteno.open.emotionkeyboard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calteno.open.emotionkeyboard.listener.ISelectedBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorResIds;
import unnamed.DisplayUtils;
import unnamed.DrawableResIds;
import unnamed.EmotionItem;
import unnamed.ServiceLocator4;
import unnamed.ImageKnifeHolder;
import unnamed.LayoutResIds;
import unnamed.OrientationUtils;
import unnamed.ResHelper;
import unnamed.StringUtils;
import unnamed.StyleableResIds;
import unnamed.ViewResIds;

/**
 * 表情包选择栏，与 ViewPager 联动
 */
@SuppressLint("NotifyDataSetChanged")
public class TOCSelectedBar extends FrameLayout implements ISelectedBar {
    private static final String TAG = "TOCSelectedBar";
    /**
     * Size in dp for both dimensions, converted to pixels only when the layout attribute is
     * absent.
     */
    private static final int DEFAULT_ITEM_SIZE = 44;

    /**
     * The adapter reads this list. update() clears and refills it in place, so the list instance
     * never changes.
     */
    private final List<EmotionItem> mTOCEmotionPackages = new ArrayList<>();
    private ViewPager mViewPager;
    private RecyclerView mTabsView;
    /**
     * Optional. While it is null, every tab binds with the portrait background and the portrait
     * default cover.
     */
    private IsLandscapeProvider mIsLandscapeProvider;
    private final float mBarItemWith;
    private final float mBarItemHeight;

    public TOCSelectedBar(Context context) {
        this(context, null);
    }

    public TOCSelectedBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TOCSelectedBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray is recycled straight after the two dimensions are read, and before any
        // further work.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResIds.TOCSelectedBar);
        float defaultItemWidth = DisplayUtils.dpToPxFromResources(DEFAULT_ITEM_SIZE);
        float defaultItemHeight = DisplayUtils.dpToPxFromResources(DEFAULT_ITEM_SIZE);
        mBarItemWith = a.getDimension(StyleableResIds.TOCSelectedBar_barItemWidth, defaultItemWidth);
        mBarItemHeight = a.getDimension(StyleableResIds.TOCSelectedBar_barItemHeight, defaultItemHeight);
        a.recycle();
        String msg = StringUtils.concat(TAG, "_mBarItemWith = ", String.valueOf(mBarItemWith),
                " mBarItemHeight = ", String.valueOf(mBarItemHeight));
        ServiceLocator4.getEmotionLog().uploadCommonMsg(msg);
        // Must run after both sizes are assigned, because the RecyclerView height uses
        // mBarItemHeight. The listener and adapter field initializers have already run after
        // super(), so mTabsAdapter is non-null here.
        initTabsView();
    }

    private final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            String logMsg = "onPageScrolled " + position;
        }

        @Override
        public void onPageSelected(int position) {
            // A full rebind is used because both the previously selected tab and the newly
            // selected tab must update their selected state.
            if (position >= 0) {
                mTabsAdapter.notifyDataSetChanged();
                mTabsView.scrollToPosition(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private final RecyclerView.Adapter<TabViewHolder> mTabsAdapter = new RecyclerView.Adapter<TabViewHolder>() {
        @Override
        public int getItemCount() {
            return mTOCEmotionPackages.size();
        }

        @Override
        public void onBindViewHolder(@NonNull TabViewHolder holder, final int position) {
            int defaultImage = DrawableResIds.emotion_default_cover;

            /**
             * @Description: 加入是否是横屏的判断，样式布局不一致
             */
            if (mIsLandscapeProvider != null && mIsLandscapeProvider.isLandscape()) {
                holder.ivImage.setBackgroundResource(DrawableResIds.cyemotion_horizon_btn_bg_2);
                defaultImage = DrawableResIds.emotion_default_cover_landscape;
            } else {
                holder.ivImage.setBackgroundResource(DrawableResIds.cyemotion_horizon_btn_bg);
            }

            /**
             * @Description: 位置为0且不是横屏的时候，显示填充视图
             */
            int fillStatus = 0 != position || OrientationUtils.isLandscape(getContext()) ? View.GONE : View.VISIBLE;
            holder.fillView.setVisibility(fillStatus);
            // Guards against a position past the end of the list. If this is skipped, the image
            // keeps whatever it showed before being recycled.
            if (mTOCEmotionPackages.size() > position) {
                EmotionItem item = mTOCEmotionPackages.get(position);
                ImageKnifeHolder.with(holder.ivImage.getContext()).load(item.iconUrl).cornerRadius(0).borderWidth(0).placeholder(defaultImage).error(defaultImage).into(holder.ivImage);
            }
            if (mViewPager != null) {
                int curItem = mViewPager.getCurrentItem();
                // Selection is only computed at bind time, which is why onPageSelected has to call
                // notifyDataSetChanged.
                holder.ivImage.setSelected(curItem == position);
            }
            // The position captured here is the bind-time index. Full rebinds after every update()
            // keep it current.
            holder.ivImage.setOnClickListener(view -> {
                if (mViewPager != null)
                    mViewPager.setCurrentItem(position, false);
            });
        }

        @NonNull
        @Override
        public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(LayoutResIds.cyview_tab_title, parent, false);
            TabViewHolder holder = new TabViewHolder(view);
            ViewGroup.LayoutParams layoutParams = holder.ivImage.getLayoutParams();
            // Pixel sizes are rounded to whole pixels. For example, 44dp at density 2.75 gives
            // 121.0, which rounds to 121.
            layoutParams.width = Math.round(mBarItemWith);
            layoutParams.height = Math.round(mBarItemHeight);
            holder.ivImage.setLayoutParams(layoutParams);
            return holder;
        }
    };

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        public View fillView;
        public ImageView ivImage;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            fillView = itemView.findViewById(ViewResIds.fillView);
            ivImage = itemView.findViewById(ViewResIds.ivEmotionCover);
        }
    }

    private void initTabsView() {
        mTabsView = new RecyclerView(getContext());
        LinearLayoutManager recycleViewLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mTabsView.setLayoutManager(recycleViewLinearLayoutManager);
        mTabsView.addItemDecoration(new LinearSpaceItemDecoration());
        mTabsView.setAdapter(mTabsAdapter);

        // 背景设为透明
        mTabsView.setBackgroundColor(ResHelper.getColor(ColorResIds.cyemotion_transparent));

        // The strip fills the width and is exactly one item tall, centred vertically when the bar
        // itself is taller.
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Math.round(mBarItemHeight));
        layoutParam.gravity = Gravity.CENTER_VERTICAL;
        addView(mTabsView, layoutParam);
    }

    public void setIsLandscapeProvider(IsLandscapeProvider isLandscapeProvider) {
        this.mIsLandscapeProvider = isLandscapeProvider;
    }

    /**
     * Tells the bar whether to use the landscape style.
     */
    public interface IsLandscapeProvider {
        boolean isLandscape();
    }

    /**
     * 设置{@link ViewPager}
     *
     * @param viewPager ViewPager
     */
    @Override
    public void setViewPager(ViewPager viewPager) {
        // Detaches from the old pager so its page changes stop driving this bar.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        }
        if (viewPager != null) {
            // Removing before adding keeps a single registration when the same pager is passed
            // again.
            viewPager.removeOnPageChangeListener(mOnPageChangeListener);
            viewPager.addOnPageChangeListener(mOnPageChangeListener);
        }
        mViewPager = viewPager;
    }

    /**
     * 更新数据
     *
     * @param list 表情包列表
     */
    @Override
    public void update(List<EmotionItem> list) {
        // A null list leaves the bar empty rather than keeping the previous packages.
        mTOCEmotionPackages.clear();
        if (list != null) {
            mTOCEmotionPackages.addAll(list);
        }
        mTabsAdapter.notifyDataSetChanged();
    }
}
