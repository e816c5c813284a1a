/*
 * Bridges the Flutter method channel "app/skin_method" to native theming: Flutter calls are
 * answered in onMethodCall with colors, compressed images, night-mode state, the current skin id
 * and feature flags, while theme and grayscale changes are pushed back as event maps through
 * EventStreamHandler. onAttachedToEngine subscribes the plugin to ThemeManager and
 * GrayScaleHelper, and onDetachedFromEngine removes both subscriptions, so notifications arrive
 * only between those calls. The skinId field is shared state: onThemeChanged writes it, and both
 * the "currentSkinInfoId" reply and the themeChanged event read it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaUpdateType;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.devconfig.IDevConfigService;
import com.calteno.open.service.module.services.theme.IHomeThemeService;
import com.calteno.open.theme.extra.nightmode.NightModeHelper;
import com.calteno.open.theme.extra.widget.helper.GrayScaleHelper;
import com.calteno.open.theme.inflate.IThemeObserver;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkinPlugin extends BaseFlutterPlugin implements IThemeObserver, GrayScaleHelper.GrayScaleListener {

    /**
     * Every method first asks AndroidInstantRuntime whether this dispatcher handles its key; if
     * so, the call and its arguments are forwarded and the body below is skipped.
     */
    private static transient IpChange $ipChange;

    public static final String TAG = "cw1";

    public int themeVersion = -1;
    /**
     * Holds the publish_time of the skin applied to the target page, or an empty string when none
     * is applied; onThemeChanged treats empty as "no skin shown", so it should be cleared rather
     * than left stale when the skin goes away.
     */
    public
    @Nullable
    String skinId = "";

    @Override
    public Context getContext() {
        if (AndroidInstantRuntime.support($ipChange, "15963")) {
            return (Context) $ipChange.ipc$dispatch("15963", new Object[]{this});
        }
        return context;
    }

    /**
     * Only non-null bitmaps without an alpha channel qualify, because JPEG cannot keep
     * transparency; an opaque photo goes to JPEG, an icon with transparent corners falls through
     * to WEBP.
     */
    public boolean shouldCompressAsJpeg(Bitmap bitmap) {
        if (AndroidInstantRuntime.support($ipChange, "16036")) {
            return (Boolean) $ipChange.ipc$dispatch("16036", new Object[]{this, bitmap});
        }
        return bitmap != null && !bitmap.hasAlpha();
    }

    /**
     * Expects a non-null bitmap, which loadImageResource guarantees by checking first. Quality
     * comes from the "bg_quality" entry of the "common_config" dictionary, with 90 passed as the
     * default, and is used for both formats.
     */
    public final byte[] compressBitmap(Bitmap bitmap) {
        if (AndroidInstantRuntime.support($ipChange, "15871")) {
            return (byte[]) $ipChange.ipc$dispatch("15871", new Object[]{this, bitmap});
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int quality = AguaManagerImpl.getInstance().getDictValue("common_config", "bg_quality", 90);
        bitmap.compress(shouldCompressAsJpeg(bitmap) ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.WEBP, quality, os);
        return os.toByteArray();
    }

    @Override
    @NonNull
    public String getChannelName() {
        if (AndroidInstantRuntime.support($ipChange, "15933")) {
            return (String) $ipChange.ipc$dispatch("15933", new Object[]{this});
        }
        return "app/skin_method";
    }

    /**
     * Android's getIdentifier returns 0 when no resource matches the name and type in this
     * package, so callers must treat any value of 0 or less as "not found".
     */
    public final int getResourceId(String type, String name) {
        if (AndroidInstantRuntime.support($ipChange, "16409")) {
            return (Integer) $ipChange.ipc$dispatch("16409", new Object[]{this, type, name});
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Registering after the base attach means the channel context is set up before any theme or
     * grayscale callback can reach this plugin.
     */
    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        if (AndroidInstantRuntime.support($ipChange, "16201")) {
            $ipChange.ipc$dispatch("16201", new Object[]{this, binding});
            return;
        }
        super.onAttachedToEngine(binding);
        ThemeManager.instance.registerObserver(this);
        GrayScaleHelper.addListener(this);
    }

    /**
     * Both unsubscriptions mirror the attach step; without them the managers would keep calling
     * into a plugin whose engine is gone.
     */
    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        if (AndroidInstantRuntime.support($ipChange, "16248")) {
            $ipChange.ipc$dispatch("16248", new Object[]{this, binding});
            return;
        }
        super.onDetachedFromEngine(binding);
        ThemeManager.instance.unregisterObserver(this);
        GrayScaleHelper.removeListener(this);
    }

    /**
     * Each branch ends in exactly one reply (success, sendError or notImplemented). Some reply
     * with a bare boolean, while others wrap the value under "data" in the map from
     * createSuccessMap, so the Dart side must know which shape each method returns.
     */
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if (AndroidInstantRuntime.support($ipChange, "16281")) {
            $ipChange.ipc$dispatch("16281", new Object[]{this, call, result});
            return;
        }
        Logger4.log(TAG, "onMethodCall=" + call.method);
        switch (call.method) {
            case "showChangeTheme":
                ThemeSwitcher.show(FlutterBoostUtils.getCurrentActivity());
                result.success(true);
                break;
            case "showDebugTools":
                // Outside debug mode nothing opens, but the call still reports success.
                if (ActivityUtil.isDebugMode()) {
                    ARouter.getInstance().build("/dev/config").navigation();
                }
                result.success(true);
                break;
            case "getImage":
                loadImageResource(call, result);
                break;
            case "currentSkinInfoId":
                Map<String,Object> resultMap = createSuccessMap(2);
                resultMap.put("data",skinId);
                result.success(resultMap);
                break;
            case "getColors":
                // The list is cast without checking its element type; a missing or empty list is
                // rejected before any lookup.
                List<String> colorIds = (List<String>) call.argument("colorIds");

                if (CollectionUtils3.isCollectionEmpty(colorIds)) {
                    sendError(result, "颜色值参数不能为空");
                    return;
                }

                // Names that do not resolve to a color are reported through AssertUtil and then
                // skipped, so the reply can hold fewer entries than requested; a repeated name
                // yields a single key. For ["primary", "typo"], only "primary" maps to its ARGB
                // int.
                int size = colorIds.size();
                Map<String, Integer> resultMap1 = new HashMap<>(size);
                for (int i = 0; i < size; i++) {
                    String colorName = colorIds.get(i);
                    int colorId = getResourceId("color", colorName);
                    AssertUtil.check(colorId > 0, "Invalid color resource name:" + colorName);
                    if (colorId > 0) {
                        int color = ResHelper.getColor(colorId);
                        resultMap1.put(colorName, color);
                    }
                }
                Map<String,Object> resultMap2 = createSuccessMap(2);
                resultMap2.put("data",resultMap1);
                result.success(resultMap2);
                break;
           case "getEnableFeatures":
                    // A missing dev-config service is answered as false instead of failing the
                    // call.
                    IDevConfigService devConfigService = ServiceManager.instance.getService(IDevConfigService.class);
                    result.success(devConfigService ==null?false:devConfigService.enableExperimentFunction());
               break;
            case "forceUpdateAgua":
                // Requests a forced full update and replies at once, without waiting for the
                // update to finish.
                AguaEntry.getInstance().checkUpdate(true, AguaUpdateType.FULL.updateType, "check_update");
                result.success(true);
                break;
            case "isNightMode":
                Map<String,Object> resultMap4 = createSuccessMap(2);
                resultMap4.put("data",NightModeHelper.getInstance().isNightModePersisted());
                result.success(resultMap4);
                break;
            case "isSwitchNightModeEnable":
                Map<String,Object> resultMap3 = createSuccessMap(2);
                resultMap3.put("data",NightModeHelper.getInstance().isEnabled());
                result.success(resultMap3);
                break;
            case "switchNightMode":
                // A missing "isSwitchOn" argument leaves the mode unchanged, yet the call still
                // replies true.
                Boolean isSwitchOn = (Boolean) call.argument("isSwitchOn");
                if (isSwitchOn != null) {
                    NightModeHelper instance = NightModeHelper.getInstance();
                    TrackerLogger2.info("theme", "night_mode").message((isSwitchOn ? "打开" : " 关闭") + "夜间模式").commit();
                    instance.setNightMode(isSwitchOn);
                }
                result.success(true);
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    /**
     * Takes the resource type and name from the call arguments. It first turns the drawable into a
     * bitmap; if that throws anything, it retries by decoding the same id as a bitmap. A null
     * result becomes an error naming resId; otherwise the compressed bytes are sent.
     */
    public final void loadImageResource(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if (AndroidInstantRuntime.support($ipChange, "16023")) {
            $ipChange.ipc$dispatch("16023", new Object[]{this, call, result});
            return;
        }
        String resType = (String) call.argument("resource");
        String resId = (String) call.argument("resId");

        Logger4.log(TAG, "resource=" + resType + ",resId=" + resId);

        Bitmap bitmap = null;
        try {
            bitmap = DrawableUtils.toBitmap(ResHelper.getDrawable(getResourceId(resType, resId)));
        } catch (Throwable re) {
            bitmap = ResHelper.getBitmap(getResourceId(resType, resId));
        }
        if (bitmap == null) {
            sendError(result, "Invalid image resource:" + resId);
            return;
        }
        result.success(compressBitmap(bitmap));
    }

    /**
     * The event is posted to the main thread because Flutter expects channel messages on the
     * platform thread, while this callback can arrive on any thread.
     */
    @Override
    public void onGrayScaleChanged(boolean isEnable) {
        if (AndroidInstantRuntime.support($ipChange, "16269")) {
            $ipChange.ipc$dispatch("16269", new Object[]{this, isEnable});
            return;
        }
        Logger4.log(TAG, "接收到灰阶通知: " + isEnable);
        ThreadManager.runOnMainThread(() -> {
            if (AndroidInstantRuntime.support($ipChange, "16075")) {
                $ipChange.ipc$dispatch("16075", new Object[]{isEnable});
                return;
            }
            Map<String, Object> map = new HashMap(4);
            map.put("event", "grayScaleChanged");
            map.put("enableGrayScale", isEnable);
            EventStreamHandler.getInstance().sendEvent(map);
        });
    }


    /**
     * Sends the current skinId, which onThemeChanged has already updated, so Flutter receives the
     * new id or an empty string meaning the skin was removed.
     */
    private void notifyThemeChanged() {
        if (AndroidInstantRuntime.support($ipChange, "16085")) {
            $ipChange.ipc$dispatch("16085", new Object[]{this});
            return;
        }
        Map<String, Object> map = new HashMap(1);
        map.put("event", "themeChanged");
        map.put("skin_id", skinId);
        EventStreamHandler.getInstance().sendEvent(map);
    }

    @Override
    public void onThemeChanged() {
        if (AndroidInstantRuntime.support($ipChange, "16370")) {
            $ipChange.ipc$dispatch("16370", new Object[]{this});
            return;
        }
        IHomeThemeService homeTheme = ServiceManager.instance.getService(IHomeThemeService.class);
        boolean isNotify = false;
        if (homeTheme != null) {
            if (homeTheme.hasApplyTheme()) {
                if (homeTheme.isTarget(4, 0L)) {
                    //[我的]页要应用皮肤
                    skinId = getSkinPublishTime();
                    isNotify = true;
                    TrackerLogger2.verbose("theme", "skinPlugin").message("接收到皮肤应用通知, 且皮肤要应用[我的], notify:true").commit();
                } else {
                    if (!TextUtils.isEmpty(skinId)) {
                        //判断资源是否在?
                        boolean isSkinSrcExist = homeTheme.hasSkinInfo(4, 0L);
                        isNotify = !isSkinSrcExist;
                        if (!isSkinSrcExist) {
                            skinId = "";
                        }
                        TrackerLogger2.verbose("theme", "skinPlugin").message("接收到皮肤应用通知, [我的]且之前已经应用了皮肤,且皮肤资源还在?" + isSkinSrcExist + ", notify:" + isNotify).commit();
                    }
                }

            } else { //没有应用
                if (!TextUtils.isEmpty(skinId)) {
                    boolean isSkinSrcExist = homeTheme.hasSkinInfo(4, 0L);
                    if (isSkinSrcExist) {
                        TrackerLogger2.verbose("theme", "skinPlugin").message("接收到皮肤不再应用通知, 且之前[我的]已经应用了皮肤且资源还在, notify:false").commit();
                    } else {
                        skinId = "";
                        isNotify = true;
                        TrackerLogger2.verbose("theme", "skinPlugin").message("接收到皮肤不再应用通知, 且之前[我的]已经应用了皮肤且资源不在了,现在需要下线, notify:true").commit();
                    }
                }
            }
            if (isNotify) {
                // Events are posted to the main thread for the same reason as the grayscale
                // callback.
                ThreadManager.runOnMainThread(() -> notifyThemeChanged());
            }
        }
    }

    /**
     * Parses the JSON of the current skin and returns its "publish_time" value, or "" when the
     * JSON or that field is empty. It is called only after onThemeChanged has found the service
     * non-null.
     */
    public final String getSkinPublishTime() {
        if (AndroidInstantRuntime.support($ipChange, "15970")) {
            return (String) $ipChange.ipc$dispatch("15970", new Object[]{this});
        }
        String theme = ServiceManager.instance.getService(IHomeThemeService.class).getCurrentSkinInfo();
        if (TextUtils.isEmpty(theme)) {
            return "";
        }
        String id = JsonUtils2.getString(JsonUtils2.parseJsonObject(theme), "publish_time");
        return TextUtils.isEmpty(id) ? "" : id;
    }


}
