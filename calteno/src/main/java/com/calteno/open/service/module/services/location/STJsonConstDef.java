/*
 * JSON field names for reading or writing location data, such as coordinates, city, address and
 * region.
 */
package com.calteno.open.service.module.services.location;

public interface STJsonConstDef {
    String LATITUDE = "latitude"; // 纬度
    String LONGITUDE = "longitude"; // 经度

    String CITY = "city";
    String CITY_CODE = "city_code";

    String ADCODE = "ad_code";

    /**
     * The address text and its sign are kept under separate keys.
     */
    String LBS_ADDRESS = "lbsAddress";
    String ADDRESS_SIGN = "lbsAddressSign";

    String FORMATTED_ADDRESS = "formatted_address";

    String TOWNSHIP = "township";
    String DISTRICT = "district";
    String PROVINCE = "province";
    String TABS = "tabs";
}
