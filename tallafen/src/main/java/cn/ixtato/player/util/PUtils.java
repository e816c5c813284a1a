package cn.ixtato.player.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Player helpers: the app's version name, the play area's height and the buffering animation. */
public class PUtils {
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** The height of a 16:9 play area as wide as the screen. */
	public static int getPlayViewHeight(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels * 9 / 16;
	}

	public static void setViewHeight(View view, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = height;
		view.setLayoutParams(params);
	}

	/** Shows the frame animation resId in the image view and starts it. */
	public static void startImageAnim(ImageView imageView, int resId) {
		imageView.setImageResource(resId);
		Drawable drawable = imageView.getDrawable();
		if (drawable instanceof AnimationDrawable) {
			((AnimationDrawable) drawable).start();
		}
	}

	public static void stopImageAnim(ImageView imageView) {
		Drawable drawable = imageView.getDrawable();
		if (drawable instanceof AnimationDrawable) {
			((AnimationDrawable) drawable).stop();
		}
	}
}
