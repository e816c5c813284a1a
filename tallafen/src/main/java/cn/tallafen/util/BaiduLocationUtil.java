/*
 * Resolves the device's city once through the Baidu location SDK and stores it in shared
 * preferences under "city". A single static LocationClient is built on the first call to instence
 * and set up for one-shot, GPS-enabled fixes with full address. Every call to instence starts the
 * client, and the registered listener stops it again after storing a result.
 */
package cn.tallafen.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BaiduLocationUtil {

	
	public  MyLocationListenner myListener = new MyLocationListenner();	
	private static BaiduLocationUtil util;
	private static LocationClient mLocationClient;
	private  void init(final Context context){
		mLocationClient = new LocationClient(context);
		mLocationClient.registerLocationListener(new MyLocationListenner(){

			@Override
			public void onReceiveLocation(BDLocation location) {
				super.onReceiveLocation(location);
				if (location == null)
					return;

				if (location.getAddrStr() == null)
					return;
				// Keeps the address up to and including the first 市; if 市 is absent, indexOf gives
				// -1, so substring(0, 0) stores an empty string.
				String city = location.getAddrStr().substring(0,
						location.getAddrStr().indexOf("市") + 1);
				if (city == null)
					city = "";
				SharedPrefUtils.getInstance(context).putString(
						"city", city);
				stop();
			}
			
		});
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// 设置坐标类型
		option.setCoorType("bd09ll");
		// 只定位一次
		option.setScanSpan(0);
		option.setAddrType("all");
		option.SetIgnoreCacheException(false);
		mLocationClient.setLocOption(option);
		
	}
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			
		}
	}
	private void stop(){
		if(mLocationClient != null)
			mLocationClient.stop();
	}
	public static BaiduLocationUtil instence(Context context){
		if(util == null){
			util = new BaiduLocationUtil();
			util.init(context);
		}
		mLocationClient.start();
		return util;
	}
}
