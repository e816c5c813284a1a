/*
 * Adapter for a channel's programme list: each row shows a start time, a title and one action
 * button, which can read live, playing, replay, subscribe or subscribed. getView picks the row's
 * action from the programme's timing, the local subscription rows in app.Db() and currentPosition.
 * It stores that choice in an OperateProgram tag on the button, and OperateOnClickListener later
 * reads the tag back. Playback actions go to OnPlayerClickListener, sometimes only after a
 * mobile-network confirmation dialog. Subscription actions write to or delete from the database,
 * call SubscribeHandle and then notify OnSubscribeClickListener. A long press on a title shows the
 * full title in a single shared popup.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.common.utils.LogUtil;
import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.engine.SubscribeHandle;
import cn.tallafen.entity.Channels;
import cn.tallafen.entity.ChannelsProgram;
import cn.tallafen.entity.Program;
import cn.tallafen.util.DateUtil;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.Utils;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * @Description 直播节目单适配器
 */
public class ProgramAdapter extends BaseAdapter {
    /**
     * When true, the title and time text are white instead of dark grey; the flag is read on each
     * bind, so set it before the list draws.
     */
    private boolean isRightView = false;
    private Context context;
    private OnPlayerClickListener onPlayerClickListener;
    private OnSubscribeClickListener onSubscribeClickListener;
    /**
     * Source of the programme list and of getIsLive(), which is the first part of every row's
     * subscription id.
     */
    private Channels channels;
    private List<ChannelsProgram> programs;
    /**
     * Index of the row drawn as live-now or playing; that row's label overrides any time-based
     * label.
     */
    private int currentPosition;
    /**
     * Action codes stored in OperateProgram; only TYPE_LIVE and TYPE_LOOK_BACK are ever passed to
     * OnPlayerClickListener, which is why those two are public.
     */
    public static final int TYPE_LIVE = 1;
    private static final int TYPE_LIVE_ING = 2;
    private static final int TYPE_PLAY_ING = 3;
    private static final int TYPE_SUBSCRIBE = 4;
    private static final int TYPE_HAVE_SUBSCRIBE = 5;
    public static final int TYPE_LOOK_BACK = 6;
    /**
     * Created on the first long press and reused by every row afterwards; tv_title is its text
     * view.
     */
    private PopupWindow popupWindow = null;
    private TextView tv_title = null;
    private App app;

    public ProgramAdapter(Context context, Channels channels, int currentPosition) {
        this.context = context;
        this.channels = channels;
        this.currentPosition = currentPosition;
        // The adapter keeps the channel's list object itself, so getData() and indexOf lookups at
        // click time both see that same list.
        programs = this.channels.getProgram();
        app = (App) context.getApplicationContext();
    }

    public void setIsRightView(boolean rightView) {
        isRightView = rightView;
    }

    public List<ChannelsProgram> getData() {
        return programs;
    }

    @Override
    public int getCount() {
        return programs.size();
    }

