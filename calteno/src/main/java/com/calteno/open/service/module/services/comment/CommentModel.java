/*
 * Holds one comment or reply: the author, the text, the like state, nested replies, display flags
 * stored as ints, and a string map named extra for extra ids and parent-reply details.
 * compareCommentId and compareReplyId treat an item as the same when its real id matches, or when
 * an id stored in extra matches. This lets an item known only through extra be found among items
 * that have real ids. writeToParcel and the Parcel constructor must stay in the same field order.
 * copy() gives a new object with its own list and map, but it shares the elements inside them.
 */
package com.calteno.open.service.module.services.comment;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.StringUtils;

public class CommentModel implements Parcelable {
    private static transient IpChange $ipChange;

    /**
     * Keys looked up in extra by the accessors below.
     */
    public static final String VIRTUAL_ID = "virtual_id";
    public static final String COMMENT_ID = "comment_id";
    public static final String PARAM_REPLY_ID = "parent_reply_id";
    public static final String PARAM_REPLY_MESSAGE = "parent_reply_message";
    public static final String PARAM_REPLY_AUTHOR = "parent_reply_author";

    public boolean isFirst;
    public String userId;
    public String replyId;
    public String commentId;
    public String message;
    public String userName;
    public String userAvatar;
    public long createTime;
    @Nullable
    public List<CommentModel> commentReplies;
    public long likeCount;
    public boolean isLiked = false;
    @Nullable
    public Map<String, String> extra;//透传字段: virtual_id  comment_id  parent_reply_id 等
    public boolean mExpandStatus = false;
    public int mMaxReplies; // 二级评论最大展开数配置
    public int showUserMark = 1; //1有标志位(默认)   0无标志位
    public int hideUnauditedComment = 0; //0 显示审核态评论(默认) 1 不显示审核态评论
    public int showToast = 1; //0 不展示 1 展示(默认)
    public String toastMessage;//发布评论后toast内容
    public CommonMark commonMark;//评论标记
    public String verifiedInfo;//认证描述
    public String verifiedIcon;//认证图标
    /**
     * Raw flag read by addRepliesNumOnTotal(); only the value 1 counts as on.
     */
    public int addRepliesNumOnTotal;

    public boolean addRepliesNumOnTotal() {
        if (AndroidInstantRuntime.support($ipChange, "7539")) {
            return (boolean) $ipChange.ipc$dispatch("7539", new Object[]{this});
        }
        // Only exactly 1 gives true; 0, 2 or -1 all give false. The other int flags here instead
        // treat any non-zero value as on.
        return addRepliesNumOnTotal == 1;
    }

    public boolean compareCommentId(CommentModel c) {
        if (AndroidInstantRuntime.support($ipChange, "7626")) {
            return (boolean) $ipChange.ipc$dispatch("7626", new Object[]{this, c});
        }
        // A null target never matches.
        if (c == null) {
            return false;
        }
        // Each side's id from extra: comment_id if it is non-empty, else virtual_id.
        String selfVirtualId = getCommentIdFromExtra();
        String targetVirtualId = c.getCommentIdFromExtra();
        // Matches when the real ids are equal, when one side's real id equals the other's extra
        // id, or when both extra ids are equal and non-empty. Example: this has commentId "c1" and
        // c has commentId null with extra comment_id "c1"; the third test does not apply, but the
        // second, this.commentId against c's extra id, gives true. TextUtils.equals treats two
        // nulls as equal, and the non-empty guard applies only to the last test.
        return TextUtils.equals(this.commentId, c.commentId) ||
                TextUtils.equals(this.commentId, targetVirtualId) ||
                TextUtils.equals(selfVirtualId, c.commentId) ||
                (StringUtils.isNotEmpty(selfVirtualId) && TextUtils.equals(selfVirtualId, targetVirtualId));
    }

    public String getParentReplyIdFromExtra() {
        if (AndroidInstantRuntime.support($ipChange, "8079")) {
            return (String) $ipChange.ipc$dispatch("8079", new Object[]{this});
        }
        // A key that is present with a null value also returns null, the same as a missing key.
        if (extra != null && extra.containsKey(PARAM_REPLY_ID)) {
            return extra.get(PARAM_REPLY_ID);
        }
        return null;
    }

    public String getParentName() {
        if (AndroidInstantRuntime.support($ipChange, "8033")) {
            return (String) $ipChange.ipc$dispatch("8033", new Object[]{this});
        }
        if (extra != null && extra.containsKey(PARAM_REPLY_AUTHOR)) {
            return extra.get(PARAM_REPLY_AUTHOR);
        }
        return null;
    }

