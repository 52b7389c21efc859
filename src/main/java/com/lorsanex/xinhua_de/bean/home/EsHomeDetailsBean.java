/*
 * Article detail response: the article fields plus its body content and a collect flag that the
 * detail page updates after a collect or cancel.
 */
package com.lorsanex.xinhua_de.bean.home;

/**
 * 文章详情
 */
public class EsHomeDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends Article {
        private String content;
        private boolean collect;

        public String getContent() {
            return content;
        }

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }
    }
}
