/*
 * Produces a request signature. signParams sorts the parameters by key, joins each one as
 * key=value with no separator, and appends the password. md5 then turns that string into its
 * lowercase hex MD5 digest.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 加签
 */
public class SignUtils2 {

    /**
     * MD5摘要
     *
     * @param strSrc 请求字符串
     */
    public static String md5(String strSrc) {
        // Stays null if the MD5 algorithm is unavailable, so both methods can then return null.
        String retVal = null;
        //签名算法
        try {
            //签名实例
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            //摘要
            byte[] shaByte = messageDigest.digest(strSrc.getBytes());
            //把摘要的字节数组转为16进制的（数字+字母）的字符串
            StringBuilder hexValue = new StringBuilder();
            for (byte b : shaByte) {
                // Masking maps the signed byte into 0..255; for example, byte -1 becomes 255 and
                // prints as ff.
                int val = ((int) b) & 0xff;
                // hex needs to be 2 digits to be compliant
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            retVal = hexValue.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return retVal;
    }

    /**
     * 获取签名
     *
     * @param params   参数
     * @param password 密码
     */
    public static String signParams(Map<String, String> params, String password) {
        //参数排序
        Map<String, String> newParams = new TreeMap<String, String>(params);
        // The TreeMap orders entries by natural key order. For example, {b=2, a=1} with password p
        // joins to a=1b=2p before hashing.
        Set<Map.Entry<String, String>> entrys = newParams.entrySet();
        StringBuilder param = new StringBuilder();
        //所有参数拼接
        for (Map.Entry<String, String> entry : entrys) {
            param.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue());
        }
        //密码拼到最后
        param.append(password);
        return md5(param.toString());
    }

}
