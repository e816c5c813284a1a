/*
 * Holds one producer role mapped from JSON field names, and maps its permission id strings to a
 * fixed set of entry buttons. resolvePermissions walks the raw id list, looks each id up with
 * findPermissionById, and returns the known ones in list order for the entry panel to show.
 */
package com.calteno.produce.flutter.channel.produce.entry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawableIds11;

/**
 * 创作者信息
 */

public class ProducerRole {
    private static transient IpChange $ipChange;
    /**
     * Each constant pairs a permission id with a label, a drawable id for the icon and the element
     * name sent with click events. Display order follows the role's list, not declaration order.
     */
    public enum Permission {
        // 创作者可以有的权限
        MATERIAL_SHOOT("material-shoot", "拍摄素材", DrawableIds11.producer_material_shoot, "material_produce_btn"),
        MATERIAL_UPLOAD("material-upload", "上传素材", DrawableIds11.producer_material_upload, "material_upload_btn"),
        MATERIAL_PUBLISH_ARTICLE("creation-publish-article", "发布文章", DrawableIds11.producer_publish_article, "content_produce_btn"),
        MATERIAL_PUBLISH_VIDEO("creation-publish-video", "发布视频", DrawableIds11.producer_publish_video, "video_produce_btn"),
        MATERIAL_MANAGE("material-manage", "素材管理", DrawableIds11.producer_material_manage, "material_manage_btn"),
        MANUSCRIPT_MANAGE("manuscript-manage", "稿件管理", DrawableIds11.producer_mauscript_manage, "content_manage_btn"),
        MATERIAL_VIDEO_CLIP("material-video-clip", "视频剪辑", DrawableIds11.producer_material_video_clip, "video_edit_btn"),
        LIVE_INITIATE("live-initiate", "发起直播", DrawableIds11.producer_live_initiate, "start_live_btn");

        public String id;
        public String name;
        public int iconResId;
        public String element;

        Permission(String id, String name, int iconResId, String element) {
            this.id = id;
            this.name = name;
            this.iconResId = iconResId;
            this.element = element;
        }
    }

    /**
     * Keys in SerializedName name the JSON fields Gson maps to these members.
     */
    @SerializedName("account")
    public String account;
    //免审核
    @SerializedName("is_no_audit")
    public boolean isNoAudit;
    @SerializedName("name")
    public String name;
    @SerializedName("logo_url")
    public String logoUrl;
    @SerializedName("type")
    public String type;
    /**
     * Raw permission ids. resolvePermissions turns them into Permission values and treats null as
     * no permissions.
     */
    @SerializedName("permissions")
    public List<String> permissions;
    @SerializedName("id")
    public long id;
    @SerializedName("account_type")
    public int accountType;
    @SerializedName("material_bit_rate")
    public int materialBitrate;
    @SerializedName("push_flow_bit_rate")
    public int pushFlowBitRate;
    @SerializedName("matrix_id")
    public long matrixId;
    @SerializedName("client_id")
    public String clientId;
    @SerializedName("client_token")
    public String clientToken;
    @SerializedName("phone")
    public String phone;

    @SerializedName("role_id")
    public String roleId;
    /**
     * Linear, case-insensitive match on Permission.id that returns null for an unknown id. id must
     * be non-null, since equalsIgnoreCase is called on it.
     */
    public static @Nullable
    Permission findPermissionById(@NonNull String id) {
        if (AndroidInstantRuntime.support($ipChange, "27938")) {
            return (Permission) $ipChange.ipc$dispatch("27938", new Object[]{id});
        }
        for (Permission p : Permission.values()) {
            if (id.equalsIgnoreCase(p.id)) {
                return p;
            }
        }
        return null;
    }

    public List<Permission> resolvePermissions() {
        if (AndroidInstantRuntime.support($ipChange, "27954")) {
            return (List) $ipChange.ipc$dispatch("27954", new Object[]{this});
        }
        // Never returns null: a null permission list yields an empty list. Unknown ids are
        // dropped, while order and duplicates are kept. For example, ["material-upload",
        // "LIVE-INITIATE", "foo"] gives [MATERIAL_UPLOAD, LIVE_INITIATE].
        List<Permission> pList = new ArrayList<>();
        if (permissions == null) {
            return pList;
        }
        for (String str : permissions) {
            Permission p = findPermissionById(str);
            if (p != null) {
                pList.add(p);
            }
        }
        return pList;
    }
}
