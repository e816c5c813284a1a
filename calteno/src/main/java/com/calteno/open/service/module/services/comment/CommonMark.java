/*
 * Holds one display mark for a comment: a type that picks text only, text with an icon, or a
 * background with text, plus the content, colours and icon address that type uses. Colours are
 * stored as raw ints. The *Compat getters turn them into opaque colour values by forcing the alpha
 * byte to 0xFF; the background getter does this only for positive values. The mark can be sent
 * through a Parcel, with the Parcel constructor reading fields in the order writeToParcel writes
 * them.
 */
package com.calteno.open.service.module.services.comment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CommonMark implements Parcelable {
    private static transient IpChange $ipChange;

    /**
     * 评论标记类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int MARK_TYPE_1 = 1; // 仅展示文字
        int MARK_TYPE_2 = 2; // 文字+ICON图标
        int MARK_TYPE_3 = 3; // 背景+文字
    }

    /**
     * Meant to hold a Type value; setType accepts any int without checking it.
     */
    private int type;

    @Nullable
    private String content;//标记类型为type1/type2时的内容

    private int color;//标记类型为type1/type2时的文字颜色

    @Nullable
    private String iconUrl;//标记类型为type2时的图标地址
    private int iconColor;//标记类型为type2时的图标颜色

    private int backgroundColor;//标记类型为type3时的背景颜色

    public int getType() {
        if (AndroidInstantRuntime.support($ipChange, "9335")) {
            return (int) $ipChange.ipc$dispatch("9335", new Object[]{this});
        }
        return type;
    }

    @NonNull
    public String getContent() {
        if (AndroidInstantRuntime.support($ipChange, "9025")) {
            return (String) $ipChange.ipc$dispatch("9025", new Object[]{this});
        }
        // Never returns null: a missing content reads as an empty string.
        return content == null ? "" : content;
    }

    public void setContent(@Nullable String content) {
        if (AndroidInstantRuntime.support($ipChange, "9473")) {
            $ipChange.ipc$dispatch("9473", new Object[]{this, content});
            return;
        }
        this.content = content;
    }

    public int getColor() {
        if (AndroidInstantRuntime.support($ipChange, "9019")) {
            return (int) $ipChange.ipc$dispatch("9019", new Object[]{this});
        }
        return color;
    }

    @ColorInt
    public int getContentColorCompat() {
        if (AndroidInstantRuntime.support($ipChange, "9032")) {
            return (int) $ipChange.ipc$dispatch("9032", new Object[]{this});
        }
        // The stored text colour with its alpha byte forced to 0xFF.
        return getActualColor(this.color);
    }

    public void setColor(int color) {
        if (AndroidInstantRuntime.support($ipChange, "9464")) {
            $ipChange.ipc$dispatch("9464", new Object[]{this, color});
            return;
        }
        this.color = color;
    }

    @Nullable
    public String getIconUrl() {
        if (AndroidInstantRuntime.support($ipChange, "9269")) {
            return (String) $ipChange.ipc$dispatch("9269", new Object[]{this});
        }
        return iconUrl;
    }

    public void setIconUrl(@Nullable String iconUrl) {
        if (AndroidInstantRuntime.support($ipChange, "9627")) {
            $ipChange.ipc$dispatch("9627", new Object[]{this, iconUrl});
            return;
        }
        this.iconUrl = iconUrl;
    }

    public int getIconColor() {
        if (AndroidInstantRuntime.support($ipChange, "9104")) {
            return (int) $ipChange.ipc$dispatch("9104", new Object[]{this});
        }
        return iconColor;
    }

    @ColorInt
    public int getIconColorCompat() {
        if (AndroidInstantRuntime.support($ipChange, "9250")) {
            return (int) $ipChange.ipc$dispatch("9250", new Object[]{this});
        }
        return getActualColor(this.iconColor);
    }

    public void setIconColor(int iconColor) {
        if (AndroidInstantRuntime.support($ipChange, "9557")) {
            $ipChange.ipc$dispatch("9557", new Object[]{this, iconColor});
            return;
        }
        this.iconColor = iconColor;
    }

    public int getBackgroundColor() {
        if (AndroidInstantRuntime.support($ipChange, "8835")) {
            return (int) $ipChange.ipc$dispatch("8835", new Object[]{this});
        }
        return backgroundColor;
    }

    @ColorInt
    public int getBackgroundColorCompat() {
        if (AndroidInstantRuntime.support($ipChange, "8952")) {
            return (int) $ipChange.ipc$dispatch("8952", new Object[]{this});
        }
        // Only positive values get the alpha forced. Example: 0x00FF00 (65280) becomes 0xFF00FF00.
        // Zero comes back as 0, a fully transparent colour. A negative value, whose top bit is
        // already set, such as 0x80FFFFFF, comes back unchanged.
        return backgroundColor > 0 ? getActualColor(this.backgroundColor) : backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        if (AndroidInstantRuntime.support($ipChange, "9394")) {
            $ipChange.ipc$dispatch("9394", new Object[]{this, backgroundColor});
            return;
        }
        this.backgroundColor = backgroundColor;
    }

    public void setType(int type) {
        if (AndroidInstantRuntime.support($ipChange, "9632")) {
            $ipChange.ipc$dispatch("9632", new Object[]{this, type});
            return;
        }
        this.type = type;
    }

    @ColorInt
    private int getActualColor(int color) {
        if (AndroidInstantRuntime.support($ipChange, "8829")) {
            return (int) $ipChange.ipc$dispatch("8829", new Object[]{this, color});
        }
        // The shift binds tighter than the OR, so this is color | 0xFF000000: the red, green and
        // blue bytes are kept and alpha becomes 255. Example: 0x3366CC becomes 0xFF3366CC, and
        // 0x123366CC also becomes 0xFF3366CC.
        return color | 0xffffffff << 24;
    }

    public CommonMark() {
    }

    /**
     * Rebuilds instances through the Parcel constructor.
     */
    public static final Creator<CommonMark> CREATOR = new Creator<CommonMark>() {
        private static transient IpChange $ipChange;

        public CommonMark createFromParcel(Parcel source) {
            if (AndroidInstantRuntime.support($ipChange, "8472")) {
                return (CommonMark) $ipChange.ipc$dispatch("8472", new Object[]{this, source});
            }
            return new CommonMark(source);
        }

        public CommonMark[] newArray(int size) {
            if (AndroidInstantRuntime.support($ipChange, "8618")) {
                return (CommonMark[]) $ipChange.ipc$dispatch("8618", new Object[]{this, size});
            }
            return new CommonMark[size];
        }
    };

    @Override
    public int describeContents() {
        if (AndroidInstantRuntime.support($ipChange, "8736")) {
            return (int) $ipChange.ipc$dispatch("8736", new Object[]{this});
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (AndroidInstantRuntime.support($ipChange, "9704")) {
            $ipChange.ipc$dispatch("9704", new Object[]{this, dest, flags});
            return;
        }
        // The order must match the reads in the Parcel constructor exactly; a mismatch shifts
        // every later field.
        dest.writeInt(this.type);
        dest.writeString(this.content);
        dest.writeInt(this.color);
        dest.writeString(this.iconUrl);
        dest.writeInt(this.iconColor);
        dest.writeInt(this.backgroundColor);
    }

    /**
     * Reads the six fields in the same order writeToParcel wrote them.
     */
    public CommonMark(Parcel in) {
        this.type = in.readInt();
        this.content = in.readString();
        this.color = in.readInt();
        this.iconUrl = in.readString();
        this.iconColor = in.readInt();
        this.backgroundColor = in.readInt();
    }
}
