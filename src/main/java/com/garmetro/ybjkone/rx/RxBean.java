/*
 * Carries one RxBus event as an int code plus optional data, built only through the two factories
 * because the fields have no setters.
 */
package com.garmetro.ybjkone.rx;

/**
 * RxBus 事件：type 为 RxConstant 中的事件码，object 为附带的数据
 */
public class RxBean {

    private int type;
    private Object object;

    public static RxBean instance(int type) {
        // The data is left null here, so subscribers must check getObject before using it.
        return instance(type, null);
    }

    public static RxBean instance(int type, Object object) {
        RxBean bean = new RxBean();
        bean.type = type;
        bean.object = object;
        return bean;
    }

    public int getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }
}
