/*
 * Reads the OS release, SDK level, default language and default time zone when constructed. When a
 * is called, it writes them, along with a fixed "android" value under "fr", into the "system_info"
 * section of the given log protocol.
 */
package unnamed;

import android.os.Build;

import com.efs.sdk.base.protocol.ILogProtocol;

import java.util.Locale;
import java.util.TimeZone;

/**
 * 向日志协议写入系统相关信息
 */
public final class SystemInfo implements com.efs.sdk.base.b.a.b_2<Object> {
    public String romVersion;
    public int sdkVersion;
    public String language;
    public String timeZone;

    /**
     * The values are fixed at construction, so a later change to the locale or time zone is not
     * seen by a.
     */
    public SystemInfo() {
        romVersion = Build.VERSION.RELEASE;
        sdkVersion = Build.VERSION.SDK_INT;
        language = Locale.getDefault().getLanguage();
        timeZone = TimeZone.getDefault().getID();
    }

    @Override
    public final void a(ILogProtocol iLogProtocol) {
        iLogProtocol.insertInfo("system_info", "fr", "android");
        iLogProtocol.insertInfo("system_info", "rom", romVersion);
        iLogProtocol.insertInfo("system_info", "sdk", sdkVersion);
        iLogProtocol.insertInfo("system_info", "lang", language);
        iLogProtocol.insertInfo("system_info", "tzone", timeZone);
    }
}
