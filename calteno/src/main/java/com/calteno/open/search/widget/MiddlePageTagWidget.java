/*
 * A vertical LinearLayout that stacks a MiddelPageHeadView above a TagFlowWidget, which shows one
 * tag per SearchParams keyword. Data flows from setList through notifyData into the adapter. Each
 * time the flow widget finishes measuring, notifyHead decides whether the head's unfold icon shows
 * and which way it faces. Tag clicks are mapped back to the adapter's SearchParams and passed to
 * the listener from setOnClickTagListener, which must be set before any tag is clicked. The head
 * and tag item layouts both come from providers in ServiceLocator3, and a missing provider throws
 * IllegalStateException.
 */
package com.calteno.open.search.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.listener.TagClickListener;
import com.calteno.open.search.widget.flow.AbstractTagAdapter;
import com.calteno.open.search.widget.flow.FlowLayoutGroup;
import com.calteno.open.search.widget.flow.TagFlowWidget;

import java.util.ArrayList;
import java.util.List;

import unnamed.DimenResource;
import unnamed.FontLoader;
import unnamed.ResHelper;
import unnamed.SearchParams;
import unnamed.ServiceLocator3;

public class MiddlePageTagWidget extends LinearLayout implements ConvertInterface.ITagWidgetLayout {

    private static final String TAG = "MiddlePageTagWidget";

    private MiddelPageHeadView mHeadView;
    private TagFlowWidget mFlowWidget;

    private LayoutInflater mInflater;

    private AbstractTagAdapter mTagAdapter;
    private TagClickListener<SearchParams> mTagClickListener;

    private int mDividerMarginTop = ResHelper.getDimenAsInt(DimenResource.dp4);

    /**
     * Line count compared against the flow widget's shown lines in isLimiteFlod. It is 0 until
     * setLimite is called.
     */
    private int mLimiteLines = 0;

    /**
     * The tag line count above which the unfold icon is shown. init overwrites it with the head
     * provider's value.
     */
    private int mShowUnflodBtnLineCount = 1;

    private List<SearchParams> mDatas;

    public MiddlePageTagWidget(Context context) {
        this(context, null);
    }

