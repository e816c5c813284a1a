/*
 * Builds a shell ping command for a host, runs it and returns its standard output as text. ping
 * picks ping6 or ping through isIpv6, and execCommand then runs the command and collects the
 * output lines.
 */
package unnamed;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PingUtil {

    public static String buildPingCommand(int count, int time_out, String host) {
        // Example: count 3, time_out 5 and host "fe80::1" give "/system/bin/ping6 -c 3 -w 5
        // fe80::1".
        if (isIpv6(host)) {
            return "/system/bin/ping6 -c " + count + " -w " + time_out + " " + host;
        } else {
            return "/system/bin/ping -c " + count + " -w " + time_out + " " + host;
        }
    }

    public static boolean isIpv6(String host) {
        if (StringUtils3.isEmpty(host)) {
            return false;
        }
        String ipv6 = "([0-9a-fA-F]{0,4}:){2,7}[0-9a-fA-F]{0,4}";
        // 模式对象
        Pattern pattern = Pattern.compile(ipv6);
        // 匹配对象
        Matcher matcher = pattern.matcher(host);
        // 测试是否符合正则规则
        return matcher.matches();
    }

    public static String execCommand(String command) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            InputStream inputStream;
            inputStream = process.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String result;
            while ((result = reader.readLine()) != null) {
                // Every line, including the last, ends with a newline.
                stringBuilder.append(result).append("\n");
            }
            reader.close();
            inputStream.close();

            return stringBuilder.toString();
        } catch (Throwable throwable) {
            AssertUtil.e(throwable);
        } finally {
            // The process is destroyed on both the success and the failure path.
            if (process != null) {
                process.destroy();
            }
        }
        return "";
    }

    public static String ping(String host, int count, int time_out) {
        String command = buildPingCommand(count, time_out, host);
        return execCommand(command);
    }
}
