/*
 * Static helpers for request signing. sign sorts the parameters by key, joins them with the
 * secret, hashes the result with MD5 or HmacMD5, and bytesToHex turns the digest into uppercase
 * hex. The rest are HmacSHA1 with Base64, URL encoding, a blank-string test, and listing fields up
 * a class chain by reflection.
 */
package unnamed;

import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class SignUtils {
    /**
     * 将二进制转换为十六进制
     *
     * @param bytes 字节数组
     * @return 大写十六进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder md5str = new StringBuilder();
        // 把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            // Java bytes are signed, so -1 becomes 255 here; values below 16 get a leading zero,
            // so 10 prints as "0A" and -1 as "FF", two characters per byte.
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital).toUpperCase());

        }
        return md5str.toString();
    }

    /**
     * HMAC加密
     *
     * @param data 数据
     * @param key 密钥
     * @return HmacMD5结果
     */
    public static byte[] hmacMd5(String data, String key) throws IOException {
        try {
            SecretKey secretKey = new SecretKeySpec(key.getBytes("utf-8"), "HmacMD5");
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());
            mac.init(secretKey);
            return mac.doFinal(data.getBytes("utf-8"));
        } catch (GeneralSecurityException gse) {
            // Algorithm and key errors are rethrown as IOException carrying the original message
            // text.
            throw new IOException(gse.toString());
        }
    }

    public static byte[] md5(String input) throws IOException {
        return md5(input.getBytes("utf-8"));
    }
    /**
     *  MD5加密
     */
    public static byte[] md5(byte[] input) throws IOException {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return md.digest(input);
        } catch (GeneralSecurityException gse) {
            throw new IOException(gse.toString());
        }
    }

    /**
     * 查询类及其父类声明的所有字段
     * @param  cls 要查询属性的类
     * @return     属性
     */
    public static List<Field> getAllFields(Class cls) {
        List<Field> Fields = new ArrayList<>();
        Fields.addAll(Arrays.asList(cls.getDeclaredFields()));
        // Recursion stops after BaseModel2's own fields or before Object, so no class above
        // BaseModel2 is listed; getDeclaredFields includes private fields.
        if(!cls.getName().equals(BaseModel2.class.getName())){
            Class superCls = cls.getSuperclass();
            if(superCls!=null&&!superCls.getName().equals(Object.class.getName())){
                Fields.addAll(getAllFields(superCls));
            }
        }
        return Fields;
    }
    public static boolean isNotBlank(String str) {
        if (str == null) {
            return false;
        }
        int length = str.length();
        if (length == 0) {
            return false;
        }
        // Returns true at the first non-whitespace character, so a string of only spaces counts as
        // blank.
        for (int i = 0; i < length; i++) {

            if (!Character.isWhitespace(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }


    /**
     * 计算Hmac_Sha1签名
     * @param data 数据
     * @param accessSecret 密钥
     * @return Base64编码的签名，编码不支持时返回null
     */
    public static String hmacSha1Base64(StringBuilder data,String accessSecret ) {
        String result = null;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            SecretKey key = new SecretKeySpec(accessSecret.getBytes("utf-8"), "HmacSHA1");
            mac.init(key);
            byte[] mData = mac.doFinal(data.toString().getBytes("utf-8"));
            // NO_WRAP keeps the Base64 text on one line.
            byte[] s64=Base64.encode(mData, Base64.NO_WRAP);
            result=new String(s64);
        } catch (NoSuchAlgorithmException e) {
            // Algorithm and key failures become IllegalArgumentException, while an encoding
            // failure leaves result null.
            throw new IllegalArgumentException(e.toString());
        } catch (InvalidKeyException e) {
            throw new IllegalArgumentException(e.toString());
        } catch (UnsupportedEncodingException e) {
            // 返回null
        }
        return result;
    }


    /**
     * usage:加密签名
     * @param paramMap   ：参数
     * @param secret   ：应用的秘钥
     * @param signMethod  ："md5"或"hmac"
     * @return 大写十六进制签名
     */
    public static String sign(Map<String, String> paramMap, String secret, String signMethod) throws IOException {
        String[] keys = paramMap.keySet().toArray(new String[0]);
        // Keys are sorted so that equal maps always build the same string.
        Arrays.sort(keys);
        StringBuilder query = new StringBuilder();
        if ("md5".equals(signMethod)) {
            query.append(secret);
        }
        for (String key : keys) {
            String value = paramMap.get(key);
            // A pair with a blank key or a blank value is left out of the string.
            if (isNotBlank(key) && isNotBlank(value)) {
                query.append(key).append(value);
            }
        }
        byte[] bytes;
        // With {b=2, a=1} and secret S, md5 hashes "Sa1b2S" and hmac hashes "a1b2" keyed by S; any
        // other method appends S only at the end and then uses MD5.
        if ("hmac".equals(signMethod)) {
            bytes = hmacMd5(query.toString(),secret);
        } else {
            query.append(secret);
            bytes = md5(query.toString());
        }

        return bytesToHex(bytes);
    }

    /**
     * URL编码，否则特殊字符会自动过滤掉
     * @param url URL原始字符串
     * @return 返回URL编码后的字符串，失败时返回空字符串
     */
    public static String urlEncode(String url) {
        try {
            String encode = URLEncoder.encode(url, "UTF-8");
            // URLEncoder already turns a literal "+" into "%2B" and a space into "+", so only
            // spaces become "%20"; "*" is encoded as "%2A" and "%7E" is turned back into "~".
            return encode.replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (Exception e) {
            return "";
        }
    }
}
