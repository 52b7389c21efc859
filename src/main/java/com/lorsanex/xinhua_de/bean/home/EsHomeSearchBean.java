/*
 * One page of search results as articles, together with the total hit count the server reports in
 * size.
 */
package com.lorsanex.xinhua_de.bean.home;

import java.util.List;

/**
 * 搜索结果一页与命中总数
 */
public class EsHomeSearchBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Total number of hits for the query, not the length of list on this page.
         */
        private int size;
        private List<ListBean> list;

        public int getSize() {
            return size;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends Article {
        }
    }
}
