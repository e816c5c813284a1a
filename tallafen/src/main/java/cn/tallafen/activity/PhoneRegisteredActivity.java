/*
 * Lets the user register by SMS. A click on the register button checks the SIM state, picks a
 * short-code number from the carrier name, and opens the phone's SMS composer prefilled with "RG"
 * for that number. At start it loads a JSON document and shows its data.brief text in the
 * instruction view. The click path runs isCanUseSim, then getHaoduan, then sendSMS. The JSON
 * result reaches initDataOnSucess, which needs msginfo to have been set by findViews first.
 */
package cn.tallafen.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.util.SIMCardInfo;

import com.alnonia.mobiledissector.MobileAppTracker;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneRegisteredActivity extends BaseActivity {
	/**
	 * Destination numbers used by getHaoduan: yidong for the China Mobile name, and liantong for
	 * both the China Unicom and China Telecom names.
	 */
	private  String yidong = "106575011686";
	private  String liantong = "10669999123";
	private Button button_register;
	private String brief;
	private TextView msginfo;
	private  TelephonyManager telephonyManager;
    private String IMSI;
    private TelephonyManager manager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getmHeaderTitleBtn().setText(R.string.phone_register);
		// getData starts the request for the explanatory text; its outcome is handled by
		// initDataOnSucess or initDataOnFailure.
		getData();	
		showBackHeadBar();

		
	}
	private void getData(){
     
		initData("http://m.news.ixtato.cn/special/json/msgInfo/index.json");
	}
/**
 * Compares the carrier name from SIMCardInfo with three fixed Chinese carrier names and sends to
 * the matching number; any other name sends nothing.
 */
