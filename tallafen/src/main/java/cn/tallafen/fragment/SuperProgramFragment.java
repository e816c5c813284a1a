/*
 * Shows a list of column items grouped by catalog letter, with a side bar of letters for jumping
 * through it, a search entry and an auto-scrolling pager of big-image items. initVariable reads
 * the request URL from MainConfig, and onActivityCreated hands it to the base class's initData.
 * Both the start and the success callbacks pass the JSON text to fillData. fillData parses it into
 * a Column, then feeds setListData for the list and setViewPagerData for the pager. The columns
 * and scrollColumns lists are shared by the adapters and the click listeners, so their contents
 * are replaced in place rather than the fields being reassigned.
 */
package cn.tallafen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.activity.ColumnInfoActivity;
import cn.tallafen.activity.TvPlusColumnTopSearchActivity;
import cn.tallafen.adapter.AutoScrollPagerAdapter;
import cn.tallafen.adapter.SuperProgramAdapter;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.entity.Column;
import cn.tallafen.entity.CoulmnListItem;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.PinyinComparator;
import cn.tallafen.view.AutoScrollViewPager;
import cn.tallafen.view.SideBar;
import cn.tallafen.work.RefreshStrategy;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

@NBSInstrumented
public class SuperProgramFragment extends BaseFragment {
    private View search;
    private SideBar sideBar;
    private TextView dialog;
    private ListView listView;
    private SuperProgramAdapter adapter;
    /**
     * This is the same list the list adapter reads, that item clicks index into, and that search
     * receives. It must only be cleared and refilled, never reassigned.
     */
    private List<CoulmnListItem> columns = new ArrayList<>();
    /**
     * Backs the pager adapter; page clicks look items up here by page position.
     */
    private List<CoulmnListItem> scrollColumns = new ArrayList<>();
    private AutoScrollViewPager viewPager;
    private SuperProgramViewPagerAdapter viewPagerAdapter;
    /**
     * Holds the distinct catalog values from the last load, minus "#", sorted for the side bar.
     */
    private List<String> letters = new ArrayList<>();//字母集合(适用于该列表中是字母排序)
    private List<CoulmnListItem> emptyDatas = new ArrayList<>();//#开头的字母的集合
    private List<CoulmnListItem> noEmptyDatas = new ArrayList<>();//非#开头的字母的集合
    private View emptyView;
    /**
     * Stays null when MainConfig is not enabled at start; the retry click reads it again in that
     * case.
     */
    private String column_info_URL;
    
    @Override
    protected String getLevel() {
        return null;
    }

