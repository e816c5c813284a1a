/*
 * Lets the user write one post and send it to up to three share services at once. onCreate builds
 * one authorizer per service and keys it in authmap by the id of its toggle image. It fills the
 * text box from the incoming VideoInfo and sets every isXOn flag to true, so refreshStatus can
 * switch off any service that is not logged in. A tap on a toggle flips its flag, starting
 * authorization first when needed, and the header done button sends the text through each
 * authorizer whose service is both logged in and on.
 */
package cn.tallafen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.ixtato.player.entity.VideoInfo;
import cn.tallafen.R;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.ShareData;
import cn.tallafen.entity.ShareTrackData;
import cn.tallafen.entity.VOInfo;
import cn.tallafen.share.AbsAuthorizeForX;
import cn.tallafen.share.AuthorizeForRenren;
import cn.tallafen.share.AuthorizeForSina;
import cn.tallafen.share.AuthorizeForTencent;
import cn.tallafen.view.ShareView;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.util.HashMap;

import org.json.JSONObject;

public class ShareActivity extends BaseActivity {
	private Button submit;
	private ImageView sinaBtn;
	private ImageView renrenBtn;
	private ImageView tencentBtn;
	private AuthInfo mWeibo;
	private Intent mIntent;
	private Item item;
	private VideoInfo videoInfo;
	private EditText edit_share;
	private SsoHandler mSsoHandler;
	private AuthorizeForSina authSina;
	private AuthorizeForTencent authTencent;
	private AuthorizeForRenren authRenren;
	/**
	 * Lets the shared click listener find an authorizer by v.getId(); the done button id has no
	 * entry and yields null.
	 */
	private HashMap<Integer, AbsAuthorizeForX> authmap = new HashMap<Integer, AbsAuthorizeForX>();
	/**
	 * Reassigned on every click; null for the done button, which reads the three typed fields
	 * instead.
	 */
	AbsAuthorizeForX auth = null;

	/**
	 * Per-service on/off choices; refreshStatus forces a flag to false whenever its service is not
	 * logged in, so true means logged in as of the last refresh.
	 */
	private boolean isSianOn;
	private boolean isTencentOn;
	private boolean isRenrenOn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 标题
		getmHeaderTitleBtn().setText("分享");
		showBackHeadBar();

		mIntent = getIntent();

		item = (Item) mIntent.getSerializableExtra("item");

		// 分享数据
		ShareData shareData = ShareView.getShareDataVarItem(item);
		ShareTrackData trackData = ShareView.getShareTrackDataVarItem(item);

