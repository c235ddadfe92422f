package com.garmetro.ybjkone.bean;

/**
 * 信息传递类
 */
public class MessageEvent {
    public String action;

    public Object content;

    /**
     * content may be any object, and receivers must cast it to the type their action expects.
     */
    public MessageEvent(String action,Object content){
        this.action = action;
        this.content = content;
    }
}
