/*
 * Holds the compiled phone and email patterns as shared static fields. Both are set to built-in
 * defaults when the class loads and can be replaced through the two setters, which defer to
 * ipc$dispatch when AndroidInstantRuntime.support accepts their key.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.regex.Pattern;

public class RegexConfig {
    private static transient IpChange $ipChange;
    public static Pattern phonePattern;
    public static Pattern emailPattern;

    static {
        // Runs the setters on class load so both fields hold a Pattern before any other use. The
        // phone default accepts exactly eleven digits, a 1 followed by 3 to 9: 13 plus nine digits
        // matches, 12 plus nine digits does not.
        setPhonePattern("^1[3-9]\\d{9}$");
        setEmailPattern("^([A-Za-z0-9_\\-\\.\\u4e00-\\u9fa5])+\\@([A-Za-z0-9_\\-\\.])+\\.([A-Za-z]{2,8})$");
    }

    public static void setEmailPattern(String pattern) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "29892")){
            ipChange.ipc$dispatch("29892", new Object[]{pattern});
            return;
        }
        // A null or empty pattern is ignored and the previous Pattern kept; an invalid one makes
        // Pattern.compile throw PatternSyntaxException before the field changes.
        if (!TextUtils.isEmpty(pattern)) {
            RegexConfig.emailPattern = Pattern.compile(pattern);
        }
    }

    public static void setPhonePattern(String pattern) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "29919")){
            ipChange.ipc$dispatch("29919", new Object[]{pattern});
            return;
        }
        // Same rule as setEmailPattern: empty input keeps the current phone pattern.
        if (!TextUtils.isEmpty(pattern)) {
            RegexConfig.phonePattern = Pattern.compile(pattern);
        }
    }
}