		// authSina takes this SsoHandler, so it must exist first; SSO results reach it through
		// onActivityResult.
		mWeibo = new AuthInfo(mContext, "YOUR_SINA_APP_KEY", "http://app.example",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog");
		mSsoHandler = new SsoHandler(this, mWeibo);

		authSina = new AuthorizeForSina(this, shareData, trackData, mSsoHandler);
		authTencent = new AuthorizeForTencent(this, shareData, trackData);
		authRenren = new AuthorizeForRenren(this, shareData, trackData);


		authmap.put(R.id.btn_share_sina, authSina);
		authmap.put(R.id.btn_share_tencent, authTencent);
		authmap.put(R.id.btn_share_renren, authRenren);

		// Starting all three on lets the first refreshStatus keep exactly the logged-in services
		// on and grey out the rest.
		isSianOn =true;
		isTencentOn = true;
		isRenrenOn = true;

		refreshStatus();

		videoInfo = (VideoInfo) mIntent.getSerializableExtra("videoInfo");
		edit_share = (EditText) this.findViewById(R.id.share_content);

		// A missing videoInfo, or base info that is not a VOInfo, throws here and is only logged,
		// so the text box stays as the layout set it.
		try {
			if (getString(R.string.app_name).equals(videoInfo.getTitle())) {
				videoInfo.setTitle(getString(R.string.share_text));
			}
			// Title and URL are joined with no separator, and every "&isfromapp=1" is removed; for
			// example title "T" and URL "u?id=5&isfromapp=1" give "Tu?id=5".
			edit_share.setText(videoInfo.getTitle()
					+ ((VOInfo) videoInfo.getBaseInfo()).getShareUrl().replaceAll("&isfromapp=1", ""));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-checks login on return so a service whose login was lost while away is shown grey and
		// switched off.
		refreshStatus();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// SSO 授权回调
		// 重要：发起 SSO 登陆的 Activity 必须重写 onActivityResult
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void findViews() {
		super.findViews();
		
		sinaBtn = (ImageView) this.findViewById(R.id.btn_share_sina);
		tencentBtn = (ImageView) this.findViewById(R.id.btn_share_tencent);
		renrenBtn = (ImageView) this.findViewById(R.id.btn_share_renren);

		submit = (Button) this.findViewById(R.id.base_header_done);
		submit.setVisibility(View.VISIBLE);
	}

	@Override
	protected void setListensers() {
		super.setListensers();
		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the three service branches use this lookup; for the done button it is null.
				auth = authmap.get(v.getId());
				switch (v.getId()) {
				case R.id.btn_share_sina:
					// A tap on an active service only switches it off for this post; it does not
					// log out.
					if(isSianOn){
						isSianOn = false;
						refreshStatus();
						return;
					}

					// When not logged in, the flag is not set here but in the login callback, so
					// the service stays off until that callback runs.
					if(!auth.islogin()){
						auth.setLoginListener(new AbsAuthorizeForX.LoginListeners() {

							@Override
							public void callback() {
								isSianOn = true;
								refreshStatus();
							}
						});
						auth.doAuth();
					}else{
						isSianOn = true;
						refreshStatus();
					}

					break;
				case R.id.btn_share_tencent:
					if(isTencentOn){
						isTencentOn = false;
						refreshStatus();
						return;
					}
					if(!auth.islogin()){
						auth.setLoginListener(new AbsAuthorizeForX.LoginListeners() {

							@Override
							public void callback() {
								isTencentOn = true;
								refreshStatus();
							}
						});
						auth.doAuth();
					}else{
						isTencentOn = true;
						refreshStatus();
					}

					break;
				case R.id.btn_share_renren:
					if(isRenrenOn){
						isRenrenOn = false;
						refreshStatus();
						return;
					}
					if(!auth.islogin()){
						auth.setLoginListener(new AbsAuthorizeForX.LoginListeners() {

							@Override
							public void callback() {
								isRenrenOn = true;
								refreshStatus();
							}
						});
						auth.doAuth();
					}else{
						isRenrenOn = true;
						refreshStatus();
					}

					break;
				case R.id.base_header_done:
					// Whitespace-only text counts as empty and stops the send.
					if (edit_share.getText().toString().trim().length()<1) {
						Toast.makeText(ShareActivity.this, "请输入分享内容", Toast.LENGTH_SHORT).show();
						return;
					}
					// Three outcomes: no service logged in, some logged in but none switched on,
					// or a send to each service that is both logged in and on.
					if (authSina.islogin()||authTencent.islogin()||authRenren.islogin()) {
						if(isSianOn||isTencentOn||isRenrenOn){
							// The checks are independent, so one tap can post to two or three
							// services; each gets the untrimmed text and an empty second argument.
							if(authSina.islogin() &&isSianOn){
								authmap.get(R.id.btn_share_sina).share(edit_share.getText().toString(), "");
							}
							if(authTencent.islogin() &&isTencentOn){
								authmap.get(R.id.btn_share_tencent).share(edit_share.getText().toString(), "");
							}
							if(authRenren.islogin() &&isRenrenOn){
								authmap.get(R.id.btn_share_renren).share(edit_share.getText().toString(), "");
							}
						}else{
							Toast.makeText(ShareActivity.this, "请开启分享状态", Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(ShareActivity.this, "请绑定分享状态", Toast.LENGTH_SHORT).show();
					}

					break;

				default:
					break;
				}
			}
		};
		sinaBtn.setOnClickListener(clickListener);
		tencentBtn.setOnClickListener(clickListener);
		renrenBtn.setOnClickListener(clickListener);
		submit.setOnClickListener(clickListener);
	}
	@Override
	protected int setContentView() {
		return R.layout.activity_share;
	}

	/**
	 * Each icon depends on login state and flag together, and a logged-out service has its flag
	 * cleared; the click branches rely on this to keep flags and icons in step after every change.
	 */
	private void refreshStatus(){
		if(authSina.islogin() && isSianOn){
			sinaBtn.setImageResource(R.drawable.logo_sina);
		}else{
			sinaBtn.setImageResource(R.drawable.logo_sina_grey);
			isSianOn = false;
		}

		if(authTencent.islogin() && isTencentOn){
			tencentBtn.setImageResource(R.drawable.logo_txwb);
		}else{
			tencentBtn.setImageResource(R.drawable.logo_txwb_grey);
			isTencentOn = false;
		}
		if(authRenren.islogin() && isRenrenOn){
			renrenBtn.setImageResource(R.drawable.logo_rr);
		}else{
			renrenBtn.setImageResource(R.drawable.logo_rr_grey);
			isRenrenOn = false;
		}

	}

	@Override
	protected void initDataOnSucess(String requestUrl, String status) {
		// Appends data.aphoneUrl from the response to the current text with no separator; if
		// "data" is absent shareObject is null and the exception is only logged.
		JSONObject jo;
		String aphoneUrl;
		try {
			jo = new JSONObject(status);
			JSONObject shareObject=jo.optJSONObject("data");
			aphoneUrl=shareObject.optString("aphoneUrl");
			edit_share.setText(edit_share.getText().toString()+aphoneUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