    public MiddlePageTagWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void initFlowView() {
        mFlowWidget.setOnTagClickListener(new TagFlowWidget.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayoutGroup parent) {
                // The adapter holds the SearchParams list passed to setList, so the position maps
                // straight back to the clicked item.
                SearchParams searchParams = (SearchParams) mTagAdapter.getItem(position);
                mTagClickListener.onTagClick(searchParams, position);
                return false;
            }
        });
        mFlowWidget.setFlowListener(new FlowLayoutGroup.FlowListener() {
            @Override
            public void onMeasureDone() {
                // Line counts are only known once measuring is done, so the head icon is updated
                // from here rather than from setList.
                notifyHead();
            }
        });

        ConvertInterface.IMiddlePageTagWidgetView provider = ServiceLocator3.getService(ConvertInterface.IMiddlePageTagWidgetView.class);
        if (provider == null) {
            throw new IllegalStateException("请先注入IMiddlePageTagWidgetView实现类");
        }

        // The adapter starts empty, and items arrive through setList.
        mTagAdapter = new AbstractTagAdapter<SearchParams>(new ArrayList<SearchParams>()) {
            @Override
            public View getView(FlowLayoutGroup parent, int position, SearchParams searchParams) {
                // The provider layout's root must be a FrameLayout. attachToRoot is false so that
                // the flow widget adds the item itself.
                FrameLayout flowItem = (FrameLayout) mInflater.inflate(provider.getLayoutId(), mFlowWidget, false);
                TextView text = flowItem.findViewById(provider.getText());
                text.setTypeface(FontLoader.getFontByPath("DEFAULT"));
                text.setText(((SearchParams) mTagAdapter.getItem(position)).getKeyWord());
                return flowItem;
            }
        };
        mFlowWidget.setAdapter(mTagAdapter);
    }

    private void initView(Context context) {
        mHeadView = new MiddelPageHeadView(context);
        mFlowWidget = new TagFlowWidget(context);

        addView(mHeadView);
        addView(mFlowWidget);

        initFlowView();
    }

    private boolean isHideFlowIcon() {
        // With a threshold of 1, a single unfolded line hides the icon. Two lines show it, and any
        // folded state shows it whatever the line count.
        return
                //没有折叠
                mFlowWidget.getCurrentLines() <= mShowUnflodBtnLineCount && !mFlowWidget.isFlod();
    }

    private boolean isShowFlodIcon() {
        return !isHideFlowIcon();
    }

    private void notifyData() {
        mTagAdapter.setItems(mDatas);
    }

    private void notifyHead() {
        // The icon stays hidden while the head has not enabled it, or when there are no tags at
        // all.
        if (!mHeadView.getEnableShowIconFlod() || mTagAdapter.getCount() == 0) {
            mHeadView.setUnfoldVisible(false);
        } else {
            boolean show = isShowFlodIcon();
            mHeadView.setUnfoldVisible(show);
            if (show) {
                // The icon direction is set only when the icon is shown, using the limit
                // comparison from isLimiteFlod.
                mHeadView.setViewFlod(isLimiteFlod());
            }
        }

    }

    @Override
    @Nullable
    public View getChildView(int position) {
        if (mFlowWidget != null) {
            if (position >= 0 && position < mFlowWidget.getChildCount()) {
                View child = mFlowWidget.getChildAt(position);
            }
        }
        return null;
    }

    @Override
    @Nullable
    public String getContent(int position) {
        if (mTagAdapter != null) {
            if (position >= 0 && position < mTagAdapter.getCount()) {
                Object item = mTagAdapter.getItem(position);
            }
        }
        return null;
    }

    public int getMaxLines() {
        return mFlowWidget.getMaxLines();
    }

    public TagFlowWidget getTagFlow() {
        return mFlowWidget;
    }

    @Override
    public int getTotalChildCount() {
        // Reports the number of adapter items, not the number of laid-out child views.
        if (mTagAdapter != null) {
            return mTagAdapter.getCount();
        }
        return 0;
    }

    public void init(Context context) {
        ConvertInterface.IMiddlePageHeadView provider = ServiceLocator3.getService(ConvertInterface.IMiddlePageHeadView.class);
        if (provider == null) {
            throw new IllegalStateException("请先注入IMiddlePageHeadView实现类");
        }
        // The threshold comes from the same provider that MiddelPageHeadView looks up again for
        // its own layout.
        mShowUnflodBtnLineCount = provider.getShowUnflodBtnLineCount();
        setOrientation(LinearLayout.VERTICAL);
        mInflater = LayoutInflater.from(context);
        // mInflater is set before this call because the adapter created in initView inflates every
        // tag with it.
        initView(context);
    }

    public void initHeadView(boolean showHeadView, String title, boolean showRightBtn
            , boolean enableflod) {
        showHeadView(showHeadView);
        mHeadView.setHeadTextView(title);
        mHeadView.setRightVisible(showRightBtn);
        // This only stores the flag, so the icon changes at the next notifyHead or
        // setUnfoldVisible.
        mHeadView.setShowIconFlod(enableflod);
    }

    public boolean isLimiteFlod() {
        // When folded with 3 shown lines and a limit of 2 this returns true. With a limit of 3 it
        // returns false, and it is always false when not folded.
        return mFlowWidget.isFlod() && mFlowWidget.getShowLines() != mLimiteLines;
    }

    public void refresh() {
        // Re-lays out the existing tags, while refreshTagWidget pushes mDatas back into the
        // adapter.
        mFlowWidget.refresh();
    }

    public void refreshTagWidget() {
        notifyData();
    }

    public void setDeleteListener(View.OnClickListener l) {
        mHeadView.setDeleteListener(l);
    }

    public void setHeadTextTypeface(Typeface typeface) {
        mHeadView.setHeadTextTypeface(typeface);
    }

    public void setHeadTextTypeface(Typeface typeface, int style) {
        mHeadView.setHeadTextTypeface(typeface, style);
    }

    public void setLimite(int line) {
        mLimiteLines = line;
    }

    public void setList(List<SearchParams> kwList) {
        // The list is kept by reference and handed to the adapter.
        mDatas = kwList;
        refreshTagWidget();
    }

    public void setMaxLines(int lines) {
        mFlowWidget.setMaxLines(lines);
    }

    public void setOnClickTagListener(TagClickListener listener) {
        mTagClickListener = listener;
    }

    public void setUnfoldListener(View.OnClickListener l) {
        mHeadView.setUnfoldListener(l);
    }

    public void showHeadView(boolean show) {
        if (show) {
            mHeadView.setVisibility(VISIBLE);
        } else {
            mHeadView.setVisibility(GONE);
            // Hiding the head also hides the unfold icon, so it does not reappear with stale state
            // when the head is shown again.
            mHeadView.setUnfoldVisible(false);
        }
    }
}
