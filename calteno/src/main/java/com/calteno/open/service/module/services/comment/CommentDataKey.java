/*
 * Describes which comment list to show: an article plus an optional parent comment, with extra
 * fields carried along. Equality and hashing use only articleId and commentId, so two keys for the
 * same list match even if their other fields differ. The key can be sent through a Parcel and
 * rebuilt by the Parcel constructor, which reads fields in the same order writeToParcel writes
 * them. Each method first asks AndroidInstantRuntime whether $ipChange supports it; if so, the
 * call is handed to ipc$dispatch and the local body is skipped.
 */
package com.calteno.open.service.module.services.comment;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.Arrays;

import unnamed.StringUtils;

public class CommentDataKey implements Parcelable {
    private static transient IpChange $ipChange;
    /**
     * Set from the uptime clock when the object is built. The copy constructor does not copy it,
     * so a copy gets its own time. The Parcel constructor overwrites it with the value that was
     * written.
     */
    public long milliseconds = SystemClock.uptimeMillis();
    public String commentId;
    public String itemCategoryId;
    public String debug;
    public String app;
    @NonNull
    public String articleId;
    public boolean enableWriteComment = true; // 默认可以发评论

    public CommentDataKey() {

    }

    /**
     * Null-safe comparison: two nulls are equal, and a null never equals a non-null.
     */
    private static boolean equals(Object a, Object b) {
        if (AndroidInstantRuntime.support($ipChange, "6452")) {
            return (boolean) $ipChange.ipc$dispatch("6452", new Object[]{a, b});
        }
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * Arrays.hashCode combines the values in order, and a null element counts as 0.
     */
    private static int hash(Object... objects) {
        if (AndroidInstantRuntime.support($ipChange, "6820")) {
            return (int) $ipChange.ipc$dispatch("6820", new Object[]{objects});
        }
        return Arrays.hashCode(objects);
    }

    /**
     * A null key reads as false, so callers need no null check of their own.
     */
    public static boolean isEnableWriteComment(@Nullable CommentDataKey key) {
        if (AndroidInstantRuntime.support($ipChange, "6966")) {
            return (boolean) $ipChange.ipc$dispatch("6966", new Object[]{key});
        }
        return key != null && key.enableWriteComment;
    }

    @Override
    public boolean equals(Object o) {
        if (AndroidInstantRuntime.support($ipChange, "6674")) {
            return (boolean) $ipChange.ipc$dispatch("6674", new Object[]{this, o});
        }
        if (this == o) {
            return true;
        }
        // Compares exact classes, so an instance of a subclass never equals a plain
        // CommentDataKey.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CommentDataKey that = (CommentDataKey) o;
        // Keys that differ only in app, debug, itemCategoryId, milliseconds or enableWriteComment
        // are equal; this agrees with hashCode.
        return equals(articleId, that.articleId)
                && equals(commentId, that.commentId);
    }

    @Override
    public int hashCode() {
        if (AndroidInstantRuntime.support($ipChange, "6894")) {
            return (int) $ipChange.ipc$dispatch("6894", new Object[]{this});
        }
        // Hashes the same two fields as equals, so equal keys always get equal hashes.
        return hash(articleId, commentId);
    }

    /**
     * 是否是展示一级列表
     *
     * @return true if showing first level comment list
     */
    public boolean isFirstList() {
        if (AndroidInstantRuntime.support($ipChange, "7106")) {
            return (boolean) $ipChange.ipc$dispatch("7106", new Object[]{this});
        }
        // commentId为空时表示一级评论列表，不为空时表示二级评论列表
        AssertUtil.checkString(articleId);
        return StringUtils.isEmpty(commentId);
    }

    /**
     * Rebuilds instances through the Parcel constructor.
     */
    public static final Creator<CommentDataKey> CREATOR = new Creator<CommentDataKey>() {
        private static transient IpChange $ipChange;

        public CommentDataKey createFromParcel(Parcel source) {
            if (AndroidInstantRuntime.support($ipChange, "6136")) {
                return (CommentDataKey) $ipChange.ipc$dispatch("6136", new Object[]{this, source});
            }
            return new CommentDataKey(source);
        }

        public CommentDataKey[] newArray(int size) {
            if (AndroidInstantRuntime.support($ipChange, "6145")) {
                return (CommentDataKey[]) $ipChange.ipc$dispatch("6145", new Object[]{this, size});
            }
            return new CommentDataKey[size];
        }
    };

    @Override
    public int describeContents() {
        if (AndroidInstantRuntime.support($ipChange, "6293")) {
            return (int) $ipChange.ipc$dispatch("6293", new Object[]{this});
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (AndroidInstantRuntime.support($ipChange, "7188")) {
            $ipChange.ipc$dispatch("7188", new Object[]{this, dest, flags});
            return;
        }
        // This order must match the reads in the Parcel constructor exactly; moving or adding a
        // write without the matching read shifts every later field.
        dest.writeLong(this.milliseconds);
        dest.writeString(this.articleId);
        dest.writeString(this.commentId);
        dest.writeString(this.itemCategoryId);
        dest.writeString(this.app);
        dest.writeString(this.debug);
        // A Parcel has no boolean writer used here, so the flag goes out as a byte, 1 or 0.
        dest.writeByte(this.enableWriteComment ? (byte) 1 : (byte) 0);
    }

    public CommentDataKey(Parcel in) {
        this.milliseconds = in.readLong();
        this.articleId = in.readString();
        this.commentId = in.readString();
        this.itemCategoryId = in.readString();
        this.app = in.readString();
        this.debug = in.readString();
        // Any non-zero byte reads back as true.
        this.enableWriteComment = in.readByte() != 0;
    }

    /**
     * 拷贝构造函数
     */
    public CommentDataKey(CommentDataKey key) {
        // With a null source every field keeps its default: enableWriteComment stays true and the
        // strings stay null.
        if (key != null) {
            this.articleId = key.articleId;
            this.commentId = key.commentId;
            this.itemCategoryId = key.itemCategoryId;
            this.app = key.app;
            this.debug = key.debug;
            this.enableWriteComment = key.enableWriteComment;
        }
    }
}
