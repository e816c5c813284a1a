/*
 * Account screen for a signed-in user. onResume loads the first stored LoginUserInfo row and shows
 * its nickname and avatar. From here the user can rename, replace the avatar, bind or unbind three
 * third-party accounts, and sign out. A new nickname is checked locally by isName, isNameLength2
 * and isSameName, then posted with FinalHttp; server codes either toast at once or go through
 * mHandler, where message 1 opens a success dialog and message 2 toasts msgerr. Avatar changes
 * chain camera or gallery, then ClipActivity, then uploadImgReq, linked by request codes in
 * onActivityResult, while binding state lives in the authorizer objects and refreshStatus copies
 * it onto the buttons.
 */
package cn.tallafen.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.engine.Constant;
import cn.tallafen.entity.LoginUserInfo;
import cn.tallafen.share.AbsAuthorizeForX;
import cn.tallafen.share.AbsAuthorizeForX.LoginListeners;
import cn.tallafen.share.AuthorizeForRenren;
import cn.tallafen.share.AuthorizeForSina;
import cn.tallafen.share.AuthorizeForTencent;
import cn.tallafen.util.Utils;
import cn.tallafen.view.CircleImageView;

import cn.tallafen.util.LogUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

/**
 * @ClassName: 已登录状态
 */
public class MyAccountIsLoginActivity extends BaseSwipeBackActivity {
	/**
	 * Weibo SSO handler; it is passed into authSina and also receives every activity result in
	 * onActivityResult, so a Sina sign-in started here can finish.
	 */
	private SsoHandler mSsoHandler;
	// 准备用户视图
	private TextView myaccount_username;
	private RelativeLayout layout_userinfo;
	// 准备用户修改视图
	private RelativeLayout layout_modife;
	private EditText myaccount_modify;
	private TextView modify_name;
	private Button zhuxiao;
	// 绑定第三方
	private AbsAuthorizeForX authSina;
	private AuthorizeForTencent authTencent;
	private AuthorizeForRenren authRenren;
	/**
	 * Maps each binding row's layout id to its authorizer, so the shared row listener and the exit
	 * dialog fetch the authorizer by view id.
	 */
	private HashMap<Integer, AbsAuthorizeForX> authmap = new HashMap<Integer, AbsAuthorizeForX>();
	/**
	 * Uses the same keys as authmap and gives the label sent with the tracking event for the row
	 * held in curId.
	 */
	private HashMap<Integer, String> titleMap = new HashMap<Integer, String>();
	private RelativeLayout layout_sina;
	private RelativeLayout layout_tencent;
	private RelativeLayout layout_renren;
	private TextView sinaBtn;
	/**
	 * "1" when refreshStatus found this binding logged in, "0" otherwise; the row listener reads
	 * it to choose between the unbind dialog and a new authorization, and the two fields below
	 * work the same way.
	 */
	private String sina_text = "0";
	private TextView tencentBtn;
	private String tencent_text = "0";
	private TextView renrenBtn;
	private String renren_text = "0";
	private AuthInfo mWeibo;
	private static final String SINA = "sina";
	private static final String TENGXUN = "tengxun";
	private static final String RENREN = "renren";
	// 错误提示
	private LoginUserInfo userInfo;
	/**
	 * Text that mHandler toasts for message 2; it is always assigned just before that message is
	 * sent.
	 */
	protected String msgerr;
	protected String nickname;
	private Handler mHandler;
	private FinalHttp httpRequest;
	private String path;// 图片路径
	/**
	 * Path of the cropped image returned by ClipActivity; after an upload with code 0 it becomes
	 * the locally stored avatar path.
	 */
	private String temppath;
	// 用户头像部分
	private FinalHttp httpRequestFace;
	private CircleImageView userface;
	private SharedPreferences sp;
	private String userid;
	private String uc_client;
	/**
	 * True while a nickname request is in flight; the nickname click ignores taps until onSuccess
	 * or onFailure sets it back to false.
	 */
	private boolean flag = false;// 检测标识
	/**
	 * One Toast reused by alert, so a new message replaces the text shown instead of queuing
	 * behind it.
	 */
	private Toast toast = null;

	private String addons;
	private SharedPreferences cookie_config;
	/**
	 * Gallery results arrive with PHOTOZOOM and camera results with PHOTOTAKE; both then open
	 * ClipActivity, whose result returns with IMAGE_COMPLETE.
	 */
	public static final int PHOTOZOOM = 11; // 相册选图请求码
	public static final int IMAGE_COMPLETE = 13; // 经过裁剪后的图片数据返回码
	public static final int PHOTOTAKE = 12; // 照相机照相返回码
	public static final int CROPREQCODE = 14; // 截取图片请求码
	private LayoutInflater layoutInflater;
	/**
	 * Name of the camera output file; onSaveInstanceState saves it and onCreate restores it, so
	 * the path can be rebuilt if the activity is recreated while the camera is open.
	 */
	private String photoSavePath; // 保存图片的文件路径
	private String photoSaveName; // 图片名

