package cn.tallafen.util;

import android.view.View;

import cn.ixtato.common.utils.AnimController;

/** 页面内两块内容切换的动画：slideOut 向左滑出，与从右滑入的 slideRightIn 成对使用。 */
public class AnimationController extends AnimController {

	public void slideOut(View view, long duration, long delay) {
		slideLeftOut(view, duration, delay);
	}
}
