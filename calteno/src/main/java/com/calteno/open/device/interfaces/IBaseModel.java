package com.calteno.open.device.interfaces;

/**
 * A value of the device evaluation (device info, evaluation result) that is stored and compared as a whole.
 */
public interface IBaseModel {
}
