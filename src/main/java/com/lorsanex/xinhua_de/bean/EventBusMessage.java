/*
 * Immutable EventBus event that pairs an integer type code with an untyped payload, which
 * receivers cast according to the type; toString prints both.
 */
package com.lorsanex.xinhua_de.bean;

/**
 * EventBus消息：268收藏变化，269栏目无文章，270栏目有文章
 */
public class EventBusMessage {
    private final int type;
    private final Object data;

    public EventBusMessage(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "EventBusMessage{type=" + type + ", data=" + data + "}";
    }
}
