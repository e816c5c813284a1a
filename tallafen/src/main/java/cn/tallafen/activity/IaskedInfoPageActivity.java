/*
 * Shows the detail of one question. On create it sends a GET request whose JSON reply is parsed
 * into an IaskedInfo header and an "anwsers" list; the header fills the image, title, brief and
 * answer-count views, and the list goes to an IaskedInfoAdapter. Focusing the edit box opens a
 * ShareMessageView input panel over the root layout, and that panel's doShare copies its text back
 * into the edit box. The views must be looked up before the reply arrives, because onSuccess
 * writes into them.
 */
package cn.tallafen.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.adapter.IaskedInfoAdapter;
import cn.tallafen.base.entity.IaskedInfo;
import cn.tallafen.base.entity.IaskedInfoAnwsers;
import cn.tallafen.share.AbsAuthorizeForX;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.view.ShareMessageView;
import cn.tallafen.view.ShareView;

import com.google.gson.JsonArray;

import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

public class IaskedInfoPageActivity extends Activity {

	/**
	 * Created on the first call of initializeData and reused by later calls.
	 */
	FinalHttp httpRequest;
	private String url;
	private ListView listView;
	private JsonArray jsonArray;
	private List<IaskedInfoAnwsers> listInfo;
	private IaskedInfo iaskedInfo;
	private IaskedInfoAdapter iaskedInfoAdapter;
	private FinalBitmap imageLoader;
	private TextView iasked_info_imgTitle;
	private TextView iasked_info_aw;
	private ImageView iasked_info_img;
	private TextView iasked_info_biref;
	private EditText iasked_info_edit;
	private RelativeLayout rootLayout;

	private ShareMessageView shareView = null;
	/**
	 * onClose does nothing. doShare ignores its content argument and reads the text straight from
	 * the panel's own share_content view.
	 */
	private ShareMessageView.ShareMessageListener shareMessageListener = new ShareMessageView.ShareMessageListener() {

		public void onClose() {

		}

		public void doShare(String content) {
			iasked_info_edit.setText(shareMessage.getShare_content().getText());
		}
	};

	private ShareMessageView shareMessage;
	private ShareView.ShareListener m_ShareListener = new ShareView.ShareListener() {
		public void onOpen() {

		}

		public void onClose() {

		}
	};
	private AbsAuthorizeForX share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android only accepts window features before content is set, so this call has to come
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_iasked_infopage);
		findVeiws();
		initializeData();
		if (imageLoader == null)
			imageLoader = FinalBitmap.create(this);
		setListener();
	}

	private void setListener() {
		iasked_info_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {
				// The panel is built once, on the first focus gain, and reused after that. Once
				// built, show runs on every focus change, losing focus included.
				if (hasFocus && shareMessage == null) {
					shareMessage = new ShareMessageView(
							IaskedInfoPageActivity.this,
							R.layout.share_input_view_layout);
					// The panel starts empty, so doShare copies back only what the user typed
					// there.
					shareMessage.setShareContent("");
					shareMessage.setShareListener(shareMessageListener);
				}
				if (shareMessage != null)
					shareMessage.show(rootLayout);
			}
		});
	}

	private void findVeiws() {

		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		listView = (ListView) findViewById(R.id.iasked_infopage_list);

		iasked_info_img = (ImageView) findViewById(R.id.iasked_second_img);
		iasked_info_imgTitle = (TextView) findViewById(R.id.iasked_second_imgTitle);
		iasked_info_aw = (TextView) findViewById(R.id.iasked_second_aw);
		iasked_info_biref = (TextView) findViewById(R.id.iasked_biref);

		iasked_info_edit = (EditText) findViewById(R.id.iasked_info_edit);
	}

	private void initializeData() {
		if (httpRequest == null) {
			httpRequest = new FinalHttp();
		}
		url = "http://203.0.113.10/hd/query_info.html";
		// The request is asynchronous and the reply is handled in the callback. onStart and
		// onFailure are empty, so a failed request leaves every view with its layout defaults.
		httpRequest.get(url, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonbject = new JSONObject(result);
					jsonArray = new JsonArray();
					// The whole reply object is mapped onto IaskedInfo, while the answers come
					// from its "anwsers" array.
					iaskedInfo = ParseUtil.parseDataToEntity(jsonbject,
							IaskedInfo.class);

					listInfo = ParseUtil.parseDataToCollection(jsonbject,
							"anwsers", IaskedInfoAnwsers.class);

					// imageLoader is set in onCreate after initializeData returns, and this line
					// depends on it.
					imageLoader.display(iasked_info_img,
							iaskedInfo.getQueryimage());
					iasked_info_imgTitle.setText(iaskedInfo.getQuerytitle());
					// The eight leading spaces indent the first line of the brief.
					iasked_info_biref
							.setText("        " + iaskedInfo.getQuerycontent());
					// The count is followed by the word for "answers", so 12 shows as "12回答".
					iasked_info_aw.setText(iaskedInfo.getQuerynum() + "回答");
					// The adapter is built only when none exists, so it stays bound to the list
					// from the first successful reply.
					if (iaskedInfoAdapter == null) {
						iaskedInfoAdapter = new IaskedInfoAdapter(
								IaskedInfoPageActivity.this, listInfo);
						listView.setAdapter(iaskedInfoAdapter);
					}
				} catch (Exception e) {
					// A parse error or a null field stops the update at that point, and views
					// already set keep their new values.
					e.printStackTrace();
				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {

			}
		});
	}

	/**
	 * Builds a confirm-exit dialog. Confirming dismisses it and finishes the activity; cancelling
	 * only dismisses it.
	 */
	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定要退出吗?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The repeat-count check means a held back key finishes the activity on its first event
		// only.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		// Returns false for every key, so the event is reported as not consumed.
		return false;
	}

}
