package cn.ixtato.player.playdata;

import android.app.Dialog;
import android.content.Context;

/**
 * 切换清晰度的对话框（二级页面的内嵌播放器留有它的位置）
 */
public class ChangeClarityDialog extends Dialog {

	public ChangeClarityDialog(Context context) {
		super(context);
	}
}
