/*
 * Turns a version-check response stream into an UpdataInfo by reading fields from its "data" JSON
 * object.
 */
package cn.tallafen.engine;

import com.tdtzc.utillibary.version.AbsUpdataInfoParser;
import com.tdtzc.utillibary.version.UpdataInfo;

import java.io.InputStream;

import org.json.JSONObject;

public class UpdataInfoParser extends AbsUpdataInfoParser {

    @Override
    public UpdataInfo getUpdataInfo(InputStream is) throws Exception {
        UpdataInfo info=new UpdataInfo();
        String JsonStr=inputStreamToString(is);
        try {
            // Without a "data" object this is null, so the next call throws and the exception
            // reaches the caller; absent fields become 0 or empty strings.
            JSONObject dataObject = new JSONObject(JsonStr).optJSONObject("data");
            info.setVersionCode(dataObject.optInt("versionsNum"));
            info.setVersionName(dataObject.optString("versionsName"));
            info.setDescription(dataObject.optString("versionsinfo"));
            info.setUrl(dataObject.optString("versionsUrl"));
            return info;
        } catch (Exception e) {
            throw e;
        }
    }
}
