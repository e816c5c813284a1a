/*
 * Wraps string parameters in a StaticParamMap and gives the wrapper value equality. Both equals
 * and hashCode delegate to that map, so two instances with equal maps compare equal and hash
 * alike.
 */
package com.calteno.open.seer.monitor.params;

import com.calteno.open.seer.tracker.StaticParamMap;

import java.util.Map;

public class CommonParam {

    public final StaticParamMap paramMap;

    public CommonParam(Map<String, String> params) {
        paramMap = new StaticParamMap(params);
    }

    public static CommonParam create(Map<String, String> params) {
        return new CommonParam(params);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommonParam)) {
            return false;
        }

        CommonParam param = (CommonParam) o;
        return paramMap.equals(param.paramMap);
    }

    /**
     * Returns the live field, not a copy. put changes it, and hashCode with it, so an instance
     * held as a hash key should not be changed.
     */
    public Map<String, String> getCommonParams() {
        return paramMap;
    }

    @Override
    public int hashCode() {
        return paramMap.hashCode();
    }

    public void put(String key, String value) {
        paramMap.put(key, value);
    }
}
