/*
 * Wraps one lazily created RxJava Subject whose replay behaviour is chosen by a Type string, so a
 * producer can push one value and complete while consumers subscribe before or after. getSubject
 * and emitAndComplete share the same lazy creation, so whichever runs first fixes the instance
 * both return.
 */
package com.calteno.open.homeimpl.splash;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.ReplaySubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;


public class RxCallback<T> {
    public final String subjectType;
    @Nullable
    public Subject<T> subject;

    public RxCallback(String subjectType) {
        this.subjectType = subjectType;
    }

    public final Subject<T> createSubject() {
        // Any string other than the first two constants falls through to ReplaySubject. Each call
        // builds a new subject; only the two callers below store it.
        if (Type.RECEIVE_ALL_ITEM_AFTER_SUBSCRIBE.equals(subjectType)) {
            return PublishSubject.create();
        } else if (Type.RECEIVE_ONE_ITEM_BEFORE_SUBSCRIBE.equals(subjectType)) {
            return BehaviorSubject.create();
        } else { // RECEIVE_ALL_ITEM
            return ReplaySubject.create();
        }
    }

    @NonNull
    public Subject<T> emitAndComplete(@NonNull T data) {
        if (subject == null) {
            subject = createSubject();
        }
        subject.onNext(data);
        // Once completed, a late PublishSubject subscriber gets only completion, a BehaviorSubject
        // subscriber gets completion without the value, and a ReplaySubject subscriber gets the
        // value and then completion.
        subject.onComplete();
        return subject;
    }

    @NonNull
    public Subject<T> getSubject() {
        if (subject == null) {
            subject = createSubject();
        }
        return subject;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        // 非粘性事件（订阅后才能收到，订阅前发送的不会收到）、单个事件（只收到一个）
        String RECEIVE_ALL_ITEM_AFTER_SUBSCRIBE = "PublishSubject";

        // 粘性事件（订阅后能收到自订阅前发送的最后一个事件，订阅前没发送过的事件不会收到）、单个事件（只收到一个）
        String RECEIVE_ONE_ITEM_BEFORE_SUBSCRIBE = "BehaviorSubject";

        // 粘性事件（订阅后能收到订阅前后发送的所有事件）、单个事件（缓存桶设置成1则订阅者只会收到一个）
        String RECEIVE_ALL_ITEM = "ReplaySubject";
    }
}
