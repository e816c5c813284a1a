/*
 * Holds one subscribed account's profile, read from JSON through the fastjson field names, and
 * lets it be flattened into an Android Parcel. Identity rests only on the media id and media type:
 * equals and hashCode read just those two, so beans that differ in any other field still compare
 * equal and share a hash. Parceling writes fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. The nested ChannelInfo and Channel types parcel themselves
 * the same way. Each method other than the constructors first offers its call to the shared
 * $ipChange hook and runs its own body only when the hook does not support that method's key.
 */
package com.calteno.open.subscribe.base.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.dataitem.ArticleShareInfo;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.StyleSwitch;

/**
 * 订阅号信息
 */
public class SubscribeBean implements Parcelable {
    /**
     * Static hook read at the start of each method. When AndroidInstantRuntime.support reports
     * that it handles the method's key, the call and its arguments go to ipc$dispatch, and that
     * result is returned in place of the body below.
     */
    private static transient IpChange $ipChange;
    /**
     * 订阅用户id
     */
    @JSONField(name = "wm_id")
    @Nullable
    public String mMediaId;
    /**
     * 订阅用户名
     */
    @JSONField(name = "name")
    @Nullable
    public String mMediaName;
    /**
     * 账号类型
     */
    @JSONField(name = "wm_type")
    @Nullable
    public String mMediaType;
    /**
     * 订阅用户头像
     */
    @JSONField(name = "author_icon")
    @Nullable
    public Thumbnail mAuthorIcon;
    /**
     * 订阅用户描述
     */
    @JSONField(name = "desc")
    @Nullable
    public String mDesc;
    /**
     * 是否已经关注
     */
    @JSONField(name = "is_followed")
    public boolean isFollowed;
    /**
     * 链接域名
     */
    @JSONField(name = "url_domain")
    @Nullable
    public String mUrlDomain;
    /**
     * 关注时间戳
     */
    @JSONField(name = "follow_timestamp")
    @Nullable
    public String mFollowTimeStamp;
    /**
     * 是否有效，0 表示已下线
     */
    @JSONField(name = "is_valid")
    public int mIsValid;
    /**
     * 是否支持分享
     */
    @JSONField(name = "share_enable")
    public boolean mShareEnable;
    /**
     * 栏目列表
     */
    @JSONField(name = "item_categories")
    public List<ItemCategory> mItemCategoryArray;
    /**
     * 频道信息
     */
    @JSONField(name = "channel_info")
    @Nullable
    public ChannelInfo mChannelInfo;
    /**
     * 认证信息
     */
    @JSONField(name = "certifications")
    public String certifications;

    /**
     * 头图
     */
    @JSONField(name = "header_image")
    public Thumbnail mHeaderImage;

    /**
     * 个人主页样式，1 为自定义
     */
    @JSONField(name = "home_page_style")
    public int mHomePageStyle;

    /**
     * 自定义频道
     */
    @JSONField(name = "custom_channel_info")
    public List<ChannelInfo> mCustomChannelInfoArray;
    /**
     * 是否允许分享海报
     */
    @JSONField(name = "allow_poster_share")
    public boolean mAllowPosterShare;
    /**
     * 二维码按压提示
     */
    @JSONField(name = "qr_code_press_hint")
    public String qrCodePressHint;

    /**
     * 二维码效果提示
     */
    @JSONField(name = "qr_code_effect_hint")
    public String qrCodeEffectHint;
    /**
     * 文章数
     */
    @JSONField(name = "article_count")
    public long mArticleCount;
    /**
     * 订阅数
     */
    @JSONField(name = "sub_count")
    public long mSubscribeCount;
    /**
     * 订阅数描述
     */
    @JSONField(name = "sub_count_desc")
    @Nullable
    public String mSubscribeCountDesc;
    /**
     * 文章数描述
     */
    @JSONField(name = "article_count_desc")
    @Nullable
    public String mArticleCountDesc;
    /**
     * 分享信息
     */
    @JSONField(name = "share_info")
    public ArticleShareInfo mShareInfo;

