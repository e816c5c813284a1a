/*
 * Holds one feed channel as parsed from and written back to JSON, together with optional nested
 * sub-channels and a localInfo object for client-side state such as order, refresh time and
 * selection. parseFrom and serializeTo use the same keys, and parse builds a new item from JSON.
 * update merges a newer server copy into an existing item but keeps its localInfo, so local state
 * survives a refresh. Several methods recurse through sub_channels, and ChannelItemUtil resolves
 * the currently selected sub-channel. Identity is the id alone, for equals and hashCode alike.
 */
package com.calteno.open.feeds.model.api.bean.channellist;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;
import com.calteno.open.feeds.model.api.utils.InfoFlowJsonConstDef;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.CollectionUtils3;
import unnamed.ChannelItemUtil;
import unnamed.FilterLabelSelector;

/**
 * 频道相关数据结构
 */

public class ChannelItem implements IJSONSerializable, InfoFlowJsonConstDef, Cloneable, Serializable
{
    /**
     * Fixed so that Java-serialized items stay readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = -5057518595295893352L;

    public long id;
    public String name;
    public boolean is_fixed;
    public boolean is_default;
    public boolean default_channel;
    public int publish_stategy;
    public int reco_channel;
    @Deprecated
    public String bg_img_url;//已废弃，使用bgImg来解析
    /**
     * Structured background image; it is only replaced by parseFrom when a "bg_img" object is
     * present, otherwise the previous value stays.
     */
    @Nullable
    private Thumbnail bgImg;
    public boolean is_show_super_banner;
    public List<FilterLabel> filter_label;

    public String op_mark;
    public String op_showmark;
    public int op_mark_type;

    /**
     * Start and end of the op mark window; update compares the old and new values to decide
     * whether to clear the clicked state.
     */
    public long op_mark_stm;
    public long op_mark_etm;
    public List<ChannelItem> sub_channels;

    public boolean force_insert;
    public long force_insert_time;
    public boolean show_sub_channel_all;

    public JSONObject theme; //当前频道主题
    public String jump_url;//频道指向的链接url

    /**
     * Compared against ChannelItemType.LOCAL_CHANNEL.type in isLocalChannel.
     */
    public int channelType;                   // {@link ChannelItemType}
    public int platform;
    public String default_adcode = "";
    public String localAdcode = "";
    /**
     * Client-only state, created eagerly so the localInfo accessors below can use it directly;
     * parseFrom fills it from "local_info" and update leaves it untouched.
     */
    public ChannelItemEx localInfo = new ChannelItemEx();
    public Thumbnail cover_img;
    public String description;

    public int search_scope;
    public int display_type;
    public String jump_text;

    public void cleanRefresh_time() {
        // Resets this item and its direct children only; grandchildren keep their refresh time
        // because the loop calls setRefresh_time, not this method.
        setRefresh_time(0);
        if (hasSubChannel()) {
            for (ChannelItem sub_channel : getSub_channels()) {
                sub_channel.setRefresh_time(0);
            }
        }
    }

