/*
 * Describes one discovered device that fastjson reads from and writes to JSON, with its
 * capabilities kept as a JSON string in dopAbilities. getExtInfo parses that string on first use
 * into a cached ClientExtInfo, and getDopApiVer reads per-API versions from that object's apis
 * map. Identity rests on deviceUuid: equals and hashCode ignore letter case, while compareTo
 * orders by name, then manufacturer, then uuid, with case counted. The copy constructor requires a
 * valid source, meaning the uuid and description URL are present, and fills empty descriptive
 * fields with a placeholder. toUtProp flattens the device into one Properties entry under a key
 * the caller gives.
 */
package com.youku.multiscreen;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.parser.Feature;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import unnamed.CommonUtils2;
import unnamed.DebugAsserts;
import unnamed.JsonParser2;
import unnamed.PropertiesUtils;
import unnamed.TraceLog2;

@JSONType(parseFeatures = { Feature.SupportNonPublicField }) // fastjson parse non-public fields
public class Client implements Comparable<Client>, Serializable {
    // Capability data decoded from dopAbilities; fields absent from the JSON keep the defaults
    // below, so a device with no abilities has DANMAKU -1, support_start_pos -1 and no APIs.
    public static class ClientExtInfo implements Serializable {
        public int DANMAKU = -1;
        public int drm_type;
        public int support_start_pos = -1;
        /**
         * Maps a DOP API name to the version the device supports; getDopApiVer reads an absent
         * name as version 0.
         */
        public Map<String, Integer> apis = new HashMap<>();
    }

    // Placeholder for empty fields in copies; getExtInfo also treats a dopAbilities equal to it,
    // in any letter case, as having no abilities.
    private static final String YOUKU_UNKNOWN = "DlnaUnknown";
    private String deviceUuid;
    private String manufacturer;
    private String model;
    private String modelDescription;
    private String modelVersion;
    private String name;
    private int type;
    private String ip;
    private String devDesUrl;
    private String rcsPort;
    private String devFrom;
    private String dopAbilities;
    // Excluded from JSON in both directions and not carried over by the copy constructor, so each
    // copy starts with an empty map.
    @JSONField(deserialize = false, serialize = false)
    public final Map<String, Serializable> atts = new HashMap<>();

    // Built lazily by getExtInfo; once set, later calls return this same object without parsing
    // again.
    private ClientExtInfo mExtInfo;

    public Client() {
    }

    private String tag() {
        return TraceLog2.identityHex(this);
    }

    // Valid means both deviceUuid and devDesUrl pass CommonUtils2.isNotEmpty; only the first
    // missing one is logged, so a device lacking both logs just "no uuid".
    public boolean checkValid() {
        if (!CommonUtils2.isNotEmpty(deviceUuid)) {
            TraceLog2.error(tag(), "no uuid");
            return false;
        }

        if (!CommonUtils2.isNotEmpty(devDesUrl)) {
            TraceLog2.error(tag(), "no dev des url");
            return false;
        }

        return true;
    }

    @Override
    public boolean equals(@Nullable Object that) {
        // Debug-asserts that this object is valid before comparing, so calling equals on a Client
        // without a uuid trips the assertion.
        DebugAsserts.assertTrue(checkValid());

        if (that == null) {
            return false;
        }

        if (!(that instanceof Client)) {
            return false;
        }

        // Equality uses only the uuid and ignores case; a record with uuid "ab12" equals one with
        // "AB12" even if every other field differs.
        return deviceUuid.equalsIgnoreCase(((Client) that).deviceUuid);
    }

    @Override
    public int hashCode() {
        // Normalises case before hashing so uuids that equalsIgnoreCase matches produce the same
        // hash; a null uuid hashes to 0.
        return deviceUuid == null ? 0 : deviceUuid.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode();
    }

    // Maps the uuid's raw, case-sensitive hash into 0..9999: a hash of -123456 gives -123456 %
    // 10000 = -3456, and abs gives 3456. Needs a non-null uuid.
    public int getBucket() {
        return Math.abs(getDeviceUuid().hashCode() % 10000);
    }

    public String getDevDesUrl() {
        return devDesUrl;
    }