	// 头像选择框
	private String getNicknameInterface;
	/**
	 * Created on the first avatar tap and reused after that.
	 */
	private PopupWindow popWindow;
	private TextView photograph;
	private TextView albums;
	private LinearLayout cancel;
	private static final String EXIT = "exit";
	private String old_name;// 用户旧的昵称
	/**
	 * Id of the binding row clicked last; the tracking calls inside the row dialogs and callbacks
	 * read it to pick their titleMap label.
	 */
	private int curId = R.id.sina_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// Its "verifycode" entry is sent as a Cookie header with both the nickname and avatar
		// requests.
		cookie_config = getSharedPreferences("cookie", Context.MODE_PRIVATE);
		getmHeaderTitleBtn().setText(R.string.my_account);
		showBackHeadBar();
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Camera photos are written under the app's file cache directory.
		photoSavePath = Constant.getFileCachePath(app) + "/";
		// Reuses the saved camera file name after recreation, otherwise names the file after the
		// current time in milliseconds.
		photoSaveName = savedInstanceState != null ? savedInstanceState.getString("photoSaveName", System.currentTimeMillis() + ".jpg") : System.currentTimeMillis() + ".jpg";
		// mark_url becomes the Referer header, newuser_center_api_url the endpoint for both
		// requests, and uc_client the client parameter and User-Agent suffix.
		addons = app.getMainConfig().get("mark_url");
		getNicknameInterface = app.getMainConfig().get("newuser_center_api_url");
		uc_client = app.getMainConfig().get("uc_client");
		mWeibo = new AuthInfo(mContext, "YOUR_WEIBO_APP_KEY", "http://app.example",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog");
		// The same handler goes into AuthorizeForSina and is the one onActivityResult forwards
		// results to, so both must stay this one instance.
		mSsoHandler = new SsoHandler(MyAccountIsLoginActivity.this, mWeibo);
		authSina = new AuthorizeForSina(MyAccountIsLoginActivity.this, null, null, mSsoHandler);
		authTencent = new AuthorizeForTencent(MyAccountIsLoginActivity.this, null, null);
		authRenren = new AuthorizeForRenren(MyAccountIsLoginActivity.this, null, null);

		// Registered under the row layout ids that the shared click listener switches on.
		authmap.put(R.id.layout_myaccount1, authSina);
		authmap.put(R.id.layout_myaccount2, authTencent);
		authmap.put(R.id.layout_myaccount3, authRenren);

		titleMap.put(R.id.layout_myaccount1, "新浪微博");
		titleMap.put(R.id.layout_myaccount2, "腾讯微博");
		titleMap.put(R.id.layout_myaccount3, "人人网");

		// 处理昵称修改成功和错误提示
		mHandler = new Handler() {
			// Kept between messages: a theme value other than 0 to 3 leaves it unchanged, which is
			// 0 on first use.
			private int modifydb;

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// 昵称修改成功
				case 1:
					LayoutInflater layoutInflate = (LayoutInflater) MyAccountIsLoginActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View view = layoutInflate.inflate(R.layout.dialog_nc_modify, null, false);
					final Dialog updateNcDialog = new Dialog(MyAccountIsLoginActivity.this, R.style.VersionDialog);
					int screenWidth = Utils.getWidthPixels(MyAccountIsLoginActivity.this);
					// Dialog width is eight ninths of the screen, e.g. 1080 px gives 960 px.
					updateNcDialog.setContentView(view, new ViewGroup.LayoutParams(screenWidth * 8 / 9, ViewGroup.LayoutParams.WRAP_CONTENT));
					// Only the OK row closes it, and that click also returns from the edit layout
					// to the display layout.
					updateNcDialog.setCanceledOnTouchOutside(false);
					RelativeLayout modify = (RelativeLayout) view.findViewById(R.id.alert_ok);
					TextView mSubmit = (TextView) view.findViewById(R.id.tv_submit);
					// Theme values 0 and 2 use the day selector and text color, while 1 and 3 use
					// the night ones.
					themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
					switch (themeFlag) {
					case 0:
					case 2:
						modifydb = R.drawable.list_selector;
						mSubmit.setTextColor(getResources().getColor(R.color.yibangding_text_color));
						break;
					case 1:
					case 3:
						modifydb = R.drawable.list_selector_night;
						mSubmit.setTextColor(getResources().getColor(R.color.white));
						break;
					}
					modify.setBackgroundResource(modifydb);
					modify.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							updateNcDialog.dismiss();
							layout_modife.setVisibility(View.GONE);
							layout_userinfo.setVisibility(View.VISIBLE);
						}
					});
					updateNcDialog.show();
					break;
				// 重复提示//断网提示
				case 2:
					alert(msgerr);
					break;
				}

				super.handleMessage(msg);
			}
		};
	}

	@Override
	protected void findViews() {
		super.findViews();
		zhuxiao = (Button) findViewById(R.id.account_zhuxiao);// 退出
		modify_name = (TextView) findViewById(R.id.xgnicheng);// 昵称
		myaccount_username = (TextView) findViewById(R.id.myaccount_username);

		layout_userinfo = (RelativeLayout) findViewById(R.id.layout_userinfo);
		layout_modife = (RelativeLayout) findViewById(R.id.layout_modife);
		myaccount_modify = (EditText) findViewById(R.id.myaccount_modify);

		layout_sina = (RelativeLayout) findViewById(R.id.layout_myaccount1);
		layout_tencent = (RelativeLayout) findViewById(R.id.layout_myaccount2);
		layout_renren = (RelativeLayout) findViewById(R.id.layout_myaccount3);

		sinaBtn = (TextView) findViewById(R.id.sina_btn);
		tencentBtn = (TextView) findViewById(R.id.tencent_btn);
		renrenBtn = (TextView) findViewById(R.id.renren_btn);

		userface = (CircleImageView) findViewById(R.id.userface);// 用户头像

	}

	@Override
	protected void setListensers() {
		super.setListensers();
		// 图片上传
		userface.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(userface);
			}
		});
		// 昵称修改
		modify_name.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Skips validation and sending while an earlier nickname request has not finished.
				if (!flag) {
					initializeData();
				}
			}
		});
		// 退出
		zhuxiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Inner AlertDialog class, not the platform one; building it shows the dialog at
				// once.
				final AlertDialog ad = new AlertDialog(MyAccountIsLoginActivity.this, EXIT);
				ad.setPositiveButton("我意已决", new OnClickListener() {
					@Override
					public void onClick(View v) {
						ad.dismiss();
						AuthorizeForSina auth = (AuthorizeForSina) authmap.get(R.id.layout_myaccount1);
						AbsAuthorizeForX auth1 = authmap.get(R.id.layout_myaccount2);
						AbsAuthorizeForX auth2 = authmap.get(R.id.layout_myaccount3);
						// Deletes this user's stored login row, then opens LoginActivity with
						// showLoginInfo set and closes this screen.
						app.Db().deleteByWhere(LoginUserInfo.class, "userid='" + userInfo.getUserid() + "'");
						Intent intent = new Intent(MyAccountIsLoginActivity.this, LoginActivity.class);
						intent.putExtra("showLoginInfo", true);
						startActivity(intent);
						finish();
						overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
						// All three third-party bindings are signed out together with the account.
						auth.logout();
						auth1.logout();
						auth2.logout();
						refreshStatus();
					}
				});

				ad.setNegativeButton("我再想想", new OnClickListener() {
					@Override
					public void onClick(View v) {
						ad.dismiss();
					}
				});
			}
		});
		// 用户信息
		layout_userinfo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switches to edit mode, fills the field with the current nickname and places the
				// cursor after its last character.
				layout_modife.setVisibility(View.VISIBLE);
				layout_userinfo.setVisibility(View.GONE);
				myaccount_modify.setText(old_name);
				myaccount_modify.setSelection(old_name.length());
			}
		});

		// 3个第三方的绑定与解绑
		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.layout_myaccount1:
					final AuthorizeForSina auth = (AuthorizeForSina) authmap.get(v.getId());
					curId = v.getId();
					// Bound: the confirm button signs out, refreshes the buttons, toasts and
					// tracks an "解绑" event.
					if (sina_text.equals("1")) {// 说明已经绑定过。
						final AlertDialog ad = new AlertDialog(MyAccountIsLoginActivity.this, SINA);
						ad.setPositiveButton("确定", new OnClickListener() {
							@Override
							public void onClick(View v) {
								ad.dismiss();
								auth.logout();
								refreshStatus();
								Toast.makeText(MyAccountIsLoginActivity.this, R.string.unbild_logout, Toast.LENGTH_SHORT).show();
								com.alnonia.mobiledissector.MobileAppTracker.trackEvent(titleMap.get(curId), "绑定", "我", 15, "", "解绑", MyAccountIsLoginActivity.this);
							}
						});
						ad.setNegativeButton("取消", new OnClickListener() {
							@Override
							public void onClick(View v) {
								ad.dismiss();
							}
						});
					} else {
						// The listener is set before doAuth so it is in place when authorization
						// completes; it refreshes the buttons and tracks a "绑定" event.
						auth.setLoginListener(new LoginListeners() {
							@Override
							public void callback() {
								refreshStatus();
								com.alnonia.mobiledissector.MobileAppTracker.trackEvent(titleMap.get(curId), "绑定", "我", 15, "", "绑定", MyAccountIsLoginActivity.this);
							}
						});
						auth.doAuth();
					}
					break;
				case R.id.layout_myaccount2:
					final AbsAuthorizeForX auth1 = authmap.get(v.getId());
					curId = v.getId();
					if (tencent_text.equals("1")) {// 说明已经绑定过。
						final AlertDialog ad = new AlertDialog(MyAccountIsLoginActivity.this, TENGXUN);
						ad.setPositiveButton("确定", new OnClickListener() {
							@Override
							public void onClick(View v) {
								ad.dismiss();
								auth1.logout();
								refreshStatus();
								Toast.makeText(MyAccountIsLoginActivity.this, R.string.unbild_logout, Toast.LENGTH_SHORT).show();
								com.alnonia.mobiledissector.MobileAppTracker.trackEvent(titleMap.get(curId), "绑定", "我", 15, "", "解绑", MyAccountIsLoginActivity.this);
							}
						});
						ad.setNegativeButton("取消", new OnClickListener() {
							@Override
							public void onClick(View v) {
								ad.dismiss();
							}
						});
					} else {
						auth1.setLoginListener(new LoginListeners() {
							@Override
							public void callback() {
								refreshStatus();
								com.alnonia.mobiledissector.MobileAppTracker.trackEvent(titleMap.get(curId), "绑定", "我", 15, "", "绑定", MyAccountIsLoginActivity.this);
							}
						});
						auth1.doAuth();
					}
					break;
				case R.id.layout_myaccount3:
					final AbsAuthorizeForX auth2 = authmap.get(v.getId());
					curId = v.getId();
					if (renren_text.equals("1")) {// 说明已经绑定过。
						final AlertDialog ad = new AlertDialog(MyAccountIsLoginActivity.this, RENREN);
						ad.setPositiveButton("确定", new OnClickListener() {
							@Override
							public void onClick(View v) {
								ad.dismiss();
								auth2.logout();
								refreshStatus();
								Toast.makeText(MyAccountIsLoginActivity.this, R.string.unbild_logout, Toast.LENGTH_SHORT).show();
								com.alnonia.mobiledissector.MobileAppTracker.trackEvent(titleMap.get(curId), "绑定", "我", 15, "", "解绑", MyAccountIsLoginActivity.this);
							}
						});
						ad.setNegativeButton("取消", new OnClickListener() {
							@Override
							public void onClick(View v) {
								ad.dismiss();
							}
						});
					} else {
						auth2.setLoginListener(new LoginListeners() {
							@Override
							public void callback() {
								refreshStatus();
								com.alnonia.mobiledissector.MobileAppTracker.trackEvent(titleMap.get(curId), "绑定", "我", 15, "", "绑定", MyAccountIsLoginActivity.this);
							}
						});
						auth2.doAuth();
					}
					break;
				}

			}
		};

		layout_sina.setOnClickListener(onClickListener);
		layout_tencent.setOnClickListener(onClickListener);
		layout_renren.setOnClickListener(onClickListener);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the camera file name so PHOTOTAKE can rebuild the image path after recreation.
		outState.putString("photoSaveName", photoSaveName);
	}

	@Override
	protected int setContentView() {
		return R.layout.activity_myaccount_islogin;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, e.g. after an SSO or other authorization flow, so
		// the buttons match each authorizer's current state.
		refreshStatus();
		// 准备用户数据
		try {
			List<LoginUserInfo> res = app.Db().findAll(LoginUserInfo.class);
			// No stored login row means no signed-in user, so the screen closes.
			if (res != null && res.size() > 0) {
				// Memory and disk caching are off here, so a replaced avatar at the same URL is
				// fetched again.
				DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.touxiang).showImageForEmptyUri(R.drawable.touxiang).showImageOnFail(R.drawable.touxiang).cacheInMemory(false).cacheOnDisc(false).build();
				// 聊天头像
				userInfo = res.get(0);
				myaccount_username.setText(userInfo.getNickname());
				old_name = userInfo.getNickname();
				userid = userInfo.getUserid();
				// Prefers the local file once uploadImgReq has stored one and set
				// LOCAL_NETWORK_SWITCH; otherwise it loads the server URL.
				if (App.LOCAL_NETWORK_SWITCH && !TextUtils.isEmpty(app.getLocal_userface())) {// 先从本地获取
					getLocalUserface();
				} else {
					// An empty avatar URL skips loading and leaves the default image in the view.
					if (!userInfo.getUserface().equals("")) {
						ImageLoader imageload = app.getImageLoader();
						imageload.displayImage(userInfo.getUserface(), userface, options);
					}
				}

			} else {
				finish();
				this.overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads islogin() from each authorizer and sets the button text, its color and the matching
	 * "0"/"1" field; called from onResume, after bind callbacks, after unbinding and on exit.
	 */
	@SuppressLint("ResourceAsColor")
	private void refreshStatus() {
		// 绑定新浪微博
		if (authSina.islogin()) {
			sinaBtn.setText("已绑定");
			sinaBtn.setTextColor(getResources().getColor(R.color.yibangding_text_color));
			sina_text = "1";
		} else {
			sinaBtn.setTextColor(getResources().getColor(R.color.bangding_text_color));
			sinaBtn.setText("去绑定");
			sina_text = "0";
		}
		// 绑定腾讯微博
		if (authTencent.islogin()) {
			tencentBtn.setText("已绑定");
			tencentBtn.setTextColor(getResources().getColor(R.color.yibangding_text_color));
			tencent_text = "1";
		} else {
			tencentBtn.setTextColor(getResources().getColor(R.color.bangding_text_color));
			tencentBtn.setText("去绑定");
			tencent_text = "0";
		}
		// 绑定人人网
		if (authRenren.islogin()) {
			renrenBtn.setText("已绑定");
			renrenBtn.setTextColor(getResources().getColor(R.color.yibangding_text_color));
			renren_text = "1";
		} else {
			renrenBtn.setTextColor(getResources().getColor(R.color.bangding_text_color));
			renrenBtn.setText("去绑定");
			renren_text = "0";
		}
	}

	// 昵称判断
	private void initializeData() {
		// Trims and then removes every remaining space, e.g. " ab c " becomes "abc".
		String nicheng = myaccount_modify.getText().toString().trim().replaceAll(" ", ""); // 去除空格
		// Checks run in order: allowed characters, GBK byte length, difference from the old name,
		// leftover characters; only then is the request sent.
		Boolean tempName = isName(nicheng);
		if (!tempName) {
			alert("昵称中不能包含除下划线以外的特殊字符或敏感词");
		} else {
			Boolean isNameLength = isNameLength2(nicheng);
			if (!isNameLength) {
				alert("昵称长度为3-10个汉字(6-20个非汉字字符)");
			} else {
				Boolean isSameName = isSameName(nicheng);
				if (!isSameName) {
					alert("您提交的昵称与旧昵称相同，再想一个吧");
				} else {
					// 去掉允许的字符，剩下的即为特殊字符
					String nid = nicheng.replaceAll("[\u4e00-\u9fa5]*[a-z]*[A-Z]*[0-9]*\\d*-*_*\\s*", "");
					if (nid.length() == 0) {
						httpRequest = new FinalHttp();
						AjaxParams params = new AjaxParams();
						params.put("client", uc_client);
						params.put("method", "user.alterNickName");
						params.put("userid", userid);
						params.put("nickname", nicheng);
						// Every request carries Referer, a User-Agent ending in uc_client, and the
						// stored verifycode cookie.
						httpRequest.addHeader("Referer", addons);
						httpRequest.addHeader("User-Agent", "CNTV_APP_CLIENT_" + uc_client);
						httpRequest.addHeader("Cookie", "verifycode=" + cookie_config.getString("verifycode", ""));
						String url = app.getMainConfig().get("newuser_center_api_url");
						// Set before posting so repeated taps are ignored until a callback clears
						// it.
						flag = true;
						httpRequest.post(url, params, new AjaxCallBack<String>() {
							@Override
							public void onStart() {
							}

							@Override
							public void onSuccess(String result) {
								try {
									JSONObject jsonbject = new JSONObject(result);
									Log.e("wsf", jsonbject.toString());
									String code = jsonbject.getString("code");
									// Code "0" shows the success dialog through message 1; each
									// other known code maps to a fixed toast.
									if (code.equals("0")) {// 修改成功
										Message msg = new Message();
										msg.what = 1;
										mHandler.sendMessage(msg);
									} else if (code.equals("-202")) { // 您提交的昵称与旧昵称相同,请不要重复修改
										alert("您提交的昵称与旧昵称相同，再想一个吧");
									} else if (code.equals("-203")) { // 已经被注册
										alert("昵称已被注册，再想一个吧");
									} else if (code.equals("-100")) { // 密码过期,请重新登录
										alert("您的密码已过期，请重新登录");
										// Code -100: the stored login is removed and the user is
										// sent to LoginActivity.
										app.Db().deleteByWhere(LoginUserInfo.class, "userid='" + userInfo.getUserid() + "'");
										Intent intent = new Intent(MyAccountIsLoginActivity.this, LoginActivity.class);
										startActivity(intent);
										finish();
										overridePendingTransition(R.anim.push_right_out, R.anim.push_stay);
									} else if (code.equals("-101") || code.equals("-102") || code.equals("-103") || code.equals("-104") || code.equals("-198") || code.equals("-200") || code.equals("-201") || code.equals("-204")) {
										alert("Oops! 网络开小差，您可以稍后重试");
									} else if (code.equals("-199")) { // 昵称中不能包含除下划线以外的特殊字符或敏感词
										alert("昵称中不能包含除下划线以外的特殊字符或敏感词");
									} else { // 其它未知错误提示
										msgerr = jsonbject.getString("error");
										Message msg = new Message();
										msg.what = 2;
										mHandler.sendMessage(msg);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								flag = false;
							}

							@Override
							public void onFailure(Throwable t, int errorNo, String strMsg) {
								// A transport failure clears flag and toasts a generic network
								// message.
								flag = false;
								LogUtil.i("zl", "onFailure() strMsg = " + strMsg + ",Throwable = " + t);
								msgerr = "Oops! 网络开小差，您可以稍后重试";
								Message msg = new Message();
								msg.what = 2;
								mHandler.sendMessage(msg);
							}
						});
					} else {
						alert("包含特殊字符");
					}
				}
			}
		}

	}

	// 比较新旧昵称
	public boolean isSameName(String name) {
		boolean flag;
		if (name.equals(old_name)) {
			flag = false;
		} else {
			flag = true;
		}
		return flag;
	}

	// 判断字母、数字、下划线、汉字以外的字符
	public boolean isName(String name) {
		// Anchored pattern of letters, digits, underscore and CJK unified ideographs; "+" makes an
		// empty name fail, e.g. "张_3" passes while "a-b" fails.
		String str = "^[a-zA-Z0-9_\u4e00-\u9fa5]+$";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(name);
		return m.matches();

	}

	// 昵称长度判断
	public boolean isNameLength2(String name) {
		boolean valid = false;
		if (name != null && name.length() != 0) {
			try {

				// GBK encodes each Chinese character as 2 bytes and each ASCII character as 1, so
				// 6 to 20 bytes means 3 to 10 Chinese or 6 to 20 other characters: "张三" is 4 bytes
				// and fails, while "张三ab" is 6 and passes. A null or empty name returns false, and
				// an encoding exception leaves valid false.
				int length = name.getBytes("gbk").length; // 按GBK编码计算字节数
				if (length < 6 || length > 20) {
					valid = false;
				} else {
					valid = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return valid;
	}

	// 短Toast提示框
	public void alert(String message) {
		if (toast == null) {
			toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		} else {
			toast.setText(message);
		}
		toast.show();
	}

	// 点击头像出现选择框
	private void showPopupWindow(View parent) {
		// The layout is inflated and wired once; later taps only show it again.
		if (popWindow == null) {
			View view = layoutInflater.inflate(R.layout.popwindow_select_photo, null);
			popWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
			initPop(view);
		}
		popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		// A background drawable is needed for outside touches to dismiss a PopupWindow on older
		// Android versions.
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Slides up from the bottom of the window that holds the tapped avatar.
		popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	public void initPop(View view) {
		photograph = (TextView) view.findViewById(R.id.photograph);
		albums = (TextView) view.findViewById(R.id.albums);
		cancel = (LinearLayout) view.findViewById(R.id.cancel);
		photograph.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
				// A new file name for each capture; PHOTOTAKE rebuilds the same path from
				// photoSavePath and this name.
				photoSaveName = String.valueOf(System.currentTimeMillis()) + ".jpg";
				// 调用系统相机拍照
				Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				Uri imageUri = Uri.fromFile(new File(photoSavePath, photoSaveName));
				openCameraIntent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
				// With EXTRA_OUTPUT the camera writes the full image to this file, so the
				// PHOTOTAKE branch does not read the result intent.
				openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(openCameraIntent, PHOTOTAKE);
			}
		});
		albums.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
				// 调用系统图库
				Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
				// Opens the gallery; the result returns under PHOTOZOOM with the picked image URI.
				openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(openAlbumIntent, PHOTOZOOM);
			}
		});
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
	}

	// 选图片成功后回调方法
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every branch below runs only for RESULT_OK; the SSO callback receives every result.
		if (resultCode == RESULT_OK) {
			Uri photoUri;
			switch (requestCode) {
			case PHOTOZOOM: // 相册获取图片
				// Returning here also skips super and the SSO callback below.
				if (data == null)
					return;
				photoUri = data.getData();
				String uriString = photoUri.toString();
				if (uriString.startsWith("file")) {
					path = uriString.substring(uriString.indexOf("///") + 2);
					Intent intent3 = new Intent(MyAccountIsLoginActivity.this, ClipActivity.class);
					intent3.putExtra("path", path);
					startActivityForResult(intent3, IMAGE_COMPLETE);
				} else {
					// A content URI has no direct path, so the media store's DATA column gives the
					// file path.
					String[] proj = { MediaStore.Images.Media.DATA };
					// 从媒体库查询所选图片
					Cursor cursor = getContentResolver().query(photoUri, proj, null, null, null);
					// 获得图片路径所在列的索引值
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					// 将光标移至开头 ，这个很重要，不小心很容易引起越界
					cursor.moveToFirst();
					// 最后根据索引值获取图片路径
					path = cursor.getString(column_index);
					cursor.close();
					Intent intent3 = new Intent(MyAccountIsLoginActivity.this, ClipActivity.class);
					intent3.putExtra("path", path);
					startActivityForResult(intent3, IMAGE_COMPLETE);
				}
				break;
			case PHOTOTAKE: // 拍照获取图片
				// Rebuilt from the name chosen before launching the camera, restored in onCreate
				// if the activity was recreated.
				path = photoSavePath + photoSaveName;
				photoUri = Uri.fromFile(new File(path));
				Intent intent2 = new Intent(MyAccountIsLoginActivity.this, ClipActivity.class);
				intent2.putExtra("path", path);
				startActivityForResult(intent2, IMAGE_COMPLETE);
				break;
			case IMAGE_COMPLETE:
				// ClipActivity returns the cropped file's path in the "path" extra, which is
				// uploaded directly.
				temppath = data.getStringExtra("path");
				uploadImgReq(temppath);
				break;

			}
			// Forwarded to the base class only for RESULT_OK results.
			super.onActivityResult(requestCode, resultCode, data);
		}
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

	}

	/**
	 * Posts the cropped image as "facefile" with method user.alterUserFace and the same headers as
	 * the nickname request.
	 */
	private void uploadImgReq(String fileUrl) {
		String url;
		httpRequestFace = new FinalHttp();
		AjaxParams params = null;

		// Uses the configured user-center URL when present, otherwise a fixed endpoint.
		if (!TextUtils.isEmpty(getNicknameInterface)) {
			url = getNicknameInterface;
		} else {
			url = "http://my.example/intf/napi/api.php";
		}

		try {
			params = new AjaxParams();
			params.put("client", uc_client);
			params.put("method", "user.alterUserFace");
			params.put("userid", userid);
			params.put("facefile", new File(fileUrl));
			httpRequestFace.addHeader("Referer", addons);
			httpRequestFace.addHeader("User-Agent", "CNTV_APP_CLIENT_" + uc_client);
			httpRequestFace.addHeader("Cookie", "verifycode=" + cookie_config.getString("verifycode", ""));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		httpRequestFace.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonbject = new JSONObject(result);
					String code = jsonbject.getString("code");
					// On code "0" the server's "error" text is toasted as the message, the
					// local-avatar switch is set, and the new file is stored and shown at once
					// without downloading it.
					if (code.equals("0")) {
						msgerr = jsonbject.getString("error");
						Message msg = new Message();
						msg.what = 2;
						mHandler.sendMessage(msg);
						App.LOCAL_NETWORK_SWITCH = true;
						app.setLocal_userface(temppath);
						getLocalUserface();
					} else if (code.equals("-199")) {// 图片格式错误；请提交JPG/GIF/PNG格式的图片
						alert("图片格式错误，请提交JPG/GIF/PNG格式的图片");
					} else if (code.equals("-100")) {
						alert("您的密码已过期，请重新登录。");
						app.Db().deleteByWhere(LoginUserInfo.class, "userid='" + userInfo.getUserid() + "'");
						Intent intent = new Intent(MyAccountIsLoginActivity.this, LoginActivity.class);
						startActivity(intent);
						finish();
						overridePendingTransition(R.anim.push_right_out, R.anim.push_stay);
					} else {
						msgerr = jsonbject.getString("error");
						Message msg = new Message();
						msg.what = 2;
						mHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Upload failures only log and toast a generic network message.
				LogUtil.i("wsf", "onFailure() strMsg = " + strMsg + ",Throwable = " + t);
				msgerr = "Oops! 网络开小差，您可以稍后重试";
				Message msg = new Message();
				msg.what = 2;
				mHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * Turns the stored local avatar path into a file URI and shows it through the shared
	 * ImageLoader with its default display options.
	 */
	private void getLocalUserface() {
		String url = app.getLocal_userface();
		File imgFile = new File(url);
		String imgUri = Uri.fromFile(imgFile).getPath();
		ImageLoader imageload = app.getImageLoader();
		imageload.displayImage("file:///" + imgUri, userface);
	}

	/**
	 * Decodes a file into a Bitmap and closes the stream in finally; a missing file returns null,
	 * and BitmapFactory also returns null for data it cannot decode.
	 */
	public static Bitmap getLoacalBitmap(String url) {
		Bitmap bitmap;
		try {
			FileInputStream fis = new FileInputStream(url);
			try {
				bitmap = BitmapFactory.decodeStream(fis); // / 把流转化为Bitmap图片
			} finally {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

	// 自定义对话框
	class AlertDialog {
		Context context;
		/**
		 * Platform dialog whose window content is replaced by one of the custom layouts.
		 */
		android.app.AlertDialog ad;
		TextView titleView;
		TextView messageView;
		LinearLayout buttonLayout1;
		LinearLayout buttonLayout2;
		private TextView unBand;
		private Drawable db;

		/**
		 * Shows the dialog at once and picks its layout by type: EXIT uses dialog_exit, the three
		 * binding types use dialog_unband with their own prompt. Buttons must be added after
		 * construction because the button containers are found here.
		 */
		public AlertDialog(Context context, String type) {
			this.context = context;
			ad = new android.app.AlertDialog.Builder(context).create();
			// show() comes before the window's setContentView, so the custom layout replaces the
			// dialog's content after the window exists.
			ad.show();
			Window window = ad.getWindow();
			if (EXIT.equals(type)) {
				window.setContentView(R.layout.dialog_exit);
				buttonLayout1 = (LinearLayout) window.findViewById(R.id.buttonLayout1);
				buttonLayout2 = (LinearLayout) window.findViewById(R.id.buttonLayout2);
				// The activity's themeFlag is refreshed here, and the button setters below read
				// it.
				themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
			} else if (SINA.equals(type)) {
				window.setContentView(R.layout.dialog_unband);
				unBand = (TextView) window.findViewById(R.id.band_object);
				unBand.setText("您是否要取消绑定新浪微博？");
				buttonLayout1 = (LinearLayout) window.findViewById(R.id.buttonLayout1);
				buttonLayout2 = (LinearLayout) window.findViewById(R.id.buttonLayout2);
				themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
			} else if (TENGXUN.equals(type)) {
				window.setContentView(R.layout.dialog_unband);
				unBand = (TextView) window.findViewById(R.id.band_object);
				unBand.setText("您是否要取消绑定腾讯微博？");
				buttonLayout1 = (LinearLayout) window.findViewById(R.id.buttonLayout1);
				buttonLayout2 = (LinearLayout) window.findViewById(R.id.buttonLayout2);
				themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
			} else if (RENREN.equals(type)) {
				window.setContentView(R.layout.dialog_unband);
				unBand = (TextView) window.findViewById(R.id.band_object);
				unBand.setText("您是否要取消绑定人人网？");
				buttonLayout1 = (LinearLayout) window.findViewById(R.id.buttonLayout1);
				buttonLayout2 = (LinearLayout) window.findViewById(R.id.buttonLayout2);
				themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
			}
		}

		public void setTitle(int resId) {
			titleView.setText(resId);
		}

		public void setTitle(String title) {
			titleView.setText(title);
		}

		public void setMessage(int resId) {
			messageView.setText(resId);
		}

		public void setMessage(String message) {
			messageView.setText(message);
		}

		@SuppressLint("NewApi")
		@SuppressWarnings("deprecation")
		public void setPositiveButton(String text, OnClickListener listener) {
			// Adds a full-size TextView button to the left container, styled by themeFlag: 0 and 2
			// use the day selector, 1 and 3 the night one, and other values keep the default look.
			TextView button = new TextView(context);
			LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			button.setLayoutParams(params);
			button.setText(text);
			button.setTextSize(16);
			switch (themeFlag) {
			case 0:
			case 2:
				button.setBackground(getResources().getDrawable(R.drawable.list_selector));
				button.setTextColor(getResources().getColor(R.color.yibangding_text_color));
				break;
			case 1:
			case 3:
				button.setBackground(getResources().getDrawable(R.drawable.list_selector_night));
				button.setTextColor(getResources().getColor(R.color.white));
				break;
			}
			button.setOnClickListener(listener);
			button.setGravity(Gravity.CENTER);
			buttonLayout1.addView(button);
		}

		@SuppressWarnings("deprecation")
		@SuppressLint("NewApi")
		public void setNegativeButton(String text, OnClickListener listener) {
			// Same as setPositiveButton but adds to the right container, buttonLayout2.
			TextView button = new TextView(context);
			LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			button.setLayoutParams(params);
			button.setText(text);
			button.setTextSize(16);
			button.setOnClickListener(listener);
			switch (themeFlag) {
			case 0:
			case 2:
				button.setBackground(getResources().getDrawable(R.drawable.list_selector));
				button.setTextColor(getResources().getColor(R.color.yibangding_text_color));
				break;
			case 1:
			case 3:
				button.setBackground(getResources().getDrawable(R.drawable.list_selector_night));
				button.setTextColor(getResources().getColor(R.color.white));
				break;
			}
			button.setGravity(Gravity.CENTER);
			buttonLayout2.addView(button);
		}

		/**
		 * Closes the wrapped platform dialog; every button listener calls it before doing its own
		 * work.
		 */
		public void dismiss() {
			ad.dismiss();
		}

	}
}
