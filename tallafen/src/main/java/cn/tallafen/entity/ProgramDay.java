/*
 * Wraps one Date for a programme-guide day list; both string getters rebuild their value from date
 * on each call, overwriting the stored field.
 */
package cn.tallafen.entity;

import cn.tallafen.util.DateUtil;
import cn.tallafen.util.StringTools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ProgramDay{
	private Date date;
	private String title = "";
	private String dateStr = "";
	
	public String getTitle(){
		// Today's date gets a fixed label; any other day uses StringTools.getWeekOfDate.
		if(DateUtil.isToday(date))
			title = "今天";
		else
			title = StringTools.getWeekOfDate(date);
		return title;
	}
	public String getDateStr(){
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		dateStr = format.format(date);
		return dateStr;
	}
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
}