    public String getDevFrom() {
        return devFrom;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    // Reads the version from the parsed abilities; with apis {"a": 2}, "a" gives 2 and any other
    // name gives 0.
    public int getDopApiVer(String dopApiName) {
        DebugAsserts.assertTrue(CommonUtils2.isNotEmpty(dopApiName));
        ClientExtInfo extInfo = getExtInfo();
        return extInfo.apis.containsKey(dopApiName) ? extInfo.apis.get(dopApiName) : 0;
    }

    public ClientExtInfo getExtInfo() {
        // Parses only when nothing is cached and dopAbilities has content, meaning it is non-empty
        // and not the placeholder.
        if (mExtInfo == null && CommonUtils2.isNotEmpty(dopAbilities)
                && !dopAbilities.equalsIgnoreCase(YOUKU_UNKNOWN)) {
            mExtInfo = JsonParser2.parseSerializable(dopAbilities, ClientExtInfo.class);
        }

        // Falls back to defaults when parsing was skipped or returned null, so this method never
        // returns null.
        if (mExtInfo == null) {
            mExtInfo = new ClientExtInfo();
        }

        mExtInfo.DANMAKU = -1;
        if (mExtInfo.DANMAKU > 0) {
            if (!mExtInfo.apis.containsKey("com.youku.dop.danmaku.toggle")) {
                mExtInfo.apis.put("com.youku.dop.danmaku.toggle", mExtInfo.DANMAKU);
            }
        }

        return mExtInfo;
    }

    public String getIp() {
        return ip;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getModelDescription() {
        return modelDescription;
    }

    public String getModelVersion() {
        return modelVersion;
    }

    public String getName() {
        return name;
    }

    public String getRcsPort() {
        return rcsPort;
    }

    public int getType() {
        return type;
    }

    @NonNull
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    // Converts this device to a JSON object, with atts left out by its annotation. It drops any
    // "prop" key, adds two ext-info values and stores the string in ret under propKey through
    // PropertiesUtils.putPairs. It returns the same ret it was given.
    public Properties toUtProp(Properties ret, String propKey) {
        DebugAsserts.assertTrue(ret != null);
        DebugAsserts.assertTrue(CommonUtils2.isNotEmpty(propKey));

        JSONObject jsonObj = (JSONObject) JSON.toJSON(this);
        jsonObj.remove("prop");
        // getExtInfo may parse dopAbilities here if it has not been parsed yet.
        jsonObj.put("extInfo_danmaku", getExtInfo().DANMAKU);
        jsonObj.put("extInfo_drm_type", getExtInfo().drm_type);

        PropertiesUtils.putPairs(ret, propKey, jsonObj.toJSONString());

        return ret;
    }

    // Orders by name, then manufacturer, then uuid, using case-sensitive String.compareTo, so two
    // equal clients whose uuids differ only in case can compare non-zero. A null name or
    // manufacturer on either side throws NullPointerException.
    @Override
    public int compareTo(@NonNull Client that) {
        int comp = name.compareTo(that.name);
        if (comp != 0) {
            return comp;
        }

        comp = manufacturer.compareTo(that.manufacturer);
        if (comp != 0) {
            return comp;
        }

        comp = deviceUuid.compareTo(that.deviceUuid);
        return comp != 0 ? comp : 0;
    }

    // Copies each field except atts from a valid source, then replaces empty descriptive fields
    // with the placeholder; deviceUuid, type, ip and devDesUrl are copied as they are.
    public Client(Client dup) {
        DebugAsserts.assertTrue(dup != null);
        DebugAsserts.assertTrue(dup.checkValid());

        deviceUuid = dup.deviceUuid;
        manufacturer = dup.manufacturer;
        model = dup.model;
        modelDescription = dup.modelDescription;
        modelVersion = dup.modelVersion;
        name = dup.name;
        type = dup.type;
        ip = dup.ip;
        devDesUrl = dup.devDesUrl;
        rcsPort = dup.rcsPort;
        devFrom = dup.devFrom;
        dopAbilities = dup.dopAbilities;
        // The ext-info object is shared with the source, not cloned, so changes made through one
        // client's getExtInfo show in the other.
        mExtInfo = dup.mExtInfo;

        if (!CommonUtils2.isNotEmpty(manufacturer)) {
            manufacturer = YOUKU_UNKNOWN;
        }

        if (!CommonUtils2.isNotEmpty(model)) {
            model = YOUKU_UNKNOWN;
        }

        if (!CommonUtils2.isNotEmpty(modelDescription)) {
            modelDescription = YOUKU_UNKNOWN;
        }

        if (!CommonUtils2.isNotEmpty(modelVersion)) {
            modelVersion = YOUKU_UNKNOWN;
        }

        if (!CommonUtils2.isNotEmpty(name)) {
            name = YOUKU_UNKNOWN;
        }

        if (!CommonUtils2.isNotEmpty(rcsPort)) {
            rcsPort = YOUKU_UNKNOWN;
        }

        if (!CommonUtils2.isNotEmpty(devFrom)) {
            devFrom = YOUKU_UNKNOWN;
        }

        // A placeholder dopAbilities makes getExtInfo skip parsing and use defaults, unless an
        // ext-info object was already shared from the source.
        if (!CommonUtils2.isNotEmpty(dopAbilities)) {
            dopAbilities = YOUKU_UNKNOWN;
        }
    }
}
