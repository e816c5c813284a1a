package cn.ixtato.player.live.timeshift;

/**
 * The scale of the time-shift ruler: how many days it spans (dayToCanvas, secondToCanvas), how
 * many seconds one unit of width stands for (dpToDate), the seconds between two small ticks
 * (littleGrid) and the small ticks between two labelled ones (bigGrid). Second scale: one day,
 * 10 s a unit, a tick a minute, a label every 10 minutes; hour scale: three days, a minute a unit,
 * a tick every 10 minutes, a label every hour; day scale: seven days, 10 minutes a unit, a tick an
 * hour, a label every 6 hours.
 */
public class TimeShiftParams {
	public int dayToCanvas;
	public int secondToCanvas;
	public int dpToDate;
	public int littleGrid;
	public int bigGrid;

	public TimeShiftParams() {
		setSecond();
	}

	public void setSecond() {
		set(1, 10, 60, 10);
	}

	public void setHour() {
		set(3, 60, 600, 6);
	}

	public void setDay() {
		set(7, 600, 3600, 6);
	}

	private void set(int days, int secondsPerUnit, int tickSeconds, int ticksPerLabel) {
		dayToCanvas = days;
		secondToCanvas = days * 24 * 60 * 60;
		dpToDate = secondsPerUnit;
		littleGrid = tickSeconds;
		bigGrid = ticksPerLabel;
	}
}
