/*
 * Binds a list of PhotoLive entries to list rows, showing a title, a state icon, and either a
 * scheduled date and time or a watch-count line. getView reuses row views through a ViewHolder
 * stored as the view's tag. It computes the watch text into the shared mName field, then picks a
 * layout for the live state. showWatch reads both mName and the viewHolder field, so it must run
 * only after getView has set them for the current row. setDate splits the description into date
 * and time with fallbacks, and liveStateToString maps a state code to a fixed label.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.entity.PhotoLive;
import cn.tallafen.util.Utils;

import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class PhotoLiveAdapter extends BaseAdapter{
    private static final String TAG = "PhotoLiveAdapter";
    private Context mContext;
    private List<PhotoLive> mItems;
    private ViewHolder viewHolder;
    /**
     * Watch counts keyed by live id; may be null, in which case every row shows "--" as its count.
     */
    private HashMap<String, Integer> mVisitMap;
    /**
     * Watch text for the row currently being bound, computed before the state switch that displays
     * it.
     */
    private String mName;
    private App app;
    /**
     * Live state codes as parsed from PhotoLive.getLiveState(); both the row switch and
     * liveStateToString use them.
     */
    private static final int STATE_BEGIN = 0;
    private static final int STATE_LIVE = 1;
    private static final int STATE_SUSTAIN = 2;
    private static final int STATE_FINISH = 3;
    private int themeFlag;

    /**
     * The list is held by reference, so getCount reflects later changes the caller makes to it.
     * The application context must be an App instance or the cast throws.
     */
    public PhotoLiveAdapter(Context mContext, List<PhotoLive> items,HashMap listWatch) {
        super();
        this.mContext = mContext;
        this.app = (App) mContext.getApplicationContext();
        this.mItems = items;
        this.mVisitMap = listWatch;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int fPosition, View convertView, ViewGroup parent) {
        // Child views are looked up only for newly inflated rows; recycled rows get their holder
        // back from the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.photolive_item,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.tv_title = (TextView) convertView
                    .findViewById(R.id.item_photolive_title_tv);
            viewHolder.tv_date = (TextView) convertView
                    .findViewById(R.id.item_photolive_date_tv);
            viewHolder.tv_time = (TextView) convertView
                    .findViewById(R.id.item_photolive_time_tv);
            viewHolder.tv_watch = (TextView) convertView
                    .findViewById(R.id.item_photolive_watch_tv);
            viewHolder.iv_status = (ImageView) convertView
                    .findViewById(R.id.item_photolive_status_iv);
            viewHolder.item_photolive_fenge_iv = (ImageView) convertView
                    .findViewById(R.id.item_photolive_fenge_iv);
            viewHolder.ll_layout = (LinearLayout) convertView
                    .findViewById(R.id.ll_layout);

            convertView.setTag(viewHolder);
            // Scaled once per inflated view, so recycled rows are not scaled again.
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PhotoLive photoLive = mItems.get(fPosition);

        // 直播标题
        viewHolder.tv_title.setText(photoLive.getLiveTitle());

        if(mVisitMap != null && mVisitMap.containsKey(photoLive.getLiveId())){
            int watchCount = mVisitMap.get(photoLive.getLiveId());
            // Below 10000 the exact count is shown. Otherwise it is shown in units of ten thousand
            // with one truncated decimal, e.g. 123456 gives qwan 12 and bwa 3 (123456 / 1000 =
            // 123, 123 % 10 = 3), so "12.3"; 12999 gives "1.2", not "1.3".
            if(watchCount < 10000){
                mName = mContext.getResources().getString(R.string.live_watch_sum, watchCount);
            }else{
                String watchSum = "";
                int bwa = watchCount / 1000 % 10;
                int qwan = watchCount / 10000;
                Double data = (bwa * 0.1) + qwan;
                // The pattern forces exactly one decimal and hides floating-point noise from bwa *
                // 0.1.
                DecimalFormat decimalFormat=new DecimalFormat("0.0");
                watchSum = decimalFormat.format(data);
                mName = mContext.getResources().getString(R.string.live_most_watch_sum, watchSum);
            }
        }else{
            mName = mContext.getResources().getString(R.string.live_watch_sum, "--");
        }

        // 直播描述
        String liveDate = photoLive.getLiveDesc();

        // Reset because a recycled row may have had its icon hidden by the default branch.
        viewHolder.iv_status.setVisibility(View.VISIBLE);
        // Each branch sets the visibility of the watch, date and time views itself, since a
        // recycled row may carry any earlier state.
        switch (Utils.strToInt(photoLive.getLiveState())) {
            case STATE_BEGIN:
                // Upcoming lives show the scheduled date and time instead of a watch count.
                viewHolder.tv_watch.setVisibility(View.GONE);
                viewHolder.tv_time.setVisibility(View.VISIBLE);
                viewHolder.tv_date.setVisibility(View.VISIBLE);
                setDate(liveDate, viewHolder.tv_date, viewHolder.tv_time);
                viewHolder.iv_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.photolive_begin));
                break;
            case STATE_LIVE:
                viewHolder.iv_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.photolive_live));
                showWatch();
                if(themeFlag != 0){
                    int index = themeFlag ;
                }
                break;
            case STATE_SUSTAIN:
                showWatch();
                viewHolder.iv_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.photolive_sustain));
                break;
            case STATE_FINISH:
                showWatch();
                viewHolder.iv_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.photolive_finish));
                break;
            // Unknown state codes hide the icon but still show the watch text.
            default:
                viewHolder.iv_status.setVisibility(View.GONE);
                showWatch();
                break;
        }
        return convertView;
    }

    /**
     * Shows mName and hides the date and time views; depends on getView having set both viewHolder
     * and mName for this row.
     */
    private void showWatch(){

        viewHolder.tv_watch.setText(mName);
        viewHolder.tv_watch.setVisibility(View.VISIBLE);
        viewHolder.tv_time.setVisibility(View.GONE);
        viewHolder.tv_date.setVisibility(View.GONE);
    }

    /**
     * 设置时间
     */
    private void setDate(String pdate,TextView tv_date,TextView tv_time){

        // A null or empty description falls back to the placeholders 0/0 and 00:00.
        if(TextUtils.isEmpty(pdate)){
            tv_date.setText("0/0");
            tv_time.setText("00:00");
            return;
        }

        try {
            // Expects date and time separated by a space, e.g. "3/15 20:30" gives date 3/15 and
            // time 20:30. With no space, index 1 throws and the catch below sets the placeholders.
            String[] dateandTime = pdate.split(" ");
            String date = dateandTime[0];
            String time = dateandTime[1];

            // Parts longer than five characters, such as a full year-month-day date, are replaced
            // by the placeholder instead of shown.
            if(date.length() > 5){
                tv_date.setText("0/0");
            }else{
                tv_date.setText(date);
            }

            if(time.length() > 5){
                tv_time.setText("00:00");
            }else{
                tv_time.setText(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tv_date.setText("0/0");
            tv_time.setText("00:00");
        }
    }

    /**
     * Returns a fixed label for each state code; codes outside 0 to 3 get the same label as
     * STATE_FINISH.
     */
    public String liveStateToString(int liveState) {

        String liveStateStr = "已经结束";
        switch (liveState) {
            case STATE_BEGIN:
                liveStateStr = "即将播出";
                break;
            case STATE_LIVE:
                liveStateStr = "正在直播";
                break;
            case STATE_SUSTAIN:
                liveStateStr = "持续关注";
                break;
            case STATE_FINISH:
                liveStateStr = "已经结束";
                break;
            default:
                break;
        }
        return liveStateStr;
    }

    /**
     * Row view references cached in each inflated row's tag so findViewById runs only once per row
     * view.
     */
    public class ViewHolder {
        TextView tv_title;
        TextView tv_date;
        TextView tv_time;
        TextView tv_watch;
        ImageView iv_status;
        ImageView item_photolive_fenge_iv;
        LinearLayout ll_layout;
    }
}
