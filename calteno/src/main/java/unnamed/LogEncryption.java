/*
 * Transforms a DispatchEvent's payload in place: encrypt replaces logBytes with encrypted bytes
 * and records the cipher's deVal, and gzipCompress replaces them with compressed bytes and marks
 * the encoding as gzip. Each step leaves the event untouched when its transform returns null.
 */
package unnamed;

import com.efs.sdk.base.processor.action.ILogEncryptAction;

/**
 * 数据加密
 */
public final class LogEncryption {
    public static ILogEncryptAction encryptAction;

    /**
     * 初始化加密器
     */
    public static void initEncryptAction() {
        // Resolved on every encrypt call, so an action set on LogReporter later still takes
        // effect; otherwise a LogEncryptor is used.
        ILogEncryptAction action = LogReporter.logEncryptAction;
        if(action == null){
            encryptAction = new LogEncryptor();
        }else{
            encryptAction = action;
        }
    }

    /**
     * 对数据进行加密
     */
    public static void encrypt(DispatchEvent event) {
        initEncryptAction();
        ILogEncryptAction iLogEncryptAction = encryptAction;
        if (iLogEncryptAction != null) {
            byte[] encryptData = iLogEncryptAction.encrypt(LogReporter.appKey, event.logBytes);
            if (encryptData != null) {
                event.setLogBytes(encryptData);
                event.setDeVal(encryptAction.getDeVal());
            }
        }
    }

    /**
     * 压缩并编码Gzip
     */
    public static void gzipCompress(DispatchEvent event) {
        //使用gzip压缩
        byte[] bytes = GzipUtil.gzipCompress(event.logBytes);
        if(bytes == null){
            //数据为null
            return ;
        }
        event.setLogBytes(bytes);
        event.setEncoding("gzip"); //添加编码类型为Gzip
    }
}
