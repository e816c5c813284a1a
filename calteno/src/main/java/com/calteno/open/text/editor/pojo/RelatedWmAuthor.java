/*
 * Author linked to a preview. Gson reads and writes it with snake_case keys on every field except
 * name. It also implements Serializable, as its AuthorIcon does.
 */
package com.calteno.open.text.editor.pojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用于{@link PreviewInfo}中，作者信息
 */
@Keep
public class RelatedWmAuthor implements Serializable {

    /**
     * A fixed version id keeps serialized forms readable after the class changes.
     */
    private static final long serialVersionUID = -1889014853345135901L;
    /**
     * matrix_user_token
     */
    @SerializedName("matrix_user_token")
    public String matrixUserToken;
    /**
     * wm_id
     */
    @SerializedName("wm_id")
    public String wmId;
    /**
     * wm名称
     */
    public String name;
    /**
     * 类型
     */
    @SerializedName("wm_type")
    public int wmType;
    /**
     * 头像
     */
    @SerializedName("author_icon")
    public AuthorIcon authorIcon;

}
