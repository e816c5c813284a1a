/*
 * Builds the TV-plus column page: an alphabetic list of columns with a letter side bar, a live-now
 * title and buttons to watch, listen and search. initVariable reads the column-list and live-now
 * URLs from the app config, and activityCreated requests the column list. The base class then
 * calls initDataOnStart with cached text and initDataOnSucess with fresh text, and both feed
 * fillData. fillData tells the two responses apart by URL, and only a parsed column list triggers
 * the live-now request. The columns list is shared with the adapter and passed to the search
 * screen, so it is refilled in place rather than replaced.
 */
package cn.tallafen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.activity.ColumnInfoActivity;
import cn.tallafen.activity.TvPlusColumnTopSearchActivity;
import cn.tallafen.activity.TvPlusListenActivity;
import cn.tallafen.activity.TvPlusSeeActivity;
import cn.tallafen.adapter.ColumnTopNewAdapter;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.entity.Column;
import cn.tallafen.entity.CoulmnListItem;
import cn.tallafen.entity.Item;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.PinyinComparator;
import cn.tallafen.util.Utils;
import cn.tallafen.view.SideBar;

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
public class TvPlusColumnTopNewFragment extends BaseFragment {

    private ImageView iv_see, iv_listen;
    private View rl_search;
    private TextView tv_channel;
    private SideBar sideBar;
    private TextView dialog;
    private ListView lv_data;
    private ColumnTopNewAdapter adapter;
    private String column_info_URL = "";
    /**
     * Created once and only cleared and refilled, so the adapter built in findViews keeps seeing
     * current data.
     */
    private List<CoulmnListItem> columns = new ArrayList<>();
    private TextView tv_nodata;
    private String liveNowUrl = "";
    private List<String> letters = new ArrayList<>();
    /**
     * Kept as separate lists so that uncategorized columns can be appended after the sorted ones.
     */
    private List<CoulmnListItem> emptyDatas = new ArrayList<>();  // 无分类字母的栏目
    private List<CoulmnListItem> noEmptyDatas = new ArrayList<>();  // 有分类字母的栏目
    private View ll_background;

    @Override
    protected String getLevel() {
        return null;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.tv_plus_column_top_new;
    }

    @Override
    protected void initVariable() {
        super.initVariable();
        // Both URLs stay empty strings when there is no config, and an empty column URL is still
        // passed to initData.
        if (app.getMainConfig() != null)
            column_info_URL = app.getMainConfig().get("columnListNew");// 栏目列表
        if (app.getMainConfig() != null)
            liveNowUrl = app.getMainConfig().get("live_now_url");// 正在直播....
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    protected void activityCreated(Bundle savedInstanceState) {
        super.activityCreated(savedInstanceState);
        initData(column_info_URL);
    }

    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);

        iv_see = (ImageView) rootView.findViewById(R.id.iv_see);
        iv_listen = (ImageView) rootView.findViewById(R.id.iv_listen);
        rl_search = rootView.findViewById(R.id.rl_search);
        tv_channel = (TextView) rootView.findViewById(R.id.tv_channel);

        sideBar = (SideBar) rootView.findViewById(R.id.sideBar);
        lv_data = (ListView) rootView.findViewById(R.id.lv_data);
        dialog = (TextView) rootView.findViewById(R.id.dialog);
        tv_nodata = (TextView) rootView.findViewById(R.id.tv_nodata);
        ll_background = rootView.findViewById(R.id.ll_background);

        // The adapter receives the columns field itself, which is why createLetter mutates it
        // instead of assigning a new list.
        adapter = new ColumnTopNewAdapter(getActivity(), columns, false);
        lv_data.setAdapter(adapter);
        sideBar.setTextView(dialog);
        lv_data.setEmptyView(tv_nodata);

