// Stand-in for the MTOP gateway SDK's API request: the API name, version, data and session flags the app fills in.
package mtopsdk.mtop.domain;

import java.util.Map;

public class MtopRequest {
    public String apiName;
    public String version;
    public String data = "{}";
    public boolean needEcode;
    public boolean needSession;
    public Map<String, String> dataParams;

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setNeedEcode(boolean needEcode) {
        this.needEcode = needEcode;
    }

    public void setNeedSession(boolean needSession) {
        this.needSession = needSession;
    }
}
