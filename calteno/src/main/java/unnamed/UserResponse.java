/*
 * Gson model for a server response whose "data" object carries a user profile and display flags,
 * with JSON keys mapped to fields through @SerializedName. The string getters turn null or empty
 * into "", except getToastMessage, which returns the stored value. Integer flags are also exposed
 * as booleans. Field initializers supply the defaults (user mark on, toast on, unaudited comments
 * not hidden), and Gson keeps them when it builds objects through the no-arg constructor and a key
 * is absent. Each accessor first offers the call to the IpChange dispatcher.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

public class UserResponse extends unnamed.ServerResponse {
    private static transient IpChange $ipChange;
    /**
     * This field is null when the response has no "data" key.
     */
    @SerializedName("data")
    private UserInfo data;

    public UserInfo getData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40220")) {
            return (UserInfo) change.ipc$dispatch("40220", new Object[]{this});
        }
        return data;
    }

    public void setData(UserInfo data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40230")) {
            change.ipc$dispatch("40230", new Object[]{this, data});
            return;
        }
        this.data = data;
    }

    public static class UserInfo {
        private static transient IpChange $ipChange;
        @SerializedName("commentNumber")
        private String commentNumber;

        public String getCommentNumber() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "40091")) {
                return (String) change.ipc$dispatch("40091", new Object[]{this});
            }
            // Because null and empty both become "", callers of the string getters need no null
            // check.
            return TextUtils.isEmpty(commentNumber) ? "" : commentNumber;
        }

        @SerializedName("headPortrait")
        private String headPortrait;

        public String getHeadPortrait() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "40099")) {
                return (String) change.ipc$dispatch("40099", new Object[]{this});
            }
            return TextUtils.isEmpty(headPortrait) ? "" : headPortrait;
        }
        /**
         * The default is 1. getShowUserMark returns the raw number, so callers interpret the value
         * themselves.
         */
        @SerializedName("showUserMark")
        private int showUserMark = 1;
        /**
         * isShowUnauditedComment is true only for 0. For example, 0 gives true, while 1 or any
         * other value gives false.
         */
        @SerializedName("hideUnauditedComment")
        private int hideUnauditedComment = 0;

        public int getHideUnauditedComment() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "40104")) {
                return (Integer) change.ipc$dispatch("40104", new Object[]{this});
            }
            return hideUnauditedComment;
        }

        @SerializedName("liveRoomNumber")
        private String liveRoomNumber;

        public String getLiveRoomNumber() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "40109")) {
                return (String) change.ipc$dispatch("40109", new Object[]{this});
            }
            return TextUtils.isEmpty(liveRoomNumber) ? "" : liveRoomNumber;
        }

        @SerializedName("nickname")
        private String nickname;

        public String getNickname() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "40117")) {
                return (String) change.ipc$dispatch("40117", new Object[]{this});
            }
            return TextUtils.isEmpty(nickname) ? "" : nickname;
        }

        public int getShowUserMark() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "40124")) {
                return (Integer) change.ipc$dispatch("40124", new Object[]{this});
            }
            return showUserMark;
        }

        /**
         * 默认显示toast
         */
        @SerializedName("showToast")
        public int showToast = 1;

        @SerializedName("toastMessage")
        public String toastMessage;

        public String getToastMessage() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "40131")) {
                return (String) change.ipc$dispatch("40131", new Object[]{this});
            }
            // No default is applied here, so this getter returns null when the key was absent.
            return toastMessage;
        }

        public void setToastMessage(String toastMessage) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "40175")) {
                change.ipc$dispatch("40175", new Object[]{this, toastMessage});
                return;
            }
            this.toastMessage = toastMessage;
        }

        public boolean isShowToast() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "40179")) {
                return (Boolean) change.ipc$dispatch("40179", new Object[]{this});
            }
            // Any nonzero value counts as showing: 1 or 2 give true, and only 0 gives false.
            return showToast != 0;
        }

        public boolean isShowUnauditedComment() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "40185")) {
                return (Boolean) change.ipc$dispatch("40185", new Object[]{this});
            }
            return hideUnauditedComment == 0;
        }
    }
}
