/*
 * Fills a given LinearLayout with one TextView block per programme of the day containing
 * beginTime, each block's width in pixels being its duration in seconds divided by dpToDate. Gaps
 * before a programme and up to the end of the window become blank blocks, so positions line up
 * with the ruler's time axis. create must run first, as it stores the scale, time window and click
 * listener that every later step reads; clear swaps in new scale parameters and empties the strip.
 */
package cn.ixtato.player.live.timeshift;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixtato.player.entity.LiveEpg;
import cn.ixtato.player.util.DateUtil;
import cn.tallafen.R;

import java.util.List;
import java.util.Map;

public class TimeShiftEPG {
	private Context context;
	private TimeShiftParams rParams;
	private TextView tvEpg;

	/**
	 * Zero until the first addEPG measures the strip, so fixHeight only resizes on later calls.
	 */
	private int llEpgHeight;// 节目单高度
	private LinearLayout llEpgLayout;
	private LinearLayout.LayoutParams epgTextParams;

	/**
	 * Milliseconds; addEPG divides them by 1000 to compare with programme times in seconds.
	 */
	private long beginTime, endTime;

	private int black, dkgray;
	private int bgColor = 0;

	/**
	 * Shared by every block, blank ones included.
	 */
	private View.OnClickListener callBack;

	public TimeShiftEPG(Context context, LinearLayout epg) {
		super();
		this.context = context;
		this.llEpgLayout = epg;
	}

	/**
	 * 创建Epg对象，并添加到创建的LinearLayout中
	 * 
	 * @param r
	 * @param begin
	 * @param end
	 * @param callBack
	 */
	public void create(Map<String, LiveEpg> channels, TimeShiftParams r,
			long begin, long end, View.OnClickListener callBack) {
		// epg参数
		this.rParams = r;
		this.beginTime = begin;
		this.endTime = end;
		this.callBack = callBack;

		this.black = Color.parseColor("#000000");
		this.dkgray = Color.parseColor("#6e6f6e");

		addEPG(channels);
	}

	/**
	 * 清除已有epg数据，刷新
	 * 
	 * @param tsParams
	 */
	public void clear(TimeShiftParams tsParams) {
		// Parameters are replaced before fixHeight so the new width comes from the new scale.
		this.rParams = tsParams;
		llEpgLayout.removeAllViewsInLayout();
		llEpgLayout.invalidate();

		// update epg height
		fixHeight();
	}

	/**
	 * 按节目单添加各节目的显示块
	 * 
	 * @param data
	 */
	private void addEPG(Map<String, LiveEpg> data) {
		// Clearing first keeps repeated create calls from stacking blocks.
		llEpgLayout.removeAllViewsInLayout();

		// visible epg first
		llEpgLayout.setVisibility(View.VISIBLE);

		// update epg height
		fixHeight();

		bgColor = black;
		// Null data or a missing day leaves the strip empty but visible.
		if (data == null) {
			return;
		}

		long bTime = beginTime / 1000;
		long eTime = endTime / 1000;
		long oldStart = 0;
		long oldEnd = 0;
		// Only the day keyed by beginTime's yyyyMMdd date is read, so programmes of later days in
		// the window are not drawn.
		String sbTime = DateUtil.getTimeString(beginTime,"yyyyMMdd");
		LiveEpg epgs = data.get(sbTime);
		if (epgs == null) {
			return;
		}
		List<LiveEpg.Program> program = epgs.getProgram();
		for (int i = 0; i < program.size(); i++) {

			LiveEpg.Program bean = program
					.get(i);
			String title = bean.getT();
			long start = bean.getSt();
			long end = bean.getEt();
			long duration = bean.getDuration();
			String showTime = bean.getShowTime();

			// A programme is drawn only when it ends before the window end; the first one that
			// does not closes the strip.
			if (end < eTime) {
				// 小于当前播放结束进度时，比较头尾时间赋值
				long differ = 0;
				// oldStart 0 means nothing drawn yet, so the first gap is measured from the window
				// start: bTime 1000 and start 1300 give a 300 s blank block.
				if (oldStart == 0) {
					differ = start - bTime;
				} else {
					differ = start - oldEnd;
				}

				// duration无效时，以下一节目开始时间（或结束进度）计算时长
				if (duration < 0) {
					// With no valid duration no blank block is added, and the block runs to the
					// next programme's start or to eTime for the last: start 3600 and next start
					// 5400 give 1800 s.
					differ = 0;
					if (i == program.size() - 1) {
						end = (int) eTime;
					} else {
						LiveEpg.Program _bean = program
								.get(i + 1);
						end = _bean.getSt();
					}
					duration = (int) (end - start);
				}
				// The next programme's gap is measured from this end.
				oldStart = start;
				oldEnd = end;

				// 差值大于0时插入空白块，即epg不连续时在中间补空
				if (differ > 0) {
					// A negative gap, such as a programme starting before bTime, adds no blank
					// block.
					createText((int) differ, "");
				}
				createText(duration, showTime + " " + title);
			} else {
				// A program ending at or after eTime adds only a blank block, from the last shown
				// end (or bTime) up to eTime when positive, and ends the strip.
				long differ = eTime - (oldStart == 0 ? bTime : oldEnd);
				if (differ > 0) {
					createText((int) differ, "");
				}
				break;
			}
		}
		// A measure spec of 0 is UNSPECIFIED, so the strip reports its natural height, which
		// fixHeight then reuses.
		llEpgLayout.measure(0, 0);
		llEpgHeight = llEpgLayout.getMeasuredHeight();
	}

	/**
	 * 更新epg高度
	 */
	private void fixHeight() {
		if (llEpgHeight != 0) {
			// The strip spans secondToCanvas seconds, e.g. 86400 / 10 = 8640 px.
			int width = rParams.secondToCanvas / rParams.dpToDate;
			LinearLayout.LayoutParams epgParames = new LinearLayout.LayoutParams(
					width, llEpgHeight);
			llEpgLayout.setLayoutParams(epgParames);
		}
	}

	/**
	 * 创建TextView对象
	 * 
	 * @param durationTime
	 * @param text
	 */
	private void createText(long durationTime, String text) {
		// Seconds to pixels at dpToDate seconds per pixel, e.g. 1800 / 10 = 180 px, cast to int.
		int width = (int) (durationTime / rParams.dpToDate);
		epgTextParams = new LinearLayout.LayoutParams(width,
				LinearLayout.LayoutParams.MATCH_PARENT);
		epgTextParams.gravity = Gravity.CENTER;

		tvEpg = new TextView(context);
		tvEpg.setTextColor(Color.WHITE);
		tvEpg.setBackgroundResource(R.drawable.bg_epg_text);
		tvEpg.getBackground().setAlpha(100);

		bgColor = (bgColor == black) ? dkgray : black;
		tvEpg.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tvEpg.setTextSize(16);
		// 长文字以跑马灯方式显示
		tvEpg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// A limit of -1 repeats the marquee forever; single line and focusability are needed for
		// the marquee to scroll.
		tvEpg.setMarqueeRepeatLimit(-1);
		tvEpg.setSingleLine(true);
		tvEpg.setFocusable(true);
		tvEpg.setFocusableInTouchMode(true);

		tvEpg.setPadding(10, 5, 10, 5);
		tvEpg.setText(text);
		tvEpg.setLayoutParams(epgTextParams);
		tvEpg.setOnClickListener(callBack);

		llEpgLayout.addView(tvEpg);
	}
}
