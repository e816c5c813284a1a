package cn.ixtato.player.util;

import android.app.ProgressDialog;
import android.content.Context;

/** Makes the player's progress dialogs. */
public class DialogUtil {
	private static DialogUtil instance;

	public static synchronized DialogUtil getInstance() {
		if (instance == null) {
			instance = new DialogUtil();
		}
		return instance;
	}

	public ProgressDialog createProgress(Context context, int messageId) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(messageId));
		return dialog;
	}
}
