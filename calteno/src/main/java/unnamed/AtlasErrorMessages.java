/*
 * Maps an integer result code to a Chinese user-facing message. Code 0 means success, a fixed set
 * of codes in the 600s each get their own text, and any other code falls back to a generic
 * unknown-error message.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * atlas 错误码对应的错误信息
 */
public class AtlasErrorMessages {
    private static transient IpChange $ipChange;

    public static String getErrorMessage(int errorCode) {
        IpChange change = $ipChange;
        // If $ipChange is set and supports key "1324", the whole lookup goes to its ipc$dispatch
        // with the boxed code; otherwise the switch below decides.
        if (!AndroidInstantRuntime.support(change, "1324")) {
            // This is the fallback text for any unmatched code; for example 612 or -1 returns this
            // unknown-error-please-retry message.
            String message = "未知错误，请重试";
            // Case order does not affect the result, and codes 603 to 605, 612 and 614 have no
            // case of their own.
            switch (errorCode) {
                case 0:
                    message = "操作成功";
                    break;
                case 601:
                    message = "参数不正确，请检查输入的参数";
                    break;
                case 602:
                    message = "内存不足，请重试";
                    break;
                case 613:
                    message = "atlas密钥不存在，请在wsg网站开启白盒秘钥";
                    break;
                case 615:
                    message = "请升级新版本图片，当前图片的版本太低";
                    break;
                case 606:
                    message = "没有找到seedkey对应的seedsecret";
                    break;
                case 607:
                    message = "图片文件有问题。一般是获取图片文件时的apk签名和当前程序的apk签名不一致。请使用当前程序的apk重新生成图片";
                    break;
                case 608:
                    message = "没有找到图片文件";
                    break;
                case 609:
                    message = "图片文件格式由问题，请重新生成图片文件";
                    break;
                case 610:
                    message = "图片文件内的内容不正确，请重新生成图片文件";
                    break;
                case 611:
                    message = "参数中的key在图片文件中找不到";
                    break;
                default:
                    break;
            }
            return message;
        } else {
            return (String) change.ipc$dispatch("1324", new Object[]{errorCode});
        }
    }

}
