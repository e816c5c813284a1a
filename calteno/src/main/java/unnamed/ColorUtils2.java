/*
 * Parses a color string with Color.parseColor, returning the default for empty or unparseable
 * input.
 */
package unnamed;

import android.graphics.Color;

public class ColorUtils2 {

	public static int parseColor(String colorStr, int defaultValue) {
		int result = defaultValue;
		if (StringUtils5.isNotEmpty(colorStr)) {
			try {
				result = Color.parseColor(colorStr);
			} catch (Exception e) {
			}
		}
		return result;
	}

}
