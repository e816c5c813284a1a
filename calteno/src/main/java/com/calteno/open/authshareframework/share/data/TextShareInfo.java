/*
 * Holds plain text to share; the class is marked deprecated.
 */
package com.calteno.open.authshareframework.share.data;

/**
 * 分享文本
 */
@Deprecated
public class TextShareInfo extends BaseShareInfo {
    public String content;

    public TextShareInfo() {
    }


    /**
     * Shallow copy that shares the bizArgs map with the original. A null original gives an
     * instance whose content is null.
     */
    public static TextShareInfo copy(TextShareInfo old) {
        TextShareInfo newInfo = new TextShareInfo();
        if (old != null) {
            newInfo.content = old.content;
            newInfo.bizArgs = old.bizArgs;
        }
        return newInfo;
    }


    public TextShareInfo(String shareContent) {
        this.content = shareContent;
    }

}
