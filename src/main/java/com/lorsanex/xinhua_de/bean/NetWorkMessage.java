/*
 * Immutable EventBus event carrying a network status; MyApplication posts it with CONNECTIVITY
 * when the default network becomes available.
 */
package com.lorsanex.xinhua_de.bean;

/**
 * 网络状态变化消息
 */
public class NetWorkMessage {
    public enum NetWortkSatus {
        CONNECTIVITY
    }

    private final NetWortkSatus satus;

    public NetWorkMessage(NetWortkSatus satus) {
        this.satus = satus;
    }

    public NetWortkSatus getSatus() {
        return satus;
    }

    @Override
    public String toString() {
        return "NetWorkMessage{" + satus + "}";
    }
}
