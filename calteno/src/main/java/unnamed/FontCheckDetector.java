/*
 * Watches at runtime whether the app's default text font changes after start-up and, if the remote
 * config asks for it, saves the result and kills or relaunches the process. start loads
 * FontCheckConfig from font_check_configs, records a baseline of the default Paint (typeface hash,
 * font metrics, widths of the configured characters), reports it, and registers foreground,
 * background and activity-resume listeners. On each resume, detectChanges compares the current
 * Paint with the baseline, and shouldProcess checks cmd, the activity blacklist, the minimum run
 * time and the lifecycle flags. When both pass, saveResults writes to the font_check preferences
 * before restartApp, and uploadLastResult reports and clears that entry on the next start. All
 * state lives in the detector's public fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Process;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.api.AddClass;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.foundation.utils.lifecycle.AppStateListener;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.StateEvent;
import com.calteno.open.seer.util.CollectionUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontCheckDetector {
    private static transient IpChange $ipChange;

    /**
     * Set by start. While it is null or its mainSwitch is off, the resume and lifecycle handlers
     * return early, and detectChanges returns false.
     */
    @Nullable
    public FontCheckConfig config;
    /**
     * Wall-clock millis set in start once the switch check passes. It stays -1 until then, and
     * shouldProcess measures run time from it.
     */
    public long startTime = -1;

    /***
     * 这些值一旦更新就要保存
     */
    @Nullable
    public Paint.FontMetrics lastMetrics;
    /**
     * Kept paired with lastMetrics: recordBaseline sets both together, and detectChanges replaces
     * both together when the metrics comparison differs. Null means no metrics baseline exists
     * yet.
     */
    @Nullable
    public Float lastInterlineSpacing = null;
    /**
     * -1 means no typeface hash has been recorded. Otherwise it holds the widened int hashCode of
     * the typeface seen last.
     */
    public long typefaceHash = -1;

    /**
     * Set to true by onEnterForeground2 and not reset by anything here. shouldProcess requires it
     * when foregroundFlag is 1.
     */
    public boolean hasForeground = false;

    /**
     * Set to true by onEnterBackground2 and not reset here. shouldProcess requires it when
     * backgroundFlag is 1.
     */
    public boolean hasBackground = false;


    /***
     * 预先访问一下下面的字符串的宽度
     */
    @Nullable
    public List<Float> charWidths;



    /***
     * 检测是否不对？
     */
    public final boolean detectChanges(@NonNull Map<String, String> data, @NonNull StringBuilder sb) {
        // Compares the current default Paint with the stored baseline in three ways: typeface
        // hash, metrics plus spacing, and per-character widths. It returns true only if a change
        // is found in a check whose config flag is enabled. Every comparison appends "old --> new"
        // lines to sb, and the three results go into data.
        IpChange $ipChange = FontCheckDetector.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "30171")) {
            return ((Boolean) $ipChange.ipc$dispatch("30171", new Object[]{this, data, sb})).booleanValue();
        } else if (config == null) {
            return false;
        } else {
            // Any missing baseline part is recorded first. On that call the freshly recorded part
            // compares equal to itself and reports no change.
            if (this.typefaceHash == -1 || this.lastInterlineSpacing == null || this.lastMetrics == null || this.charWidths == null) {
                recordBaseline(sb);
            }
            // A new TextView is built on the application context on each call, so its Paint
            // carries whatever default typeface is in effect now rather than a cached one.
            Paint paint = new TextView(AppContextHolder3.getApplication()).getPaint();
            if (paint == null) {
                log("paint is null!! ");
                return false;
            }
            Typeface type = paint.getTypeface();
            if (type == null) {
                log("typeface is null!! ");
                return false;
            }
            boolean hashResult = false;
            long curTypefaceHash = (long) type.hashCode();
            // The comparison only runs once a baseline hash exists. For example, baseline 12345
            // and current 67890 sets hashResult and logs "hash: 12345 --> 67890".
            if (this.typefaceHash != -1) {
                if (this.typefaceHash != curTypefaceHash) {
                    hashResult = true;
                }
                sb.append("hash: ");
                sb.append(this.typefaceHash);
                sb.append(" --> ");
                sb.append(curTypefaceHash);
                sb.append("\n");
                // The baseline moves to the new hash only on a change, so the next resume compares
                // against the latest font, not the start-up one.
                if (hashResult) {
                    this.typefaceHash = curTypefaceHash;
                }
            }
            Paint.FontMetrics curMetrics = new Paint.FontMetrics();
            float curInterlineSpacing = paint.getFontMetrics(curMetrics);
            boolean metricResult = false;
            if (!(this.lastMetrics == null || this.lastInterlineSpacing == null)) {
                // top is compared with ==, while ascent, descent, bottom, leading and the
                // interline spacing go through BigDecimal.valueOf of the widened double. Any
                // single difference makes metricResult true. For example, ascent -27.8 against
                // -29.7 is enough.
                metricResult = !(this.lastMetrics.top == curMetrics.top && BigDecimal.valueOf((double) this.lastMetrics.ascent).equals(BigDecimal.valueOf((double) curMetrics.ascent)) && BigDecimal.valueOf((double) this.lastMetrics.descent).equals(BigDecimal.valueOf((double) curMetrics.descent)) && BigDecimal.valueOf((double) this.lastMetrics.bottom).equals(BigDecimal.valueOf((double) curMetrics.bottom)) && BigDecimal.valueOf((double) this.lastMetrics.leading).equals(BigDecimal.valueOf((double) curMetrics.leading)) && BigDecimal.valueOf((double) this.lastInterlineSpacing.floatValue()).equals(BigDecimal.valueOf((double) curInterlineSpacing)));
                sb.append("top: ");
                sb.append(this.lastMetrics.top);
                sb.append(" --> ");
                sb.append(curMetrics.top);
                sb.append("\n");
                sb.append("ascent: ");
                sb.append(this.lastMetrics.ascent);
                sb.append(" --> ");
                sb.append(curMetrics.ascent);
                sb.append("\n");
                sb.append("descent: ");
                sb.append(this.lastMetrics.descent);
                sb.append(" --> ");
                sb.append(curMetrics.descent);
                sb.append("\n");
                sb.append("bottom: ");
                sb.append(this.lastMetrics.bottom);
                sb.append(" --> ");
                sb.append(curMetrics.bottom);
                sb.append("\n");
                sb.append("leading: ");
                sb.append(this.lastMetrics.leading);
                sb.append(" --> ");
                sb.append(curMetrics.leading);
                sb.append("\n");
                sb.append("mLastInterlineSpacing: ");
                sb.append(this.lastInterlineSpacing);
                sb.append(" --> ");
                sb.append(curInterlineSpacing);
                sb.append("\n");
                // Metrics and spacing are replaced together and only on a difference, which keeps
                // the pair describing one Paint.
                if (metricResult) {
                    this.lastMetrics = curMetrics;
                    this.lastInterlineSpacing = Float.valueOf(curInterlineSpacing);
                }
            }
            boolean charWidthResult = false;
            // Widths are compared only when the stored list has the same length as the configured
            // character list. Otherwise the width check is skipped and charWidthResult stays
            // false.
            if (!CollectionUtil.isEmpty(this.config.beComparedChars) && this.charWidths != null && this.charWidths.size() == this.config.beComparedChars.size()) {
                int i = 0;
                while (i < this.config.beComparedChars.size()) {
                    String curChar = (String) this.config.beComparedChars.get(i);
                    float curWidth = paint.measureText(curChar);
                    Float lastWidth = (Float) this.charWidths.get(i);
                    // A null stored width ends the loop, leaving the later entries unchecked and
                    // unchanged.
                    if (lastWidth == null) {
                        break;
                    }
                    float lastWidth2 = lastWidth.floatValue();
                    // Once true, charWidthResult stays true for the rest of the loop. For example,
                    // a stored 30.0 for M against a measured 32.5 gives a nonzero compareTo, so
                    // the result is true.
                    charWidthResult = charWidthResult || BigDecimal.valueOf((double) lastWidth2).compareTo(BigDecimal.valueOf((double) curWidth)) != 0;
                    sb.append("字符 ");
                    sb.append(curChar);
                    sb.append(" 宽度: ");
                    sb.append(lastWidth2);
                    sb.append(" --> ");
                    sb.append(curWidth);
                    sb.append("\n");
                    // Unlike the hash and the metrics, each width baseline is overwritten on every
                    // pass, whether it changed or not.
                    this.charWidths.set(i, Float.valueOf(curWidth));
                    i++;
                }
            }
            // A check counts only when its flag is exactly 1. With the default config (width_flag
            // 1, the others 0), only a width change yields true: a changed hash with unchanged
            // widths gives false.
            boolean isDown = (this.config.hashFlag == 1 && hashResult) || (this.config.metricsFlag == 1 && metricResult) || (this.config.widthFlag == 1 && charWidthResult);
            sb.append("hashResult ");
            sb.append(hashResult);
            sb.append(" metricResult ");
            sb.append(metricResult);
            sb.append(" widthResult ");
            sb.append(charWidthResult);
            sb.append("\n");

            // Results are stored as "true"/"false" strings because data later becomes state-event
            // args and a JSON entry in preferences.
            data.put("hash_result", "" + hashResult);
            data.put("metric_result", "" + metricResult);
            data.put("width_result", "" + charWidthResult);
            data.put("font_changed", "" + isDown);

            if (isDown) {
                // Logged only for a positive result; a negative result returns quietly apart from
                // sb and data.
                Logger4.log(3, "FontChangeDetect", "检测到字体切换！！！");
            }

            return isDown;
        }
    }

    /***
     * 记录基准数据
     */
    public final void recordBaseline(@NonNull StringBuilder sb) {
        // Fills in only the baseline parts that are still unset and appends each recorded value to
        // sb; parts already present are left alone. config must be non-null here, because its
        // character list is read without a check.
        IpChange $ipChange = FontCheckDetector.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "30216")) {
            $ipChange.ipc$dispatch("30216", new Object[]{this, sb});
            return;
        }
        // Built the same way as in detectChanges, so the baseline and later readings come from
        // comparable Paints.
        Paint paint = new TextView(AppContextHolder3.getApplication()).getPaint();
        if (paint == null) {
            log("paint is null!! ");
            return;
        }
        Typeface type = paint.getTypeface();
        if (type == null) {
            log("typeface is null!! ");
            return;
        }
        long curTypefaceHash = (long) type.hashCode();
        // Recorded only when unset, so calling this after a baseline exists does not overwrite the
        // hash.
        if (this.typefaceHash == -1) {
            this.typefaceHash = curTypefaceHash;
            sb.append("hash: ");
            sb.append(curTypefaceHash);
            sb.append("\n");
        }
        Paint.FontMetrics curMetrics = new Paint.FontMetrics();
        float curInterlineSpacing = paint.getFontMetrics(curMetrics);
        if (this.lastMetrics == null || this.lastInterlineSpacing == null) {
            this.lastMetrics = curMetrics;
            this.lastInterlineSpacing = Float.valueOf(curInterlineSpacing);
            sb.append("top: ");
            sb.append(curMetrics.top);
            sb.append("\n");
            sb.append("ascent: ");
            sb.append(curMetrics.ascent);
            sb.append("\n");
            sb.append("descent: ");
            sb.append(curMetrics.descent);
            sb.append("\n");
            sb.append("bottom: ");
            sb.append(curMetrics.bottom);
            sb.append("\n");
            sb.append("leading: ");
            sb.append(curMetrics.leading);
            sb.append("\n");
            sb.append("mLastInterlineSpacing: ");
            sb.append(curInterlineSpacing);
            sb.append("\n");
        }
        // Widths are appended in config order, which detectChanges relies on when it matches
        // stored and current widths by index. The default list has six characters, so a first call
        // leaves six entries.
        if (!CollectionUtil.isEmpty(this.config.beComparedChars)) {
            if (this.charWidths == null) {
                this.charWidths = new ArrayList();
            }
            for (int i = 0; i < this.config.beComparedChars.size(); i++) {
                String fakeChar = (String) this.config.beComparedChars.get(i);
                float fakeCharWidth = paint.measureText(fakeChar);
                this.charWidths.add(Float.valueOf(fakeCharWidth));
                sb.append("字符 ");
                sb.append(fakeChar);
                sb.append(" 宽度: ");
                sb.append(fakeCharWidth);
                sb.append("\n");
            }
        }
    }

    /**
     * 是否需要重启
     */
    public final boolean shouldProcess(@NonNull Map<String, String> data, @NonNull StringBuilder sb, @NonNull Activity activity) {
        // All of these must hold: config present, cmd not 0, activity not blacklisted, run time at
        // least minRunTime, and the background and foreground requirements met. The first failing
        // check is logged with its reason, and the summary is appended to sb and data whatever the
        // decision.
        boolean needProcess;
        IpChange $ipChange = FontCheckDetector.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "30232")) {
            return ((Boolean) $ipChange.ipc$dispatch("30232", new Object[]{this, data, sb, activity})).booleanValue();
        }
        // Milliseconds since start. For example, with startTime 1000 and a current time of 8000,
        // runTime is 7000, which is under the default minimum of 10000, so nothing is processed.
        int runTime = (int) (System.currentTimeMillis() - this.startTime);
        needProcess = false;
        if (this.config == null) {
            log("not process ,COZ config is null");
        } else if (this.config.cmd == 0) {
            log("not process ,COZ cmd is NONE");
        } else if (StringUtils5.isEmpty(this.config.activityBlackList) || !this.config.activityBlackList.contains(activity.getClass().getSimpleName())) {
            if (runTime < this.config.minRunTime) {
                log("not process ,COZ runtime is too short : " + runTime);
            } else if ((this.config.backgroundFlag == 0 || (this.config.backgroundFlag == 1 && this.hasBackground)) && (this.config.foregroundFlag == 0 || (this.config.foregroundFlag == 1 && this.hasForeground))) {
                needProcess = true;
            }
        } else {
            log("not process ,COZ  " + activity + " is in black list");
        }
        sb.append("activity = ");
        sb.append(activity.getClass().getName());
        sb.append("\n");
        sb.append("run_time = ");
        // The clock is read again here, so the reported run time can be slightly larger than the
        // runTime used for the decision.
        sb.append(System.currentTimeMillis() - this.startTime);
        sb.append("\n");
        sb.append("has_forground ");
        sb.append(this.hasForeground);
        sb.append(" has_background ");
        sb.append(this.hasBackground);
        sb.append("\n");
        sb.append("need_process ");
        sb.append(needProcess);

        data.put("activity_name", activity.getClass().getName());
        data.put("run_time", "" + (System.currentTimeMillis() - this.startTime));
        data.put("has_foreground", "" + this.hasForeground);
        data.put("has_background", "" + this.hasBackground);
        data.put("need_process", "" + needProcess);

        return needProcess;
    }

    /**
     * The order of steps matters. The previous run's saved result is uploaded before the config is
     * read, startTime is set just before the baseline is recorded, and the listeners are attached
     * only after a baseline exists.
     */
    public void start() {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "30274")) {
            $ipChange2.ipc$dispatch("30274", new Object[]{this});
            return;
        }

        // Runs even when the switch turns out to be off, so a result saved before a restart is
        // still reported.
        uploadLastResult();

        String jsonConfig = AguaManagerImpl.getInstance().getValue("font_check_configs", "");
        // An empty value yields a default FontCheckConfig whose mainSwitch is false, so the
        // detector stays off unless the remote config turns it on.
        if (!StringUtils5.isEmpty(jsonConfig)) {
            this.config = (FontCheckConfig) JsonUtils.fromJson(jsonConfig, FontCheckConfig.class);
        } else {
            this.config = new FontCheckConfig();
        }
        // A null config or a switched-off config stops here: no baseline is recorded, no listener
        // is registered, and startTime stays -1.
        if (this.config == null || !this.config.mainSwitch) {
            log("FontCheck switch off");
            return;
        }
        log("app启动 ");
        this.startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        recordBaseline(sb);
        String baseLine = sb.toString();
        log(baseLine);
        Map<String, String> data = new HashMap<>();
        data.put("details", baseLine);
        reportState(data, "app_start");
        // Each callback catches every exception, so a failure inside the detector does not
        // propagate to the code that dispatches the callback.
        TopActivityTracker.addAppStateListener(new AppStateListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onEnterBackground() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "30087")) {
                    ipChange.ipc$dispatch("30087", new Object[]{this});
                    return;
                }
                try {
                    FontCheckDetector.this.onEnterBackground2();
                } catch (Exception e) {
                }
            }

            @Override
            public void onEnterForeground() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "30104")) {
                    ipChange.ipc$dispatch("30104", new Object[]{this});
                    return;
                }
                try {
                    FontCheckDetector.this.onEnterForeground2();
                } catch (Exception e) {
                }
            }
        });
        // Every resumed activity triggers a full check through onActivityResume.
        AppContextHolder3.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "30125")) {
                    ipChange.ipc$dispatch("30125", new Object[]{this, activity});
                    return;
                }
                super.onActivityResumed(activity);
                try {
                    FontCheckDetector.this.onActivityResume(activity);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Handles one resume. If a change is detected and shouldProcess agrees, the result is saved
     * and the process restarted. If a change is detected but not acted on, it is reported as
     * activity_resume. No change reports nothing.
     */
    public void onActivityResume(@NonNull Activity activity) {
        IpChange $ipChange = FontCheckDetector.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "30282")) {
            $ipChange.ipc$dispatch("30282", new Object[]{this, activity});
            return;
        }
        log("activity resume ");
        if (this.config == null || !this.config.mainSwitch) {
            log("FontCheck switch off");
            return;
        }
        StringBuilder sb = new StringBuilder();
        Map<String, String> data = new HashMap<>();
        if (detectChanges(data, sb)) {
            if (shouldProcess(data, sb, activity)) {
                // saveResults must come first, because restartApp ends the process and the result
                // only reaches the tracker through uploadLastResult on the next start.
                saveResults(data, sb);
                restartApp();
                return;
            }
            String dir = sb.toString();
            log(dir);
            data.put("details", dir);
            reportState(data, "activity_resume");
        }
    }

    /**
     * Records that the app has gone to the background at least once, but only while the detector
     * is switched on.
     */
    public void onEnterBackground2() {
        IpChange $ipChange = FontCheckDetector.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "30292")) {
            $ipChange.ipc$dispatch("30292", new Object[]{this});
        } else if (this.config == null || !this.config.mainSwitch) {
            log("FontCheck switch off");
        } else {
            this.hasBackground = true;
        }
    }

    /**
     * Same as onEnterBackground2, but for a move to the foreground.
     */
    public void onEnterForeground2() {
        IpChange $ipChange = FontCheckDetector.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "30299")) {
            $ipChange.ipc$dispatch("30299", new Object[]{this});
        } else if (this.config == null || !this.config.mainSwitch) {
            log("FontCheck switch off");
        } else {
            this.hasForeground = true;
        }
    }

    /**
     * cmd 1 starts the app's launch activity and then kills the process. Any other cmd, or a null
     * config, only kills it.
     */
    public final void restartApp() {
        IpChange $ipChange = FontCheckDetector.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "30316")) {
            $ipChange.ipc$dispatch("30316", new Object[]{this});
        } else if (this.config == null || this.config.cmd != 1) {
            Process.killProcess(Process.myPid());
            System.exit(0);
        } else {
            // If getting or starting the launch intent throws, the error is logged and the process
            // is still killed below.
            try {
                Intent launchIntent = AppContextHolder3.getApplication().getPackageManager().getLaunchIntentForPackage(AppContextHolder3.getApplication().getPackageName());
                launchIntent.addFlags(268468224);
                AppContextHolder3.getApplication().startActivity(launchIntent);
            } catch (Exception e) {
                Logger4.e("FontChangeDetect", e);
            }
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }

    /**
     * Null or empty messages are dropped. Others are committed to the tracker under font_check.
     */
    public final void log(@Nullable String msg) {
        IpChange $ipChange = FontCheckDetector.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "30363")) {
            $ipChange.ipc$dispatch("30363", new Object[]{this, msg});
        } else if (!StringUtils5.isEmpty(msg)) {
            TrackerLogger2.info("font_check", "FontChangeDetect").message(msg).commit();
        }
    }

    /**
     * Wraps start so that any exception from parsing or setup is swallowed and the app runs on
     * without the detector.
     */
    public void startSafely() {
        IpChange $ipChange = FontCheckDetector.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "30386")) {
            $ipChange.ipc$dispatch("30386", new Object[]{this});
            return;
        }
        try {
            start();
        } catch (Exception e) {
        }
    }

    /**
     * Stores the data map, with sb added under details, as JSON in the font_check preferences.
     * commit writes synchronously, so the entry is on disk before restartApp kills the process.
     */
    public final void saveResults(@NonNull Map<String, String> map, @NonNull StringBuilder sb) {
        IpChange $ipChange = FontCheckDetector.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "30401")) {
            $ipChange.ipc$dispatch("30401", new Object[]{this, map, sb});
            return;
        }

        log("saveResults");
        map.put("details", sb.toString());
        try {
            SharedPrefsProvider.getPreferencesByName("font_check").edit().putString("check_result", JsonUtils.toJson(map)).commit();
        } catch (Exception ex) {
            Logger4.e("FontChangeDetect", ex);
        }
    }

    /**
     * Builds a state event with the given name, merges data into the event's base args (same-named
     * keys take the value from data), and sends it through the Seer tracker.
     */
    public final void reportState(@NonNull Map<String, String> data, @NonNull String name) {
        IpChange $ipChange = FontCheckDetector.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "30437")) {
            $ipChange.ipc$dispatch("30437", new Object[]{this, data, name});
            return;
        }

        StateEvent stateEvent = new StateEvent().setName(name);
        Map<String, String> args = stateEvent.makeEventArgs();
        args.putAll(data);

        stateEvent.setEventArgs(args);
        Seer.getTracker().state(stateEvent);
    }

    public final void uploadLastResult() {
        IpChange $ipChange = FontCheckDetector.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "30445")) {
            $ipChange.ipc$dispatch("30445", new Object[]{this});
            return;
        }

        // An empty string means no result was saved before the last restart.
        String data = SharedPrefsProvider.getPreferencesByName("font_check").getString("check_result", "");
        if (!StringUtils5.isEmpty(data)) {
            // The entry is cleared before parsing and reporting, so a saved result is read back at
            // most once, even if reporting it fails.
            SharedPrefsProvider.getPreferencesByName("font_check").putString("check_result", "");
            // saveResults wrote only strings, so the decoded map carries string values back into
            // reportState.
            Map<String, String> map = (Map) JsonUtils.fromJson(data, Map.class);
            if (!CollectionUtil.isEmpty(map)) {
                log("uploadLastResult");
                log((String) map.get("details"));
                reportState(map, "upload_result");
            }
        }
    }

    /**
     * Remote settings deserialised from font_check_configs by their serialized names. The field
     * initialisers act as defaults for keys missing from the JSON: detector off, width-only
     * checking, and a 10-second minimum run time. For cmd, 0 disables any action, 1 relaunches the
     * app and other values only kill the process.
     */
    @AddClass
    public static class FontCheckConfig {

        /**
         * 总开关
         */
        @SerializedName("switch")
        public boolean mainSwitch = false;

        /**
         * 行间距是否影响
         */
        @SerializedName("metrics_flag")
        public int metricsFlag = 0;

        /**
         * 字符宽度是否影响
         */
        @SerializedName("width_flag")
        public int widthFlag = 1;

        /**
         * hash是否影响
         */
        @SerializedName("hash_flag")
        public int hashFlag = 0;

        /**
         * 最短运行时间ms
         */
        @SerializedName("min_run_time")
        public int minRunTime = 10000;

        /**
         * 1 requires a move to the foreground since start before a restart can happen; 0 ignores
         * it.
         */
        @SerializedName("foreground_flag")
        public int foregroundFlag = 0;

        /**
         * 1 requires a move to the background since start before a restart can happen; 0 ignores
         * it.
         */
        @SerializedName("background_flag")
        public int backgroundFlag = 0;

        /**
         * Read from the JSON key activity_back_list. It is matched with contains against activity
         * simple names, and an empty string blacklists nothing.
         */
        @SerializedName("activity_back_list")
        public String activityBlackList = "";

        /**
         * 命令
         */
        @SerializedName("cmd")
        public int cmd = 0;

        /**
         * 哪些字符
         */
        @SerializedName("be_compared_chars")
        public List<String> beComparedChars = Arrays.asList("M", "a", "$", "%", "，", "“");
    }
}
