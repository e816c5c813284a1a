/*
 * Shows the TV+ home screen: watch and listen entry images, a search entry, a letter side bar and
 * a list of columns loaded from a configured URL. initVariable reads both URLs from MainConfig,
 * and onActivityCreated requests the column list. initDataOnStart and initDataOnSucess both pass
 * their result to fillData. A column-list response is grouped and sorted by createLetter into the
 * shared columns list behind the adapter and side bar, then a request for the live-now URL
 * follows, and its response fills the red "now live" title line. The empty view also works as a
 * retry button.
 */
package cn.tallafen.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.PinyinComparator;
import cn.tallafen.util.Utils;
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

/**
 * 电视+的主页面
 */
@NBSInstrumented
public class TvPlusMainFragment extends BaseFragment {

    private ImageView iv_see;//看电视
    private ImageView iv_listen;//听电视
    private View rl_search;
    private TextView tv_channel;//当前直播频道
    private SideBar sideBar;
    private ListView lv_data;
    private TextView dialog;
    private View emptyView;
    private ColumnTopNewAdapter adapter;
    private View ll_background;

    /************************专栏链接************************/
    private String column_info_URL = "";
    /**
     * Backing list for the adapter, also read by position by the item click and passed whole to
     * search; createLetter rebuilds it in place.
     */
    private List<CoulmnListItem> columns = new ArrayList<CoulmnListItem>();
    /************************专栏链接************************/

    /************************当前直播频道和节目单链接和参数************************/
    private String liveNowUrl = "";
    /************************当前直播频道和节目单链接和参数************************/

    private List<String> letters = new ArrayList<String>();
    /**
     * Scratch lists rebuilt on every column-list parse: items whose catalog was empty (relabelled
     * "#") and items with a catalog; they are joined into columns so the "#" items come last.
     */
    private List<CoulmnListItem> emptyDatas = new ArrayList<CoulmnListItem>();
    private List<CoulmnListItem> noEmptyDatas = new ArrayList<CoulmnListItem>();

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
        // URLs are read only when the config is enabled, otherwise both stay empty strings.
        if (MainConfig.isEnable()) {
            /************************专栏链接************************/
            column_info_URL = MainConfig.getConfigData("columnListNew");
            /************************专栏链接************************/
        }
        if (MainConfig.isEnable()) {
            /************************当前直播频道和节目单链接和参数************************/
            liveNowUrl = MainConfig.getConfigData("live_now_url");
            /************************当前直播频道和节目单链接和参数************************/
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        emptyView = rootView.findViewById(R.id.view_empty);
        TextView tv_msg_error = (TextView) emptyView.findViewById(R.id.tv_msg_error);
        // The empty view's message is replaced because the same view is the retry button wired in
        // setListensers.
        tv_msg_error.setText("数据错误，点击重试");
        ll_background = rootView.findViewById(R.id.ll_background);
        TextView tv_tabheader = (TextView) rootView.findViewById(R.id.tv_tabheader);
        tv_tabheader.setText(mContext.getResources().getString(R.string.bottom_radiobutton_tv));

        // The adapter gets the columns list itself, so createLetter's in-place changes only need
        // notifyDataSetChanged.
        adapter = new ColumnTopNewAdapter(getActivity(), columns, false);
        lv_data.setAdapter(adapter);
        sideBar.setTextView(dialog);
        // While columns is empty, for example before any response or after a failed first load,
        // the empty view shows instead of the list.
        lv_data.setEmptyView(emptyView);
        setViewHeight(ll_background, getPlayViewHeight());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 联网获取专栏中页面数据
        initData(column_info_URL);
    }

    /**
     * 设置view的高度
     *
     * @param iv iv表示一个view对象
     * @param height 表示iv的高度
     */
    private void setViewHeight(View iv, int height) {
        // Relies on iv already having layout params, as views inflated inside a parent do; only
        // the height is changed.
        ViewGroup.LayoutParams ivParam = iv.getLayoutParams();
        ivParam.height = height;
        iv.setLayoutParams(ivParam);
    }

