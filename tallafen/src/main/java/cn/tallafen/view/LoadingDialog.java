package cn.tallafen.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 带文字的加载中对话框
 */
public class LoadingDialog extends DialogFragment {

	private static final String KEY_MESSAGE = "message";

	public static LoadingDialog newInstance(String message) {
		LoadingDialog dialog = new LoadingDialog();
		Bundle args = new Bundle();
		args.putString(KEY_MESSAGE, message);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setMessage(getArguments().getString(KEY_MESSAGE));
		dialog.setIndeterminate(true);
		return dialog;
	}
}
