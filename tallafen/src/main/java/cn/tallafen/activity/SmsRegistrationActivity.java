/*
 * Runs a phone-number sign-up screen: it loads an image captcha, asks the server to text a code to
 * the entered number, then submits number, password and SMS code to register. Loading the captcha
 * runs on a worker thread that also stores the server's JSESSIONID cookie in the "cookie"
 * preferences, and the SMS-code request sends that value back. The SMS-code request goes through
 * the inherited finalHttp client and starts a 180-second countdown on the get-code button when the
 * server answers success. Registration goes through HttpsUtil, and its answers land in
 * initDataOnSucess or initDataOnFailure. Both flows share the pd progress dialog, check
 * MainConfig.isEnable() before any network work, and report each server answer as a toast.
 */
package cn.tallafen.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.common.utils.ToastUtil;
import cn.tallafen.R;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.user.HttpHandler;
import cn.tallafen.user.HttpsUtil;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.neusoft.sdk.NeuService;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 注释 ：手机注册页面
 */

public class SmsRegistrationActivity extends BaseSwipeBackActivity
{
    private static final String TAG = "SmsRegistrationActivity";
    private ImageView captcha_img;
    private EditText sms_phone;
    private EditText sms_phone_pw;
    private EditText sms_phone_pw_ok;
    private EditText sms_captcha_dx;
    private EditText sms_captcha_text;
    private ImageView sms_captcha_img;
    private Button sms_commit;
    private Button sms_get_captcha;
    /**
     * Phone number and image-captcha text last read from the form; both registe and commitData
     * overwrite them with trimmed input before validating.
     */
    private String phone;
    private String captcha_text;
    private String url1;
    /**
     * Read by registe, which refuses to submit while it is false; the checkbox listener keeps it
     * updated.
     */
    private boolean agreementChecked = true;
    /**
     * Progress dialog shared by the SMS-code and registration flows; each flow replaces it with a
     * new dialog, and each callback dismisses it only when it is non-null and showing.
     */
    private ProgressDialog pd;
    private View.OnClickListener mOnClickListener;
    private Handler mHandler;
    /**
     * Text shown by the what=6 branch of mHandler.
     */
    private String msgerr;
    /**
     * Countdown on the get-code button, started only after the server accepts an SMS-code request.
     */
    private TimeCount time;
    private TextView email_reg;
    private CheckBox checking;
    private TextView xieyi;
    /**
     * Name and value of the last cookie DownloadImage iterated over; the what=7 branch of mHandler
     * shows them.
     */
    private String cookieName;
    private String cookieValue;
    /**
     * Private preferences file "cookie": DownloadImage writes the JSESSIONID value here and
     * commitData reads it back, getting "" when nothing was stored.
     */
    private SharedPreferences cookie_config;
    public HttpGet httpget;
    public HttpEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The header gets the phone-registration title, a back button and the inherited next
        // button, which findViews relabels.
        getmHeaderTitleBtn().setText(R.string.phone_register);
        showBackHeadBar();
        showNextInputPw();
        // 180000 ms in total with a tick every 1000 ms, so the get-code button counts down from
        // about 180 seconds.
        time = new TimeCount(180000, 1000);
        // Opened before getCaptcha below, because the download thread writes the session cookie
        // into it.
        cookie_config = getSharedPreferences("cookie", MODE_PRIVATE);
        // Handles what codes 1, 6 and 7; any other code falls through to the default handling.
        mHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                switch (msg.what)
                {
                    case 1:
                        // Dismisses the dialog, toasts, and closes this screen with a slide-out
                        // animation.
                        if (pd != null && pd.isShowing())
                        {
                            pd.dismiss();
                        }
                        alert("注册成功，请先到邮箱激活，才能正常登录");
                        finish();
                        overridePendingTransition(R.anim.fade, R.anim.push_right_out);
                        break;
                    case 6:
                        if (pd != null && pd.isShowing())
                        {
                            pd.dismiss();
                            // The error text is toasted only when a dialog was showing.
                            alert(msgerr);
                        }
                        break;
                    case 7:
                        Toast.makeText(SmsRegistrationActivity.this, cookieName + " " + cookieValue, Toast.LENGTH_SHORT).show();
                        break;
                }
                super.handleMessage(msg);
            }
        };
        // Starts the first captcha download as soon as the screen is created.
        getCaptcha();
    }

    public void alert(String str)
    {
        Toast.makeText(SmsRegistrationActivity.this, str, Toast.LENGTH_SHORT).show();
    }
    /**
     * Reloads the image captcha from the configured verifycode_url on a new thread; when the
     * config is not enabled it does nothing and shows no message. DownloadImage is built on the
     * calling thread, so its Handler posts the finished bitmap back to that thread's looper.
     */
    private void getCaptcha()
    {
        captcha_img = (ImageView) findViewById(R.id.sms_captcha_img);
        if(MainConfig.isEnable()){
            String imageUrl =  MainConfig.getConfigData("verifycode_url");
            new Thread(new DownloadImage(captcha_img, imageUrl)).start();
        }
    }
    @Override
    protected void setListensers()
    {
        super.setListensers();
        // One listener dispatches on view id for every clickable control registered below.
        mOnClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                switch (v.getId())
                {
                    // Opens LoginActivity over this screen without finishing it, unlike toEmail,
                    // which finishes.
                    case R.id.base_submit:
                        Intent intent = new Intent(SmsRegistrationActivity.this, LoginActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
                        break;
                    case R.id.email_reg:
                        toEmail();
                        break;
                    case R.id.sms_commit:
                        registe();
                        break;
                    case R.id.sms_get_captcha:
                        // The get-code button sends the SMS-code request, not the registration.
                        commitData();
                        break;
                    case R.id.sms_captcha_img:
                        // Tapping the captcha image fetches a new one, which also replaces the
                        // stored session cookie.
                        getCaptcha();
                        break;
                    case R.id.xieyi:
                    	if(!MainConfig.isEnable()){
                            ToastUtil.showToast(SmsRegistrationActivity.this,"数据错误");
                            return;
                        }
                        String xieyiUrl=MainConfig.getConfigData("regverify_url");
                        // A missing or empty agreement URL makes the tap do nothing; otherwise the
                        // URL goes to whatever app handles ACTION_VIEW.
                        if (xieyiUrl != null && !xieyiUrl.equals("")) {
                            Intent xieyiIntent = new Intent();
                            xieyiIntent.setAction("android.intent.action.VIEW");
                            Uri temp_substr = Uri.parse(xieyiUrl);
                            xieyiIntent.setData(temp_substr);
                            startActivity(xieyiIntent);
                        }
                        break;
                }
            }
        };
        sms_commit.setOnClickListener(mOnClickListener);
        sms_get_captcha.setOnClickListener(mOnClickListener);
        sms_captcha_img.setOnClickListener(mOnClickListener);
        base_next_inputpw.setOnClickListener(mOnClickListener);
        email_reg.setOnClickListener(mOnClickListener);
        xieyi.setOnClickListener(mOnClickListener);
        checking.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
        {
            @Override
            @SuppressLint("NewApi")
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // agreementChecked mirrors the box, and it is agreementChecked that registe checks. Calling setChecked
                // with the state the box already has does not fire this listener again, so these
                // calls do not loop.
                if (isChecked)
                {
                    agreementChecked = true;
                    checking.setChecked(true);
                } else
                {
                    agreementChecked = false;
                    checking.setChecked(false);
                }
                // The submit button looks active (zhuce_button2) only when all five fields are
                // non-empty and the box is checked. Only the background changes, and registe still
                // runs its own checks on tap.
                if (isChecked && sms_phone.getText().length() != 0 && sms_captcha_text.getText().length() != 0 &&
                    sms_captcha_dx.getText().length() != 0 && sms_phone_pw.getText().length() != 0 &&
                    sms_phone_pw_ok.getText().length() != 0)
                {
                    sms_commit.setBackground(getResources().getDrawable(R.drawable.zhuce_button2));
                } else
                {
                    sms_commit.setBackground(getResources().getDrawable(R.drawable.zhuce_button1));
                }
            }
        });
        //手机号输入框文本变化
        sms_phone.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            @SuppressLint("NewApi")
            public void afterTextChanged(Editable s)
            {
                // Same readiness rule as the checkbox listener, with s standing for the phone
                // field. Each of the five watchers repeats it for its own field, so a change to
                // the rule must be made in all six places.
                if (s.length() != 0 && sms_captcha_text.getText().length() != 0 &&
                    sms_captcha_dx.getText().length() != 0 && sms_phone_pw.getText().length() != 0 &&
                    sms_phone_pw_ok.getText().length() != 0 && checking.isChecked())
                {
                    sms_commit.setBackground(getResources().getDrawable(R.drawable.zhuce_button2));
                } else
                {
                    sms_commit.setBackground(getResources().getDrawable(R.drawable.zhuce_button1));
                }
            }
        });
        //图片验证码输入框文本变化
        sms_captcha_text.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            @SuppressLint("NewApi")
            public void afterTextChanged(Editable s)
            {
                // Readiness rule with s as the image-captcha text.
                if (s.length() != 0 && sms_phone.getText().length() != 0 &&
                    sms_captcha_dx.getText().length() != 0 && sms_phone_pw.getText().length() != 0 &&
                    sms_phone_pw_ok.getText().length() != 0 && checking.isChecked())
                {
                    sms_commit.setBackground(getResources().getDrawable(R.drawable.zhuce_button2));
                } else
                {
                    sms_commit.setBackground(getResources().getDrawable(R.drawable.zhuce_button1));
                }
            }
        });
        //短信验证码输入框文本变化
        sms_captcha_dx.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            @SuppressLint("NewApi")
            public void afterTextChanged(Editable s)
            {
                // Readiness rule with s as the SMS-code text.
                if (s.length() != 0 && sms_phone.getText().length() != 0 && sms_captcha_text.getText().length() != 0 &&
                    sms_phone_pw.getText().length() != 0 && sms_phone_pw_ok.getText().length() != 0 && checking.isChecked())
                {
                    sms_commit.setBackground(getResources().getDrawable(R.drawable.zhuce_button2));
                } else
                {
                    sms_commit.setBackground(getResources().getDrawable(R.drawable.zhuce_button1));
                }
            }
        });
        //手机密码输入框文本变化
        sms_phone_pw.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            @SuppressLint("NewApi")
            public void afterTextChanged(Editable s)
            {
                // Readiness rule with s as the password text.
                if (s.length() != 0 && sms_phone.getText().length() != 0 && sms_captcha_text.getText().length() != 0 &&
                    sms_captcha_dx.getText().length() != 0 && sms_phone_pw_ok.getText().length() != 0 && checking.isChecked())
                {
                    sms_commit.setBackground(getResources().getDrawable(R.drawable.zhuce_button2));
                } else
                {
                    sms_commit.setBackground(getResources().getDrawable(R.drawable.zhuce_button1));
                }
            }
        });
        //手机密码确认输入文本变化
        sms_phone_pw_ok.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            @SuppressLint("NewApi")
            public void afterTextChanged(Editable s)
            {
                // Readiness rule with s as the confirmation text.
                if (s.length() != 0 && sms_phone.getText().length() != 0 && sms_captcha_text.getText().length() != 0 &&
                    sms_captcha_dx.getText().length() != 0 && sms_phone_pw.getText().length() != 0 && checking.isChecked())
                {
                    sms_commit.setBackground(getResources().getDrawable(R.drawable.zhuce_button2));
                } else
                {
                    sms_commit.setBackground(getResources().getDrawable(R.drawable.zhuce_button1));
                }
            }
        });
    }

    /**
     * Validates the form in a fixed order and stops at the first problem with a toast: phone,
     * image captcha, SMS code, password, confirmation, agreement. Only when all checks pass does
     * it start the HTTPS registration and show the progress dialog; the answer is handled in
     * initDataOnSucess or initDataOnFailure.
     */
    protected void registe()
    {
        if(!MainConfig.isEnable()){
            ToastUtil.showToast(SmsRegistrationActivity.this,"数据错误");
            return;
        }
        // Passwords are trimmed before the checks, so leading or trailing spaces are never part of
        // the submitted password.
        String passWd = sms_phone_pw.getText().toString().trim();
        String passWd2 = sms_phone_pw_ok.getText().toString().trim();
        phone = sms_phone.getText().toString().trim();
        captcha_text = sms_captcha_text.getText().toString().trim();
        String captcha_dx = sms_captcha_dx.getText().toString().trim();

        if (phone.equals(""))
        {
            alert("请输入手机号！");
            return;
        }
        boolean mobileValid = isMobileNO(phone);
        if (!mobileValid)
        {
            alert("请输入正确的手机号");
            return;
        }
        
        if (captcha_text.equals(""))
        {
            alert("请输入验证码！");
            return;
        }
        // The image captcha is checked here even though only the SMS code is sent with the
        // registration below.
        boolean captchaValid = isYzm(captcha_text);
        if (!captchaValid)
        {
            alert("验证码只能输入数字和字母！");
            return;
        }
        
        if (captcha_dx.equals(""))
        {
            alert("请输入短信验证码！");
            return;
        }
        boolean smsCodeValid = isYzm(captcha_dx);
        if (!smsCodeValid)
        {
            alert("短信验证码只能输入数字和字母！");
            return;
        }
        if (passWd.equals(""))
        {
            MyToast.showToast(this, "请输入密码！", MyToast.LENGTH_LONG);
            return;
        }
        // The trimmed length must be 6 to 16: "abc12" (5) is rejected, "abcdef" (6) passes.
        if (passWd.length() < 6 || passWd.length() > 16)
        {
            MyToast.showToast(this, "密码为6到16个字符！", MyToast.LENGTH_LONG);
            return;
        }
        if (passWd2.equals(""))
        {
            MyToast.showToast(this, "请输入确认密码！", MyToast.LENGTH_LONG);
            return;
        }
        // Compared after both are trimmed, so "abcdef " and "abcdef" count as equal.
        if (!passWd2.equals(passWd))
        {
            MyToast.showToast(this, "您两次输入的密码不一致，请重新输入！", MyToast.LENGTH_LONG);
            return;
        }
        if (!agreementChecked)
        {
            MyToast.showToast(this, "请您阅读并同意《央视网络服务使用协议》", MyToast.LENGTH_LONG);
            return;
        }
        String verfiCode = captcha_dx;
        String url = MainConfig.getConfigData("phonereg_ur");
        MainConfig.getConfigData("mark_url");
        // verfiCodeType "1" is the same type that commitData sends with the SMS-code request.
        String verfiCodeType = "1";
        // The request is issued first and the dialog is built right after; the callbacks dismiss
        // pd only if it is showing.
        httpsSmsRegister(url, phone, passWd, verfiCode, verfiCodeType);

        pd = new ProgressDialog(SmsRegistrationActivity.this);
        pd.setCancelable(false);
        pd.setTitle(R.string.remove_cache_tip);
        pd.setMessage(getResources().getString(R.string.submit_running));
        // The cancel button only closes the dialog; the request keeps running and its answer is
        // still handled.
        pd.setButton("取消", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                pd.dismiss();
            }
        });
        pd.show();
        // Reports the registration attempt to the tracking library once the request is under way.
        MobileAppTracker.trackEvent("注册","手机号注册","我",15,"","",SmsRegistrationActivity.this);
    }

    /**
     * Switches to email registration and finishes this screen, so back does not return here.
     */
    protected void toEmail()
    {
        Intent intent = new Intent();
        intent.setClass(SmsRegistrationActivity.this, EmailRegisteredActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.fade, R.anim.push_right_out);
    }

    /**
     * Accepts 11-digit numbers that start with 13x, 18x or 15x, followed by eight digits; [^4,\D]
     * lets x be any digit except 4. For example, "15912345678" matches, while "15412345678" and
     * the ten-digit "1591234567" do not.
     */
    public boolean isMobileNO(String mobiles)
    { 
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");  
        Matcher m = p.matcher(mobiles);  
        return m.matches();  
    }
    
    /**
     * True for one or more ASCII letters or digits and nothing else: "a1B2" passes, "12 3" and ""
     * fail.
     */
    public boolean isYzm(String code)
    { 
        Pattern p = Pattern.compile("^[A-Za-z0-9]+$");  
        Matcher m = p.matcher(code);  
        return m.matches(); 
    }

    /**
     * Asks the server to text a code to the entered number after checking the phone and
     * image-captcha fields. On "success" the countdown starts; any other answer, or a transport
     * failure, shows a message and reloads the captcha.
     */
    protected void commitData()
    {
        if(!MainConfig.isEnable()){
            ToastUtil.showToast(SmsRegistrationActivity.this,"数据错误");
            return;
        }
        phone = sms_phone.getText().toString().trim();
        captcha_text = sms_captcha_text.getText().toString().trim();
        url1 = MainConfig.getConfigData("smscode_url");
        if (phone.equals(""))
        {
            alert("请输入手机号！");
            return;
        }
        boolean mobileValid = isMobileNO(phone);
        if (!mobileValid)
        {
            alert("请输入正确的手机号");
            return;
        }
        if (captcha_text.equals(""))
        {
            alert("请输入验证码！");
            return;
        }
        boolean captchaValid = isYzm(captcha_text);
        if (!captchaValid)
        {
            alert("验证码只能输入数字和字母！");
            return;
        }
        AjaxParams params = new AjaxParams();
        params.put("method", "getRequestVerifiCodeM");
        params.put("mobile", phone);
        params.put("verfiCodeType", "1");
        params.put("verificationCode", captcha_text);
        // Sends the JSESSIONID saved by DownloadImage; when no download has saved one yet, the
        // header value is just "JSESSIONID=".
        finalHttp.addHeader("cookie", "JSESSIONID=" +cookie_config.getString("JSESSIONID", ""));
        finalHttp.post(url1, params, new AjaxCallBack<String>()
        {
            @Override
            public void onStart()
            {
            }

            @Override
            public void onSuccess(String result)
            {
                if (pd != null && pd.isShowing())
                {
                    pd.dismiss();
                }
                // Answers are compared after trimming, so "success" followed by a newline still
                // counts.
                if (result.trim().equals("success"))
                {
                    MyToast.showToast(SmsRegistrationActivity.this, "短信验证码发送成功", MyToast.LENGTH_LONG);
                    // Starting the timer makes the get-code button untappable until onFinish
                    // restores it.
                    time.start();
                } else
                {
                    // binded and registered share one message: the number already has an account.
                    if (result.trim().equals("binded") || result.trim().equals("registered"))
                    {
                        MyToast.showToast(SmsRegistrationActivity.this, "您的手机号已注册，请直接登录如需找回密码请点击忘记密码", MyToast.LENGTH_LONG);
                    }else if (result.trim().equals("sendfailure"))
                    {
                        MyToast.showToast(SmsRegistrationActivity.this, "校验码发送失败", MyToast.LENGTH_LONG);
                    }else if (result.trim().equals("sendagain"))
                    {
                        MyToast.showToast(SmsRegistrationActivity.this, "两分钟内频繁发送短信", MyToast.LENGTH_LONG);
                    }else if (result.trim().equals("ipsendagain"))
                    {
                        MyToast.showToast(SmsRegistrationActivity.this, "同一IP用户请求校验码超过5次", MyToast.LENGTH_LONG);
                    }else if (result.trim().equals("mobileoften"))
                    {
                        MyToast.showToast(SmsRegistrationActivity.this, "同一手机号用户请求校验码超过3次", MyToast.LENGTH_LONG);
                    }else if (result.trim().equals("mobilecodeerror"))
                    {
                        MyToast.showToast(SmsRegistrationActivity.this, "验证码错误，请重新输入", MyToast.LENGTH_LONG);
                    }
                    else
                    {
                        MyToast.showToast(SmsRegistrationActivity.this, "短信验证码发送失败", MyToast.LENGTH_LONG);

                    }
                    // Every non-success answer reloads the captcha image, which also replaces the
                    // stored JSESSIONID.
                    getCaptcha();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg)
            {
                super.onFailure(t, errorNo, strMsg);
                if (pd != null && pd.isShowing())
                {
                    pd.dismiss();
                }
                // A transport failure reloads the captcha too, before the failure toast.
                getCaptcha();
                MyToast.showToast(SmsRegistrationActivity.this, "短信验证码发送失败", MyToast.LENGTH_LONG);

            }
        });
        // The dialog is built after the post is queued; onSuccess and onFailure dismiss it if it
        // is showing by then.
        pd = new ProgressDialog(SmsRegistrationActivity.this);
        pd.setCancelable(false);
        pd.setTitle(R.string.remove_cache_tip);
        pd.setMessage(getResources().getString(R.string.submit_running));
        pd.setButton("取消", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                pd.dismiss();
            }
        });
        pd.show();
    }

    @Override
    protected void findViews()
    {
        super.findViews();
        // Relabels the inherited header button as a login button; its clicks go to the shared
        // listener.
        base_next_inputpw.setText("登录");
        sms_phone = (EditText) findViewById(R.id.sms_phone);
        email_reg = (TextView) findViewById(R.id.email_reg);
        email_reg.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        email_reg.getPaint().setAntiAlias(true);//抗锯齿
        
        sms_phone_pw = (EditText) findViewById(R.id.sms_phone_pw);
        sms_phone_pw_ok = (EditText) findViewById(R.id.sms_phone_pw_ok);
        sms_captcha_img = (ImageView) findViewById(R.id.sms_captcha_img);
        sms_captcha_text = (EditText) findViewById(R.id.sms_captcha_text);
        sms_commit = (Button) findViewById(R.id.sms_commit);
        sms_get_captcha = (Button) findViewById(R.id.sms_get_captcha);
        sms_captcha_dx = (EditText) findViewById(R.id.sms_captcha_dx);
        checking = (CheckBox) findViewById(R.id.checking);
        xieyi = (TextView) findViewById(R.id.xieyi);
        // Starts checked, in step with agreementChecked's initial value of true.
        checking.setChecked(true);
    }

    @Override
    protected int setContentView()
    {
        return R.layout.activity_smsregistration;
    }

    /**
     * Handles the registration answer from httpsSmsRegister: it dismisses the dialog, then maps
     * the trimmed answer to a message. Only "success" leaves the screen, opening LoginActivity and
     * finishing; every other answer, including unknown ones, keeps the form open for another try.
     */
    @Override
    protected void initDataOnSucess(String url, String result)
    {
        System.out.print("result============" + result);

        if (pd != null && pd.isShowing())
        {
            pd.dismiss();
        }
        if (result.trim().equals("success"))
        {
            MyToast.showToast(SmsRegistrationActivity.this, "手机注册成功", MyToast.LENGTH_LONG);
            Intent intent = new Intent();
            intent.setClass(SmsRegistrationActivity.this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade, R.anim.push_right_out);
            finish();
        } else if (result.trim().equals("binded") || result.trim().equals("registered"))
        {
            MyToast.showToast(SmsRegistrationActivity.this, "您的手机号已注册，请直接登录如需找回密码请点击忘记密码", MyToast.LENGTH_LONG);
        } else if (result.trim().equals("error"))
        {
            MyToast.showToast(SmsRegistrationActivity.this, "校验码输入有误", MyToast.LENGTH_LONG);
        } else if (result.trim().equals("mobilenull"))
        {
            MyToast.showToast(SmsRegistrationActivity.this, "手机号为空", MyToast.LENGTH_LONG);
        }else if (result.trim().equals("timeout"))
        {
            MyToast.showToast(SmsRegistrationActivity.this, "校验码已超过有效时间", MyToast.LENGTH_LONG);
        }else if (result.trim().equals("passwordnull"))
        {
            MyToast.showToast(SmsRegistrationActivity.this, "密码为空", MyToast.LENGTH_LONG);
        }
        else
        {
            MyToast.showToast(SmsRegistrationActivity.this, "手机注册失败", MyToast.LENGTH_LONG);
        }

    }

    /**
     * Each transport failure and each exception from httpsSmsRegister ends here. The dialog closes
     * and one generic network message appears; errorNo and strMsg are not shown.
     */
    @Override
    protected void initDataOnFailure(String url, int errorNo, String strMsg)
    {
        if (pd != null && pd.isShowing())
        {
            pd.dismiss();
        }
        MyToast.showToast(SmsRegistrationActivity.this, "Oops! 网络开小差，您可以稍后重试", MyToast.LENGTH_LONG);
    }

    /**
     * 提交手机号注册请求
     */
    private void httpsSmsRegister(String url, String mobile, String passWd, String verfiCode, String verfiCodeType) {
        if(!MainConfig.isEnable()){
            ToastUtil.showToast(SmsRegistrationActivity.this,"数据错误");
            return;
        }
        try {
            HttpsUtil httpsUtil = new HttpsUtil(mContext);

            // mark_url serves as both the Referer header and the addons parameter.
            String refererOrAddons = MainConfig.getConfigData("mark_url");
            String uc_client = MainConfig.getConfigData("uc_client");

            Map<String, String> headers = new HashMap<>();
            headers.put("Referer", refererOrAddons);
            // User-Agent is a fixed prefix plus the configured uc_client value.
            headers.put("User-Agent", "CNTV_APP_CLIENT_"+uc_client);

            Map<String, String> params = new HashMap<>();
            params.put("method", "saveMobileRegisterM");
            params.put("mobile", mobile);
            params.put("passWd", passWd);
            params.put("verfiCodeType", verfiCodeType);
            params.put("verfiCode", verfiCode);
            params.put("addons", refererOrAddons);

            // Both callbacks hand off to initDataOnSucess and initDataOnFailure, which own the
            // dialog and the messages.
            httpsUtil.post(url, params, headers, null, new HttpHandler.HttpCallBack() {
                @Override
                public void onSuccess(String strResult) {
                    LogUtil.i("zl", "注册成功，strResult = " + strResult);
                    initDataOnSucess(url, strResult);
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    LogUtil.i("zl", "onFailure 注册失败，strMsg = " + strMsg);
                    initDataOnFailure(url, errorNo, strMsg);
                }
            });
        } catch (Exception e) {
            LogUtil.i("zl", "Exception 注册失败，e = " + e);
            // Exceptions raised while building or sending the request are reported like a network
            // failure, with errorNo 0.
            initDataOnFailure(url, 0, "Oops! 网络开小差，您可以稍后重试");
            e.printStackTrace();
        }
    }

    /**
     * 获取短信验证码后的倒计时
     */
    class TimeCount extends CountDownTimer
    {
        public TimeCount(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish()
        {// 计时完毕时触发
            // Restores the label and makes the button tappable again for another request.
            sms_get_captcha.setText("获取验证码");
            sms_get_captcha.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {// 计时过程显示
            sms_get_captcha.setClickable(false);
            // Whole seconds remaining, by integer division: 179600 ms shows "179秒".
            sms_get_captcha.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * Downloads one captcha image on a worker thread and saves the server's session cookie. The
     * decoded bitmap is handed to the thread that built this object through handler, so updateUI
     * touches the view there.
     */
    public class DownloadImage implements Runnable
    {
        private ImageView imageView;
        private String imageUrl;
        private Bitmap bitmap;
        /**
         * Bound to the looper of the thread that constructs this object; updateResults runs on
         * that thread.
         */
        public Handler handler = new Handler();
        private InputStream instream;
        Runnable updateResults = new Runnable()
        {
            @Override
            public void run()
            {
                updateUI();
            }
        };

        public DownloadImage(ImageView imageView, String imageUrl)
        {
            this.imageView = imageView;
            this.imageUrl = imageUrl;
        }

        public void run()
        {
            // A fresh client for each download, so its cookie store only holds cookies set while
            // serving this image.
            DefaultHttpClient httpclient = new DefaultHttpClient();
            HttpGet httpget = null;
            HttpEntity entity = null;
            try
            {
                httpget = new HttpGet(imageUrl);
                HttpResponse response = httpclient.execute(httpget);
                entity = response.getEntity();
                // Reads the whole body into memory before decoding.
                BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
                instream = bufHttpEntity.getContent();
                // decodeStream returns null for data it cannot decode; updateUI then clears the
                // image.
                bitmap = BitmapFactory.decodeStream(instream);
                // The UI update is posted before the cookie is saved, so the image may appear
                // before the new session id is stored.
                handler.post(updateResults);
                // Only the value of the cookie named JSESSIONID is written under the key
                // JSESSIONID. commitData sends this value back as the JSESSIONID cookie, which ties
                // the SMS request to the session that served this captcha image.
                List <Cookie> cookies = httpclient.getCookieStore( ).getCookies(); 
                if (entity != null) {
                    entity.consumeContent();
                }
                if( !cookies.isEmpty() )
                {
                    for(int i = 0; i < cookies.size(); i++)
                    {

                        cookieName = cookies.get(i).getName();
                        cookieValue = cookies.get(i).getValue();
                        if ("JSESSIONID".equals(cookieName)) {
                            cookie_config.edit().putString("JSESSIONID", cookieValue).commit();
                        }
                    }
                }
                }catch (Exception e){
                    e.printStackTrace();
                }finally{
                    // Cleanup runs whether the download succeeded or threw; if closing fails, the
                    // request is aborted.
                    try {
                        if (instream != null) {
                            instream.close();
                            instream = null;
                        }
                        if (entity != null) {
                            entity.consumeContent();
                        }
                    } catch (IOException e){
                        e.printStackTrace();
                        if (httpget != null) {
                            httpget.abort();
                        }
                    }
                    // Shuts this download's client down so its connections are released.
                    httpclient.getConnectionManager().shutdown();
                }
        }

        /**
         * Runs on the handler's thread; a null bitmap leaves the view empty.
         */
        public void updateUI()
        {
            imageView.setImageBitmap(bitmap);
            imageView.invalidate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause to report time on this page to the analytics SDK under the label
        // "注册".
        NeuService.onResume(mContext, "注册");
    }

    @Override
    protected void onPause() {
        super.onPause();
        NeuService.onPause(mContext, "注册");
    }
}
