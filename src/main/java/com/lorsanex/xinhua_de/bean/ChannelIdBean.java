/*
 * Server reply listing channels, where each DataBean gives a channelId and a display name; the
 * values are only read through getters.
 */
package com.lorsanex.xinhua_de.bean;

import java.util.List;

/**
 * 栏目列表：按栏目顺序的channelId与名称
 */
public class ChannelIdBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String channelId;
        private String name;

        public String getChannelId() {
            return channelId;
        }

        public String getName() {
            return name;
        }
    }
}
