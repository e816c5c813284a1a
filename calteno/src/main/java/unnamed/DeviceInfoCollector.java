/*
 * Captures the device brand, model and screen size once at construction and later writes them as
 * five "device_info" fields into an ILogProtocol when a(...) is invoked. The values are snapshots,
 * so a later rotation or display change is not reflected in what gets logged.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.efs.sdk.base.protocol.ILogProtocol;

/**
 * 采集设备信息
 */
public final class DeviceInfoCollector implements com.efs.sdk.base.b.a.b_2<Object> {

    /**
     * 上下文
     */
    public Context context;
    /**
     * 品牌
     */
    public String brand;
    /**
     * 型号
     */
    public String model;
    /**
     * 硬件型号
     */
    public String buildModel;
    /**
     * 宽度
     */
    public int displayWidth;
    /**
     * 高度
     */
    public int displayHeight;

    /**
     * The model is normalized for logging: spaces and underscores become hyphens and it is
     * lowercased, so "Pixel 7_Pro" becomes "pixel-7-pro"; a null MODEL yields "unknown".
     */
    public DeviceInfoCollector(Context context) {
        this.context = context;
        this.brand = Build.BRAND.toLowerCase();
        if (Build.MODEL == null) {
            this.model = "unknown";
        } else {
            this.model = Build.MODEL.replace(" ", "-").replace("_", "-").toLowerCase();
        }
        // Keeps the raw MODEL string alongside the normalized one.
        this.buildModel = Build.MODEL;

        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();

        this.displayWidth = displayMetrics.widthPixels;
        this.displayHeight = displayMetrics.heightPixels;
    }


    @Override
    public final void a(ILogProtocol iLogProtocol) {
        iLogProtocol.insertInfo("device_info", "brand", this.brand);
        iLogProtocol.insertInfo("device_info", "model", this.model);
        iLogProtocol.insertInfo("device_info", "build_model", this.buildModel);
        iLogProtocol.insertInfo("device_info", "dsp_w", this.displayWidth);
        iLogProtocol.insertInfo("device_info", "dsp_h", this.displayHeight);

    }

}
