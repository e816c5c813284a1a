package cn.tallafen.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图页和爆料页共用的已选图片（文件路径）
 */
public class ImageListContent {

	public static final List<String> SELECTED_IMAGES = new ArrayList<String>();

	public static void clearSelectedImages() {
		SELECTED_IMAGES.clear();
	}

	/** 选中或取消选中一张图片 */
	public static void toggleImageSelected(String path) {
		if (!SELECTED_IMAGES.remove(path)) {
			SELECTED_IMAGES.add(path);
		}
	}

	public static boolean isImageSelected(String path) {
		return SELECTED_IMAGES.contains(path);
	}
}
