/*
 * Holds descriptive data about the host application: context, environment, names, icon, version,
 * per-module states and free-form extras. checkValid tests the required fields in a fixed order,
 * logs the first one that fails and returns false. toString serializes the object as JSON through
 * fastjson, and the serialize=false annotation keeps the Application context out of it.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.DrawableRes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.yunos.lego.LegoPublic;
import com.yunos.lego.LegoPublic;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * LegoApp 上层App的信息
 */

public class LegoAppInfo {
    /**
     * 设置该APP的上下文 在使用本类之前 必须先初始化。
     */
    @JSONField(serialize = false)
    public Application mAppCtx;
    public LegoPublic.LegoAppEnv env;
    public String shortName;
    public String appName;
    /**
     * App图标
     */
    @DrawableRes
    public int iconRes = -1;
    /**
     * The -1 defaults for iconRes and versionCode act as unset markers, so checkValid fails until
     * real values are assigned.
     */
    public int versionCode = -1;
    public String versionName;
    /**
     * ModId : ModStat
     */
    public Map<String, LegoPublic.LegoModStat> modStats;

    /**
     * 附加参数
     */
    public Map<String, Serializable> extras;

    /**
     * Both maps start empty, so callers can put entries without a null check.
     */
    public LegoAppInfo() {
        extras = new HashMap<>();
        modStats = new HashMap<>();
    }

    /**
     * Returns at the first failing check, so at most one error line is logged. A versionCode of 0
     * passes, because only negative values fail.
     */
    public boolean checkValid() {
        if (null == mAppCtx) {
            TraceLog2.error(logTag(), "invalid context");
            return false;
        }
        if (!CommonUtils2.isNotEmpty(appName)) {
            TraceLog2.error(logTag(), "invalid app name");
            return false;
        }
        if (!CommonUtils2.isNotEmpty(shortName)) {
            TraceLog2.error(logTag(), "invalid short name");
            return false;
        }
        if (-1 == iconRes) {
            TraceLog2.error(logTag(), "invalid app icon");
            return false;
        }
        if (versionCode < 0) {
            TraceLog2.error(logTag(), "invalid ver code");
            return false;
        }
        if (!CommonUtils2.isNotEmpty(versionName)) {
            TraceLog2.error(logTag(), "invalid ver name");
            return false;
        }
        if (null == env) {
            TraceLog2.error(logTag(), "invalid env");
            return false;
        }

        return true;
    }

    public final String logTag() {
        return TraceLog2.identityHex(this);
    }

    @Override
    public String toString() {
        // Depends on the public fields. mAppCtx is skipped because of its serialize=false
        // annotation.
        return JSON.toJSONString(this);
    }
}
