/*
 * Shows a horizontal strip of three stock index items, tagged MARKET_HU, MARKET_SHEN and
 * MARKET_CHUANG and split by dividers. requestData clears the failure set, refreshes the base time
 * and fetches each index. The first two come from the configured stock_url with a type parameter,
 * and the third from a fixed finance endpoint with its own envelope. Each non-empty result is
 * cached in SharedPrefUtils under its tag, and an empty or failed response falls back to that
 * cache. Data whose date differs from the base day is dropped, and dataError then zeroes the item
 * and either tells the listener or hides the whole view.
 */
package cn.tallafen.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.util.DateUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.SharedPrefUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashSet;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行情控件
 */
@NBSInstrumented
public class MarketView extends LinearLayout {

    /********
     * 上证
     ************/
    public static final String MARKET_HU = "market_shanghai";
    /********
     * 深证
     ************/
    public static final String MARKET_SHEN = "market_shenzhen";
    /********
     * 创业板
     ************/
    public static final String MARKET_CHUANG = "market_chuangyeban";

    public final String TAG = "MarketView";

    private Context mContext;

    /**
     * Per-tag cache: the last non-empty response for each market is stored with the market
     * constant as key, and read back when a later request is empty or fails.
     */
    private SharedPrefUtils mSPU;

    /**
     * Base time in milliseconds for the same-day checks. It is set to the device clock, then
     * overwritten from a background thread, so each check sees whichever value is there when its
     * callback runs.
     */
    private long mRequstTimeMills;

    /**
     * Tags that have failed since the last requestData. Because it is a set, repeated failures of
     * one market count once, so its size reaches 3 only when all three markets have failed.
     */
    private HashSet<String> mStateOnError = new HashSet<String>();

    /**
     * Optional; when it is null, dataError hides this view instead of reporting.
     */
    private OnMarketEventListener mOnMarketEventListener;

    public interface OnMarketEventListener {

        /**
         *
         * @param witch
         * @param isAllError 是否全都请求失败
         */
        void onDataError(String witch, boolean isAllError);

    }

