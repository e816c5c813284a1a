package com.calteno.ocean_record.core.schedule;

/** Which recorder the factory makes (written): the Aliyun SDK's, the hardware encoder's or the software one. */
public enum ImplementPlan {
    ALIYUN_SDK, HARDWARE_CODE, SOFTWARE_CODE
}
