/*
 * Holds an image's width, height, URL and type, mapped by Gson from the matching JSON keys, and
 * renders them as text.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

public class ImageInfo3 {
	private static transient IpChange $ipChange;

	@SerializedName(value="width")
	public int width;

	@SerializedName(value="height")
	public int height;

	@SerializedName(value="url")
	public String url;

	@SerializedName(value="type")
	public String type;

	@NonNull
	@Override
	public String toString() {
		IpChange ipChange = $ipChange;
		// When a replacement body is registered for this method, its result is returned instead of
		// the default text.
		if (AndroidInstantRuntime.support(ipChange, "34")) {
			return (String) ipChange.ipc$dispatch("34", new Object[]{this});
		}

		return "Image{" +
				"height=" + height +
				", type='" + type + '\'' +
				", url='" + url + '\'' +
				", width=" + width +
				'}';
	}
}
