/*
 * Holds one live-room comment as parsed by Gson from the @SerializedName keys. It also keeps
 * client-side state (selection, expansion and author details) in transient fields, which Gson
 * skips. Every accessor first offers the call to the static $ipChange handler through
 * AndroidInstantRuntime.support with its own string key; when that check passes, the handler's
 * result is used and the field is not touched. The author getters turn a missing author, or a
 * missing author field, into an empty string. isShowUserMark turns its int flag into a boolean.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

/**
 * 直播评论内容
 */

public class CommentBean {
    /**
     * Read at the top of every accessor. Only when AndroidInstantRuntime.support accepts it with
     * the method's key does the call go to ipc$dispatch instead of the field.
     */
    private static transient IpChange $ipChange;

    /**
     * Filled only through Gson. No getter or setter in this class reads or writes id, topped or
     * gmtModified.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("liveRoomNumber")
    private String liveRoomNumber;

    @SerializedName("commentNumber")
    private String commentNumber;

    @SerializedName("type")
    private int type;

    @SerializedName("topped")
    private int topped;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("headPortrait")
    private String headPortrait;

    @SerializedName("content")
    private String content;

    @SerializedName("createUser")
    private String createUser;

    @SerializedName("gmtCreate")
    private long gmtCreate;

    @SerializedName("gmtModified")
    private long gmtModified;

    /**
     * Defaults to 1, so isShowUserMark returns true when the JSON omits the key. Gson builds the
     * object through the implicit no-argument constructor, which runs this initializer before any
     * parsed value is assigned.
     */
    @SerializedName("showUserMark")
    private int showUserMark = 1;

    /**
     * Stays 0 when the key is absent. After parsing, only setHideUnauditedComment changes it, and
     * this class has no getter for it.
     */
    @SerializedName("hideUnauditedComment")
    private int hideUnauditedComment = 0;

    /**
     * Transient, so Gson neither reads nor writes it. It holds client state exposed through
     * isSelected and setSelected.
     */
    public transient boolean selected;

    /**
     * Transient like selected, so it is never part of the JSON. It is read and written only
     * through isExpanded and setExpanded.
     */
    public transient boolean expanded;

    // 评论的用户的信息
    @Nullable
    public transient CommentAuthor author;

    /**
     * Gson-mapped author record, where iconUrl comes from the snake-case key icon_url. It reaches
     * a comment only through setAuthor, because the author field is transient. Any of its fields
     * may be null, which the getAuthor* methods absorb.
     */
    public static class CommentAuthor {
        @SerializedName("id")
        public String id;
        @SerializedName("icon_url")
        public String iconUrl; // icon的url
        @SerializedName("name")
        public String name;
        @SerializedName("text")
        public String text;
    }