    @Override
    protected void initVariable() {
        super.initVariable();
        // When config is disabled nothing is set, so the first initData call receives a null URL.
        if(MainConfig.isEnable()) {
            column_info_URL = MainConfig.getConfigData("columnListNew");
        } 
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_superprogram;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
        search = view.findViewById(R.id.fl_search);
        sideBar = (SideBar) view.findViewById(R.id.sideBar);
        listView = (ListView) view.findViewById(R.id.lv_data);
        viewPager = (AutoScrollViewPager) view.findViewById(R.id.viewpager);
        dialog = (TextView) view.findViewById(R.id.dialog);
        emptyView = view.findViewById(R.id.view_empty);
        TextView tvMsg = (TextView)emptyView.findViewById(R.id.tv_msg_error);
        tvMsg.setText("数据错误，点击重试");
        // The adapter is built over the columns list itself, which is why setListData can update
        // the display with notifyDataSetChanged alone.
        adapter = new SuperProgramAdapter(getActivity(), columns, false);
        listView.setAdapter(adapter);
        sideBar.setTextView(dialog);
        // The ListView shows this view while the adapter is empty, and the same view doubles as
        // the retry button set up in setListensers.
        listView.setEmptyView(emptyView);
        viewPagerAdapter = new SuperProgramViewPagerAdapter(scrollColumns);
        viewPager.setAdapter(viewPagerAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(column_info_URL);
    }

    @Override
    protected void setListensers() {
        super.setListensers();
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(mContext, TvPlusColumnTopSearchActivity.class);
                // columns is created as an ArrayList, so this cast succeeds and the whole current
                // list goes to the search screen as an extra.
                intent.putExtra("columns", (Serializable) columns);
                startActivity(intent);
                //搜索事件
                MobileAppTracker.trackEvent("搜索", "", "电视+", 15, "", "", mContext);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
     // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // Without list headers, the clicked position maps directly onto an index in
                // columns, and the check keeps a stale position from reading past its end.
                if(position>=0&&position<columns.size()){
                    CoulmnListItem data  = columns.get(position);
                    ColumnInfoActivity.skip(mContext, data);
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        //点击重试
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Covers the case where config was not enabled during initVariable: the URL is
                // looked up again before retrying.
                if(TextUtils.isEmpty(column_info_URL)) {
                    column_info_URL = MainConfig.getConfigData("columnListNew");
                }
                initData(column_info_URL);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void initDataOnStart(String url, String result) {
        super.initDataOnStart(url, result);
        // The start callback also fills the views when it receives a result, so content can appear
        // before the success callback arrives.
        fillData(url, result);
    }

    @Override
    protected void initDataOnSucess(String url, String result) {
        super.initDataOnSucess(url, result);
        fillData(url, result);
    }

    @Override
    protected void initDataOnFailure(String url, int errorNo, String strMsg) {
        // Failure only delegates to the base class. Data already shown stays; if none was shown,
        // the empty retry view remains visible.
        super.initDataOnFailure(url,  errorNo, strMsg);
    }

    private void fillData(String url, String result){
        // A null or empty result is ignored. Any exception thrown during parsing or filling is
        // printed and swallowed, so steps that already ran, such as the list update, stay applied.
        if(result != null && result.length() > 0) {
            try {
                JSONObject jsonbject = NBSJSONObjectInstrumentation.init(result);
                Column column  = ParseUtil.parseDataToEntity(jsonbject, "data",Column.class);
                //ListView
                setListData(column.getColumnList());
                //ViewPager
                List<CoulmnListItem> scrollData = column.getBigImg();
                if(scrollData != null && scrollData.size() !=0) {
                    setViewPagerData(scrollData);
                    viewPager.setVisibility(View.VISIBLE);
                } else {
                    viewPager.setVisibility(View.GONE);
                }
                // Success is recorded for this URL only after both the list and the pager were
                // filled without throwing.
                RefreshStrategy.get(url).setShowSuccess(true);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * 为ListView填充数据
     *
     * @param datas
     */
    private void setListData(List<CoulmnListItem> datas) {
        letters.clear();
        emptyDatas.clear();
        noEmptyDatas.clear();


        for (CoulmnListItem item : datas) {
            // Items with an empty catalog are relabeled "#" and kept apart so they end up at the
            // tail of the list.
            if(item.getCatalog().length() == 0) {
                item.setCatalog("#");
                emptyDatas.add(item);
            } else {
                noEmptyDatas.add(item);
            }

            // This collects distinct catalogs in first-seen order. For example, catalogs "B", "A",
            // "", "B" give letters [B, A, #] and one item in emptyDatas.
            if (!letters.contains(item.getCatalog())) {
                letters.add(item.getCatalog());
            }
        }

        columns.clear();
        // Only the lettered items are sorted with PinyinComparator; "#" items keep their input
        // order and are appended after them. With the example above, the list reads A, B, B, then
        // the "#" item.
        Collections.sort(noEmptyDatas,new PinyinComparator());
        columns.addAll(noEmptyDatas);
        if(emptyDatas.size()>0)
            columns.addAll(emptyDatas);

        adapter.notifyDataSetChanged();
        // "#" is removed so the side bar offers only real catalogs. Plain String order then turns
        // the example [B, A] into [A, B].
        if (letters.contains("#")) {
            letters.remove("#");
        }

        Collections.sort(letters, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });
        sideBar.setLetters(letters);
        sideBar.invalidate();
    }

    /** 为 ViewPager 填充数据*/
    private void setViewPagerData(List<CoulmnListItem> datas) {
        scrollColumns.clear();
        scrollColumns.addAll(datas);
        // A new adapter is set on every load instead of notifying the old one; it still wraps the
        // same scrollColumns list.
        viewPagerAdapter = new SuperProgramViewPagerAdapter(scrollColumns);
        viewPager.setAdapter(viewPagerAdapter);
    }

    /**
     * ViewPager 适配器
     */
    public class SuperProgramViewPagerAdapter extends AutoScrollPagerAdapter<CoulmnListItem> {

        public SuperProgramViewPagerAdapter(List<CoulmnListItem> datas) {
            super(datas);
        }

        /**
         * Builds a fresh page view for each position, showing the item's name, channel time and
         * image.
         */
        @Override
        public View initPageView(final int position, CoulmnListItem data) {
            //LayoutInflater 把 xml 文件转换成对应的 View
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_superprogram_bigimg, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvChannelTime = (TextView) view.findViewById(R.id.tv_brief);
            ImageView img = (ImageView) view.findViewById(R.id.img);

            String title = data.getColumnName();
            String channelTime = data.getChannelTime();
            tvTitle.setText(title);
            tvChannelTime.setText(channelTime);

            ImageUtils.getInstance().displayImage(data.getColumnImage(), img);

            view.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The click looks the item up by the captured position in the current
                    // scrollColumns, and the bounds check skips the click if that list has since
                    // become shorter.
                    if(position>=0&&position<scrollColumns.size()) {
                        CoulmnListItem data  = scrollColumns.get(position);
                        ColumnInfoActivity.skip(mContext, data);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            return view;
        }

    }

}
