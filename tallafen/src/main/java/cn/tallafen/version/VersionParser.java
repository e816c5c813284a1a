/*
 * Turns an update-server response into an UpdateInfo. The whole stream is read into one string,
 * parsed as JSON, and the fields of its "data" object are copied one for one. A failed read
 * becomes an IOException, and parse errors pass through to the caller.
 */
package cn.tallafen.version;

import cn.tallafen.entity.UpdateInfo;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

@NBSInstrumented
public class VersionParser {

    /**
     * optString gives "" for a missing key, so absent fields end up as empty strings, not null.
     */
    public static UpdateInfo getUpdateInfo(InputStream is) throws Exception {
        UpdateInfo info = new UpdateInfo() ;
        String JsonStr =  inputStreamToString(is) ;
        if (JsonStr == null) {
            throw new IOException("Failed to read update response");
        }
        try {
            JSONObject JsonObject = null;
            // The JSONObject is built through the instrumentation wrapper, not through new
            // JSONObject directly.
            JsonObject = NBSJSONObjectInstrumentation.init(JsonStr);
            JSONObject dataObject = JsonObject.optJSONObject("data") ;
            info.setVersionsUrl(dataObject.optString("versionsUrl"));
            info.setVersionsName(dataObject.optString("versionsName"));
            info.setVersionsinfo(dataObject.optString("versionsinfo"));
            info.setVersionsNum(dataObject.optString("versionsNum"));
            info.setVersionsUpdate(dataObject.optString("versionsUpdate"));
            info.setVersionsMin(dataObject.optString("versionsMin"));
            return info;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * readLine strips line endings, so lines are joined with no separator, e.g. "{\n\"a\":1}"
     * becomes "{\"a\":1}", which still parses as JSON. Returns null on IOException.
     */
    public static String inputStreamToString(InputStream iStream) {
        try {
            InputStreamReader isr = new InputStreamReader(iStream);
            BufferedReader br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String str;
            while ((str = br.readLine()) != null) {
                sb.append(str);
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
