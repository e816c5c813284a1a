/*
 * Holds the display settings for a calendar day view: show flags for lunar, holiday, weekend,
 * range and selection marks, plus colors, text size, padding, a drawable id, an offset, date
 * arrays, a list of ranges and a label map. Every getter and setter first asks
 * AndroidInstantRuntime.support whether the shared static $ipChange handles that method's own
 * string key. If it does, the method passes the receiver and any argument to ipc$dispatch and
 * returns that result. Otherwise it reads or writes the field directly. Setters keep the
 * references they are given, and nothing here checks values.
 */
package unnamed;

import android.graphics.Color;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;
import java.util.Map;

public class CalendarStyle{
	/**
	 * Static, so one instance is shared by every CalendarStyle and read at the start of every
	 * accessor; while support reports no handler for a key, the accessor falls back to its field.
	 */
	private static transient IpChange $ipChange;
	/**
	 * The five show flags start true, so every optional mark is on until a setter or a direct
	 * write turns it off; direct writes to these public fields skip the support check entirely.
	 */
	public boolean showLunar = true;
	public boolean showHoliday = true;
	public boolean showWeekend = true;
	public boolean showRange = true;
	public boolean showSelect = true;
	/**
	 * Colors are packed ARGB ints; Color.parseColor turns "#EC9729" into 0xFFEC9729, filling in an
	 * opaque alpha byte because the string gives only six hex digits.
	 */
	public int textColor = Color.BLACK;
	public int disabledColor = Color.parseColor("#999999");
	public int selectedColor = Color.parseColor("#EC9729");
	public int selectTextColor = Color.WHITE;
	public int textSize = 14;
	/*
	 * 内置边距
	 */
	public int padding = 8;
	/**
	 * Resource id from the generated R class, kept as a plain int like the colors and returned as
	 * is by getSelectBackground.
	 */
	public int selectBackground = R.drawable.day_select_bg;

	/*
	 * 偏移量
	 */
	public int offset = 0;
	/**
	 * The date arrays stay null until set and are stored by reference, so later writes into the
	 * caller's array show through here.
	 */
	public int[] disabledDates;
	public int[] rangeStart;
	public int[] rangeEnd;

	public int[] todayDates;
	/**
	 * Null by default and held by reference like the arrays; elements are not checked for length
	 * or order.
	 */
	public List<int[]> selectedRanges;
	/* 选中的日期 */
	public int selectedDay = -1;

	/**
	 * Null until setLabels or a direct write supplies a map; the map object itself is stored, so
	 * later edits by the caller are visible here.
	 */
	public Map<String, String> labels;

	/**
	 * Written by setHolidayDates or directly; null by default, like the other date arrays.
	 */
	public int[] holidayDates;