    public MarketView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MarketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketView(Context context) {
        this(context, null);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(final Context context) {
        mContext = context;

        mSPU = SharedPrefUtils.getInstance(mContext);

        setOrientation(HORIZONTAL);
        setPadding(20, 10, 20, 10);
        setBackgroundColor(Color.WHITE);
        // Started before any request, so the date checks in the response callbacks have a base
        // time.
        setBasicTime();
        initViews();
    }



    /**
     * 先以系统时间作为基准时间，再尝试取服务器返回的时间
     */
    private void setBasicTime() {
        // Device time goes in first, so the field holds a usable value while the network read is
        // pending or if it fails.
        mRequstTimeMills = System.currentTimeMillis();
        // The connection runs off the calling thread, since Android rejects network access on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URLConnection uc = null;
                try {
                    URL url = new URL("http://www.baidu.com");
                    uc = NBSInstrumentation.openConnection(url.openConnection());
                    uc.connect();
                    // getDate reads the response's Date header, so the base day follows that
                    // server's clock rather than the device's.
                    mRequstTimeMills = uc.getDate();
                } catch (Exception e) {
                    // On any failure the device time set above stays in place.
                    ThrowableExtension.printStackTrace(e);
                } finally {
                    // Only HTTP connections have disconnect; it releases the connection whether or
                    // not the read worked.
                    if (uc instanceof HttpURLConnection) {
                        ((HttpURLConnection) uc).disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * 初始化 item view
     */
    private void initViews() {

        // Clearing first means a repeated call rebuilds the row instead of appending a second set
        // of items.
        this.removeAllViews();
        MarketItem itemHu = new MarketItem(mContext);
        itemHu.setTag(MARKET_HU);

        MarketItem itemShen = new MarketItem(mContext);
        itemShen.setTag(MARKET_SHEN);

        MarketItem itemChuang = new MarketItem(mContext);
        itemChuang.setTag(MARKET_CHUANG);

        // Width 0 with weight 1 gives the three items equal shares of the row; each divider takes
        // a fixed 2 px, with 10 px side gaps and 40 px cut from its top and bottom.
        LayoutParams llp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        llp.weight = 1;

        LayoutParams llpDivider = new LayoutParams(2, LayoutParams.MATCH_PARENT);
        llpDivider.setMargins(10, 40, 10, 40);
        this.addView(itemHu, llp);
        this.addView(getDevider(), llpDivider);
        this.addView(itemShen, llp);
        this.addView(getDevider(), llpDivider);
        this.addView(itemChuang, llp);
    }

    private View getDevider() {
        View divider = new View(mContext);
        divider.setBackgroundColor(Color.parseColor("#bdbdbd"));
        return divider;
    }

    /**
     * @param tag 查询的 item Tag;可以使用 {@link #MARKET_HU},
     *            {@link #MARKET_SHEN},{@link #MARKET_CHUANG}
     * @return 对应 tag 的 item
     */
    public MarketItem getItem(Object tag) {
        // Returns null when no child carries the tag.
        return (MarketItem) this.findViewWithTag(tag);
    }

    public void requestData() {
        // Reset so that the isAllError count in dataError covers only this round of requests.
        mStateOnError.clear();

        // Each refresh re-reads the base time, so a strip left open into a new day compares
        // against that day once the read finishes.
        setBasicTime();

        requestMarketData(MARKET_HU);

        requestMarketData(MARKET_SHEN);

        requestMarketData(MARKET_CHUANG);
    }

    private void requestMarketData(final String whichMarket) {

        // The third market has a different endpoint and response shape, so it takes its own path.
        if (whichMarket.equals(MARKET_CHUANG)) {
            requestMarketDataChuang();
            return;
        }

        String url = MainConfig.getConfigData("stock_url");

        // With no configured URL, the first two markets are neither requested nor marked as
        // failed, and their items keep whatever they already show.
        if (TextUtils.isEmpty(url))
            return;

        String resultUrl = null;

        // type=0 selects MARKET_HU and type=1 selects MARKET_SHEN.
        if (whichMarket.equals(MARKET_HU)) {
            resultUrl = MainConfig.getConfigData("stock_url") + "&type=0";
        } else if (whichMarket.equals(MARKET_SHEN)) {
            resultUrl = MainConfig.getConfigData("stock_url") + "&type=1";
        }

        FinalHttp finalHttp = new FinalHttp();
        finalHttp.get(resultUrl, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                if (!TextUtils.isEmpty(result)) {
                    // A non-empty body replaces the cache even if it later fails parsing or the
                    // date check; an empty body falls back to the last cached one.
                    mSPU.putString(whichMarket, result);
                } else {
                    result = mSPU.getString(whichMarket);
                }

                // Reached only when both the body and the cache are empty.
                if (TextUtils.isEmpty(result)) {
                    // 数据为空的时候
                    dataError(whichMarket);
                    return;
                }

                // fillData does the JSON, error_code and date checks, so a stale cached body can
                // still end in dataError.
                fillData(result, whichMarket);

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // 请求数据失败时
                String result = mSPU.getString(whichMarket);

                // After a network failure, the cached body goes through the same fillData checks
                // as a fresh one.
                if (!TextUtils.isEmpty(result)) {
                    fillData(result, whichMarket);
                } else {
                    dataError(whichMarket);
                }
            }
        });
    }

    private void fillData(String result, String tag) {

        // The tag is also the cache key, so one string links the request, the cache and the item.
        MarketItem itemView = (MarketItem) this.findViewWithTag(tag);

        if (itemView == null) {
            return;
        }

        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(result);

            // getInt throws JSONException if error_code is missing, which lands in the catch and
            // marks the market failed.
            if (jObject.getInt("error_code") == 0) {
                JSONObject resultObj = jObject.getJSONObject("result");
                final String name = resultObj.optString("name");

                String time = resultObj.optString("time");

                String nowPriStr = resultObj.optString("nowpri");
                String diffStr = resultObj.optString("increase");
                String percent = resultObj.optString("increPer");

                // An empty time skips the date check entirely, so the data is shown without a day
                // comparison.
                if (!TextUtils.isEmpty(time)) {
                    // The day is the part before the first space. It must equal the base time
                    // formatted as yyyy-MM-dd, or the market is treated as failed.
                    String date = time.split(" ")[0];
                    String basicDate = DateUtil.getTimeStr(String.valueOf(mRequstTimeMills), "yyyy-MM-dd");

                    if (TextUtils.isEmpty(date) || !date.equals(basicDate)) {
                        dataError(tag);
                        return;
                    }
                }

                // Missing price or change fields count as 0, which also selects the unchanged
                // colour.
                float now = 0;

                if (!TextUtils.isEmpty(nowPriStr)) {
                    now = Float.valueOf(nowPriStr);
                }

                float diff = 0;
                if (!TextUtils.isEmpty(diffStr)) {
                    diff = Float.valueOf(diffStr);
                }

                int color = getResultColor(diff);

                // Two decimals: 12.3456 becomes 12.35 and -3.1 becomes -3.10.
                String differ = String.format("%.2f", diff);

                // Non-negative changes get a leading +, while negative ones keep their own minus:
                // diff 1.5 shows +1.50, diff 0 shows +0.00 and diff -2 shows -2.00. The percent
                // string is used as sent and gets the same prefix.
                String prePercentText = diff < 0 ? "" : "+";
                itemView.mValue.setText(prePercentText + differ);
                itemView.mPersent.setText(prePercentText+percent + "%");
                itemView.mTitle.setText(name);
                itemView.mResult.setText(String.format("%.2f", now));

                itemView.mResult.setTextColor(color);
                itemView.mValue.setTextColor(color);
                itemView.mPersent.setTextColor(color);
            } else {
                // 获取到的数据有错误是
                dataError(tag);
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing result object resets the item and counts as a failure.
            dataError(tag);
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Parses the inner "data" object directly. There is no error_code wrapper, and the price key
     * is "nowPri" rather than "nowpri". The date check happens in the caller.
     */
    private void fillChuangData(String result, String tag) {

        MarketItem itemView = (MarketItem) this.findViewWithTag(tag);

        if (itemView == null) {
            return;
        }

        try {
            JSONObject resultObj = NBSJSONObjectInstrumentation.init(result);

            final String name = resultObj.optString("name");

            String time = resultObj.optString("time");

            String nowPriStr = resultObj.optString("nowPri");

            String diffStr = resultObj.optString("increase");

            String percent = resultObj.optString("increPer");

            float now = 0;

            if (!TextUtils.isEmpty(nowPriStr)) {
                now = Float.valueOf(nowPriStr);
            }

            float diff = 0;

            if (!TextUtils.isEmpty(diffStr)) {
                diff = Float.valueOf(diffStr);
            }

            int color = getResultColor(diff);

            String differ = String.format("%.2f", diff);

            String prePercentText = diff < 0 ? "" : "+";

            itemView.mValue.setText(prePercentText + differ);
            itemView.mPersent.setText(prePercentText + percent + "%");
            itemView.mTitle.setText(name);
            itemView.mResult.setText(String.format("%.2f", now));

            itemView.mResult.setTextColor(color);
            itemView.mValue.setTextColor(color);
            itemView.mPersent.setTextColor(color);

        } catch (JSONException e) {
            // Reached only when the string is not a JSON object, since every field read above uses
            // opt and falls back to an empty string.
            dataError(tag);
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Chooses by sign: above 0, exactly 0 and below 0 each get their own colour.
     * setItemValueOnErrer passes 0f, so reset items use the zero colour.
     */
    private int getResultColor(Float diff) {
        int color;

        if (diff > 0) {
            color = Color.parseColor("#de1e21");
        } else if (diff == 0) {
            color = Color.parseColor("#333333");
        } else {
            color = Color.parseColor("#38b95f");
        }

        return color;
    }

    /**
     * Keeps characters 5 to 15, so a value in yyyy-MM-dd HH:mm:ss form yields MM-dd HH:mm; a
     * non-empty string shorter than 16 characters throws StringIndexOutOfBoundsException.
     */
    private CharSequence getRealTime(String time) {
        if (TextUtils.isEmpty(time))
            return "";
        String localTime = time.substring(5, 16);
        return localTime.toString();
    }

    private void requestMarketDataChuang() {
        // This fixed endpoint does not depend on stock_url, so this market is still requested when
        // that config is empty.
        String url_chuang = "http://web.juhe.cn:8080/finance/stock/hs?gid=sz399006&key=YOUR_JUHE_API_KEY";

        FinalHttp finalHttp = new FinalHttp();
        finalHttp.get(url_chuang, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String ss) {
                try {
                    super.onSuccess(ss);

                    // Unlike the other markets, an empty body fails at once without trying the
                    // cache.
                    if (TextUtils.isEmpty(ss)) {
                        dataError(MARKET_CHUANG);
                        return;
                    }

                    JSONObject resultObject = NBSJSONObjectInstrumentation.init(ss);

                    // The envelope must report resultcode 200 and hold a non-empty result array.
                    // Any other shape is a failure before the cache is touched.
                    if (resultObject.optInt("resultcode") != 200) {
                        dataError(MARKET_CHUANG);
                        return;
                    }

                    JSONArray resultArr = resultObject.optJSONArray("result");

                    if (resultArr == null || resultArr.length() == 0) {
                        dataError(MARKET_CHUANG);
                        return;
                    }

                    // optString on a nested object returns its JSON text, so the cache stores only
                    // the inner data object, which is what fillChuangData and isChuangToday parse.
                    String result = resultArr.getJSONObject(0).optString("data");

                    // An empty data value falls back to the cached one, which still has to pass
                    // the date check below.
                    if (!TextUtils.isEmpty(result)) {
                        mSPU.putString(MARKET_CHUANG, result);
                    } else {
                        result = mSPU.getString(MARKET_CHUANG);
                    }

                    if (TextUtils.isEmpty(result)) {
                        dataError(MARKET_CHUANG);
                        return;
                    }

                    if (!isChuangToday(result)) {
                        dataError(MARKET_CHUANG);
                        return;
                    }

                    fillChuangData(result, MARKET_CHUANG);

                } catch (JSONException e) {
                    // Thrown by the envelope parse, or by getJSONObject(0) when the first array
                    // entry is not an object.
                    dataError(MARKET_CHUANG);
                    ThrowableExtension.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);

                String result = mSPU.getString(MARKET_CHUANG);

                if (!TextUtils.isEmpty(result) && isChuangToday(result)) {
                    // Cached data shown after a failed request passes the same-day check done on
                    // the success path.
                    fillChuangData(result, MARKET_CHUANG);
                } else {
                    dataError(MARKET_CHUANG);
                }

            }

        });
    }

    /**
     * Reads the date field of the inner data object and compares it with the base time formatted
     * as yyyy-MM-dd. A missing date or an unparsable string returns false.
     */
    private boolean isChuangToday(String result) {
        try {
            String date = NBSJSONObjectInstrumentation.init(result).optString("date");
            String basicDate = DateUtil.getTimeStr(String.valueOf(mRequstTimeMills), "yyyy-MM-dd");
            return !TextUtils.isEmpty(date) && date.equals(basicDate);
        } catch (JSONException e) {
            return false;
        }
    }

    private void dataError(String witch) {
        // Added before notifying, so the size check below includes this market.
        mStateOnError.add(witch);

        setItemValueOnErrer(witch);

        if (mOnMarketEventListener != null) {
            // isAllError is true only once all three tags are in the set. For example, HU and SHEN
            // failing gives false twice, then CHUANG failing gives true.
            mOnMarketEventListener.onDataError(witch, 3 == mStateOnError.size());
        } else {
            // Without a listener, any single failure hides the whole strip.
            this.setVisibility(View.GONE);
        }

    }


    private void setItemValueOnErrer(String witch) {
        MarketItem itemView = (MarketItem) this.findViewWithTag(witch);

        // The zero colour, the same one a diff of 0 gets in fillData.
        int color = getResultColor(0f);

        itemView.mValue.setText("0");
        itemView.mPersent.setText("0%");
        // The title comes from the tag, because no response name is available on failure.
        itemView.mTitle.setText(getMarketNameVarTag(witch));
        itemView.mResult.setText("0.00");

        itemView.mResult.setTextColor(color);
        itemView.mValue.setTextColor(color);
        itemView.mPersent.setTextColor(color);
    }

    private String getMarketNameVarTag(String witch) {
        // Unknown tags get a single space.
        return MARKET_HU.equals(witch) ? "上证指数" : (MARKET_SHEN.equals(witch) ? "深证成指" : (MARKET_CHUANG.equals(witch) ? "创业板指" : " "));
    }

    /**
     * item布局
     */
    class MarketItem extends FrameLayout {

        /**
         * mValue, mTitle, mPersent and mResult are bound in initItemViews and written directly by
         * the outer class's fill and error methods.
         */
        TextView mValue, mTitle, mTime, mResult, mPersent;

        private Context mContext;

        public MarketItem(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            init(context);

        }

        public MarketItem(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public MarketItem(Context context) {
            this(context, null);
        }

        private void init(Context context) {
            mContext = context;

            initItemViews();
        }

        private void initItemViews() {
            // Each item inflates its own copy of layout_market_item, so lookups by id stay within
            // this item.
            this.addView(LayoutInflater.from(mContext).inflate(R.layout.layout_market_item, null));

            mValue = (TextView) this.findViewById(R.id.value);
            mTitle = (TextView) this.findViewById(R.id.title);
            mPersent = (TextView) this.findViewById(R.id.percent);
            mResult = (TextView) this.findViewById(R.id.result);

        }

        boolean isOk;

    }

    /**
     * Setting a listener switches dataError from hiding this view to reporting each failure.
     */
    public void setOnMarketEventListener(OnMarketEventListener listener) {
        mOnMarketEventListener = listener;
    }

}