        // The background block gets the height of a full-width 16:9 player.
        setViewHeight(ll_background, getPlayViewHeight());

    }

    private void setViewHeight(View iv, int height) {
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        layoutParams.height = height;
        iv.setLayoutParams(layoutParams);
    }

    /**
     * 获取播放View的高度
     *
     * @return
     */
    private int getPlayViewHeight() {
        int screenWidth = Utils.getWidthPixels(mContext);
        // Width divided by 16/9, truncated. For example, 1080 pixels gives 1080 / 1.777… ≈ 607.5,
        // stored as 607.
        int height = (int) (screenWidth / (16.0f / 9));

        return height;
    }

    @Override
    protected void setListensers() {
        super.setListensers();
        iv_see.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobileAppTracker.trackEvent("看电视", "", "电视+", 15, "", "", mContext);
                Intent intent = new Intent(getActivity(), TvPlusSeeActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        iv_listen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobileAppTracker.trackEvent("听电视", "", "电视+", 15, "", "", mContext);
                Intent intent = new Intent(getActivity(), TvPlusListenActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        rl_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);

                Intent intent = new Intent(mContext, TvPlusColumnTopSearchActivity.class);
                // The cast holds because columns is always the ArrayList created at declaration.
                intent.putExtra("columns", (Serializable) columns);
                startActivity(intent);

                MobileAppTracker.trackEvent("搜索", "", "电视+", 15, "", "", mContext);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lv_data.setSelection(position);
                }
            }
        });

        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index,
                                    long id) {
                NBSEventTraceEngine.onItemClickEnter(view, index, this);
                // The index is bounds-checked against columns, which the adapter also displays,
                // before it is used.
                if (index >= 0 && index < columns.size()) {
                    CoulmnListItem clItem = columns.get(index);

                    toColumnInfoActivity(index, clItem);
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    @Override
    protected void initDataOnStart(String url, String cacheResult) {
        super.initDataOnStart(url, cacheResult);

        // Cached text is rendered at once, so the list shows before the network reply arrives.
        fillData(url, cacheResult);
    }

    @Override
    protected void initDataOnSucess(String url, String result) {
        super.initDataOnSucess(url, result);

        fillData(url, result);
    }

    @Override
    protected void initDataOnFailure(String url, int errorNo, String strMsg) {
        super.initDataOnFailure(url, errorNo, strMsg);

    }

    private void fillData(String url, String result) {
        if (result != null && result.length() > 0) {
            // The URL decides the parse: the live-now reply is a flat object with keys n, s and t,
            // and any other URL is treated as the column list.
            if (liveNowUrl != null && liveNowUrl.equals(url)) {
                try {
                    JSONObject jsonbject = NBSJSONObjectInstrumentation.init(result);

                    String liveNowChannel = jsonbject.optString("n");
                    String liveNowStartTime = jsonbject.optString("s");
                    String liveNowTitle = jsonbject.optString("t");


                    setTitle(liveNowChannel, liveNowTitle, liveNowStartTime);

                    // The request is marked shown-successfully only after parsing; an exception
                    // skips this and is only printed.
                    baseActivity.dataMap.get(url).setShowSuccess(true);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject jsonbject = NBSJSONObjectInstrumentation.init(result);

                    Column column = ParseUtil.parseDataToEntity(jsonbject, "data", Column.class);
                    createLetter(column.getColumnList());

                    baseActivity.dataMap.get(url).setShowSuccess(true);

                    // The live-now request is chained after the column list, so it is issued again
                    // for each column-list result, cached or fresh.
                    if (liveNowUrl != null && liveNowUrl.length() > 0) {
                        initData(liveNowUrl);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 创建字母(根据拼音进行排序显示)
     *
     * @param datas
     */
    private void createLetter(List<CoulmnListItem> datas) {
        // All three work lists are cleared first, so repeated calls with cache and then fresh data
        // rebuild the page instead of appending to it.
        letters.clear();
        emptyDatas.clear();
        noEmptyDatas.clear();
        for (CoulmnListItem item : datas) {
            // Columns with an empty catalog are relabeled "#" and kept apart. For example,
            // catalogs B, "", A give noEmpty [B, A] and empty [#].
            if (item.getCatalog().length() == 0) {
                item.setCatalog("#");
                emptyDatas.add(item);
            } else {
                noEmptyDatas.add(item);
            }
            if (!letters.contains(item.getCatalog())) letters.add(item.getCatalog());
        }

        columns.clear();
        // Categorized columns are sorted with PinyinComparator, and "#" ones are appended unsorted
        // at the end, so for the example the list reads A, B, #.
        Collections.sort(noEmptyDatas, new PinyinComparator());
        columns.addAll(noEmptyDatas);
        if (emptyDatas.size() > 0) columns.addAll(emptyDatas);
        adapter.notifyDataSetChanged();

        // "#" is dropped from the side bar letters; those columns sit at the list end without a
        // letter entry.
        if (letters.contains("#")) letters.remove("#");
        // Plain String.compareTo order, so the example's letters become [A, B].
        Collections.sort(letters, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });
        sideBar.setLetters(letters);
        // The side bar is redrawn by hand because setLetters alone is followed by this explicit
        // invalidate.
        sideBar.invalidate();
    }

    private void setTitle(String channel, String liveNowTitle, String liveNowStartTime) {
        // Only the live title is shown, as "正在直播：" followed by the title.
        String title = String.format("正在直播：%s", liveNowTitle);
        tv_channel.setText(title);
    }

    /**
     * 跳转到栏目详情
     */
    private void toColumnInfoActivity(int index, CoulmnListItem item) {
        Intent intent = new Intent(mContext, ColumnInfoActivity.class);
        // The column is wrapped in an Item and stored under Item's class name, next to its list
        // index in the "index" extra.
        Item pItem = new Item();

        pItem.setItem(item);

        Bundle b = new Bundle();
        b.putSerializable(Item.class.getName(), pItem);
        intent.putExtras(b);
        intent.putExtra("index", index);

        mContext.startActivity(intent);
    }
}
