/*
 * Serializable day cell for a month view. It pairs a PresidentDateEntity, which starts as 0/0/0
 * rather than null, with an int type.
 */
package com.calteno.open.newpresident.calendar;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.calteno.open.newpresident.PresidentDateEntity;

import java.io.Serializable;

@Keep
public class CustomerMonthDayItem implements Serializable {

    private static final long serialVersionUID = 1024930843838358462L;

    /**
     * 该日子的实体类
     */
    @NonNull
    public PresidentDateEntity presidentDateEntity = new PresidentDateEntity(0, 0, 0);

    public int type;

}