    /**
     * 根据屏幕宽度获取图片显示高度
     *
     * @return
     */
    private int getPlayViewHeight() {
        int playViewWidth = Utils.getWidthPixels(mContext);// 屏幕宽度
        // Width divided by 1.6, truncated: a 1080-pixel-wide screen gives 675.
        return (int) (playViewWidth / 1.6f);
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
                // Sends the current columns to search as a Serializable extra; the cast holds
                // because the field is an ArrayList, which is empty if nothing has loaded yet.
                intent.putExtra("columns", (Serializable) columns);
                startActivity(intent);

                /************************事件统计************************/
                MobileAppTracker.trackEvent("搜索", "", "电视+", 15, "", "", mContext);
                /************************事件统计************************/
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // getPositionForSection returns -1 when no item starts with the touched letter,
                // and the list then stays where it is.
                if (position != -1) {
                    lv_data.setSelection(position);
                }
            }
        });

        // ListView每个item的监听
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // List positions map straight to indices in columns, so positions outside it are
                // ignored.
                if (position >= 0 && position < columns.size()) {
                    ColumnInfoActivity.skip(mContext, columns.get(position));
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Retry re-reads the column URL from config if it is still empty, then requests
                // the column list, whose success in turn requests the live title.
                if (TextUtils.isEmpty(column_info_URL)) {
                    column_info_URL = MainConfig.getConfigData("columnListNew");
                }
                initData(column_info_URL);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void initDataOnStart(String apiUrl, String result) {
        super.initDataOnStart(apiUrl, result);
        // The start callback also carries a result and is parsed exactly like a success result.
        fillData(apiUrl, result);
    }

    @Override
    protected void initDataOnSucess(String apiUrl, String result) {
        super.initDataOnSucess(apiUrl, result);
        fillData(apiUrl, result);
    }

    @Override
    protected void initDataOnFailure(String apiUrl, int errorno, String strMsg) {
        // Failure changes nothing here: columns keeps what it held, and if it is empty the empty
        // view offers retry.
        super.initDataOnFailure(apiUrl, errorno, strMsg);

    }

    private void fillData(String apiUrl, String result) {
        // Null or empty results are ignored.
        if (result != null && result.length() > 0) {
            //电视+逻辑：先加载专栏，然后获取当前频道
            if (liveNowUrl.equals(apiUrl)) {//当前直播、节目单
                // The URL picks the parser: a liveNowUrl response is the live-now JSON with keys n
                // (channel), s (start time) and t (current programme); any other URL is treated as
                // the column list.
                try {
                    JSONObject json = NBSJSONObjectInstrumentation.init(result);
                    String channelName = json.optString("n");

                    String startTime = json.optString("s");

                    /**
                     * 当前的直播
                     */
                    String liveNow = json.optString("t");
                    // optString gives an empty string for a missing key, so the title then shows
                    // only its prefix.
                    setTitle(channelName, liveNow, startTime);
                    // 成功加载缓存或者网络数据
                    RefreshStrategy.get(apiUrl).setShowSuccess(true);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            } else {//专栏列表
                try {
                    JSONObject json = NBSJSONObjectInstrumentation.init(result);
                    // Parses the "data" object into a Column; a parse error or a null list throws
                    // into the catch below, skipping both the list update and the live-now
                    // request.
                    Column column = ParseUtil.parseDataToEntity(json, "data", Column.class);
                    // 根据獲取的數據生產sidebar中的字幕
                    createLetter(column.getColumnList());

                    // 成功加载缓存或者网络数据
                    RefreshStrategy.get(apiUrl).setShowSuccess(true);

                    // The live-now request is made only after a column list has parsed and only
                    // when its URL is configured, which keeps the order columns first, then title.
                    if (liveNowUrl != null && liveNowUrl.length() > 0) {
                        if (TextUtils.isEmpty(column_info_URL)) {
                            column_info_URL = MainConfig.getConfigData("columnListNew");
                        }
                        initData(liveNowUrl);
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    /**
     * 创建本地的byletterlist和letters
     *
     * @param datas
     */
    private void createLetter(List<CoulmnListItem> datas) {
        // All three lists are cleared first, so each call rebuilds from datas alone.
        letters.clear();
        emptyDatas.clear();
        noEmptyDatas.clear();

        // 分离开
        for (CoulmnListItem column : datas) {
            // 如果字母为空
            if (column.getCatalog().length() == 0) {
                // The "#" is written onto the item itself, so the adapter and the letters list
                // both see "#" for it.
                column.setCatalog("#");
                emptyDatas.add(column);
            } else {
                noEmptyDatas.add(column);
            }
            // letters collects each distinct catalog once, "#" included.
            if (!letters.contains(column.getCatalog())) {
                letters.add(column.getCatalog());
            }
        }

        // 需要手动更新字幕和view
        columns.clear();

        // Only items with a catalog are sorted with PinyinComparator; "#" items keep their input
        // order and are appended after them. Example: catalogs B, empty, A give columns A, B, #.
        Collections.sort(noEmptyDatas, new PinyinComparator());
        columns.addAll(noEmptyDatas);

        if (emptyDatas.size() > 0) {
            columns.addAll(emptyDatas);
        }

        // Called only after columns is fully rebuilt, since the adapter was built on this same
        // list.
        adapter.notifyDataSetChanged();

        // 排序
        if (letters.contains("#")) {
            // "#" is left out of the side bar, and the rest are sorted with String.compareTo; for
            // the example above letters becomes [A, B].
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

    /**
     * 设置顶部当前正在直播频道
     *
     * @param channelName 当前直播频道名称
     * @param liveNow 当前直播节目单名称
     * @param startTime 当前节目单开始时间
     */
    private void setTitle(String channelName, String liveNow, String startTime) {
        String content = String.format("当前直播：%s", liveNow);
        SpannableString searchStr = new SpannableString(content);
        // The prefix 当前直播： is five characters, so the span from index 5 to the end colours only
        // liveNow red; with an empty liveNow the span is empty.
        searchStr.setSpan(new ForegroundColorSpan(Color.parseColor("#d61d1d")), 5, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_channel.setText(searchStr);
    }
}
