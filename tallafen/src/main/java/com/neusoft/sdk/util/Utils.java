/*
 * Static helpers for optional debug logging, network-state checks, and a small JSON round trip.
 * map2Str writes a map as JSON text, using the tag string from type() to pick how each value is
 * written. getMapForJson and getlistForJson turn JSON text back into a map or a list of maps, and
 * the list version calls the map version once per element. The only shared mutable state is
 * LOG_FLAG, which gates both logger methods.
 */
package com.neusoft.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class Utils {
	static final String TAG = "Neusoft SDK";

    /**
     *  设置 Debug log 的打开
     */
    public static boolean LOG_FLAG = false;

	public static String nvl(String s){
		if (s==null) return ""; else return s;
	}
	/**
	 * Returns the wrapped Integer, or 0 when it is null.
	 */
	public static Integer nvl(Integer n){
		if (n==null) return 0; else return n;
	}
	/**
	 * Writes nothing unless LOG_FLAG is true; the type letter is matched case-insensitively, and
	 * any letter other than i, e or d is dropped without output.
	 */
	public static void logger(String type, String msg){
		if(Utils.LOG_FLAG){
			if("i".equalsIgnoreCase(type))
		    	Log.i(TAG, msg);
			else if("e".equalsIgnoreCase(type))
				Log.e(TAG, msg);
			else if("d".equalsIgnoreCase(type))
				Log.d(TAG, msg);
		}
    }
	/**
	 * Unlike the two-argument version, only "i" and "e" are written here, so a "d" message is
	 * dropped.
	 */
	public static void logger(String type, String msg, Throwable e){
		if(Utils.LOG_FLAG){
			if("i".equalsIgnoreCase(type))
		    	Log.i(TAG, msg, e);
			else if("e".equalsIgnoreCase(type))
				Log.e(TAG, msg, e);
		}
    }
	
	/**
	 * Returns true only when an active network exists, reports isConnected(), and is in state
	 * CONNECTED; a missing ConnectivityManager gives false.
	 */
	public static boolean isConnect(Context c){
        boolean isConnFlag = false;
        ConnectivityManager conManager = (ConnectivityManager)c.getSystemService(Context.CONNECTIVITY_SERVICE);
        
        if(conManager != null){
        	NetworkInfo info = conManager.getActiveNetworkInfo();
	        if (info!=null && info.isConnected()){
	            if (info.getState()==NetworkInfo.State.CONNECTED){
	            	isConnFlag = true;
	            }
	        }
        }
        return isConnFlag;
	}

    /**
     * Scans every network, not just the active one, and returns true at the first whose type name
     * is exactly "WIFI" and which is connected.
     */
    public static boolean isWifiActive(Context icontext) {
     Context context = icontext.getApplicationContext();
     ConnectivityManager connectivity = (ConnectivityManager) context
         .getSystemService(Context.CONNECTIVITY_SERVICE);
     if (connectivity != null) {
      NetworkInfo[] info = connectivity.getAllNetworkInfo();
      if (info != null) {
       for (int i = 0; i < info.length; i++) {
        if (info[i].getTypeName().equals("WIFI") && info[i].isConnected()) {
         return true;
        }
       }
      }
     }
     return false;
}
	
	/**
	 * Array types get a trailing "[" tag, e.g. Integer[] gives "Integer[". Any value not matched,
	 * null included, falls through to the default "String".
	 */
	public static String type(Object value){
		String itype="String";
		if(value instanceof String[]){
			itype="String[";
		}else if(value instanceof Integer[]){
			itype="Integer[";
		}else if(value instanceof Integer){
			itype="Integer";
		}else if(value instanceof String){
			itype="String";
		}else if(value instanceof Double[]){
			itype="Double[";
		}else if(value instanceof Double){
			itype="Double";
		}
		return itype;
	}
	
	
	/**
	 * Example: a map with "a"=1 and "b"=["x","y"] gives {"a":1,"b":["x","y"]}, with keys in the
	 * map's iteration order; an empty map gives "{}".
	 */
	public static String map2Str(Map<String, Object> map){
		String str = "{";
		String strV;
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			String strK = entry.getKey();
			Object obj = entry.getValue();
			String type =type(obj);
			if(type.equals("String")){
				strV = (String)obj;
				// String values and string array items are escaped and quoted by JSONObject.quote;
				// Integer and Double values are written unquoted via toString.
				str += "\"" + strK + "\":" + JSONObject.quote(String.valueOf(strV)) + ",";
			}else if(type.equals("String[")){
				String stre="[";
				String[] stra = (String[]) obj;
				for(String str_ : stra){
					stre +=  JSONObject.quote(String.valueOf(str_)) +",";
				}
				// Strips the comma left after the last item; an empty array stays "[" and becomes
				// "[]".
				if(stre.endsWith(","))
					stre=stre.substring(0, stre.length()-1);
				stre = stre+"]";
				str +=  "\"" +  strK + "\":" + stre  + ","; 
			}else if(type.equals("Integer")){
				strV = ((Integer)obj).toString();
				str += "\"" + strK + "\":" + strV + ",";
			}else if(type.equals("Integer[")){
				String stre="[";
				Integer [] ia =(Integer[]) obj;
				for(Integer i_ : ia){
					stre +=  i_ +",";
				}
				if(stre.endsWith(","))
					stre=stre.substring(0, stre.length()-1);
				stre = stre+"]";
				str +=  "\"" + strK + "\":" + stre  + ",";  
			}else if(type.equals("Double")){
				strV = ((Double)obj).toString();
				str += "\"" + strK + "\":" + strV + ",";
			}else if(type.equals("Double[")){
				String stre="[";
				Double [] ia =(Double[]) obj;
				for(Double i_ : ia){
					stre +=  i_+",";
				}
				if(stre.endsWith(","))
					stre=stre.substring(0, stre.length()-1);
				stre = stre+"]";
				str +=  "\"" + strK + "\":" + stre + ",";  
			}
		}
		// Strips the comma left after the last entry.
		if(str.endsWith(","))
			str=str.substring(0, str.length()-1);
		str += "}";
		return str.toString();
	}
	
	/**
	 * Pairs key[i] with value[i]. When the lengths differ, the map is returned untouched, and it
	 * may still be null. A later duplicate key overwrites the earlier value.
	 */
	public static Map<String, Object> formatMap(Map<String, Object> map, String[] key,Object[] value){
		if(key.length != value.length) return map;
		if(map == null){
			map = new HashMap<String, Object>();
		}
		for(int i=0;i<key.length;i++){
			String key_ = key[i];
			Object value_ = value[i];
			map.put(key_, value_);
		}
		return map;
	}

	/**
	 * Copies only top-level keys, so nested values stay as JSONObject or JSONArray. Returns null
	 * if the text does not parse.
	 */
	public static Map<String, Object> getMapForJson(String jsonStr){
        JSONObject jsonObject;
        try {
            jsonObject =  NBSJSONObjectInstrumentation.init(jsonStr);
            Iterator<String> keyIter= jsonObject.keys();
            String key;
            Object value ;
            Map<String, Object> valueMap = new HashMap<String, Object>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                value = jsonObject.get(key);
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
		return null;
    }
	/**
	 * Returns null if the text is not a JSON array. Once parsing succeeds, a failure on any
	 * element ends the loop and returns the maps collected so far.
	 */
	public static List<Map<String, Object>> getlistForJson(String jsonStr){
		JSONArray jsonArray;
		List<Map<String, Object>> list = null;
        try {
            jsonArray =  NBSJSONArrayInstrumentation.init(jsonStr);
            list = new ArrayList<Map<String, Object>>(); 
	    	for(int i=0;i<jsonArray.length();i++){
	    		// The cast throws for an element that is not an object, which lands in the catch
	    		// below.
	    		JSONObject jsonObj = (JSONObject)jsonArray.get(i);
	    		if(!(jsonObj instanceof JSONObject))
	    			list.add(getMapForJson(jsonObj.toString()));
	    		else
	    			list.add(getMapForJson(NBSJSONObjectInstrumentation.toString((JSONObject)jsonObj)));
	    	}
	    	return list;
          } catch (Exception e) {
              e.printStackTrace();
          }
		return list;
	   }
}
