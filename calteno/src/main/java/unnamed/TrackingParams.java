/*
 * Carries the tracking fields for one element as nullable strings, plus an optional extraParams
 * map, and turns them into differently keyed maps for different reports. toParamMap keys by field
 * name and skips empty values, toSearchMap and toShortParamMap use query/term_type keys, and
 * toModuleMap uses snake_case keys. describe and toString give text dumps. The fields are public
 * and the setters assign without checks, so any field may be null.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

public class TrackingParams {
    /**
     * When set and AndroidInstantRuntime.support accepts a method's id, that method passes its
     * arguments to ipc$dispatch and returns that result instead of running its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Sent under "page" by toParamMap and toShortParamMap, and absent from toSearchMap and
     * toModuleMap.
     */
    public String page;
    public String module;
    /**
     * Appears in every map builder except toModuleMap.
     */
    public String hid;
    public String elementPos;
    //模块位置
    public String modulePos;
    /**
     * Sent as "keyWords" by toParamMap, as "query" by toSearchMap and toShortParamMap, and printed
     * as "title".
     */
    public String keyWords;
    /**
     * Key "termType" in toParamMap, but "term_type" in the search and short maps.
     */
    public String termType;
    public String element;
    /**
     * Kept as text; toShortParamMap adds it only when non-empty.
     */
    public String counts;
    /**
     * Has no setter; read by toParamMap, toSearchMap and toString.
     */
    public String name;
    //扩展的参数，里面的参数也会添加到trackingParams中
    public Map<String, String> extraParams;

    /**
     * Skips null and "" (TextUtils.isEmpty), so keys added this way never carry an empty value;
     * map must be non-null.
     */
    public final void putIfNotEmpty(Map<String, String> map, String key, String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16796")) {
            ipChange.ipc$dispatch("16796", new Object[]{this, map, key, value});
            return;
        }
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    /**
     * Example: page "home", hid null and extraParams {"page": "x"} give {"page": "x"}, because
     * extraParams is copied last and wins on any shared key.
     */
    public Map<String, String> toParamMap() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16820")) {
            return (Map) ipChange.ipc$dispatch("16820", new Object[]{this});
        }
        // Plain HashMap, so the key order of the result is unspecified.
        HashMap hashMap = new HashMap();
        putIfNotEmpty(hashMap, "page", this.page);
        putIfNotEmpty(hashMap, "module", this.module);
        putIfNotEmpty(hashMap, "hid", this.hid);
        putIfNotEmpty(hashMap, "elementPos", this.elementPos);
        putIfNotEmpty(hashMap, "modulePos", this.modulePos);
        putIfNotEmpty(hashMap, "keyWords", this.keyWords);
        putIfNotEmpty(hashMap, "termType", this.termType);
        putIfNotEmpty(hashMap, "element", this.element);
        putIfNotEmpty(hashMap, "keyWords", this.keyWords);
        putIfNotEmpty(hashMap, "counts", this.counts);
        putIfNotEmpty(hashMap, "name", this.name);
        // CollectionUtil2.isMapEmpty decides whether extraParams is merged; its entries, including
        // empty strings, are copied without the emptiness check.
        if (!CollectionUtil2.isMapEmpty(this.extraParams)) {
            hashMap.putAll(this.extraParams);
        }
        return hashMap;
    }

    /**
     * Unlike toSearchMap, this puts page, hid, query and term_type even when they are null, so
     * callers may receive null values; only counts is filtered.
     */
    public Map<String, String> toShortParamMap() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16828")) {
            return (Map) ipChange.ipc$dispatch("16828", new Object[]{this});
        }
        HashMap hashMap = new HashMap(5);
        hashMap.put("page", this.page);
        hashMap.put("hid", this.hid);
        hashMap.put("query", this.keyWords);
        hashMap.put("term_type", this.termType);
        if (!TextUtils.isEmpty(this.counts)) {
            hashMap.put("counts", this.counts);
        }
        return hashMap;
    }

    public String getElement() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16872")) {
            return (String) ipChange.ipc$dispatch("16872", new Object[]{this});
        }
        return this.element;
    }

    public String getElementPos() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16905")) {
            return (String) ipChange.ipc$dispatch("16905", new Object[]{this});
        }
        return this.elementPos;
    }

    /**
     * The same four snake_case keys every time, null values included.
     */
    public Map<String, String> toModuleMap() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16946")) {
            return (Map) ipChange.ipc$dispatch("16946", new Object[]{this});
        }
        HashMap hashMap = new HashMap(4);
        hashMap.put("module_pos", this.modulePos);
        hashMap.put("module", this.module);
        hashMap.put("element", this.element);
        hashMap.put("element_pos", this.elementPos);
        return hashMap;
    }

    /**
     * Labels keyWords as "title"; page, element, name, counts and extraParams are left out.
     */
    public String describe() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17059")) {
            return (String) ipChange.ipc$dispatch("17059", new Object[]{this});
        }
        return " module= " + this.module + " modulePos= " + this.modulePos + " title= " + this.keyWords + " termType= " + this.termType + " hid= " + this.hid;
    }

    public String getModule() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17109")) {
            return (String) ipChange.ipc$dispatch("17109", new Object[]{this});
        }
        return this.module;
    }

    public String getModulePos() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17140")) {
            return (String) ipChange.ipc$dispatch("17140", new Object[]{this});
        }
        return this.modulePos;
    }

    public String getPage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17247")) {
            return (String) ipChange.ipc$dispatch("17247", new Object[]{this});
        }
        return this.page;
    }

    /**
     * Uses the same key names as toShortParamMap but drops empty values, so the map can be empty;
     * page and counts are not included.
     */
    public Map<String, String> toSearchMap() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17320")) {
            return (Map) ipChange.ipc$dispatch("17320", new Object[]{this});
        }
        HashMap hashMap = new HashMap();
        putIfNotEmpty(hashMap, "query", this.keyWords);
        putIfNotEmpty(hashMap, "term_type", this.termType);
        putIfNotEmpty(hashMap, "name", this.name);
        putIfNotEmpty(hashMap, "hid", this.hid);
        return hashMap;
    }

    public void setCounts(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17453")) {
            ipChange.ipc$dispatch("17453", new Object[]{this, str});
            return;
        }
        this.counts = str;
    }

    public void setElement(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17461")) {
            ipChange.ipc$dispatch("17461", new Object[]{this, str});
            return;
        }
        this.element = str;
    }

    public void setElementPos(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17520")) {
            ipChange.ipc$dispatch("17520", new Object[]{this, str});
            return;
        }
        this.elementPos = str;
    }

    public void setHid(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17597")) {
            ipChange.ipc$dispatch("17597", new Object[]{this, str});
            return;
        }
        this.hid = str;
    }

    public void setKeyWords(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17602")) {
            ipChange.ipc$dispatch("17602", new Object[]{this, str});
            return;
        }
        this.keyWords = str;
    }

    public void setModule(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17636")) {
            ipChange.ipc$dispatch("17636", new Object[]{this, str});
            return;
        }
        this.module = str;
    }

    public void setModulePos(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17675")) {
            ipChange.ipc$dispatch("17675", new Object[]{this, str});
            return;
        }
        this.modulePos = str;
    }

    public void setPage(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17726")) {
            ipChange.ipc$dispatch("17726", new Object[]{this, str});
            return;
        }
        this.page = str;
    }

    public void setTermType(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17735")) {
            ipChange.ipc$dispatch("17735", new Object[]{this, str});
            return;
        }
        this.termType = str;
    }

    /**
     * Covers every string field except page; extraParams is not printed.
     */
    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17844")) {
            return (String) ipChange.ipc$dispatch("17844", new Object[]{this});
        }
        return "name= " + this.name + " elementPos = " + this.elementPos + " module= " + this.module + " hid= " + this.hid + " modulePos= " + this.modulePos + " title= " + this.keyWords + " element= " + this.element + " counts= " + this.counts + " termType= " + this.termType;
    }

    /**
     * Leaves every field null; fill it through the setters or the public fields.
     */
    public TrackingParams() {
    }

    /**
     * Arguments map one-to-one to fields in declaration order. extraParams is kept by reference,
     * so later changes to the caller's map show up in toParamMap.
     */
    public TrackingParams(String page, String module, String hid, String elementPos, String modulePos, String keyWords, String termType, String element, String counts, String name, Map<String, String> extraParams) {
        this.page = page;
        this.module = module;
        this.hid = hid;
        this.elementPos = elementPos;
        this.modulePos = modulePos;
        this.keyWords = keyWords;
        this.termType = termType;
        this.element = element;
        this.counts = counts;
        this.name = name;
        this.extraParams = extraParams;
    }
}
