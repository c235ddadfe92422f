/*
 * Holds one process-wide bus: post pushes any object into a PublishSubject and toObservable
 * filters that stream by class, so a subscriber sees only events posted after it subscribes.
 */
package com.garmetro.ybjkone.rx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线：post 发出的事件交给所有订阅了该类型的观察者
 */
public class RxBus {

    /**
     * volatile plus the double-checked lock in getDefault makes every thread get the same single
     * instance.
     */
    private static volatile RxBus mDefaultInstance;

    private final Subject<Object, Object> mBus;

    private RxBus() {
        // SerializedSubject lets post be called from several threads at once without breaking the
        // subject's call order.
        mBus = new SerializedSubject<>(PublishSubject.create());
    }

    public static RxBus getDefault() {
        if (mDefaultInstance == null) {
            synchronized (RxBus.class) {
                if (mDefaultInstance == null) {
                    mDefaultInstance = new RxBus();
                }
            }
        }
        return mDefaultInstance;
    }

    /**
     * 发送事件
     */
    public void post(Object o) {
        mBus.onNext(o);
    }

    /**
     * 根据事件类型返回可订阅的 Observable
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
