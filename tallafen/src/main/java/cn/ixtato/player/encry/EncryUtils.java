package cn.ixtato.player.encry;

import cn.ixtato.common.utils.NetRequestUtils;

import java.util.Map;

public class EncryUtils {
    /**
     * 处理加密数据
     */
    public static void dealEncryptData(String flv5, final DealServerTimeInterface dealServerTimeInterface) {
        // Fetches flv5 and stores the server time from a body like {"GT":"<digits>"}, then passes
        // the stored time to the callback. On request failure nothing is stored and the callback
        // is not called.
        NetRequestUtils.getInstance().requestGet(flv5, new NetRequestUtils.NetRequestCallback() {
            @Override
            public void onRequestSuccess(String result) {
                try {
                    if (StringTools.isNotBlank(result) && result.indexOf("{\"GT\":\"") != -1) {
                        // The offset 7 is the length of {"GT":", so the substring runs from the
                        // digits up to the closing "}. A body without the marker leaves the stored
                        // time unchanged, but the callback still fires.
                        String serverTimeStr = result.substring(result.indexOf("{\"GT\":\"") + 7, result.indexOf("\"}"));
                        // Non-numeric values, or values too large for a long, store 0, which
                        // ControllerUI turns into the device time.
                        if (StringTools.isNotBlank(serverTimeStr) && StringTools.isNumeric(serverTimeStr)) {
                            ControllerUI.getInstance().setServerTimeStamp(Long.parseLong(serverTimeStr));
                        }else{
                            ControllerUI.getInstance().setServerTimeStamp(0);
                        }
                    }
                }catch (Exception e){
                    ControllerUI.getInstance().setServerTimeStamp(0);
                }
                if(dealServerTimeInterface != null){
                    dealServerTimeInterface.dealServerTime(ControllerUI.getInstance().getServerTimeStamp());
                }
            }
            @Override
            public void onRequestFailure(Exception e) {
            }
        });
    }

    /**
     * 判断是否是VDN 模式
     */
    public static boolean getVdnMode(String hls1) {
        // True only when the amode query parameter is exactly "1".
        if(StringTools.isNotBlank(hls1)){
            Map<String,String> map = CRequest.URLRequest(hls1);
            if(map != null){
                String mode = map.get("amode");
                return "1".equals(mode);
            }
        }
        return false;
    }


    public interface DealServerTimeInterface {
        public void dealServerTime(long timeStamp);
    }
}
