/*
 * Gson-mapped description of one emotion package that serves its JSON fields through
 * ISingleEmotionPackageInfo. No code here assigns the fields; Gson fills them from the keys named
 * in @SerializedName, and a key absent from the JSON leaves its field null. Every accessor and
 * toString first asks AndroidInstantRuntime.support whether the static $ipChange handles that
 * method's own string key. If it does, the call is forwarded to ipc$dispatch with the instance as
 * the only argument and the result is cast; otherwise the field is read directly.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.emotionkeyboard.model.ISingleEmotionPackageInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmotionPackageData implements ISingleEmotionPackageInfo {
    /**
     * Static and transient, so Gson ignores it when reading or writing the JSON.
     */
    private static transient IpChange $ipChange;
    @SerializedName("desc")
    @Nullable
    private String desc;
    @SerializedName("iconUrl")
    @Nullable
    private String iconUrl;
    /**
     * Id, status and type are boxed, so a missing key stays null instead of turning into 0.
     */
    @SerializedName("id")
    @Nullable
    private Long id;
    @SerializedName("name")
    @Nullable
    private String name;
    @SerializedName("sign")
    @Nullable
    private String sign;
    @SerializedName("status")
    @Nullable
    private Integer status;
    @SerializedName("type")
    @Nullable
    private Integer type;
    @SerializedName("version")
    @Nullable
    private String version;
    @SerializedName("zipUrl")
    @Nullable
    private String zipUrl;

    @Override // com.calteno.open.emotionkeyboard.model.ISingleEmotionPackageInfo
    @Nullable
    public String desc() {
        IpChange change = $ipChange;
        // Each accessor checks its own key, so dispatch can be switched on for one accessor
        // without touching the others.
        if (!AndroidInstantRuntime.support(change, "50493")) {
            return this.desc;
        }
        // The forwarded result is cast to String, so a handler must return a String or null, or
        // the call throws ClassCastException.
        return (String) change.ipc$dispatch("50493", new Object[]{this});
    }

    @Override // com.calteno.open.emotionkeyboard.model.ISingleEmotionPackageInfo
    @Nullable
    public String iconUrl() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "50510")) {
            return this.iconUrl;
        }
        return (String) change.ipc$dispatch("50510", new Object[]{this});
    }

    @Override // com.calteno.open.emotionkeyboard.model.ISingleEmotionPackageInfo
    @Nullable
    public Long id() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "50511")) {
            return this.id;
        }
        return (Long) change.ipc$dispatch("50511", new Object[]{this});
    }

    @Override // com.calteno.open.emotionkeyboard.model.ISingleEmotionPackageInfo
    @Nullable
    public String name() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "50512")) {
            return this.name;
        }
        return (String) change.ipc$dispatch("50512", new Object[]{this});
    }

    @Override // com.calteno.open.emotionkeyboard.model.ISingleEmotionPackageInfo
    @Nullable
    public String sign() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "50523")) {
            return this.sign;
        }
        return (String) change.ipc$dispatch("50523", new Object[]{this});
    }

    @Override // com.calteno.open.emotionkeyboard.model.ISingleEmotionPackageInfo
    @Nullable
    public Integer status() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "50525")) {
            return this.status;
        }
        return (Integer) change.ipc$dispatch("50525", new Object[]{this});
    }

    @Override
    @NotNull
    public String toString() {
        IpChange change = $ipChange;
        // Here the dispatch check comes first, unlike in the accessors; the outcome is the same,
        // with the handler's string returned when support is reported.
        if (AndroidInstantRuntime.support(change, "50526")) {
            return (String) change.ipc$dispatch("50526", new Object[]{this});
        }
        // Null id, type and status print as "null" through string concatenation and
        // String.valueOf; the other fields are passed to merge as they are.
        String merged = StringUtils5.merge("id = ", this.id + " ,name = ", this.name, " ,desc = ", this.desc, " iconUrl = ", this.iconUrl, " ,type = ", String.valueOf(this.type), " ,status = ", String.valueOf(this.status), " ,zipUrl = ", this.zipUrl, " ,version = ", this.version, " ,sign = ", this.sign);
        // Throws NullPointerException if merge returns null, which keeps the @NotNull promise on
        // the return value.
        Intrinsics.checkNotNullExpressionValue(merged, "StringUtil.merge(\"id = \"\u2026version,\" ,sign = \",sign)");
        return merged;
    }

    @Override // com.calteno.open.emotionkeyboard.model.ISingleEmotionPackageInfo
    @Nullable
    public Integer type() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "50527")) {
            return this.type;
        }
        return (Integer) change.ipc$dispatch("50527", new Object[]{this});
    }

    @Override // com.calteno.open.emotionkeyboard.model.ISingleEmotionPackageInfo
    @Nullable
    public String version() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "50529")) {
            return this.version;
        }
        return (String) change.ipc$dispatch("50529", new Object[]{this});
    }

    @Override // com.calteno.open.emotionkeyboard.model.ISingleEmotionPackageInfo
    @Nullable
    public String zipUrl() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "50530")) {
            return this.zipUrl;
        }
        return (String) change.ipc$dispatch("50530", new Object[]{this});
    }
}
