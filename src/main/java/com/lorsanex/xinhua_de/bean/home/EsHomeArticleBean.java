/*
 * One page of a channel's articles: data holds the item list and a XiBean with a cover and a url,
 * and the XiBean's toString prints both.
 */
package com.lorsanex.xinhua_de.bean.home;

import java.util.List;

/**
 * 栏目文章列表一页，第一页带Xi卡片
 */
public class EsHomeArticleBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private XiBean xi;

        public List<ListBean> getList() {
            return list;
        }

        public XiBean getXi() {
            return xi;
        }

        /**
         * Adds no fields, so these items fit code that takes Article lists, such as
         * ChannelAdapter.
         */
        public static class ListBean extends Article {
        }

        public static class XiBean {
            private String cover;
            private String url;

            public String getCover() {
                return cover;
            }

            public String getUrl() {
                return url;
            }

            @Override
            public String toString() {
                return "XiBean{" + cover + ", " + url + "}";
            }
        }
    }
}
