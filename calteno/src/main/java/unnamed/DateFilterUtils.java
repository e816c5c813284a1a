/*
 * Static helpers for the feed's date handling and filter requests: checking and formatting dates,
 * turning filter labels into a JSON request body, and choosing the timeline's start date.
 * getClampedCalendar ties several of them together: it checks the configured date with
 * isValidDateString, parses it strictly, then clamps it between getMinCalendar and
 * getServerTimeCalendar, and falls back to getFixedStartCalendar when parsing fails. The remaining
 * methods are small lookups on feed items and channels.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.FilterLabel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DateFilterUtils {
    /**
     * Checks only the shape: a four-digit year, then a one- or two-digit month and day, joined by
     * hyphens, so "2021-5-2" and even "2021-13-40" pass. A null argument makes the matcher throw,
     * and the catch turns that into false.
     */
    public static boolean isValidDateString(String dateString) {
        try {
            return Pattern.compile("^\\d{4}-\\d{1,2}-\\d{1,2}$").matcher(dateString).matches();
        } catch (Throwable e) {
            return false;
        }
    }


    @Nullable
    public static String buildSelectInfoJson(@Nullable List<FilterLabel> filterLabels) {
        if (CollectionUtils3.isCollectionEmpty(filterLabels)) {
            return null;
        }
        final JSONObject json = new JSONObject();
        final JSONArray selectInfoArray = new JSONArray();
        for (FilterLabel filterLabel: filterLabels) {
            JSONArray ruleArray = buildRuleArray(filterLabel);
            JSONObject singleJson = new JSONObject();
            try {
                singleJson.put("select_info", ruleArray);
                selectInfoArray.put(singleJson);
            } catch (JSONException e) {
            }
        }
        try {
            json.put("select_info_group", selectInfoArray);
        } catch (JSONException e) {
        }
        return json.toString();
    }

    @Nullable
    public static JSONArray buildRuleArray(@Nullable FilterLabel parentLabel) {
        if (parentLabel == null || CollectionUtils3.isCollectionEmpty(parentLabel.sub)) {
            return null;
        }
        final JSONArray ruleArray = new JSONArray();
        for (FilterLabel filterLabel: parentLabel.sub) {
            if (filterLabel != null) {
                final JSONObject ruleJson = new JSONObject();
                try {
                    ruleJson.put("rule_id", "" + filterLabel.ds_id);
                    ruleArray.put(ruleJson);
                } catch (JSONException e) {
                }
            }
        }
        return ruleArray;
    }

    public static String formatDate(final Date date) {
        return DateFormatCache.getDateFormat("yyyy.MM.dd").format(date);
    }

    public static String formatDateWithPattern(final Date date, @NonNull final String pattern) {
        return DateFormatCache.getDateFormat(pattern).format(date);
    }

    @NonNull
    public static Calendar getServerTimeCalendar() {
        final Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(TimeUtils2.getCurrentServerTime());
        return currentCalendar;
    }

    /**
     * 默认起始时间，即2021年5月22日
     */
    @NonNull
    public static Calendar getFixedStartCalendar() {
        final Calendar startCalendar = Calendar.getInstance();
        // Calendar months are zero-based, so 4 means May.
        startCalendar.set(2021, 4, 22, 0, 0, 0);
        return startCalendar;
    }

    @NonNull
    public static Calendar getMinCalendar() {
        final Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(1900, 0, 1, 0, 0, 0); // 如果小于这个时间，手动调整为1900年1月1日
        return minCalendar;
    }


    /**
     * 按照配置的时间作为起始的文章时间，并且修正按照服务器时间为准
     */
    @NonNull
    public static Calendar getClampedCalendar() {
        final String timelineStartDate = FeedsCommonConfigProvider.getInstance().getTimelineStartDate();
        Date customStartDate;
        if (isValidDateString(timelineStartDate)) {
            try {
                 final SimpleDateFormat simpleDateFormat = DateFormatCache.getDateFormat("yyyy-MM-dd");
                 // Strict parsing makes out-of-range fields such as "2021-2-30" throw instead of
                 // rolling over into the next month, which the regex check alone lets through.
                 simpleDateFormat.setLenient(false);
                 customStartDate = simpleDateFormat.parse(timelineStartDate);
            } catch (Throwable e) {
                customStartDate = null;
            }
        } else {
            customStartDate = null;
        }

        // 如果解析不了，取默认值
        if (customStartDate == null) {
            return getFixedStartCalendar();
        }

        final Calendar customCalendar = Calendar.getInstance();
        customCalendar.setTime(customStartDate);

        // 如果小于最小值
        final Calendar minCalendar = getMinCalendar();
        // Trace: "1800-01-01" parses but lies before 1900-01-01, so the minimum is returned; a
        // date after the server's current time returns the current time instead.
        if (customCalendar.before(minCalendar)) {
            return minCalendar;
        }

        // 如果大于最大值，最大值是当前时间
        final Calendar currentCalendar = getServerTimeCalendar();
        if (customCalendar.after(currentCalendar)) {
            return currentCalendar;
        }

        return customCalendar;
    }

    public static long getItemTime(@NonNull final FeedItemWrapper feedItem) {
        return FeedCardUtils.getShowTimestamp(feedItem);
    }

    public static boolean hasBgImage(@Nullable ChannelItem channelItem) {
        if (channelItem == null) {
            return false;
        }
        return !StringUtils5.isEmpty(channelItem.getBgImgUrlCompat());
    }

    public static boolean isSameYear(final long time1, final long time2) {
        final Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);
        final Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time2);
        // Both calendars use the default time zone, and the era is compared too, because 1 BC and
        // AD 1 share the YEAR value 1.
        return calendar1.get(Calendar.ERA) == calendar2.get(Calendar.ERA) &&
                calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
    }
}