protected  void getHaoduan(){
		 SIMCardInfo siminfo = new SIMCardInfo(this);
		 System.out.println(siminfo.getProvidersName());
		 if(siminfo.getProvidersName().equals("中国移动"))
		 {
			 sendSMS(yidong);
			
		 }
		 else if (siminfo.getProvidersName().equals("中国联通")) {
			 sendSMS(liantong);
			
		}
		 else if (siminfo.getProvidersName().equals("中国电信")) {
			 sendSMS(liantong);
			 
		}
		}

	@Override
	protected void findViews() {
		super.findViews();
 button_register=(Button)findViewById(R.id.button_register);
 msginfo=(TextView)findViewById(R.id.phone_duanxin_shuoming);
	}
	 /**
	  * Only an absent SIM shows the warning dialog, and only a ready SIM goes on to getHaoduan.
	  * Every other state (locked, unknown, network-locked) falls to default and does nothing, so
	  * the click then has no visible effect.
	  */
	 public void isCanUseSim(){
		  manager = (TelephonyManager)this.getSystemService(TELEPHONY_SERVICE);
		 
	    switch (manager.getSimState()) {
	           
	            case TelephonyManager.SIM_STATE_ABSENT://无卡   
	            	
	                Dialog alertDialog = new AlertDialog.Builder(PhoneRegisteredActivity.this)
									.setTitle("提示")
									.setMessage("请确认sim卡是否插入或者sim卡暂时不可用！")
									.setPositiveButton("确定", null)
									.create();
						alertDialog.show();
	                break;  
	            case TelephonyManager.SIM_STATE_READY://有卡 
	            	getHaoduan();
	           
	            	break;
	             default:
	            	break;
	 }
}
	private View.OnClickListener onClickListener;
	@Override
	protected void setListensers() {
		super.setListensers();
		onClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.button_register:
				isCanUseSim();
				// Tracked on every click, whether or not a composer was opened.
				MobileAppTracker.trackEvent("短信注册", "", "用户注册", 15,PhoneRegisteredActivity.this);
				
					break;

				default:
					break;
				}
			}
		
		};
		button_register.setOnClickListener(onClickListener);
	
	}
	/**
	 * Opens the SMS app with the given number and body "RG" through ACTION_VIEW on an smsto: URI;
	 * the message still has to be sent from that app.
	 */
	private void sendSMS(String str){
		 Uri smsToUri = Uri.parse("smsto:");
		 Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
		 sendIntent.putExtra("address",str);
		 sendIntent.putExtra("sms_body", "RG");
		 sendIntent.setType("vnd.android-dir/mms-sms");
		 // Request code 1002 identifies this launch when a result comes back to onActivityResult.
		 startActivityForResult(sendIntent, 1002);
	 
	}
	@Override
	protected int setContentView() {
		return R.layout.activity_registered;

	}

	@Override
	protected void initDataOnSucess(String url, String result) {
		try {
			// Expects a top-level "data" object with a "brief" string. A missing key or bad JSON
			// throws JSONException, which is only printed, leaving msginfo with its previous text.
			JSONObject jsonObject= new JSONObject(result.trim());
			brief = jsonObject.getJSONObject("data").getString("brief");
			msginfo.setText(brief);
		System.out.println( "brief============"+brief);
		} catch (JSONException e) {

			e.printStackTrace();
		}
	
	}

	
	/**
	 * On failure nothing is shown, so the instruction view keeps whatever text it already had.
	 */
	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
	
	}
	
	/**
	 * Classifies a number by its leading digits: "1" for chinaUnicom, "2" for chinaMobile1 or a
	 * four-digit chinaMobile2 match, "3" for the third check, otherwise empty. Trace:
	 * "013812345678" starts with "0", so it is cut after that first 0 to "13812345678"; "138" is
	 * in chinaMobile1, giving "2". Because the unicom check runs first, "152", present in both
	 * lists, returns "1". Fewer than four characters after stripping makes substring(0, 4) throw
	 * StringIndexOutOfBoundsException.
	 */
	public  String getMobileType(String mobile) {
		 String haoduan = "";  
		if (mobile.startsWith("0") || mobile.startsWith("+860")) {
			mobile = mobile
					.substring(mobile.indexOf("0") + 1, mobile.length());
		}
		List<String> chinaUnicom = Arrays.asList("130", "131", "132", "152",
				"156", "185", "186");
		List<String> chinaMobile1 = Arrays.asList("134", "135", "136", "137",
				"138", "139", "150", "151", "152", "158", "159", "182", "187",
				"188");
		List<String> chinaMobile2 = Arrays.asList("1390", "1391", "1380");
		boolean bolChinaUnicom = chinaUnicom.contains(mobile.substring(0, 3));
		boolean bolChinaMobile1 = chinaMobile1.contains(mobile.substring(0, 3));
		boolean bolChinaMobile2 = chinaMobile2.contains(mobile.substring(0, 4));
		boolean bolChinaMobile3 = chinaMobile2.contains(mobile.substring(0, 3));
		if (bolChinaUnicom == true) {
			haoduan = "1";
		} else if (bolChinaMobile1 == true || bolChinaMobile2 == true) {
			haoduan = "2";
		} else if (bolChinaMobile3 == true) {
			haoduan = "3";
		} 
		return haoduan;
	}

    /**
     * Reads the IMSI and maps its first five digits to a carrier name as described below; any
     * other prefix returns null.
     */
    public String getProvidersName() {  
        String ProvidersName = null;  
        // 返回唯一的用户ID;就是这张卡的编号神马的  
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        IMSI = telephonyManager.getSubscriberId();  
        // IMSI号前面3位460是国家，紧接着后面2位00 02是中国移动，01是中国联通，03是中国电信。  
        System.out.println(IMSI);  
        if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {  
            ProvidersName = "中国移动";  
        } else if (IMSI.startsWith("46001")) {  
            ProvidersName = "中国联通";  
        } else if (IMSI.startsWith("46003")) {  
            ProvidersName = "中国电信";  
        }  
        return ProvidersName;  
    }  

	
}
