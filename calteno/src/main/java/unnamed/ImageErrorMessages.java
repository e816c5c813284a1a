/*
 * Maps a numeric image error code to a fixed Chinese message: 0 means success, each code from 301
 * to 312 names one failure, and any other code falls to a generic unknown-error text.
 */
package unnamed;

public class ImageErrorMessages {

    public static String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case 0:
                return "操作成功";
            case 301:
                return "参数不正确，请检查输入的参数";
            case 302:
                return "图片文件有问题。一般是获取图片文件时的apk签名和当前程序的apk签名不一致。请使用当前程序的apk重新生成图片";
            case 303:
                return "没有找到图片文件";
            case 304:
                return "图片文件格式有问题，请重新生成图片文件";
            case 305:
                return "图片文件内的内容不正确，请重新生成图片文件";
            case 306:
                return "参数中的key在图片文件中找不到，请确认图片文件中有这个key";
            case 307:
                return "输入的key非法，key不能为：':', '|', '/', '.', '1', '2','3','4','5','6','7','8'";
            case 308:
                return "内存不足，请重试";
            case 309:
                return "不存在指定索引的key";
            case 310:
                return "待解密数据不是可解密数据";
            case 311:
                return "待解密数据与密钥不匹配";
            case 312:
                return "请升级新版本图片";
            // Negative or unlisted codes, such as 300 or 313, reach this default.
            default:
                return "未知错误，请重试";
        }
    }
}
