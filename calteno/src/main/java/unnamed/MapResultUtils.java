/*
 * Helpers for a map-based call protocol: they read "param" and the "config" map's "async" flag
 * from a request map and build result maps holding status, msg and, on success, data with status
 * 0.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class MapResultUtils {
    
    public static Object getParam(Map map) throws Exception{
        if(map != null && map.containsKey("param")){
            return map.get("param");
        }else{
            return null;
        }
    }
    
    public static boolean isAsync(Map map) {
       // Returns true whenever the map or config is null, config is not a map, or async is
       // missing, because the failing cast, lookup or unboxing throws and is caught.
       try {
           Map<String,Object> configMap = (Map<String,Object>)map.get("config");
           return (Boolean)configMap.get("async");
       } catch (Exception e) {
          return true;
       }
    }
    
    public static Map buildStatusResult(int status, String message){
        Map retMap = new HashMap(2);
        retMap.put("status", status);
        retMap.put("msg", message);
        return retMap;
    }
    
    public static Map buildSuccessResult(Object data){
        Map retMap = new HashMap(3);
        retMap.put("status", 0);
        retMap.put("msg", "success");
        retMap.put("data", data);
        return retMap;
    }
}
