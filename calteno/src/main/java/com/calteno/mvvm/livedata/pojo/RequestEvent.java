/*
 * Describes the state of a request as a status plus optional data, an int code and a message.
 * Instances are built through the static factories, each of which creates a fresh object and fills
 * only the fields its status needs. Fields are public and mutable, and unset ones keep Java
 * defaults: data and msg null, code 0. equals and hashCode cover the same four fields, so events
 * with identical contents compare equal and hash alike. Every method first offers the call to the
 * static patch hook and runs its own body only when the hook does not claim it.
 */
package com.calteno.mvvm.livedata.pojo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Objects;

public class RequestEvent<T> {
    // Hot-patch hook: when a patch is installed, calls are dispatched to it
    private static transient IpChange $ipChange;

    /**
     * Sets SUCCESS and the data while code stays 0 and msg null, so success(x) equals any other
     * success(y) whenever x equals y.
     */
    public static <T> RequestEvent<T> success(T data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12631")) {
            return (RequestEvent<T>) change.ipc$dispatch("12631", new Object[]{data});
        }
        RequestEvent<T> event = new RequestEvent<>();
        event.status = Status.SUCCESS;
        event.data = data;
        return event;
    }

    /**
     * No data, code or message is attached, so every loading event equals every other loading
     * event.
     */
    public static <T> RequestEvent<T> loading() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12452")) {
            return (RequestEvent<T>) change.ipc$dispatch("12452", new Object[0]);
        }
        RequestEvent<T> event = new RequestEvent<>();
        event.status = Status.LOADING;
        return event;
    }

    /**
     * Same fields as success but tagged PLACEHOLDER, so equals never matches it with a success
     * event carrying the same data.
     */
    public static <T> RequestEvent<T> placeholder(T data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12553")) {
            return (RequestEvent<T>) change.ipc$dispatch("12553", new Object[]{data});
        }
        RequestEvent<T> event = new RequestEvent<>();
        event.status = Status.PLACEHOLDER;
        event.data = data;
        return event;
    }

    /**
     * With no arguments the code stays 0 and msg null, so failure() equals failure(0, null).
     */
    public static <T> RequestEvent<T> failure() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12222")) {
            return (RequestEvent<T>) change.ipc$dispatch("12222", new Object[0]);
        }
        RequestEvent<T> event = new RequestEvent<>();
        event.status = Status.FAILURE;
        return event;
    }

    /**
     * Only the code is set; msg stays null, so failure(404) equals failure(404, null).
     */
    public static <T> RequestEvent<T> failure(int code) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12197")) {
            return (RequestEvent<T>) change.ipc$dispatch("12197", new Object[]{code});
        }
        RequestEvent<T> event = new RequestEvent<>();
        event.status = Status.FAILURE;
        event.code = code;
        return event;
    }

    /**
     * Only the message is set; code stays 0.
     */
    public static <T> RequestEvent<T> failure(@Nullable String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12124")) {
            return (RequestEvent<T>) change.ipc$dispatch("12124", new Object[]{msg});
        }
        RequestEvent<T> event = new RequestEvent<>();
        event.status = Status.FAILURE;
        event.msg = msg;
        return event;
    }

    public static <T> RequestEvent<T> failure(int code, @Nullable String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12055")) {
            return (RequestEvent<T>) change.ipc$dispatch("12055", new Object[]{code, msg});
        }
        RequestEvent<T> event = new RequestEvent<>();
        event.status = Status.FAILURE;
        event.code = code;
        event.msg = msg;
        return event;
    }


    @NonNull
    public Status status;
    @Nullable
    public T data;
    public int code;
    @Nullable
    public String msg;


    @Override
    public boolean equals(Object o) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12044")) {
            return (Boolean) change.ipc$dispatch("12044", new Object[]{this, o});
        }
        // Identity is checked first, then the exact runtime class, so objects of a different class
        // are never equal even if their fields match.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RequestEvent<?> event = (RequestEvent<?>) o;
        // Objects.equals handles null data and msg, so two events that both have null data compare
        // equal on that field.
        return code == event.code && status == event.status && Objects.equals(data, event.data) && Objects.equals(msg, event.msg);
    }

    @Override
    public int hashCode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12333")) {
            return (Integer) change.ipc$dispatch("12333", new Object[]{this});
        }
        // Hashes the same four fields that equals compares, so equal events always give the same
        // hash.
        return Objects.hash(status, data, code, msg);
    }

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12679")) {
            return (String) change.ipc$dispatch("12679", new Object[]{this});
        }
        // msg is wrapped in single quotes, so a null message prints as msg='null'.
        return "RequestEvent{" +
                "status=" + status +
                ", data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