	/**
	 * With a handler for its key, the Integer from ipc$dispatch is unboxed with intValue, so a
	 * null result throws NullPointerException; without one, the field is returned. Each int getter
	 * below follows this pattern.
	 */
	public int getOffset() {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40127")) {
			return ((Integer)ipChange.ipc$dispatch("40127", new Object[] { this })).intValue();
		}
		return this.offset;
	}

	/**
	 * Reads selectTextColor, which starts as Color.WHITE; the same key string appears in both the
	 * support check and the dispatch call, and both must stay equal for the call to reach the
	 * intended handler.
	 */
	public int getSelectTextColor() {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40137")) {
			return ((Integer)ipChange.ipc$dispatch("40137", new Object[] { this })).intValue();
		}
		return this.selectTextColor;
	}

	public int getSelectedColor() {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40142")) {
			return ((Integer)ipChange.ipc$dispatch("40142", new Object[] { this })).intValue();
		}
		return this.selectedColor;
	}

	public int getDisabledColor() {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40147")) {
			return ((Integer)ipChange.ipc$dispatch("40147", new Object[] { this })).intValue();
		}
		return this.disabledColor;
	}

	/**
	 * The new array and the receiver travel in one Object array; when a handler accepts the key
	 * the method returns before the assignment, so the field keeps its old value.
	 */
	public void setRangeEnd(final int[] rangeEnd) {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40309")) {
			ipChange.ipc$dispatch("40309", new Object[] { this, rangeEnd });
			return;
		}
		this.rangeEnd = rangeEnd;
	}

	public int getTextColor() {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40153")) {
			return ((Integer)ipChange.ipc$dispatch("40153", new Object[] { this })).intValue();
		}
		return this.textColor;
	}

	/**
	 * Without a handler this yields R.drawable.day_select_bg until setSelectBackground or a direct
	 * write replaces it.
	 */
	public int getSelectBackground() {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40161")) {
			return ((Integer)ipChange.ipc$dispatch("40161", new Object[] { this })).intValue();
		}
		return this.selectBackground;
	}

	/**
	 * Returns the stored reference itself, so a caller writing into the result changes this
	 * style's range end too.
	 */
	public int[] getRangeEnd() {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40167")) {
			return (int[])ipChange.ipc$dispatch("40167", new Object[] { this });
		}
		return this.rangeEnd;
	}

	/**
	 * Same reference behavior as getRangeEnd; rangeStart and rangeEnd are set independently, so
	 * nothing keeps them consistent with each other.
	 */
	public int[] getRangeStart() {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40178")) {
			return (int[])ipChange.ipc$dispatch("40178", new Object[] { this });
		}
		return this.rangeStart;
	}

	public void setRangeStart(final int[] rangeStart) {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40316")) {
			ipChange.ipc$dispatch("40316", new Object[] { this, rangeStart });
			return;
		}
		this.rangeStart = rangeStart;
	}

	/**
	 * Starts at -1; neither this getter nor setSelectedDay checks the value, so any int, negative
	 * included, comes back unchanged.
	 */
	public int getSelectedDay() {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40191")) {
			return ((Integer)ipChange.ipc$dispatch("40191", new Object[] { this })).intValue();
		}
		return this.selectedDay;
	}

	/**
	 * The cast to List<int[]> is unchecked for elements: a handler result that is not a List fails
	 * here, but wrong element types fail only when an element is read as int[].
	 */
	public List<int[]> getSelectedRanges() {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40198")) {
			return (List<int[]>)ipChange.ipc$dispatch("40198", new Object[] { this });
		}
		return this.selectedRanges;
	}

	public int[] getTodayDates() {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40206")) {
			return (int[])ipChange.ipc$dispatch("40206", new Object[] { this });
		}
		return this.todayDates;
	}

	/**
	 * Padding starts at 8 and textSize at 14; no unit conversion happens in this class, so callers
	 * get the raw ints.
	 */
	public int getPadding() {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40211")) {
			return ((Integer)ipChange.ipc$dispatch("40211", new Object[] { this })).intValue();
		}
		return this.padding;
	}

	public int getTextSize() {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40218")) {
			return ((Integer)ipChange.ipc$dispatch("40218", new Object[] { this })).intValue();
		}
		return this.textSize;
	}

	public Map<String, String> getLabels() {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40225")) {
			return (Map<String, String>)ipChange.ipc$dispatch("40225", new Object[] { this });
		}
		return this.labels;
	}

	public int[] getDisabledDates() {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40232")) {
			return (int[])ipChange.ipc$dispatch("40232", new Object[] { this });
		}
		return this.disabledDates;
	}

	/**
	 * Boolean getters unbox the Boolean from ipc$dispatch with booleanValue, so a null handler
	 * result throws NullPointerException, as with the int getters.
	 */
	public boolean getShowWeekend() {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40236")) {
			return ((Boolean)ipChange.ipc$dispatch("40236", new Object[] { this })).booleanValue();
		}
		return this.showWeekend;
	}

	public boolean getShowLunar() {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40240")) {
			return ((Boolean)ipChange.ipc$dispatch("40240", new Object[] { this })).booleanValue();
		}
		return this.showLunar;
	}

	public boolean getShowHoliday() {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40245")) {
			return ((Boolean)ipChange.ipc$dispatch("40245", new Object[] { this })).booleanValue();
		}
		return this.showHoliday;
	}

	public boolean getShowRange() {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40252")) {
			return ((Boolean)ipChange.ipc$dispatch("40252", new Object[] { this })).booleanValue();
		}
		return this.showRange;
	}

	public boolean getShowSelect() {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40256")) {
			return ((Boolean)ipChange.ipc$dispatch("40256", new Object[] { this })).booleanValue();
		}
		return this.showSelect;
	}

	/**
	 * The int argument is autoboxed to Integer to fit the Object array passed to ipc$dispatch; on
	 * the direct path it is stored as is.
	 */
	public void setOffset(final int offset) {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40261")) {
			ipChange.ipc$dispatch("40261", new Object[] { this, offset });
			return;
		}
		this.offset = offset;
	}

	public void setSelectTextColor(final int selectTextColor) {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40270")) {
			ipChange.ipc$dispatch("40270", new Object[] { this, selectTextColor });
			return;
		}
		this.selectTextColor = selectTextColor;
	}

	public void setSelectedColor(final int selectedColor) {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40277")) {
			ipChange.ipc$dispatch("40277", new Object[] { this, selectedColor });
			return;
		}
		this.selectedColor = selectedColor;
	}

	/**
	 * Replaces the default grey parsed from "#999999"; the int is stored as given, so a value
	 * without an alpha byte stays fully transparent when drawn as ARGB.
	 */
	public void setDisabledColor(final int disabledColor) {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40287")) {
			ipChange.ipc$dispatch("40287", new Object[] { this, disabledColor });
			return;
		}
		this.disabledColor = disabledColor;
	}

	public void setTextColor(final int textColor) {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40296")) {
			ipChange.ipc$dispatch("40296", new Object[] { this, textColor });
			return;
		}
		this.textColor = textColor;
	}

	public void setSelectBackground(final int selectBackground) {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40304")) {
			ipChange.ipc$dispatch("40304", new Object[] { this, selectBackground });
			return;
		}
		this.selectBackground = selectBackground;
	}

	/**
	 * Stores the reference as given; passing null sets the field back to null.
	 */
	public void setHolidayDates(final int[] holidayDates) {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40323")) {
			ipChange.ipc$dispatch("40323", new Object[] { this, holidayDates });
			return;
		}
		this.holidayDates = holidayDates;
	}

	/**
	 * setSelectedDay does not touch selectedRanges, so the single day and the range list can
	 * disagree.
	 */
	public void setSelectedDay(final int selectedDay) {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40329")) {
			ipChange.ipc$dispatch("40329", new Object[] { this, selectedDay });
			return;
		}
		this.selectedDay = selectedDay;
	}

	/**
	 * Swaps the reference; edits made afterwards to the previous list no longer reach this style.
	 */
	public void setSelectedRanges(final List<int[]> selectedRanges) {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40333")) {
			ipChange.ipc$dispatch("40333", new Object[] { this, selectedRanges });
			return;
		}
		this.selectedRanges = selectedRanges;
	}

	public void setShowWeekend(final boolean showWeekend) {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40340")) {
			ipChange.ipc$dispatch("40340", new Object[] { this, showWeekend });
			return;
		}
		this.showWeekend = showWeekend;
	}

	public void setShowLunar(final boolean showLunar) {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40348")) {
			ipChange.ipc$dispatch("40348", new Object[] { this, showLunar });
			return;
		}
		this.showLunar = showLunar;
	}

	public void setShowHoliday(final boolean showHoliday) {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40354")) {
			ipChange.ipc$dispatch("40354", new Object[] { this, showHoliday });
			return;
		}
		this.showHoliday = showHoliday;
	}

	public void setShowRange(final boolean showRange) {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40360")) {
			ipChange.ipc$dispatch("40360", new Object[] { this, showRange });
			return;
		}
		this.showRange = showRange;
	}

	/**
	 * Like the other array setters, a handled key returns before the assignment and the old array
	 * stays in place.
	 */
	public void setTodayDates(final int[] todayDates) {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40366")) {
			ipChange.ipc$dispatch("40366", new Object[] { this, todayDates });
			return;
		}
		this.todayDates = todayDates;
	}

	public void setPadding(final int padding) {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40374")) {
			ipChange.ipc$dispatch("40374", new Object[] { this, padding });
			return;
		}
		this.padding = padding;
	}

	public void setTextSize(final int textSize) {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40381")) {
			ipChange.ipc$dispatch("40381", new Object[] { this, textSize });
			return;
		}
		this.textSize = textSize;
	}

	/**
	 * The map is kept by reference, so the caller and this style share one mutable map.
	 */
	public void setLabels(final Map<String, String> labels) {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40386")) {
			ipChange.ipc$dispatch("40386", new Object[] { this, labels });
			return;
		}
		this.labels = labels;
	}

	public void setDisabledDates(final int[] disabledDates) {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40391")) {
			ipChange.ipc$dispatch("40391", new Object[] { this, disabledDates });
			return;
		}
		this.disabledDates = disabledDates;
	}

	/**
	 * The last flag setter; like the rest, a handled key skips the assignment, so showSelect can
	 * keep its old value after this call.
	 */
	public void setShowSelect(final boolean showSelect) {
		final IpChange ipChange = CalendarStyle.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "40394")) {
			ipChange.ipc$dispatch("40394", new Object[] { this, showSelect });
			return;
		}
		this.showSelect = showSelect;
	}
}
