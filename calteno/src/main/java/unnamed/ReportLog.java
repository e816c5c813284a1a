package unnamed;

import org.json.JSONObject;

import java.util.Map;

/**
 * A log of key-value fields. The listeners' info goes in as "section.key"; the body is the fields as one JSON object.
 */
public class ReportLog extends BaseParamRequest {
    public ReportLog(String logType) {
        super(logType);
    }

    public ReportLog put(String key, Object value) {
        putParam(key, value);
        return this;
    }

    @Override
    public void insertInfo(String section, String key, Object value) {
        putParam(section + "." + key, value);
    }

    @Override
    public String generateString() {
        JSONObject json = new JSONObject();
        try {
            json.put("w_type", logType);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            WpkLog.error("WPK.Log", "log to json error", e);
        }
        return json.toString();
    }
}
