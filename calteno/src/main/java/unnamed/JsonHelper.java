/*
 * Wraps fastjson in two ways: one method installs IntDeserializer as the global handler for
 * primitive int, and the other parses a string into a given class, returning null instead of
 * throwing. Registration changes the global ParserConfig, so it affects every fastjson parse done
 * after it, including parseObjectSafely.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

public class JsonHelper {

    private static transient IpChange $ipChange;

    public static void registerIntDeserializer()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"9156")) {
            ipChange.ipc$dispatch("9156", new Object[0]);
            return;
        }
        ParserConfig.getGlobalInstance().putDeserializer(Integer.TYPE, new IntDeserializer());
    }

    @Nullable
    public static <T> T parseObjectSafely(@Nullable String s, Class<T> type)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"9234")) {
            return (T) ipChange.ipc$dispatch("9234", new Object[]{s, type});
        }
        // Empty input, as judged by StringUtils5, returns null without calling the parser.
        if ( StringUtils5.isEmpty(s))
        {
            return null;
        } else
        {
            T t = null;
            try
            {
                t = JSON.parseObject(s, type);
            }
            catch(Exception ex)
            {
                // On a parse failure, the input and the exception are joined with "|" and passed
                // to AssertUtil.failWith. Unless that call throws, t is still null and is
                // returned.
                AssertUtil.failWith((new StringBuilder()).append(s).append("|").append(ex).toString());
            }
            return t;
        }

    }

}
