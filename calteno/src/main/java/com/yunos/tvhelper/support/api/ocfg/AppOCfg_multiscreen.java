/*
 * Holds the multiscreen remote-config values: onUpdated copies each key from a Properties set into
 * a public field, using a built-in default when the key is absent. String settings are kept as raw
 * text, most of them JSON. Numeric settings and flags are parsed as decimals, and a flag is true
 * only when its value parses to 1. Fields keep Java defaults (null, false, 0) until onUpdated
 * first runs, and toString renders a subset for logging.
 */
package com.yunos.tvhelper.support.api.ocfg;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yunos.tvhelper.support.api.OrangePublic;

import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import unnamed.CommonUtils2;
import unnamed.JsonParser2;

public class AppOCfg_multiscreen implements OrangePublic.IOCfg {

    /**
     * Null until onUpdated runs; afterwards it holds the property text or the JSON default below.
     */
    public String branding_use_mp4;

    public String branding_url_dlnaopt;

    public String branding_pre_biz;

    public String branding_ignore_ut;

    public String branding_fastreq_interval;

    // multiscreen sdk jni initialize
    public String multiscreen_jni_cfgs;

    public boolean dop_enable_danmaku;

    public String nowbar_newdev_booster;

    public boolean support_dev_detect;

    // 最大可检测的设备数量
    public int detect_dev_num;

    // 是否采用arp主动找设备方案
    public boolean support_arp_detect;

    // 通过h5方式来做引导操作
    public boolean tp_guide_use_h5;

    // tp_guide_h5_url 引导页面连接
    public String tp_guide_h5_url;

    // discovery 发现设备的更新刷新频率
    public int discovery_refresh_time;

    public int discovery_upload_time;

    // 获取投屏设备的列表 ut
    public boolean need_dev_discover_ut;

    // 发现设备多久展示没有获取到设备的tips
    public int check_find_dev_time;

    /**
     * The branding defaults are JSON objects with a cfgs array and a devs array of rules that
     * match device fields such as manu and model by regular expression, each rule carrying a
     * bucket.
     */
    public static final String DEFAULT_branding_use_mp4 =
            "{\"cfgs\":[true,false],\"devs\":[{\"manu\":\"^(lg electronics.?|mstar|skyworthsri)$\",\"bucket\":[[0]]},{\"manu\":\"^samsung electronics$\",\"model\":\"^(ua32f5500|ua40es5500|ua40es6100|ua40f5500|ua40hu5900|ua40hu6000|ua40ju5900|ua46d6000|ua46es5500|ua46es6100|ua46f5500|ua46f6400|ua48hu5900|ua48hu6000|ua48ju5900|ua50hu7000|ua50js6900|ua55d6000|ua55d7000|ua55es6100|ua55es6700|ua55es7000|ua55es8000|ua55f6300|ua55f6400|ua55f7500|ua55f8000|ua55h6800|ua55hu5900|ua55hu6000|ua55hu7000|ua55hu7800|ua55hu8500|ua55hu9800|ua55js6900|ua55js9800|ua55ju5900|ua55ju6800|ua55ju7800|ua55ku6100|ua60es8000|ua60f6088|ua60f6300|ua60f6400|ua60f8000|ua60h6400|ua60h7000|ua65f8000|ua65f9000|ua65h6400|ua65h8800|ua65hu7800|ua65hu9800|ua65js9800|ua65ju5900|ua65ju6800|ua65ju7000|ua65ju7800|ua65ku6300|ua65mu7700|ua75f6400|ps60e550)$\",\"bucket\":[[0]]},{\"manu\":\"^sony corporation$\",\"model\":\"^((?!^mediarenderer$).)+$\",\"bucket\":[[0]]}]}";

    public static final String DEFAULT_branding_url_dlnaopt =
            "{\"cfgs\":[\"1\",\"2\"],\"devs\":[{\"manu\":\"^samsung electronics$\",\"bucket\":[[0]]},{\"manu\":\"^.+?$\",\"bucket\":[[1]]}]}";

    public static final String DEFAULT_branding_pre_biz =
            "{\"cfgs\":[{\"stop\":true,\"delay\":true,\"checkAvail\":true},{\"stop\":false,\"delay\":true,\"checkAvail\":true},{\"stop\":false,\"delay\":false,\"checkAvail\":true}],\"devs\":[{\"manu\":\"^www.yunos.com.*$\",\"desc\":\"^.+type.+$\",\"bucket\":[[2]]},{\"manu\":\"^www.yunos.com.*$\",\"bucket\":[[1]]},{\"manu\":\"^.+?$\",\"bucket\":[[0]]}]}";

    public static final String DEFAULT_branding_ignore_ut =
            "{\"cfgs\":[true,false],\"devs\":[{\"manu\":\"^tencent$\",\"model\":\"^.*qq音乐.*$\",\"bucket\":[[0]]}]}";