    public String getParentMessage() {
        if (AndroidInstantRuntime.support($ipChange, "8021")) {
            return (String) $ipChange.ipc$dispatch("8021", new Object[]{this});
        }
        if (extra != null && extra.containsKey(PARAM_REPLY_MESSAGE)) {
            return extra.get(PARAM_REPLY_MESSAGE);
        }
        return null;
    }

    /**
     * Same matching scheme as compareCommentId, but it uses replyId and reads only virtual_id from
     * extra, with no comment_id fallback.
     */
    public boolean compareReplyId(CommentModel reply) {
        if (AndroidInstantRuntime.support($ipChange, "7776")) {
            return (boolean) $ipChange.ipc$dispatch("7776", new Object[]{this, reply});
        }
        if (reply == null) {
            return false;
        }
        String selfVirtualId = getVirtualIdFromExtra();
        String targetVirtualId = reply.getVirtualIdFromExtra();
        return TextUtils.equals(this.replyId, reply.replyId) ||
                TextUtils.equals(this.replyId, targetVirtualId) ||
                TextUtils.equals(selfVirtualId, reply.replyId) ||
                (StringUtils.isNotEmpty(selfVirtualId) && TextUtils.equals(selfVirtualId, targetVirtualId));
    }

    @Nullable
    public String getCommentIdFromExtra() {
        if (AndroidInstantRuntime.support($ipChange, "8005")) {
            return (String) $ipChange.ipc$dispatch("8005", new Object[]{this});
        }
        if (extra == null) {
            return null;
        }
        // comment_id wins when it is non-empty. Otherwise virtual_id is returned, which may be
        // null.
        String id = extra.get(COMMENT_ID);
        if (StringUtils.isNotEmpty(id)) {
            return id;
        }
        return extra.get(VIRTUAL_ID);
    }

    @Nullable
    public String getVirtualIdFromExtra() {
        if (AndroidInstantRuntime.support($ipChange, "8220")) {
            return (String) $ipChange.ipc$dispatch("8220", new Object[]{this});
        }
        if (extra != null && extra.containsKey(VIRTUAL_ID)) {
            return extra.get(VIRTUAL_ID);
        }
        return null;
    }

    public boolean showUserMark() {
        if (AndroidInstantRuntime.support($ipChange, "8354")) {
            return (boolean) $ipChange.ipc$dispatch("8354", new Object[]{this});
        }
        // 1, the default, and any other non-zero value show the mark; only 0 hides it.
        return showUserMark != 0;
    }

    public boolean showUnauditedCommentOrReply() {
        if (AndroidInstantRuntime.support($ipChange, "8323")) {
            return (boolean) $ipChange.ipc$dispatch("8323", new Object[]{this});
        }
        // Only 0, the default, shows unaudited items; any other value hides them.
        return hideUnauditedComment == 0;
    }

    public boolean showToast() {
        if (AndroidInstantRuntime.support($ipChange, "8287")) {
            return (boolean) $ipChange.ipc$dispatch("8287", new Object[]{this});
        }
        // Any non-zero value shows the toast; only 0 suppresses it.
        return showToast != 0;
    }

    public CommentModel() {
    }

    public static final Creator<CommentModel> CREATOR = new Creator<CommentModel>() {
        private static transient IpChange $ipChange;

        public CommentModel createFromParcel(Parcel source) {
            if (AndroidInstantRuntime.support($ipChange, "7360")) {
                return (CommentModel) $ipChange.ipc$dispatch("7360", new Object[]{this, source});
            }
            return new CommentModel(source);
        }

        public CommentModel[] newArray(int size) {
            if (AndroidInstantRuntime.support($ipChange, "7371")) {
                return (CommentModel[]) $ipChange.ipc$dispatch("7371", new Object[]{this, size});
            }
            return new CommentModel[size];
        }
    };