    /**
     * Leaves every field at its Java default: references null, booleans false and numbers 0. So
     * until fields are set, isOffline is true and isApplyCustomStyle is false.
     */
    public SubscribeBean() {
    }

    /**
     * Arrays.hashCode starts at 1 and folds each element as 31 * result + elementHash, with null
     * counting as 0. For example, hash(null, null) gives 31 * (31 * 1 + 0) + 0 = 961.
     */
    public static int hash(Object... values) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2332")) {
            return ((Integer) change.ipc$dispatch("2332", new Object[]{values})).intValue();
        }
        return Arrays.hashCode(values);
    }

    private boolean isCustomStyle() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2603")) {
            return ((Boolean) change.ipc$dispatch("2603", new Object[]{this})).booleanValue();
        }
        // Only the exact value 1 counts as custom; any other value, including the default 0, does
        // not.
        return this.mHomePageStyle == 1;
    }

    @Override
    public boolean equals(Object o) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2168")) {
            return ((Boolean) change.ipc$dispatch("2168", new Object[]{this, o})).booleanValue();
        } else if (this == o) {
            return true;
        } else {
            // Comparing getClass means a subclass instance never equals a plain SubscribeBean,
            // even when its id and type match.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            SubscribeBean that = (SubscribeBean) o;
            // Only media type and media id decide equality, through the null-safe static equals
            // below. Two beans with the same id and type are equal even if their names, follow
            // state or counts differ, and two beans with both fields null are equal too.
            if (!equals(this.mMediaType, that.mMediaType)) {
                return false;
            }
            if (!equals(this.mMediaId, that.mMediaId)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2456")) {
            return ((Integer) change.ipc$dispatch("2456", new Object[]{this})).intValue();
        }
        // Hashes the same two fields that equals compares, id first and then type, so equal beans
        // always get equal hash codes. Changing one of these methods without the other breaks
        // hash-based collections.
        return hash(this.mMediaId, this.mMediaType);
    }

    /**
     * 个人主页是否应用作者的自定义样式，受开关控制
     *
     * @return boolean
     */
    public boolean isApplyCustomStyle() {
        IpChange change = $ipChange;
        boolean z = true;
        if (AndroidInstantRuntime.support(change, "2473")) {
            return ((Boolean) change.ipc$dispatch("2473", new Object[]{this})).booleanValue();
        }
        // Both conditions must hold. With the switch disabled, a style of 1 still yields false;
        // with it enabled, any style other than 1 yields false. z starts true and is cleared only
        // here.
        if (!StyleSwitch.isEnabled() || !isCustomStyle()) {
            z = false;
        }
        return z;
    }

    public boolean isOffline() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2724")) {
            return ((Boolean) change.ipc$dispatch("2724", new Object[]{this})).booleanValue();
        }
        // Offline means mIsValid is exactly 0; any non-zero value, negatives included, counts as
        // valid.
        return this.mIsValid == 0;
    }

    /**
     * 栏目
     */
    public static class ItemCategory implements Serializable {
        private static transient IpChange $ipChange;
        /**
         * 栏目id
         */
        @JSONField(name = "category_id")
        public long mCategoryId;
        /**
         * 栏目名字
         */
        @JSONField(name = "category_title")
        public String mCategoryTitle;

        @Override
        @NonNull
        public String toString() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "2017")) {
                return (String) change.ipc$dispatch("2017", new Object[]{this});
            }
            // Indented three tabs deep so that it nests inside the bracketed category list that
            // SubscribeBean.toString builds. A null title prints as the text null.
            return "\n\t\t\tItemCategory\n\t\t\t{\n\t\t\t\tmCategoryId:" + this.mCategoryId + "\n\t\t\t\tmCategoryTitle:" + this.mCategoryTitle + "\n\t\t\t}";
        }
    }

    /**
     * Wraps one optional Channel. toString, writeToParcel and the Parcel constructor each handle a
     * null channel without failing.
     */
    public static class ChannelInfo implements Parcelable {
        private static transient IpChange $ipChange;
        /**
         * 频道
         */
        @JSONField(name = "channel")
        @Nullable
        public Channel mChannel;

        /**
         * Parcelable needs this static CREATOR to rebuild instances. createFromParcel defers to
         * ChannelInfo(Parcel), and newArray returns an array of nulls with the requested length.
         */
        public static final Creator<ChannelInfo> CREATOR = new Creator<ChannelInfo>() {
            private static transient IpChange $ipChange;

            @Override
            public ChannelInfo createFromParcel(Parcel parcel) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1516")) {
                    return (ChannelInfo) change.ipc$dispatch("1516", new Object[]{this, parcel});
                }
                return new ChannelInfo(parcel);
            }

            @Override
            public ChannelInfo[] newArray(int i) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1659")) {
                    return (ChannelInfo[]) change.ipc$dispatch("1659", new Object[]{this, Integer.valueOf(i)});
                }
                return new ChannelInfo[i];
            }
        };

        @Override
        @NonNull
        public String toString() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1803")) {
                return (String) change.ipc$dispatch("1803", new Object[]{this});
            }
            StringBuilder sb = new StringBuilder();
            sb.append("\n\t\tChannelInfo\n\t\t{\n\t\t\tmChannelId:");
            Channel channel = this.mChannel;
            // A null channel prints as empty text rather than the word null.
            sb.append(channel == null ? "" : channel.toString());
            sb.append("\n\t\t}");
            return sb.toString();
        }

        @Override
        public int describeContents() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1736")) {
                return ((Integer) change.ipc$dispatch("1736", new Object[]{this})).intValue();
            }
            // Returns 0 to declare no special contents, such as file descriptors, in the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1864")) {
                change.ipc$dispatch("1864", new Object[]{this, dest, Integer.valueOf(flags)});
                return;
            }
            // Writes only the nested channel, which may be null. ChannelInfo(Parcel) reads it back
            // with readParcelable, so the two must stay in step if fields are added.
            dest.writeParcelable(this.mChannel, flags);
        }

        public ChannelInfo() {
        }

        public ChannelInfo(Parcel in) {
            // Passes Channel's class loader so that readParcelable can find the Channel class and
            // its CREATOR while unparceling.
            this.mChannel = (Channel) in.readParcelable(Channel.class.getClassLoader());
        }
    }

    /**
     * A plain id and name pair: mChannelId defaults to 0, and mChannelName may be null and
     * survives parceling as null.
     */
    public static class Channel implements Parcelable {
        private static transient IpChange $ipChange;
        /**
         * 频道id
         */
        @JSONField(name = "id")
        public long mChannelId;
        /**
         * 频道名称
         */
        @JSONField(name = "name")
        @Nullable
        public String mChannelName;

        public static final Creator<Channel> CREATOR = new Creator<Channel>() {
            private static transient IpChange $ipChange;

            @Override
            public Channel createFromParcel(Parcel parcel) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "812")) {
                    return (Channel) change.ipc$dispatch("812", new Object[]{this, parcel});
                }
                // Delegates to Channel(Parcel), which reads the id and then the name.
                return new Channel(parcel);
            }

            @Override
            public Channel[] newArray(int i) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1039")) {
                    return (Channel[]) change.ipc$dispatch("1039", new Object[]{this, Integer.valueOf(i)});
                }
                return new Channel[i];
            }
        };

        @Override
        @NonNull
        public String toString() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1214")) {
                return (String) change.ipc$dispatch("1214", new Object[]{this});
            }
            return "\n\t\t\tChannel\n\t\t\t{\n\t\t\t\tmChannelId:" + this.mChannelId + "\n\t\t\t\tmChannelName:" + this.mChannelName + "\n\t\t\t}";
        }

        @Override
        public int describeContents() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1118")) {
                return ((Integer) change.ipc$dispatch("1118", new Object[]{this})).intValue();
            }
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1312")) {
                change.ipc$dispatch("1312", new Object[]{this, dest, Integer.valueOf(flags)});
                return;
            }
            // Field order is the contract here: the id as a long, then the name as a possibly null
            // string, matching Channel(Parcel) exactly. Reordering one side misreads both values.
            dest.writeLong(this.mChannelId);
            dest.writeString(this.mChannelName);
        }

        public Channel() {
        }

        public Channel(Parcel in) {
            this.mChannelId = in.readLong();
            this.mChannelName = in.readString();
        }
    }

    @Override
    @NonNull
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2877")) {
            return (String) change.ipc$dispatch("2877", new Object[]{this});
        }
        // The category section stays empty when CollectionUtils3.isCollectionEmpty reports no
        // categories. Otherwise, each category's own toString is appended in list order between
        // indented brackets.
        StringBuilder mItemCategoryArrayInfoBuilder = new StringBuilder();
        mItemCategoryArrayInfoBuilder.append("");
        if (!CollectionUtils3.isCollectionEmpty(this.mItemCategoryArray)) {
            mItemCategoryArrayInfoBuilder.append("\n\t\t[");
            for (int i = 0; i < this.mItemCategoryArray.size(); i++) {
                mItemCategoryArrayInfoBuilder.append(this.mItemCategoryArray.get(i).toString());
            }
            mItemCategoryArrayInfoBuilder.append("\n\t\t]");
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SubscribeBean\n\t{\n\t\tmMediaId:");
        sb.append(this.mMediaId);
        sb.append("\n\t\tmMediaName:");
        sb.append(this.mMediaName);
        sb.append("\n\t\tmMediaType:");
        sb.append(this.mMediaType);
        sb.append("\n\t\tmAuthorIcon:");
        Thumbnail thumbnail = this.mAuthorIcon;
        // str serves as the empty fallback for the author icon and channel info. It is then
        // overwritten with the header image text when that image is present, so after that step it
        // no longer holds the empty fallback.
        String str = "";
        sb.append(thumbnail == null ? str : thumbnail.toString());
        sb.append("\n\t\tmChannelInfo:");
        ChannelInfo channelInfo = this.mChannelInfo;
        sb.append(channelInfo == null ? str : channelInfo.toString());
        sb.append("\n\t\tmDesc:");
        sb.append(this.mDesc);
        sb.append("\n\t\tisFollowed:");
        sb.append(this.isFollowed);
        sb.append("\n\t\tmShareEnable:");
        sb.append(this.mShareEnable);
        sb.append("\n\t\tmAllowPosterShare:");
        sb.append(this.mAllowPosterShare);
        sb.append("\n\t\tqrCodePressHint:");
        sb.append(this.qrCodePressHint);
        sb.append("\n\t\tqrCodeEffectHint:");
        sb.append(this.qrCodeEffectHint);
        sb.append("\n\t\tmHomePageStyle:");
        sb.append(this.mHomePageStyle);
        sb.append("\n\t\tmHeaderImage:");
        Thumbnail thumbnail2 = this.mHeaderImage;
        if (thumbnail2 != null) {
            str = thumbnail2.toString();
        }
        sb.append(str);
        sb.append("\n\t\tmUrlDomain:");
        sb.append(this.mUrlDomain);
        sb.append("\n\t\tmFollowTimeStamp:");
        sb.append(this.mFollowTimeStamp);
        sb.append("\n\t\tmIsValid:");
        sb.append(this.mIsValid);
        sb.append("\n\t\tmItemCategoryArray:");
        sb.append(mItemCategoryArrayInfoBuilder);
        sb.append("\n\t\tmShareInfo:");
        ArticleShareInfo articleShareInfo = this.mShareInfo;
        // A null share info prints as empty text, while the nullable strings above are appended
        // directly and print as null.
        sb.append(articleShareInfo == null ? "" : articleShareInfo.toString());
        sb.append("\n\t}");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2044")) {
            return ((Integer) change.ipc$dispatch("2044", new Object[]{this})).intValue();
        }
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2970")) {
            change.ipc$dispatch("2970", new Object[]{this, dest, Integer.valueOf(flags)});
            return;
        }
        // The write order here is the read order in SubscribeBean(Parcel). Any field that is added
        // or moved must change in both places at the same position, or every later value is read
        // from the wrong slot. Booleans travel as a single byte: 1 for true and 0 for false.
        dest.writeString(this.mMediaId);
        dest.writeString(this.mMediaName);
        dest.writeString(this.mMediaType);
        dest.writeParcelable(this.mAuthorIcon, flags);
        dest.writeString(this.mDesc);
        dest.writeByte(this.isFollowed ? (byte) 1 : 0);
        dest.writeString(this.mUrlDomain);
        dest.writeString(this.mFollowTimeStamp);
        dest.writeInt(this.mIsValid);
        // ItemCategory is Serializable rather than Parcelable, so writeList stores each category
        // in serialized form. The custom channel list below holds Parcelable ChannelInfo values
        // instead.
        dest.writeList(this.mItemCategoryArray);
        dest.writeParcelable(this.mChannelInfo, flags);
        dest.writeString(this.certifications);
        dest.writeByte(this.mShareEnable ? (byte) 1 : 0);
        dest.writeParcelable(this.mHeaderImage, flags);
        dest.writeList(this.mCustomChannelInfoArray);
        dest.writeInt(this.mHomePageStyle);
        dest.writeByte(this.mAllowPosterShare ? (byte) 1 : 0);
        // The effect hint is written before the press hint, which is the reverse of their
        // declaration order; the constructor reads them in this same order.
        dest.writeString(this.qrCodeEffectHint);
        dest.writeString(this.qrCodePressHint);
    }

    public static boolean equals(Object a, Object b) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2249")) {
            return ((Boolean) change.ipc$dispatch("2249", new Object[]{a, b})).booleanValue();
        }
        // Identical references, including both null, give true. Otherwise a non-null a decides
        // through its own equals, and a null a paired with a non-null b gives false.
        if (a != b) {
            return a != null && a.equals(b);
        }
        return true;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild SubscribeBean from a Parcel.
     * createFromParcel calls the Parcel constructor, and newArray returns a null-filled array of
     * length i.
     */
    public static final Creator<SubscribeBean> CREATOR = new Creator<SubscribeBean>() {
        private static transient IpChange $ipChange;

        @Override
        public SubscribeBean createFromParcel(Parcel parcel) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "609")) {
                return (SubscribeBean) change.ipc$dispatch("609", new Object[]{this, parcel});
            }
            return new SubscribeBean(parcel);
        }

        @Override
        public SubscribeBean[] newArray(int i) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "686")) {
                return (SubscribeBean[]) change.ipc$dispatch("686", new Object[]{this, Integer.valueOf(i)});
            }
            return new SubscribeBean[i];
        }
    };

    public SubscribeBean(Parcel in) {
        // Reads values in exactly the order that writeToParcel writes them; any mismatch shifts
        // every following value.
        this.mMediaId = in.readString();
        this.mMediaName = in.readString();
        this.mMediaType = in.readString();
        this.mAuthorIcon = (Thumbnail) in.readParcelable(Thumbnail.class.getClassLoader());
        this.mDesc = in.readString();
        boolean z = true;
        // Any non-zero byte reads as true. z is the constant true that the later boolean reads
        // reuse.
        this.isFollowed = in.readByte() != 0;
        this.mUrlDomain = in.readString();
        this.mFollowTimeStamp = in.readString();
        this.mIsValid = in.readInt();
        // Both lists are created here before readList fills them, so they are non-null after
        // unparceling even when no elements were written.
        this.mItemCategoryArray = new ArrayList();
        in.readList(this.mItemCategoryArray, ItemCategory.class.getClassLoader());
        this.mChannelInfo = (ChannelInfo) in.readParcelable(ChannelInfo.class.getClassLoader());
        this.certifications = in.readString();
        this.mShareEnable = in.readByte() == 0 ? false : z;
        this.mHeaderImage = (Thumbnail) in.readParcelable(Thumbnail.class.getClassLoader());
        this.mCustomChannelInfoArray = new ArrayList();
        in.readList(this.mCustomChannelInfoArray, ChannelInfo.class.getClassLoader());
        this.mHomePageStyle = in.readInt();
        this.mAllowPosterShare = in.readByte() == 0 ? false : z;
        // The effect hint is read before the press hint, mirroring the write order rather than the
        // order in which the fields are declared.
        this.qrCodeEffectHint = in.readString();
        this.qrCodePressHint = in.readString();
    }
}
