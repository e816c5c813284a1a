/*
 * Handles "locationAction" broadcasts. It takes a longitude/latitude pair from the intent and
 * reverse-geocodes it to a city name with Geocoder. If that city contains the configured
 * location_url, or any "|"-separated part of it, it requests the location channel list from
 * location_list and parses the "data" entry into locationList. When coordinates are missing or an
 * exception is thrown, "0" is stored under "city". After a fix is handled, or on those failures,
 * the receiver is unregistered and the location service stopped through App.
 */
package cn.tallafen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;

import cn.tallafen.base.App;
import cn.tallafen.entity.ChannelItem;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.SharedPrefUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 
 * 项目名称：tallafen
 * 类名称：获取定位信息的处理广播
 * 类描述：当定位信息发送变化时，后面这个方法主要起到监听和处理定位的作用
 */
public class LocationReceiver extends BroadcastReceiver {
	private double[] mLocationInfo;
	 private String cityString;
	 private FinalHttp finalHttp;
	 private App app;
	 
	 private String location_url;
	 private String location_list;
	 
	 //定位频道初始化
	 protected ChannelItem locationList;
	@Override
	public void onReceive(Context context, Intent intent) {
		
		app = (App) context.getApplicationContext();
		if (app != null) {
			// The HTTP client is created once and reused by later broadcasts to this receiver
			// instance.
			if (finalHttp == null) {
				finalHttp = app.httpRequest();
			}
			
			//获取首页的定位频道的config信息
			location_url=app.getMainConfig().get("location_url");
			//获取定位频道的请求地址位置
			location_list=app.getMainConfig().get("location_list");
		}

		
		// Broadcasts with any other action are ignored.
		if (intent.getAction().equals("locationAction")) {
			try {
				// A disable or timeout result shows up as an extra whose value equals its own key
				// name. On that path nothing is stored and the receiver is not unregistered.
				String resultDisable=intent.getStringExtra("LOCATION_DISABLE");
				String resultTimeOut=intent.getStringExtra("LOCATION_TIMEOUT");
				intent.getStringExtra("LOCATION_LOG");
				// 定位服务失败返回码信息
				if ((resultDisable!=null&&resultDisable.length()>0&&resultDisable.equals("LOCATION_DISABLE"))||(resultTimeOut!=null&&resultTimeOut.length()>0&&resultTimeOut.equals("LOCATION_TIMEOUT"))) {// 定位服务未打开或定位超时，不做处理
				}else{
					mLocationInfo = intent.getDoubleArrayExtra("location");
					// 定位对象里面有数据
					if (mLocationInfo != null) {
						// The array holds longitude at index 0 and latitude at index 1, so it
						// needs at least two entries.
						Double longitude = mLocationInfo[0];// 从数组中取经纬度
						Double latitude = mLocationInfo[1];
						updateWithNewLocation(context,latitude, longitude);
					} else {// 定位对象里面无数据时

						SharedPrefUtils.getInstance(context).putString("city", "0");
						app.setUnregisterReceiver();
						app.setStopLocationService();
					}
				}
			} catch (Exception e) {
				SharedPrefUtils.getInstance(context).putString("city", "0");
				app.setUnregisterReceiver();
				app.setStopLocationService();
			}
		}
	}
	
	/**
	 * 实现定位到的经纬度的具体城市信息
	 * @param latitude
	 * @param longitude
	 */
	private void updateWithNewLocation(Context context,Double latitude, Double longitude) {
		List<Address> addList = null;
        Geocoder ge = new Geocoder(context);
        try {
			// Because maxResults is 1, the loop below sees at most one address, and cityString
			// takes its locality.
			addList = ge.getFromLocation(latitude, longitude, 1);//最多取一个匹配的地址
		} catch (IOException e) {
			e.printStackTrace();
		}
        if (addList != null && addList.size() > 0) {    
            for (int i = 0; i < addList.size(); i++) {    
                Address ad = addList.get(i);    
                cityString = ad.getLocality();
            }    
        }   
        
        // For example, "A|B" splits into "A" and "B". The pipe is escaped because split takes a
        // regex. Each part found in cityString starts its own request.
        if (location_url.indexOf("|")!= -1) {
        	//判断是否有|的标记
            String strarray[] = location_url.split("\\|");
            for (int i = 0; i < strarray.length; i++) {
                if (cityString.contains(strarray[i])) {
                	//城市匹配时请求定位频道数据
                	getData(location_list);
                }
            }
            
        }else {
        	//城市匹配时请求定位频道数据
        	 if(cityString.contains(location_url)){
        		 getData(location_list);
             }
		}
        // Runs whether or not the city matched, so location updates end after one handled fix.
        app.setUnregisterReceiver();
		app.setStopLocationService();
	}
	
	/**
	 * 进行定位频道请求
	 */
	private void getData(String url) {
		// The request is asynchronous, so the result is handled in this callback after this method
		// returns.
		finalHttp.get(url, new AjaxCallBack<String>(){

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject locationJson=NBSJSONObjectInstrumentation.init(result);
					locationList = ParseUtil.parseDataToEntity(locationJson, "data", ChannelItem.class);
					if (locationList!=null) {
						
					}
					// These values are read and discarded. A missing key makes getString throw
					// JSONException, which is caught below.
					locationJson.getString("identify");
					locationJson.getString("url");
					locationJson.getString("isShow");
					locationJson.getString("androidImgUrl");
					locationJson.getString("itemType");
					locationJson.getString("order");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}
	

}