    /**
     * Returns commentNumber as parsed or as last set, possibly null. Unlike the author getters, it
     * has no empty-string fallback.
     */
    public String getCommentNumber() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39131")) {
            return (String) ipChange.ipc$dispatch("39131", new Object[]{this});
        }
        return commentNumber;
    }

    public String getContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39139")) {
            return (String) ipChange.ipc$dispatch("39139", new Object[]{this});
        }
        return content;
    }

    public String getCreateUser() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39145")) {
            return (String) ipChange.ipc$dispatch("39145", new Object[]{this});
        }
        return createUser;
    }

    @NonNull
    public String getAuthorIconUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39150")) {
            return (String) ipChange.ipc$dispatch("39150", new Object[]{this});
        }
        return (author != null && author.iconUrl != null) ? author.iconUrl : "";
    }

    /**
     * Same null handling as getAuthorIconUrl, applied to author.name.
     */
    @NonNull
    public String getAuthorName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39157")) {
            return (String) ipChange.ipc$dispatch("39157", new Object[]{this});
        }
        return (author != null && author.name != null) ? author.name : "";
    }

    /**
     * Same null handling as getAuthorIconUrl, applied to author.text.
     */
    @NonNull
    public String getAuthorText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39162")) {
            return (String) ipChange.ipc$dispatch("39162", new Object[]{this});
        }
        return (author != null && author.text != null) ? author.text : "";
    }

    /**
     * Returns the serialized headPortrait, which is separate from getAuthorIconUrl. One comes from
     * the JSON field, the other from whatever setAuthor attached.
     */
    public String getHeadPortrait() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39178")) {
            return (String) ipChange.ipc$dispatch("39178", new Object[]{this});
        }
        return headPortrait;
    }

    /**
     * Returns the parsed nickname, possibly null. It has no link to getAuthorName, which reads the
     * transient author instead.
     */
    public String getNickname() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39195")) {
            return (String) ipChange.ipc$dispatch("39195", new Object[]{this});
        }
        return nickname;
    }

    public int getType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39209")) {
            return ((Integer) ipChange.ipc$dispatch("39209", new Object[]{this})).intValue();
        }
        return type;
    }

    /**
     * Reflects only client state, because expanded is transient and is never filled from JSON.
     */
    public boolean isExpanded() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39214")) {
            return ((Boolean) ipChange.ipc$dispatch("39214", new Object[]{this})).booleanValue();
        }
        return expanded;
    }

    /**
     * Like every setter here, this one skips the assignment entirely when the call is routed to
     * $ipChange.
     */
    public void setCommentNumber(String commentNumber) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39222")) {
            ipChange.ipc$dispatch("39222", new Object[]{this, commentNumber});
            return;
        }
        this.commentNumber = commentNumber;
    }

    public void setContent(String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39227")) {
            ipChange.ipc$dispatch("39227", new Object[]{this, content});
            return;
        }
        this.content = content;
    }

    public void setCreateUser(String createUser) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39232")) {
            ipChange.ipc$dispatch("39232", new Object[]{this, createUser});
            return;
        }
        this.createUser = createUser;
    }

    /**
     * The only way to attach author data, since Gson never fills the transient field. Passing null
     * clears it, and all three author getters then return empty strings.
     */
    public void setAuthor(@Nullable CommentAuthor author) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39238")) {
            ipChange.ipc$dispatch("39238", new Object[]{this, author});
            return;
        }
        this.author = author;
    }

    /**
     * gmtCreate can be written here and by Gson, but this class has no getter for it.
     */
    public void setGmtCreate(long gmtCreate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39241")) {
            ipChange.ipc$dispatch("39241", new Object[]{this, Long.valueOf(gmtCreate)});
            return;
        }
        this.gmtCreate = gmtCreate;
    }

    public void setHeadPortrait(String headPortrait) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39254")) {
            ipChange.ipc$dispatch("39254", new Object[]{this, headPortrait});
            return;
        }
        this.headPortrait = headPortrait;
    }

    public void setHideUnauditedComment(int hideUnauditedComment) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39261")) {
            ipChange.ipc$dispatch("39261", new Object[]{this, Integer.valueOf(hideUnauditedComment)});
            return;
        }
        this.hideUnauditedComment = hideUnauditedComment;
    }

    /**
     * liveRoomNumber has a setter but no getter in this class.
     */
    public void setLiveRoomNumber(String liveRoomNumber) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39272")) {
            ipChange.ipc$dispatch("39272", new Object[]{this, liveRoomNumber});
            return;
        }
        this.liveRoomNumber = liveRoomNumber;
    }

    public void setNickname(String nickname) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39276")) {
            ipChange.ipc$dispatch("39276", new Object[]{this, nickname});
            return;
        }
        this.nickname = nickname;
    }

    public void setExpanded(boolean expanded) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39281")) {
            ipChange.ipc$dispatch("39281", new Object[]{this, Boolean.valueOf(expanded)});
            return;
        }
        this.expanded = expanded;
    }

    public void setSelected(boolean selected) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39285")) {
            ipChange.ipc$dispatch("39285", new Object[]{this, Boolean.valueOf(selected)});
            return;
        }
        this.selected = selected;
    }

    public void setShowUserMark(int showUserMark) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39292")) {
            ipChange.ipc$dispatch("39292", new Object[]{this, Integer.valueOf(showUserMark)});
            return;
        }
        this.showUserMark = showUserMark;
    }

    public void setType(int type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39306")) {
            ipChange.ipc$dispatch("39306", new Object[]{this, Integer.valueOf(type)});
            return;
        }
        this.type = type;
    }

    public boolean isSelected() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39311")) {
            return ((Boolean) ipChange.ipc$dispatch("39311", new Object[]{this})).booleanValue();
        }
        return selected;
    }

    /**
     * Maps the int flag to a boolean: 0 gives false; any other value gives true, whether the
     * default 1 or values such as 2 or -1. On the dispatched path, the handler's result is unboxed
     * as a Boolean instead.
     */
    public boolean isShowUserMark() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39323")) {
            return ((Boolean) ipChange.ipc$dispatch("39323", new Object[]{this})).booleanValue();
        }
        return showUserMark != 0;
    }
}
