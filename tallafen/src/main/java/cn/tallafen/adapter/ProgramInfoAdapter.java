/*
 * Adapter for an EPG list that starts at the current programme. The first row is always marked as
 * playing now, and each later row shows a subscribe or subscribed icon, or no icon once its start
 * time has passed. livePrograms is a subList view of the EPG's programmes, beginning at
 * currentPosition, and every index in getView refers to that view. Tapping a future row toggles
 * its subscription by saving or deleting a Program row in app.Db() and calling SubscribeHandle,
 * then redraws the list.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.engine.SubscribeHandle;
import cn.tallafen.entity.EPGInfo;
import cn.tallafen.entity.Program;
import cn.tallafen.util.DateUtil;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * @Description 直播节目单适配器
 */
public class ProgramInfoAdapter extends BaseAdapter {
    private Context context;
    private EPGInfo epgInfo;
    private List<Program> programs;
    private ViewHolder viewHolder;
    private List<Program> livePrograms;
    /**
     * Start index into the EPG list; setCurrentPosition only stores it, and it takes effect on the
     * next setEpgInfo call, which rebuilds livePrograms.
     */
    private int currentPosition;
    private App app;

    public ProgramInfoAdapter(Context context, EPGInfo epgInfo, int currentLive) {
        this.context = context;
        this.epgInfo = epgInfo;
        currentPosition = currentLive;
        programs = this.epgInfo.getPrograms();
        // A view backed by programs rather than a copy: position 0 is the current programme. A
        // start index greater than programs.size() throws IndexOutOfBoundsException.
        livePrograms = programs.subList(currentLive, programs.size());
        app = (App) context.getApplicationContext();
    }

    public void setEpgInfo(EPGInfo epgInfo){
        this.epgInfo = epgInfo;
        programs = this.epgInfo.getPrograms();
        livePrograms = programs.subList(currentPosition, programs.size());
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public int getCount() {
        return livePrograms.size();
    }

    @Override
    public Object getItem(int position) {
        return livePrograms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_program_item, null);
            viewHolder = new ViewHolder();
            viewHolder.ll_program_bg = (LinearLayout) convertView.findViewById(R.id.ll_program_root);
            viewHolder.tv_program_time = (TextView) convertView.findViewById(R.id.tv_program_date);
            viewHolder.tv_program_name = (TextView) convertView.findViewById(R.id.tv_program_title);
            viewHolder.iv_program_state = (ImageView) convertView.findViewById(R.id.iv_program_state);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String programTime = DateUtil.getTimeStr(livePrograms.get(position).getStartTime(), "HH:mm");
        viewHolder.tv_program_time.setText(programTime);
        viewHolder.tv_program_name.setText(livePrograms.get(position).getPtitle());
        // Row 0 is the programme on air now; it always shows the play-now icon and its click is
        // ignored below.
        if (position == 0) {
            viewHolder.iv_program_state.setVisibility(View.VISIBLE);
            viewHolder.iv_program_state.setImageResource(R.drawable.program_play_now);
        } else {
            final int pId = generatePId(epgInfo.getLiveID(), livePrograms.get(position).getStartTime(), livePrograms.get(position).getPtitle());
            // Start times are in seconds and are scaled to milliseconds before comparing with the
            // clock. For example, 1700000000 s becomes 1700000000000 ms. A programme that has
            // already started has its stored subscription deleted and its icon hidden.
            if (livePrograms.get(position).getStartTime() * 1000L < System.currentTimeMillis()) {
                app.Db().deleteByWhere(Program.class, "program=" + pId);
                viewHolder.iv_program_state.setVisibility(View.GONE);
            } else {
                viewHolder.iv_program_state.setVisibility(View.VISIBLE);
                if (isProgramSubscribe(app.Db(), pId)) {
                    viewHolder.iv_program_state.setImageResource(R.drawable.program_subscribe_already);
                } else {
                    viewHolder.iv_program_state.setImageResource(R.drawable.program_subscribe);
                }
            }
        }
        final int fPosition = position;
        viewHolder.ll_program_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Program program = livePrograms.get(fPosition);
                final int pId = generatePId(epgInfo.getLiveID(), program.getStartTime(), program.getPtitle());
                // Only future rows after row 0 react to a tap; the subscription state is read from
                // the database again, so the tap always toggles the stored state.
                if (fPosition != 0 && program.getStartTime() * 1000L >= System.currentTimeMillis()) {
                    if (!isProgramSubscribe(app.Db(), pId)) { // 点击时直接订阅
                        // The Program is stored under its generated id, which is the id that
                        // isProgramSubscribe and deleteByWhere look up.
                        program.setProgram(pId);
                        app.Db().save(program);
                        SubscribeHandle.startSubscribeTV(context, program);
                        String prompMsg = context.getResources().getString(R.string.epg_subscribe_success);
                        viewHolder.iv_program_state.setImageResource(R.drawable.program_subscribe_already);
                        Toast.makeText(context, prompMsg+program.getPtitle(), Toast.LENGTH_SHORT).show();
                        MobileAppTracker.trackEvent(program.getPtitle(), "预约", "电视+_节目单", 15, "", "", context);
                    } else {
                        app.Db().deleteByWhere(Program.class, "program=" + pId);
                        SubscribeHandle.endSubscribeTV(context, pId);
                        viewHolder.iv_program_state.setImageResource(R.drawable.program_subscribe);
                        Toast.makeText(context, "您已取消" + program.getPtitle() + "预约", Toast.LENGTH_SHORT).show();
                        MobileAppTracker.trackEvent(program.getPtitle(), "预约", "电视+_节目单", 15, "", "", context);
                    }
                    // Redraws every row so each icon is taken from the database again.
                    notifyDataSetChanged();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return convertView;
    }

    /**
     * True when at least one Program row is stored under pId; a null or empty result counts as not
     * subscribed.
     */
    private boolean isProgramSubscribe(FinalDb db, long pId) {
        List<Program> mRecords = app.Db().findAllByWhere(Program.class, "program=" + pId);
        if (mRecords != null && mRecords.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Same id scheme as ProgramAdapter: channel id, start time and title are concatenated and
     * hashed, for example "5" + 1700000000 + "News" becomes "51700000000News".hashCode().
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

    class ViewHolder {
        LinearLayout ll_program_bg;
        TextView tv_program_time;
        TextView tv_program_name;
        ImageView iv_program_state;
    }
}
