/*
 * Fetches the device location from DeviceInfoUtil and builds a JSON object with the first four
 * entries under Loc, Country, Province and City, each passed through Utils.nvl. It hands the
 * object to DataCore.saveLocationInfo with the same context. The constructor keeps that context
 * only weakly.
 */
package com.neusoft.sdk;

import android.content.Context;

import com.neusoft.sdk.util.DeviceInfoUtil;
import com.neusoft.sdk.util.Utils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 功能:保存位置信息
 * 
 */
public class SaveLocationInfo implements Runnable
{
    private WeakReference<Context> re;

    public SaveLocationInfo(Context context)
    {
        re = new WeakReference<Context>(context);
    }

    public void run()
    {
        if (re != null)
        {
            final Context sdkContext = re.get();

            JSONObject locPosInfo = new JSONObject();
            DeviceInfoUtil deviceInfoUtil = new DeviceInfoUtil(sdkContext);


            // Indices 0 to 3 are read below, so the returned array must hold at least four
            // entries.
            String[] locPos = deviceInfoUtil.getLocation();
            try
            {
                locPosInfo.put("Loc", Utils.nvl(locPos[0]));
                locPosInfo.put("Country", Utils.nvl(locPos[1]));
                locPosInfo.put("Province", Utils.nvl(locPos[2]));
                locPosInfo.put("City", Utils.nvl(locPos[3]));

                DataCore.getInstance().saveLocationInfo(sdkContext, locPosInfo);
            }
            catch (JSONException e)
            {
                // A JSONException from put skips the save, since that call comes after the puts in
                // the try.
                e.printStackTrace();
            }

        }

    }

}