    /**
     * An absent key leaves branding_fastreq_interval as an empty string, which toString still
     * passes to parseJsonObject.
     */
    private static final String DEFAULT_branding_fastreq_interval = "";

    public static final String DEFAULT_multiscreen_jni_cfgs =
        "{\"discover_only_root\":\"false\",\"keepalive\":\"true\",\"httpheader_keepalive\":\"false \"}";

    @Override
    public void onUpdated(@NonNull Properties props) {
        this.branding_use_mp4 = props.getProperty(
            "branding_use_mp4",
            DEFAULT_branding_use_mp4);
        this.branding_url_dlnaopt = props.getProperty(
            "branding_url_dlnaopt",
            DEFAULT_branding_url_dlnaopt);
        this.branding_pre_biz = props.getProperty(
            "branding_pre_biz",
            DEFAULT_branding_pre_biz);
        this.branding_ignore_ut = props.getProperty(
            "branding_ignore_ut",
            DEFAULT_branding_ignore_ut);
        this.branding_fastreq_interval = props.getProperty(
            "branding_fastreq_interval",
            DEFAULT_branding_fastreq_interval);
        this.multiscreen_jni_cfgs = props.getProperty(
            "multiscreen_jni_cfgs",
            DEFAULT_multiscreen_jni_cfgs);
        // Flag rule: the text is parsed as a decimal and compared with 1. A missing
        // dop_enable_danmaku reads "1" and gives true, while "2" or "0" gives false; the other
        // flags default to "0" and so to false.
        this.dop_enable_danmaku = 1 == CommonUtils2.parseDecimal(
            props.getProperty("dop_enable_danmaku", "1"), 1);
        this.nowbar_newdev_booster = props.getProperty("nowbar_newdev_booster", "");

        // This field is filled from the key support_detect_device, not support_dev_detect; with no
        // key it reads "0" and stays false.
        this.support_dev_detect = 1 == CommonUtils2.parseDecimal(
            props.getProperty("support_detect_device", "0"), 0);
        this.detect_dev_num = CommonUtils2.parseDecimal(
            props.getProperty("detect_dev_num", "0"), 0);
        this.support_arp_detect = 1 == CommonUtils2.parseDecimal(
            props.getProperty("support_arp_detect", "0"), 0);
        this.tp_guide_use_h5 = 1 == CommonUtils2.parseDecimal(
                props.getProperty("tp_guide_use_h5", "0"), 0);
        this.tp_guide_h5_url = props.getProperty("tp_guide_h5_url", "");

        // With no key, the refresh, upload and check times use 5, 10 and 5, and the same number is
        // passed to parseDecimal as its second argument.
        this.discovery_refresh_time = CommonUtils2.parseDecimal(
                props.getProperty("discovery_refresh_time", "5"), 5);
        this.discovery_upload_time =  CommonUtils2.parseDecimal(
                props.getProperty("discovery_upload_time", "10"), 10);

        this.need_dev_discover_ut = 1 == CommonUtils2.parseDecimal(
                props.getProperty("need_dev_discover_ut", "0"), 0);

        this.check_find_dev_time =  CommonUtils2.parseDecimal(
                props.getProperty("check_find_dev_time", "5"), 5);
    }

    /**
     * Prints only the six raw string settings, each run through parseJsonObject, plus the danmaku
     * flag and the booster string, separated by blank lines; the detection and discovery fields
     * are not included.
     */
    @Override
    public @NonNull String toString() {
        List<String> entries = new LinkedList<>();
        entries.add("branding_use_mp4: " + JsonParser2.parseJsonObject(this.branding_use_mp4));
        entries.add("branding_url_dlnaopt: " + JsonParser2.parseJsonObject(this.branding_url_dlnaopt));
        entries.add("branding_pre_biz: " + JsonParser2.parseJsonObject(this.branding_pre_biz));
        entries.add("branding_ignore_ut: " + JsonParser2.parseJsonObject(this.branding_ignore_ut));
        entries.add("branding_fastreq_interval: " + JsonParser2.parseJsonObject(this.branding_fastreq_interval));
        entries.add("multiscreen_jni_cfgs: " + JsonParser2.parseJsonObject(this.multiscreen_jni_cfgs));
        entries.add("dop_enable_danmaku: " + this.dop_enable_danmaku);
        entries.add("nowbar_newdev_booster: " + this.nowbar_newdev_booster);
        return TextUtils.join(CommonUtils2.LINE_SEPARATOR + CommonUtils2.LINE_SEPARATOR, entries);
    }

    /**
     * Accepts any loaded values as valid.
     */
    @Override
    public boolean checkValid() {
        return true;
    }
}
