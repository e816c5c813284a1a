/*
 * Shows a titled block of search-history keywords as tags in a SearchTagFlowWidget, with an
 * optional delete icon and a trailing fold entry. The constructor calls init, which inflates the
 * layout and wires the delete icon. init then calls initFlowView, which builds the tag adapter
 * only when a ConvertInterface.IMiddlePageTagWidgetView service is registered, and otherwise hides
 * the whole widget. Callers feed keywords through setList; notifyData appends the shared mFoldBean
 * and hands the list to the adapter, and the flow widget turns adapter items into child views. Tag
 * clicks go to the TagClickListener, while a click on the fold entry toggles its own view and
 * notifies mUnfoldListener. In every method other than the constructors, when
 * AndroidInstantRuntime.support accepts the method's key, the call is forwarded to ipc$dispatch
 * and the rest of the body is skipped.
 */
package com.calteno.open.searchimpl;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.listener.TagClickListener;
import com.calteno.open.theme.extra.widget.ThemeLinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.Logger;
import unnamed.SearchLayoutIds;
import unnamed.SearchParams;
import unnamed.SearchUnfoldBean;
import unnamed.SearchViewIds;
import unnamed.ServiceLocator3;

/**
 * 历史搜索组件
 */
public class SearchHistoryWidget extends ThemeLinearLayout implements ConvertInterface.ITagWidgetLayout {
    private static transient /* synthetic */ IpChange $ipChange;

    private static final String TAG = "SearchHistoryWidget";

    private SearchTagFlowWidget mFlowWidget;
    private LayoutInflater mInflater;
    /**
     * Holds the list passed to setList, kept by reference and used as the adapter's items.
     * notifyData adds mFoldBean to this same object, so the caller's list is changed too.
     */
    private List<SearchParams> mData;

    private AbstractSearchTagAdapter<SearchParams> mTagAdapter;
    private TagClickListener<SearchParams> mTagClickListener;

    private View.OnClickListener mUnfoldListener;
    private View.OnClickListener mDeleteListener;
    private TextView mTvTitle;
    private ImageView mIvDelete;
    /**
     * A single instance is reused for every refresh. It can be added to a List<SearchParams>, so
     * its type must be a SearchParams. notifyData removes it before adding it, so refreshing again
     * does not add a second copy and the entry stays last.
     */
    private SearchUnfoldBean mFoldBean = new SearchUnfoldBean();

    /**
     * Read only by notifyData; when false, no fold entry is appended to the list.
     */
    private boolean showFoldBtn = true;
    private View mTitleContainer;

    public SearchHistoryWidget(Context context) {
        this(context, null);
    }