    @Override
    public int describeContents() {
        if (AndroidInstantRuntime.support($ipChange, "7939")) {
            return (int) $ipChange.ipc$dispatch("7939", new Object[]{this});
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (AndroidInstantRuntime.support($ipChange, "8391")) {
            $ipChange.ipc$dispatch("8391", new Object[]{this, dest, flags});
            return;
        }
        // The write order must match the reads in the Parcel constructor field for field.
        dest.writeByte(this.isFirst ? (byte) 1 : (byte) 0);
        dest.writeString(this.commentId);
        dest.writeString(this.replyId);
        dest.writeString(this.message);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userAvatar);
        dest.writeLong(this.createTime);
        // Nested replies are written through Parcel's list writer, so each CommentModel element
        // writes itself in turn.
        dest.writeList(this.commentReplies);
        dest.writeLong(this.likeCount);
        dest.writeByte(this.isLiked ? (byte) 1 : (byte) 0);

        // Writes the entry count, then key and value pairs. A null map is written as count 0, so
        // it comes back as an empty map, not null.
        if (extra != null) {
            // extra不为null时写入该字段长度
            dest.writeInt(extra.size());
            Set<Map.Entry<String, String>> entries = extra.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        } else {
            // extra字段为null时长度为0
            dest.writeInt(0);
        }
        dest.writeInt(this.mMaxReplies);
        dest.writeByte(this.mExpandStatus ? (byte) 1 : (byte) 0);
        dest.writeInt(this.showUserMark);
        dest.writeInt(this.hideUnauditedComment);
        dest.writeInt(this.showToast);
        dest.writeString(this.toastMessage);
        // commonMark is written as a nested Parcelable; the Parcel records whether it is null.
        dest.writeParcelable(this.commonMark, flags);
        dest.writeString(this.verifiedInfo);
        dest.writeString(this.verifiedIcon);
        dest.writeInt(this.addRepliesNumOnTotal);
    }

    public CommentModel(Parcel in) {
        this.isFirst = in.readByte() != 0;
        this.commentId = in.readString();
        this.replyId = in.readString();
        this.message = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.userAvatar = in.readString();
        this.createTime = in.readLong();
        // Always assigns a new list before filling it, so a model read from a Parcel never has
        // null commentReplies, even if the list was null when written.
        this.commentReplies = new ArrayList<>();
        // The CommentModel class loader lets the Parcel find this class for nested reply elements.
        in.readList(this.commentReplies, CommentModel.class.getClassLoader());
        this.likeCount = in.readLong();
        this.isLiked = in.readByte() != 0;

        // Reads exactly the count that writeToParcel wrote, then that many key and value pairs;
        // count 0 yields an empty map.
        int mapSize = in.readInt();
        this.extra = new HashMap<>(mapSize);
        for (int i = 0; i < mapSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.extra.put(key, value);
        }
        this.mMaxReplies = in.readInt();
        this.mExpandStatus = in.readByte() != 0;
        this.showUserMark = in.readInt();
        this.hideUnauditedComment = in.readInt();
        this.showToast = in.readInt();
        this.toastMessage = in.readString();
        // Uses the CommonMark class loader to rebuild the nested mark, or null if none was
        // written.
        this.commonMark = in.readParcelable(CommonMark.class.getClassLoader());
        this.verifiedInfo = in.readString();
        this.verifiedIcon = in.readString();
        this.addRepliesNumOnTotal = in.readInt();
    }

    /**
     * Shallow copy: the list and map are new containers, so adding or removing entries on the copy
     * leaves the source alone. The reply objects inside them and commonMark are the same instances
     * in both. Changing a nested reply's likeCount through the copy also changes it in the source.
     */
    public CommentModel copy() {
        if (AndroidInstantRuntime.support($ipChange, "7875")) {
            return (CommentModel) $ipChange.ipc$dispatch("7875", new Object[]{this});
        }
        CommentModel commentModel = new CommentModel();
        commentModel.commentId = this.commentId;
        commentModel.replyId = this.replyId;
        commentModel.isLiked = this.isLiked;
        commentModel.likeCount = this.likeCount;
        // A new list holding the same reply objects.
        commentModel.commentReplies = this.commentReplies != null ? new ArrayList<>(this.commentReplies) : null;
        commentModel.createTime = this.createTime;
        commentModel.extra = this.extra != null ? new HashMap<>(this.extra) : null;
        commentModel.isFirst = this.isFirst;
        commentModel.message = this.message;
        commentModel.mExpandStatus = this.mExpandStatus;
        commentModel.mMaxReplies = this.mMaxReplies;
        commentModel.userAvatar = this.userAvatar;
        commentModel.userId = this.userId;
        commentModel.userName = this.userName;
        commentModel.showUserMark = this.showUserMark;
        commentModel.hideUnauditedComment = this.hideUnauditedComment;
        commentModel.showToast = this.showToast;
        commentModel.toastMessage = this.toastMessage;
        // The same CommonMark instance, not a copy.
        commentModel.commonMark = this.commonMark;
        commentModel.verifiedInfo = this.verifiedInfo;
        commentModel.verifiedIcon = this.verifiedIcon;
        commentModel.addRepliesNumOnTotal = this.addRepliesNumOnTotal;
        return commentModel;
    }
}
