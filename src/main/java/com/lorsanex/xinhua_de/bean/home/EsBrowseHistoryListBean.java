/*
 * One page of browse history whose DataBean adds nothing to Article; toString gives the item
 * count, or 0 when data is null.
 */
package com.lorsanex.xinhua_de.bean.home;

import java.util.List;

/**
 * 浏览记录一页
 */
public class EsBrowseHistoryListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "EsBrowseHistoryListBean{" + (data == null ? 0 : data.size()) + "}";
    }

    public static class DataBean extends Article {
    }
}
