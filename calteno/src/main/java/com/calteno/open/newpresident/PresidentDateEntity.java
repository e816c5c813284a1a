/*
 * A year, month and day triple used as a value key. Two instances are equal when all three fields
 * match, and hashCode hashes the same three fields, so equal dates always give equal hashes. It is
 * Serializable with a fixed serialVersionUID.
 */
package com.calteno.open.newpresident;

import androidx.annotation.Keep;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.Arrays;

@Keep
public class PresidentDateEntity implements Serializable {

    private static transient IpChange $ipChange;
    private static final long serialVersionUID = -7105344481087329461L;
    /**
     * 年
     */
    public int year;

    /**
     * 月
     */
    public int month;

    /**
     * 日
     */
    public int day;

    public PresidentDateEntity(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public boolean equals(Object o) {
        // When AndroidInstantRuntime.support accepts $ipChange for this id, ipc$dispatch answers
        // the call and the field comparison is skipped.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5044")) {
            return (Boolean) change.ipc$dispatch("5044", new Object[]{this, o});
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof PresidentDateEntity)) {
            return false;
        }
        PresidentDateEntity entity = (PresidentDateEntity) o;
        return year == entity.year && month == entity.month && day == entity.day;
    }

    @Override
    public int hashCode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5060")) {
            return (Integer) change.ipc$dispatch("5060", new Object[]{this});
        }
        // Example: (2023, 5, 1) hashes as ((31 + 2023) * 31 + 5) * 31 + 1 = 1974050.
        return Arrays.hashCode(new Integer[]{year, month, day});
    }
}