    //Cloneable
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Plain Object.clone, so the copy shares sub_channels, localInfo and every other reference
        // with the original; copyFrom is the variant that separates localInfo and the list.
        return super.clone();
    }

    /**
     * 把频道里所有的频道id收集起来（有子频道时只收集子频道id）
     */
    public void collectChannelId(@NonNull List<Long> channelIds){
        // Recurses down to the leaves, so a parent id is added only when it has no children, and
        // null children are skipped. Example: channel 10 with children 11 and 12, where 12 has
        // child 13, adds 11 and 13.
        if(hasSubChannel()) {
            for (ChannelItem item : sub_channels) {
                if(item == null) {
                    continue;
                }
                item.collectChannelId(channelIds);
            }
        } else {
            channelIds.add(id);
        }
    }

    public ChannelItem copyFrom() {
        try {
            // Object.clone is shallow; the two lines below then give the copy its own localInfo
            // via its copyFrom and a new list holding the same child objects, while theme, images
            // and filter labels stay shared.
            ChannelItem that = (ChannelItem) super.clone();
            if (that != null) {
                that.localInfo = this.localInfo.copyFrom();
                that.setSub_channels(cloneList(sub_channels));
                return that;
            }
        } catch (CloneNotSupportedException ignore) {
        }
        // Reached only if cloning throws; the caller then gets an empty item with id 0 instead of
        // a copy.
        return new ChannelItem();
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        }
        if(!(o instanceof ChannelItem)) {
            return false;
        }
        ChannelItem other = (ChannelItem)o;
        // Only the id decides equality, so two items with different names or sub-channels but the
        // same id are equal, for example in list lookups.
        return this.id == other.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does, consistent with equals.
        // Example: id 0x100000002 gives 1 XOR 2 = 3.
        return (int) (id ^ (id >>> 32));
    }

    @Nullable
    public ChannelItem findSubChannelItem(long channelId)
    {
        // Looks at direct children only, in list order; the first child with a matching id wins.
        if(sub_channels != null) {
            for (ChannelItem item:sub_channels) {
                if (item.getId() == channelId) {
                    return item;
                }
            }
        }
        return null;
    }

    @Nullable
    public Thumbnail getBgImg() {
        return bgImg;
    }

    public String getBgImgUlr() {
        return bg_img_url;
    }

    @Nullable
    public String getBgImgUrlCompat() {
        // Prefers the structured image's URL and falls back to the legacy string field only when
        // bgImg is null.
        if(bgImg != null) {
            return bgImg.getUrl();
        }
        return bg_img_url;
    }

    public int getChannelItemType() {
        return channelType;
    }

    /**
     * 返回它所属的频道类型
     */
    public ChannelType getChannelTypeBelongsTo() {
        return localInfo.channelTypeBelongsTo;
    }

    /**
     * 返回当前频道的id
     */
    public long getCurrentChannelId()
    {
        return ChannelItemUtil.getCurrentChannelId(this);
    }

    /**
     * 返回被选中的子频道，不存在则返回自身
     */
    @NonNull
    public ChannelItem getCurrentChannelItem() {
        return ChannelItemUtil.getCurrentChannelItem(this);
    }

    /**
     * 返回当前频道的名称
     */
    public String getCurrentChannelName()
    {
        return ChannelItemUtil.getCurrentChannelName(this);
    }

    public List<FilterLabel> getFilterLabels() {
        return filter_label;
    }

    public long getForce_insert_time() {
        return force_insert_time;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOp_mark() {
        return op_mark;
    }

    public long getOp_markEtm() {
        return op_mark_etm;
    }

    public long getOp_markStm() {
        return op_mark_stm;
    }

    public int getOrder()
    {
        return localInfo.order;
    }

    public long getRefresh_time()
    {
        return localInfo.refresh_time;
    }

    public List<ChannelItem> getSub_channels() {
        return sub_channels;
    }

    public boolean hasSubChannel() {
        // True only for a non-null list with at least one element, so an empty list counts as
        // having no children.
        return !CollectionUtils3.isCollectionEmpty(sub_channels);
    }

    public boolean isCurrentSelect()
    {
        return localInfo.currentSelect;
    }

    public boolean isIdInChannelItem(long id) {
        return ChannelItemUtil.isIdInChannelItem(id, this);
    }

    public boolean isLocalChannel() {
        return channelType == ChannelItemType.LOCAL_CHANNEL.type;
    }

    /**
     * 是否是老的频道
     */
    public boolean isOld() {
        return localInfo.old;
    }

    /**
     * 判断该channelId是否在频道的子频道的id范围内
     */
    public boolean isSubChannelId(long channelId) {
        return ChannelItemUtil.isSubChannelId(channelId, this);
    }

    public boolean is_default() {
        return is_default;
    }

    /**
     * 如果当前频道下有子频道，且子频道id能匹配上，则返回子频道，否则返回自身
     */
    public ChannelItem matchSubChannelItemOrSelf(long channelId) {
        // Matches its own id first, then direct children only. When neither matches, the result is
        // this item.
        ChannelItem found = getId() == channelId? this:findSubChannelItem(channelId);
        return found != null ? found : this;
    }

    public JSONObject parseExt() {
        return new JSONObject();
    }

    @Override
    public void parseFrom(JSONObject json) {
        // A null object leaves every field as it was.
        if (null == json)
            return;

        // Missing keys reset fields to the optX defaults: 0, false, or an empty string for
        // strings.
        id = json.optLong("id");
        name = json.optString("name");
        is_fixed = json.optBoolean("is_fixed");
        is_default = json.optBoolean("is_default");
        default_channel = json.optBoolean("default_channel");
        publish_stategy = json.optInt("publish_stategy");
        reco_channel = json.optInt("reco_channel");
        op_mark = json.optString("op_mark");
        op_showmark = json.optString("op_showmark");
        op_mark_type = json.optInt("op_mark_type");
        op_mark_stm = json.optLong("op_mark_stm");
        op_mark_etm = json.optLong("op_mark_etm");
        force_insert = json.optBoolean("force_insert");
        force_insert_time = json.optLong("force_insert_time");
        show_sub_channel_all = json.optBoolean("show_sub_channel_all");
        channelType = json.optInt("channel_type");
        jump_url = json.optString("jump_url");

        // Sub-channels are parsed with this item passed in, before local_info is read.
        sub_channels = ChannelItemUtil.parseSubChannels(json, this);
        localInfo.parseFrom(json.optJSONObject("local_info"));

        default_adcode = json.optString("default_adcode");
        localAdcode = json.optString("local_adcode");

        // Both the legacy URL and the structured image are read; getBgImgUrlCompat chooses between
        // them.
        bg_img_url = json.optString("bg_img_url");
        JSONObject bgImgJson = json.optJSONObject("bg_img");
        if(bgImgJson != null){
            bgImg = Thumbnail.parse(bgImgJson);
        }
        is_show_super_banner = json.optBoolean("is_show_super_banner", false);
        theme = json.optJSONObject("theme");

        filter_label = FilterLabelSelector.parseFilterLabels(json);
        // As with bg_img, an absent "cover_img" keeps any cover image already set.
        JSONObject cover_img_json = json.optJSONObject("cover_img");
        if(cover_img_json != null){
            cover_img = Thumbnail.parse(cover_img_json);
        }
        description = json.optString("description");
        search_scope = json.optInt("search_scope", 0);
        display_type = json.optInt("display_type", 0);
        jump_text = json.optString("jump_text");
    }

    public void resetInvalidCurrentChannelId() {
        if (localInfo != null) {
            // -1 marks no chosen sub-channel; a stored id is cleared back to -1 when
            // isIdInChannelItem reports that it no longer belongs to this item, for example after
            // the server changes the child list.
            if(localInfo.currentChannelId != -1L){
                if (!isIdInChannelItem(localInfo.currentChannelId)) {
                    setCurrentChannelId(-1L);
                }
            }
        }
    }

    @Override
    public JSONObject serializeTo() {
        JSONObject json = new JSONObject();
        // Any exception thrown by put is swallowed, so the caller may get a partly filled object
        // instead of an error.
        try {
            json.put("id", id);
            json.put("name", name);
            json.put("is_fixed", is_fixed);
            json.put("is_default", is_default);
            json.put("default_channel", default_channel);
            json.put("publish_stategy", publish_stategy);
            json.put("reco_channel", reco_channel);

            json.put("op_mark", op_mark);
            json.put("op_mark_type", op_mark_type);
            json.put("op_showmark", op_showmark);
            json.put("op_mark_stm", op_mark_stm);
            json.put("op_mark_etm", op_mark_etm);
            json.put("force_insert", force_insert);
            json.put("force_insert_time", force_insert_time);
            json.put("show_sub_channel_all", show_sub_channel_all);
            json.put("channel_type", channelType);
            json.put("jump_url", jump_url);

            // Keys mirror parseFrom so that parse(serializeTo()) restores the same fields.
            json.put("sub_channels", ChannelItemUtil.serializeSubChannels(sub_channels));
            json.put("local_info", localInfo.serializeTo());

            json.put("default_adcode", default_adcode);
            json.put("local_adcode", localAdcode);

            json.put("bg_img_url", bg_img_url);
            // The image objects are written only when set, matching parseFrom, which skips absent
            // ones.
            if(bgImg != null){
                json.put("bg_img", bgImg.serializeTo());
            }

            json.put("is_show_super_banner", is_show_super_banner);
            json.put("theme", theme);
            json.put("filter_label", FilterLabelSelector.serializeFilterLabels(filter_label));
            if(cover_img != null){
                json.put("cover_img", cover_img.serializeTo());
            }
            json.put("description", description);
            json.put("search_scope", search_scope);
            json.put("display_type", display_type);
            json.put("jump_text", jump_text);
        } catch (Exception ignored) {
        }
        return json;
    }

    public void setBgImg(@Nullable Thumbnail bgImg) {
        this.bgImg = bgImg;
    }

    /**
     * 设置它及其子频道所属的频道类型
     */
    public void setChannelTypeBelongsTo(@NonNull ChannelType type) {
        // Applies the type to this item and, through recursion, to every descendant at any depth.
        if(localInfo != null) {
            localInfo.channelTypeBelongsTo = type;
        }
        if(sub_channels != null) {
            for (ChannelItem item:sub_channels) {
                // A null child in the list would be dereferenced here; findSubChannelItem has the
                // same requirement.
                item.setChannelTypeBelongsTo(type);
            }
        }
    }

    public void setCurrentChannelId(long currentChannelId)
    {
        localInfo.currentChannelId = currentChannelId;
    }

    public void setCurrentChannelName(String name)
    {
        localInfo.currentChannelName = name;
    }

    public void setCurrentSelect(boolean b)
    {
        localInfo.currentSelect = b;
    }

    public void setEditByUser(boolean editByUser)
    {
        localInfo.isEditByUser = editByUser;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOld(boolean old) {
        localInfo.old = old;
    }

    public void setOrder(int order)
    {
        localInfo.order = order;
    }

    public void setRefresh_time(long refresh_time) {
        localInfo.refresh_time = refresh_time;
    }

    public void setSub_channels(List<ChannelItem> sub_channels) {
        this.sub_channels = sub_channels;
    }

    @Override
    public String toString() {
        return "ChannelItem{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", is_fixed=" + is_fixed +
                ", is_default=" + is_default +
                ", publish_stategy=" + publish_stategy +
                ", reco_channel=" + reco_channel +
                ", op_mark_type=" + op_mark_type +
                ", op_mark='" + op_mark + '\'' +
                ", op_showmark='" + op_showmark + '\'' +
                ", op_mark_stm=" + op_mark_stm +
                ", op_mark_etm=" + op_mark_etm +
                ", sub_channels=" + sub_channels +
                ", force_insert=" + force_insert +
                ", force_insert_time=" + force_insert_time +
                ", show_sub_channel_all=" + show_sub_channel_all +
                ", jump_url='" + jump_url + '\'' +
                ", channelType=" + channelType +
                ", platform=" + platform +
                ", localAdcode='" + localAdcode + '\'' +
                ", default_channel=" + default_channel +
                ", bg_img_url='" + bg_img_url + '\'' +
                ", localInfo=" + localInfo + '\'' +
                ", is_show_super_banner=" + is_show_super_banner +
                ", filter_label=" + filter_label +
                '}';
    }

    /**
     *
     * @param channelItem 新的Item
     */
    public void update(ChannelItem channelItem) {
        // Only items with a positive id may be updated; a default-built or parse(null) item has id
        // 0.
        AssertUtil.assertTrue(this.id > 0);
        // An empty incoming name keeps the current one; every other copied field is taken as is,
        // even when empty or null.
        this.name = TextUtils.isEmpty(channelItem.name) ? name : channelItem.name;
        this.is_fixed = channelItem.is_fixed;
        this.publish_stategy = channelItem.publish_stategy;
        this.reco_channel = channelItem.reco_channel;
        this.op_mark = channelItem.op_mark;
        this.op_showmark = channelItem.op_showmark;
        this.op_mark_type = channelItem.op_mark_type;
        // 运营时间变化了，重置点击状态
        if (this.op_mark_stm != channelItem.op_mark_stm
                || this.op_mark_etm != channelItem.op_mark_etm) {
            this.localInfo.opMarkClicked = false;
        }
        // id, is_default, default_channel, channelType, platform, jump_url, cover_img and
        // localInfo are not copied, so local ordering and selection survive the update.
        this.localAdcode = channelItem.localAdcode;
        this.default_adcode = channelItem.default_adcode;
        this.op_mark_stm = channelItem.op_mark_stm;
        this.op_mark_etm = channelItem.op_mark_etm;

        this.force_insert = channelItem.force_insert;
        this.force_insert_time = channelItem.force_insert_time;
        this.show_sub_channel_all = channelItem.show_sub_channel_all;

        // The list, images, theme and labels are taken by reference, so later changes through
        // either item show in both.
        this.sub_channels = channelItem.sub_channels;
        this.bg_img_url = channelItem.bg_img_url;
        this.bgImg = channelItem.bgImg;
        this.is_show_super_banner = channelItem.is_show_super_banner;
        this.theme = channelItem.theme;
        this.filter_label = channelItem.filter_label;
        this.description = channelItem.description;
        this.search_scope = channelItem.search_scope;
        this.display_type = channelItem.display_type;
        this.jump_text = channelItem.jump_text;
    }

    private List<ChannelItem> cloneList(List<ChannelItem> src){
        if (src == null) {
            return null;
        }else{
            // Makes a new list holding the same child objects, so adding or removing children in
            // the copy leaves the original list alone, while edits to a child still show in both.
            return new ArrayList<>(src);
        }
    }

    /**
     * Never returns null; for a null JSON object it returns an item with default field values and
     * id 0.
     */
    public static ChannelItem parse(JSONObject json) {
        ChannelItem item = new ChannelItem();
        item.parseFrom(json);
        return item;
    }
}
