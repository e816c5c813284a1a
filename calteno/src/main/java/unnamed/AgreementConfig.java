/*
 * Holds the agreement links. Two static URLs are read from app metadata when the class
 * initializes. Gson fills the two instance fields from the JSON keys privacyPolicy and
 * userAndSoftLicense.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.foundation.utils.app.AppUtils;

public class AgreementConfig {
    public static final String privacyAgreementUrl = AppUtils.getMetaData(AppContextHolder3.getContext(), "com.calteno.open.account.privacyAgreement");
    public static final String userAgreementUrl = AppUtils.getMetaData(AppContextHolder3.getContext(), "com.calteno.open.account.userAgreement");

    @SerializedName("privacyPolicy")
    public String mPrivacyPolicy;
    @SerializedName("userAndSoftLicense")
    public String mUserAndSoftLicense;
}
