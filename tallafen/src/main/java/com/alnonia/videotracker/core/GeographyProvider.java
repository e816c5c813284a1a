/*
 * Supplies a geography string for the tracker and caches it both in memory and in a CookieStore
 * under a shared key, together with the time it was saved. getGeographyInfo returns the in-memory
 * value once it is available; otherwise it calls prepare and returns "-". prepare uses the stored
 * value if it is under ten hours old, and otherwise starts a background thread that fetches a new
 * value from the server. The reply is decoded from dash-separated character codes, published to
 * the static fields and written back with the current time. All state is static, so every caller
 * shares one value, and the last Context passed in is the one used for storing.
 */
package com.alnonia.videotracker.core;

import android.content.Context;

import com.alnonia.videotracker.debug.TrackerLog;
import com.alnonia.videotracker.store.CookieStore;

import java.io.IOException;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class GeographyProvider {
    private static final String _commonKey = "AlnoniaCommon";
    private static final String _ipServerUrl = "http://geo.tracker.example/v2/g.aspx";
    /**
     * Written by the fetch thread and read by callers on other threads, hence volatile; both
     * writers set _geographyInfo before they set _isInfoAvailable to true.
     */
    private static volatile String _geographyInfo = null;
    private static volatile Boolean _isInfoAvailable = false;
    /**
     * Holds the most recent Context from any entry point, because SaveGeoData needs it to persist
     * the result after the fetch thread finishes.
     */
    private static Context _context = null;

    /**
     * 获取地理信息数据，尚未就绪时开始准备并返回 "-"
     */
    public static String getGeographyInfo(Context context)
    {
        _context = context;
        TrackerLog.i("Info", "GeographyInfo is " + _geographyInfo);
        TrackerLog.i("Info", "_isInfoAvailable = " + _isInfoAvailable.toString());
        // Even when prepare finds a fresh stored value during this call, this call still returns
        // "-"; only later calls see the real value.
        if(!_isInfoAvailable)
        {
            prepare(context);
            return "-";
        }
        else {
            return _geographyInfo;
        }
    }

    public static void prepare(Context context){
        _context = context;
        if(!_isInfoAvailable) {
            String geoObj = CookieStore.getInstance(_commonKey,context).getValue("_GVD_TRACKER_GeographyKey");
            TrackerLog.i("Info", "获取信息 geo object");
            String geoTimeObj = CookieStore.getInstance(_commonKey,context).getValue("_GVD_TRACKER_GeoGraphyTimeKey");
            TrackerLog.i("Info", "获取信息的日期 Geo Object");
            // The value and its save time must both be present; if either is missing, a fetch is
            // started instead.
            if(geoObj != null && geoTimeObj != null){
                // The time is stored as epoch milliseconds, for example saved at 1,000,000 and now
                // 37,000,001, which is a difference of 36,000,001 ms. That is just over the
                // 36,000,000 ms limit, so the value is refetched.
                double time=Double.parseDouble(geoTimeObj);
                Date da=new Date();
                TrackerLog.i("Info", "时间差为"+String.valueOf(da.getTime()-time));
                // 缓存超过10小时视为过期
                if(da.getTime()-time>10*60*60*1000){
                    TrackerLog.i("Info", "数据过期");
                    getInfoFromServer(context);
                }
                else{
                    _geographyInfo = geoObj;
                    _isInfoAvailable = true;
                }
            }
            else{
                TrackerLog.i("Info","Geo无信息");
                getInfoFromServer(context);
            }
        }
    }

    private static void getInfoFromServer(Context context){
        _context = context;
        // The blocking network call runs on a new thread, and its result reaches callers only
        // through the static fields.
        new Thread(){
            @Override
            public void run(){
                try {
                    String rtString = doGet(_ipServerUrl);
                    // A null reply, from a non-200 status or a failed request, leaves the state
                    // unchanged, so a later call will try again.
                    if(rtString != null){
                        SaveGeoData(rtString);
                    }
                }
                catch(Exception e){
                    TrackerLog.e("GeoData", "Can not fetch the geo data.");
                }
            }
        }.start();
    }

    // 服务器返回以"-"分隔的字符编码
    private static void SaveGeoData(String geoData){
        String receivedStr = geoData;
        // Each piece is parsed as a decimal integer and cast to a char, so n pieces give an
        // n-character string. A non-numeric piece throws before any field is changed, and the
        // thread's catch logs it.
        String[] arr=receivedStr.split("-");
        StringBuilder geoStr = new StringBuilder();
        for(int i=0;i<arr.length; i++){
            geoStr.append((char)Integer.parseInt(arr[i]));
        }
        _geographyInfo = geoStr.toString();
        _isInfoAvailable = true;
        TrackerLog.i("Info", "Geography info is available.");
        // Storing needs a Context. The saved time is the current epoch milliseconds, which prepare
        // compares with the ten-hour limit.
        if(_context != null) {
            try {
                CookieStore cookieStore = CookieStore.getInstance(_commonKey, _context);
                cookieStore.addOrSetValue("_GVD_TRACKER_GeographyKey", _geographyInfo);
                cookieStore.addOrSetValue("_GVD_TRACKER_GeoGraphyTimeKey",String.valueOf(new Date().getTime()));
            }
            catch(Exception e){
                TrackerLog.e("GeoStore",e.getLocalizedMessage());
            }
        }
    }

    /**
     * Returns the body decoded as UTF-8 only for status 200. Any other status or any exception
     * gives null, and the per-call client's connection manager is shut down in every case.
     */
    private static String doGet(String url) throws ClientProtocolException, IOException {
        DefaultHttpClient client = null;
        try {
            HttpGet method = new HttpGet(url);
            client = new DefaultHttpClient();
            HttpResponse response = client.execute(method);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != 200)
                return null;
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        }
        catch(Exception e){
            TrackerLog.e("GeoStore",e.getLocalizedMessage());
            return null;
        }
        finally {
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
    }
}
