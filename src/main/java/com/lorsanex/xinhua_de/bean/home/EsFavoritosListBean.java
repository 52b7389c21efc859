/*
 * One page of favorites, where each item is an Article subtype with no extra fields.
 */
package com.lorsanex.xinhua_de.bean.home;

import java.util.List;

/**
 * 收藏列表一页
 */
public class EsFavoritosListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends Article {
    }
}