    @Override
    public Object getItem(int position) {
        return programs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns true only when the remote config is enabled, has a "live_lb_status" entry and that
     * entry equals "1"; any other value, or a missing key, disables replay buttons.
     */
    private boolean isAllowBackLook() {
        boolean allowBackLook = false;
        if (MainConfig.isEnable() && MainConfig.hasValveAt(
                "live_lb_status")) {
            if (MainConfig.getConfigData("live_lb_status")
                    .equals("1")) {
                allowBackLook =  true;
            }
        }
        return allowBackLook;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.program_item,
                    parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_operate = (TextView) convertView.findViewById(R.id.tv_operate);
            viewHolder.tv_program_time = (TextView) convertView.findViewById(R.id.tv_program_time);
            viewHolder.tv_program_name = (TextView) convertView.findViewById(R.id.tv_program_name);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // OperateProgram is built fresh for each bind, so a recycled button never keeps the
        // previous row's action.
        ChannelsProgram program = programs.get(position);
        OperateProgram operateProgram = new OperateProgram();
        operateProgram.setProgram(program);
        String programTime = DateUtil.getTimeStr(program.getSt(), "HH:mm");
        viewHolder.tv_program_time.setText(programTime);
        viewHolder.tv_program_name.setText(program.getT());
        // Same id that the click handler recomputes and that subscription rows are stored under;
        // see generatePId.
        final int pId = generatePId(channels.getIsLive(), program.getSt(), program.getT());
        // Colours and the enabled state are set again on every bind because a recycled row may
        // still carry the highlight colour or disabled state from another position.
        viewHolder.tv_operate.setTextColor(context.getResources().getColor(R.color.white));
        viewHolder.tv_program_name.setTextColor(isRightView ?
                context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_333333));
        viewHolder.tv_program_time.setTextColor(isRightView ?
                context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_333333));
        // For a past programme, any stored Program row with this id is deleted, because a reminder
        // for a programme that has already aired is no longer needed. The button becomes replay,
        // and it stays disabled unless isAllowBackLook allows replays.
        if (program.isLessCurrentTime()) {
            app.Db().deleteByWhere(Program.class, "program=" + pId);
            viewHolder.tv_operate.setText("回看");
            operateProgram.setOperateType(TYPE_LOOK_BACK);
            viewHolder.tv_operate.setTag(operateProgram);
            if (isAllowBackLook()) {
                LogUtil.i("cxf", "MediaPlayFragment isAllowBackLook true");
                viewHolder.tv_operate.setBackgroundResource(R.drawable.corners_bg_337bcd);
                viewHolder.tv_operate.setEnabled(true);
            } else {
                LogUtil.i("cxf", "MediaPlayFragment isAllowBackLook false");
                viewHolder.tv_operate.setEnabled(false);
                viewHolder.tv_operate.setBackgroundResource(R.drawable.corners_bg_999999);
            }
        } else {
            // Upcoming programmes are always clickable; the label toggles between subscribe and
            // subscribed depending on whether a ChannelsProgram row with this id exists.
            viewHolder.tv_operate.setEnabled(true);
            if (isProgramSubscribe(app.Db(), pId)) {
                viewHolder.tv_operate.setText("已预约");
                operateProgram.setOperateType(TYPE_HAVE_SUBSCRIBE);
                viewHolder.tv_operate.setTag(operateProgram);
                viewHolder.tv_operate.setBackgroundResource(R.drawable.corners_bg_ff9c32);
            } else {
                viewHolder.tv_operate.setText("预约");
                operateProgram.setOperateType(TYPE_SUBSCRIBE);
                viewHolder.tv_operate.setTag(operateProgram);
                viewHolder.tv_operate.setBackgroundResource(R.drawable.corners_bg_ff9c32);
            }
        }
        // The selected row overrides the time-based choice above. If program.isLive() it becomes
        // live-now, otherwise playing. Both use the grey background and do nothing when clicked.
        if (currentPosition == position) {
            viewHolder.tv_operate.setEnabled(true);
            if (program.isLive()) {
                viewHolder.tv_program_name.setTextColor(context.getResources().getColor(R.color.color_009be5));
                viewHolder.tv_program_time.setTextColor(context.getResources().getColor(R.color.color_009be5));
                viewHolder.tv_operate.setText("直播中");
                operateProgram.setOperateType(TYPE_LIVE_ING);
                viewHolder.tv_operate.setTag(operateProgram);
                viewHolder.tv_operate.setBackgroundResource(R.drawable.corners_bg_999999);
            } else {
                viewHolder.tv_operate.setBackgroundResource(R.drawable.corners_bg_blue);
                viewHolder.tv_program_name.setTextColor(context.getResources().getColor(R.color.color_009be5));
                viewHolder.tv_program_time.setTextColor(context.getResources().getColor(R.color.color_009be5));
                viewHolder.tv_operate.setText("播放中");
                operateProgram.setOperateType(TYPE_PLAY_ING);
                viewHolder.tv_operate.setTag(operateProgram);
                viewHolder.tv_operate.setBackgroundResource(R.drawable.corners_bg_999999);
            }
        } else {
            // A non-selected row that isLive() becomes a live button, replacing its subscribe or
            // replay label.
            if (program.isLive()) {
                viewHolder.tv_operate.setEnabled(true);
                viewHolder.tv_operate.setText("直播");
                operateProgram.setOperateType(TYPE_LIVE);
                viewHolder.tv_operate.setTag(operateProgram);
                viewHolder.tv_operate.setBackgroundResource(R.drawable.corners_bg_living);
            }
        }
        // A new listener is attached on each bind; it carries no row state, because everything it
        // needs is read from the view's tag.
        viewHolder.tv_operate.setOnClickListener(new OperateOnClickListener());
        viewHolder.tv_program_name.setTag(program);
        //给节目名称添加长按监听事件
        viewHolder.tv_program_name.setOnLongClickListener(new TitleOnLongClickListener());
        return convertView;
    }

    /**
     * @Description: 节目名称长按事件，弹出完整标题
     */
    private class TitleOnLongClickListener implements View.OnLongClickListener {
        /**
         * Returns false, so the long click is not consumed and any further long-click handling
         * still runs.
         */
        @Override
        public boolean onLongClick(View v) {
            ChannelsProgram program = (ChannelsProgram) v.getTag();
            showWindow(program, v);
            return false;
        }
    }
    /**
     * @Description:显示popupwindow
     */
    private void showWindow(ChannelsProgram program, View v) {
        // Lazily builds the popup once; setting a background drawable together with
        // setOutsideTouchable lets a tap outside the popup dismiss it.
        if (popupWindow == null) {
            View contentView = View.inflate(context, R.layout.window_show_title, null);
            tv_title = (TextView) contentView.findViewById(R.id.tv_title);
            popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
        }
        tv_title.setText(program.getT());
        //获取当前text控件的坐标
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The offsets place the popup above the anchor rather than below it. For example, a 60 px
        // tall view gives a y offset of -(60+150) = -210 px, shifted 50 px to the left.
        int y = v.getMeasuredHeight();
        popupWindow.showAsDropDown(v, -50, -(y + 150));
    }

    public void setOnPlayerClickListener(OnPlayerClickListener onPlayerClickListener) {
        this.onPlayerClickListener = onPlayerClickListener;
    }

    public void setOnSubscribeClickListener(OnSubscribeClickListener onSubscribeClickListener) {
        this.onSubscribeClickListener = onSubscribeClickListener;
    }

    /**
     * Dispatches a button click using the OperateProgram tag set in getView; each path is wrapped
     * in the click-trace enter/exit calls.
     */
    @NBSInstrumented
    private class OperateOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // A button with no tag has not been bound yet, so the click is ignored.
            if (v.getTag() != null) {
                TextView textView = (TextView) v;
                final OperateProgram operateProgram = (OperateProgram) v.getTag();
                final ChannelsProgram program = operateProgram.getProgram();
                // Recomputed from the same three values as in getView, so it matches the id stored
                // when the row was subscribed.
                final int pId = generatePId(channels.getIsLive(), program.getSt(), program.getT());
                switch (operateProgram.getOperateType()) {
                    case TYPE_LIVE:
                        // On a mobile network with the data-usage alert switched on, playback
                        // waits for the user to confirm the dialog; otherwise it starts at once.
                        if (NetUtil.isMobileNet(context) && Utils.isNetAlertOpen(context)) {
                            DialogUtil.showDialog(context, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    // The position is looked up when the user confirms, so if the
                                    // list no longer contains the programme, indexOf returns -1
                                    // and nothing plays.
                                    int position = programs.indexOf(program);
                                    if (position != -1 && onPlayerClickListener != null) {
                                        onPlayerClickListener.onPlayerClick(operateProgram.getOperateType(), position, program);
                                        MobileAppTracker.trackEvent(program.getT(), "直播", "电视+_看电视", 15, "", "", context);
                                    }
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            });
                        } else {
                            int position = programs.indexOf(program);
                            if (position != -1 && onPlayerClickListener != null) {
                                onPlayerClickListener.onPlayerClick(operateProgram.getOperateType(), position, program);
                                MobileAppTracker.trackEvent(program.getT(), "直播", "电视+_看电视", 15, "", "", context);
                            }
                        }
                        break;
                    // The row that is already live or playing has nothing to do.
                    case TYPE_PLAY_ING:
                    case TYPE_LIVE_ING:
                        break;
                    case TYPE_SUBSCRIBE:
                        // Marks the ChannelsProgram with its id and saves it; isProgramSubscribe
                        // looks for this row when the list is next drawn.
                        program.setProgram(pId);
                        app.Db().save(program);
                        // SubscribeHandle takes a Program, so the title, start time and id are
                        // copied into a new Program.
                        Program mProgram = new Program();
                        mProgram.setPtitle(program.getT());
                        mProgram.setStartTime(program.getSt());
                        mProgram.setProgram(pId);
                        String prompMsg = context.getResources().getString(R.string.epg_subscribe_success);
                        Toast.makeText(context, prompMsg + program.getT(), Toast.LENGTH_SHORT).show();
                        MobileAppTracker.trackEvent(program.getT(), "预约", "电视+_看电视", 15, "", "", context);
                        SubscribeHandle.startSubscribeTV(context, mProgram);
                        // The listener is notified after the database write, so a redraw triggered
                        // there shows the subscribed label.
                        if (onSubscribeClickListener != null) {
                            onSubscribeClickListener.onSubscribeClick();
                        }
                        break;
                    case TYPE_HAVE_SUBSCRIBE:
                        // Deletes every ChannelsProgram row with this id, so the next bind shows
                        // the subscribe label again.
                        app.Db().deleteByWhere(ChannelsProgram.class, "program=" + pId);
                        Toast.makeText(context, "您已取消" + program.getT() + "预约", Toast.LENGTH_SHORT).show();
                        MobileAppTracker.trackEvent(program.getT(), "预约", "电视+_看电视", 15, "", "", context);
                        SubscribeHandle.endSubscribeTV(context, pId);
                        if (onSubscribeClickListener != null) {
                            onSubscribeClickListener.onSubscribeClick();
                        }
                        break;
                    // Replay follows the same confirmation flow as live, but passes TYPE_LOOK_BACK
                    // to the listener.
                    case TYPE_LOOK_BACK:
                        if (NetUtil.isMobileNet(context) && Utils.isNetAlertOpen(context)) {
                            DialogUtil.showDialog(context, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    int position = programs.indexOf(program);
                                    if (position != -1 && onPlayerClickListener != null) {
                                        onPlayerClickListener.onPlayerClick(operateProgram.getOperateType(), position, program);
                                        MobileAppTracker.trackEvent(program.getT(), "回看", "电视+_看电视", 15, "", "", context);
                                    }
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            });
                        } else {
                            int position = programs.indexOf(program);
                            if (position != -1 && onPlayerClickListener != null) {
                                onPlayerClickListener.onPlayerClick(operateProgram.getOperateType(), position, program);
                                MobileAppTracker.trackEvent(program.getT(), "回看", "电视+_看电视", 15, "", "", context);
                            }
                        }
                        break;
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Tag on the action button that pairs a programme with its action code; the default code of -1
     * matches no switch case, so a click on it does nothing.
     */
    class OperateProgram {
        private int operateType = -1;
        private ChannelsProgram program;

        public OperateProgram() {
        }

        public OperateProgram(int operateType, ChannelsProgram program) {
            this.operateType = operateType;
            this.program = program;
        }

        public ChannelsProgram getProgram() {
            return program;
        }

        public void setProgram(ChannelsProgram program) {
            this.program = program;
        }

        public int getOperateType() {
            return operateType;
        }

        public void setOperateType(int operateType) {
            this.operateType = operateType;
        }
    }

    public interface OnPlayerClickListener {
        void onPlayerClick(int type, int position, ChannelsProgram program);
    }

    /**
     * Moves the highlighted row and redraws, so the old row falls back to its time-based label.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    /**
     * Builds the id by concatenating the channel id, the start time and the title, then hashing.
     * For example, "5", 1700000000 and "News" become "51700000000News".hashCode(). A null part is
     * concatenated as "null". Different inputs can give the same int.
     */
    private int generatePId(String channelsId, long startTime, String title) {
        int pid = 0;
        try {
            pid = (channelsId + startTime + title).hashCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pid;
    }

    /**
     * True when at least one ChannelsProgram row is stored under pId; a null or empty result
     * counts as not subscribed.
     */
    private boolean isProgramSubscribe(FinalDb db, long pId) {
        List<ChannelsProgram> mRecords = app.Db().findAllByWhere(ChannelsProgram.class, "program=" + pId);
        if (mRecords != null && mRecords.size() > 0) {
            return true;
        }
        return false;
    }

    public interface OnSubscribeClickListener {
        void onSubscribeClick();
    }


    /**
     * Holds the row's views so a recycled row is not searched again with findViewById.
     */
    class ViewHolder {
        TextView tv_operate;
        TextView tv_program_time;
        TextView tv_program_name;
    }
}
