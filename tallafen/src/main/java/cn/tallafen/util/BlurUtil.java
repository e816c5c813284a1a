package cn.tallafen.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 模糊背景：截屏缩小八倍后做两遍半径 2 的盒式模糊，作为目标视图的背景
 */
public class BlurUtil {

	private static final int SCALE = 8;
	private static final int RADIUS = 2;

	/** 状态栏高度（窗口可见区域的顶边） */
	public int getOtherHeight(Activity activity) {
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		return frame.top;
	}

	/** bitmap 模糊后的图，按 target 的大小缩放 */
	public Drawable blur(Context context, Bitmap bitmap, View target) {
		int w = Math.max(1, bitmap.getWidth() / SCALE);
		int h = Math.max(1, bitmap.getHeight() / SCALE);
		int[] pixels = new int[w * h];
		Bitmap.createScaledBitmap(bitmap, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);
		for (int pass = 0; pass < 2; pass++) {
			pixels = boxBlur(boxBlur(pixels, w, h, 1, w), w, h, w, 1);
		}
		Bitmap blurred = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
		if (target != null && target.getWidth() > 0 && target.getHeight() > 0) {
			blurred = Bitmap.createScaledBitmap(blurred, target.getWidth(), target.getHeight(), true);
		}
		return new BitmapDrawable(context.getResources(), blurred);
	}

	/** 沿一个方向取 2*RADIUS+1 个像素的平均：step 是同一行（列）相邻像素的间距，lineStep 是行（列）间距 */
	private static int[] boxBlur(int[] in, int w, int h, int step, int lineStep) {
		int[] out = new int[in.length];
		int lines = step == 1 ? h : w;
		int length = step == 1 ? w : h;
		for (int line = 0; line < lines; line++) {
			for (int i = 0; i < length; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++, n++) {
					int c = in[line * lineStep + k * step];
					a += c >>> 24;
					r += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
				}
				out[line * lineStep + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
		return out;
	}
}