    public SearchHistoryWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void initFlowView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22177")) {
            ipChange.ipc$dispatch("22177", new Object[]{this});
            return;
        }
        // Clicks arrive from the per-child listeners that SearchTagFlowWidget installs. The
        // position equals the adapter index because children are added in adapter order.
        mFlowWidget.setOnTagClickListener(new SearchTagFlowWidget.OnTagClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override // com.calteno.open.searchimpl.SearchTagFlowWidget.OnTagClickListener
            public boolean onTagClick(View view, int position, SearchTagFlowWidget parent) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "21849")) {
                    return ((Boolean) ipChange.ipc$dispatch("21849", new Object[]{this, view, Integer.valueOf(position), parent})).booleanValue();
                }
                SearchParams data = (SearchParams) mTagAdapter.getItem(position);
                // The fold entry toggles its own view instead of reporting a keyword click. The
                // cast requires the root of search_tag_unfold to implement IUnfoldView, because
                // the flow widget passes the view that createView returned.
                if (data instanceof IUnfoldBean) {
                    IUnfoldView iUnfoldView = (IUnfoldView) view;
                    iUnfoldView.setUnfold(!iUnfoldView.getUnfold());
                    if (mUnfoldListener != null) {
                        mUnfoldListener.onClick(view);
                    }
                } else {
                    mTagClickListener.onTagClick(data, position);
                }
                return false;
            }
        });
        // Without this service no tag layout is known, so the widget hides itself and mTagAdapter
        // stays null. notifyData, getContent and getTotalChildCount all check for that null.
        final ConvertInterface.IMiddlePageTagWidgetView widgetView = ServiceLocator3.getService(ConvertInterface.IMiddlePageTagWidgetView.class);
        if (widgetView == null) {
            Logger.warn(TAG, "请先注入IMiddlePageTagWidgetView实现类");
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The adapter starts empty; its items come later through setItems in notifyData.
        AbstractSearchTagAdapter<SearchParams> abstractSearchTagAdapter = new AbstractSearchTagAdapter<SearchParams>(new ArrayList()) {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public View createView(SearchTagFlowWidget parent, int position, SearchParams data) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "21921")) {
                    return (View) ipChange2.ipc$dispatch("21921", new Object[]{this, parent, Integer.valueOf(position), data});
                }
                // The fold view copies the flow widget's unfold flag each time the children are
                // rebuilt.
                if (data instanceof IUnfoldBean) {
                    View foldView = mInflater.inflate(SearchLayoutIds.search_tag_unfold, mFlowWidget, false);
                    ((UnfoldView) foldView.findViewById(SearchViewIds.unfold_view)).setUnfold(mFlowWidget.isUnFold());
                    return foldView;
                } else {
                    // The service supplies both the tag layout and the id of its TextView. The
                    // layout's root must be a FrameLayout or this cast fails.
                    FrameLayout tagView = (FrameLayout) mInflater.inflate(widgetView.getLayoutId(), mFlowWidget, false);
                    TextView tag = (TextView) tagView.findViewById(widgetView.getText());
                    tag.setText(((SearchParams) mTagAdapter.getItem(position)).getKeyWord());
                    return tagView;
                }
            }
        };
        mTagAdapter = abstractSearchTagAdapter;
        // setAdapter registers the flow widget as the adapter's data-change listener and builds
        // the children immediately.
        mFlowWidget.setAdapter(abstractSearchTagAdapter);
    }

    private void notifyData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22281")) {
            ipChange.ipc$dispatch("22281", new Object[]{this});
            return;
        }
        // Example: setList([a, b]) produces [a, b, F]. A second refreshTagWidget removes F and
        // adds it again, leaving [a, b, F]. An empty list gets no fold entry.
        if (showFoldBtn && !CollectionUtils.isCollectionEmpty(mData)) {
            mData.remove(mFoldBean);
            mData.add(mFoldBean);
        }
        if (mTagAdapter != null) {
            mTagAdapter.setItems(mData);
        }
    }

    @Override // com.calteno.open.search.convert.ConvertInterface.ITagWidgetLayout
    @Nullable
    public View getChildView(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21973")) {
            return (View) ipChange.ipc$dispatch("21973", new Object[]{this, Integer.valueOf(position)});
        }
        // The child index matches the adapter index, because changeAdapter adds one child per item
        // in order. A position out of range returns null.
        if (this.mFlowWidget == null || position < 0 || position >= this.mFlowWidget.getChildCount()) {
            return null;
        } else {
            return this.mFlowWidget.getChildAt(position);
        }
    }

    @Override // com.calteno.open.search.convert.ConvertInterface.ITagWidgetLayout
    @Nullable
    public String getContent(int childPos) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22016")) {
            return (String) ipChange.ipc$dispatch("22016", new Object[]{this, Integer.valueOf(childPos)});
        } else if (mTagAdapter == null || mTagAdapter.getItem(childPos) == null) {
            return null;
        } else {
            return ((SearchParams) this.mTagAdapter.getItem(childPos)).keyWord;
        }
    }

    @Override // com.calteno.open.search.convert.ConvertInterface.ITagWidgetLayout
    public int getTotalChildCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22078")) {
            return ((Integer) ipChange.ipc$dispatch("22078", new Object[]{this})).intValue();
        } else if (mTagAdapter != null) {
            // Subtracts one when the last item is the fold entry that notifyData appends. For
            // example, five keywords plus the fold entry give 6 items and a result of 5. An empty
            // adapter yields -1.
            int count = mTagAdapter.getCount();
            if (count > 0 && !(mTagAdapter.getItem(count - 1) instanceof IUnfoldBean)) {
                return count;
            }
            return count - 1;
        } else {
            // The adapter is null when initFlowView found no IMiddlePageTagWidgetView service.
            return 0;
        }
    }

    public void hide() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22107")) {
            ipChange.ipc$dispatch("22107", new Object[]{this});
            return;
        }
        // Besides hiding, this clears the list. show does not restore the keywords, so setList
        // must be called again.
        this.mTitleContainer.setVisibility(GONE);
        this.mFlowWidget.setShowing(false);
        setList(null);
    }

    public void init(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22149")) {
            ipChange.ipc$dispatch("22149", new Object[]{this, context});
            return;
        }
        // Order matters here: the layout must be inflated before the lookups run, and initFlowView
        // needs mFlowWidget to be set first.
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(SearchLayoutIds.search_history_view, this, true);
        mTitleContainer = findViewById(SearchViewIds.title_container);
        mTvTitle = (TextView) findViewById(SearchViewIds.tv_title);
        mIvDelete = (ImageView) findViewById(SearchViewIds.iv_delete);
        // mDeleteListener is read at click time, so setDeleteListener may be called after
        // construction.
        mIvDelete.setOnClickListener(new OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            public void onClick(View v) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "21806")) {
                    ipChange2.ipc$dispatch("21806", new Object[]{this, v});
                } else if (mDeleteListener != null) {
                    mDeleteListener.onClick(v);
                }
            }
        });
        mFlowWidget = (SearchTagFlowWidget) findViewById(SearchViewIds.tag_flow);
        initFlowView();
    }

    public boolean isUnfold() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22229")) {
            return ((Boolean) ipChange.ipc$dispatch("22229", new Object[]{this})).booleanValue();
        }
        return this.mFlowWidget.isUnFold();
    }

    public void refresh() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22297")) {
            ipChange.ipc$dispatch("22297", new Object[]{this});
            return;
        }
        this.mFlowWidget.refresh();
    }

    public void refreshTagWidget() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22379")) {
            ipChange.ipc$dispatch("22379", new Object[]{this});
        } else {
            // Pushes the current list to the adapter again, re-appending the fold entry when it is
            // enabled.
            notifyData();
        }
    }

    public void setDefaultLines(int defaultLines) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22437")) {
            ipChange.ipc$dispatch("22437", new Object[]{this, Integer.valueOf(defaultLines)});
            return;
        }
        this.mFlowWidget.setDefaultLines(defaultLines);
    }

    public void setDeleteListener(OnClickListener deleteListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22449")) {
            ipChange.ipc$dispatch("22449", new Object[]{this, deleteListener});
        } else {
            this.mDeleteListener = deleteListener;
        }
    }

    public void setList(List<SearchParams> data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22487")) {
            ipChange.ipc$dispatch("22487", new Object[]{this, data});
            return;
        }
        this.mData = data;
        refreshTagWidget();
    }

    public void setMaxLines(int maxLines) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22567")) {
            ipChange.ipc$dispatch("22567", new Object[]{this, Integer.valueOf(maxLines)});
            return;
        }
        this.mFlowWidget.setMaxLines(maxLines);
    }

    public void setOnClickTagListener(TagClickListener l) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22595")) {
            ipChange.ipc$dispatch("22595", new Object[]{this, l});
        } else {
            this.mTagClickListener = l;
        }
    }

    public void setShowFoldBtn(boolean b) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22599")) {
            ipChange.ipc$dispatch("22599", new Object[]{this, Boolean.valueOf(b)});
        } else {
            // Affects only later notifyData calls. A fold entry already in mData stays there until
            // the list is replaced.
            this.showFoldBtn = b;
        }
    }

    public void setTitle(@StringRes int title) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22617")) {
            ipChange.ipc$dispatch("22617", new Object[]{this, Integer.valueOf(title)});
        } else {
            this.mTvTitle.setText(title);
        }
    }

    public void setTitleTextTypeface(Typeface typeface, int style) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22689")) {
            ipChange.ipc$dispatch("22689", new Object[]{this, typeface, Integer.valueOf(style)});
            return;
        }
        this.mTvTitle.setTypeface(typeface, style);
    }

    public void setUnfold(boolean unfold) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22745")) {
            ipChange.ipc$dispatch("22745", new Object[]{this, Boolean.valueOf(unfold)});
            return;
        }
        // The fold view reads this flag only when createView builds it.
        this.mFlowWidget.setUnFold(unfold);
    }

    public void setUnfoldListener(OnClickListener unfoldListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22769")) {
            ipChange.ipc$dispatch("22769", new Object[]{this, unfoldListener});
        } else {
            this.mUnfoldListener = unfoldListener;
        }
    }

    public void show() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22775")) {
            ipChange.ipc$dispatch("22775", new Object[]{this});
            return;
        }
        this.mTitleContainer.setVisibility(VISIBLE);
        this.mFlowWidget.setShowing(true);
    }

    public void showDeleteBtn(boolean show) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22786")) {
            ipChange.ipc$dispatch("22786", new Object[]{this, Boolean.valueOf(show)});
        } else {
            this.mIvDelete.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void showTitleView(boolean display) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22869")) {
            ipChange.ipc$dispatch("22869", new Object[]{this, Boolean.valueOf(display)});
        } else {
            // This is the same container that show and hide toggle.
            this.mTitleContainer.setVisibility(display ? VISIBLE : GONE);
        }
    }

    public void setTitle(String title) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22649")) {
            ipChange.ipc$dispatch("22649", new Object[]{this, title});
        } else {
            this.mTvTitle.setText(title);
        }
    }

    public void setTitleTextTypeface(Typeface typeface) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22721")) {
            ipChange.ipc$dispatch("22721", new Object[]{this, typeface});
        } else {
            this.mTvTitle.setTypeface(typeface);
        }
    }
}
