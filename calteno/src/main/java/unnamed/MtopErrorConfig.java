/*
 * Gson-bound settings: a mapping switch, a list of error messages and one custom message, keyed by
 * SerializedName strings.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MtopErrorConfig {
    @SerializedName("enable_mtop_error_mapping")
    public boolean enableTopErrorMapping;
    @SerializedName("mapping_mtop_error_msg_list")
    public List<String> mappingMtopErrorMsgList;
    @SerializedName("custom_mtop_error_msg")
    public String customMtopErrorMsg;
}
