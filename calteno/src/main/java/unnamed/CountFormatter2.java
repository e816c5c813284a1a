/*
 * Turns a count into short display text: below 10000 it stays as digits, up to 99990000 it becomes
 * tens of thousands with one decimal plus 万, and anything larger is capped at 9999万+.
 */
package unnamed;

import java.text.DecimalFormat;

public class CountFormatter2 {

    public static String formatCommentCount(long count) {
        StringBuilder builder = buildCountText(count);
        builder.append(ResHelper.getString3(StringResources8.st_comment_short));
        return builder.toString();
    }

    public static String formatCount(int count) {
        return buildCountText(count).toString();
    }

    public static StringBuilder buildCountText(long count) {
        StringBuilder builder = new StringBuilder();

        // Negative counts match no branch, so an empty builder is returned.
        if (count >= 0 && count < 10000) {
            builder.append(count);
        } else if (count >= 10000 && count < 99990000) {
            // 保留 1 位小数
            builder.append(new DecimalFormat("0.0").format((float) count / 10000F));

            // For example 12345 / 10000 = 1.2345, formatted as "1.2" before this suffix.
            builder.append("万");
        } else if (count >= 99990000) {
            builder.append("9999万+");
        }

        return builder;
    }
}
