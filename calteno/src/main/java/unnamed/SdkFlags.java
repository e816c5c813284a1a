/*
 * Three public int fields, each 0 by default, are tagged with JsonField key names.
 */
package unnamed;

import com.alibaba.android.eason.JsonField;

public class SdkFlags {

    @JsonField(name = "sdk_config_enable")
    public int sdkConfigEnable = 0;

    @JsonField(name = "sdk_error_code_enable")
    public int sdkErrorCodeEnable = 0;

    @JsonField(name = "sdk_orange_code_enable")
    public int sdkOrangeCodeEnable = 0;

}
