/*
 * Base list item with an id, title, cover and video url. ChannelAdapter renders it as a video row
 * when videoUrl is non-empty, and opens its details by articleId.
 */
package com.lorsanex.xinhua_de.bean.home;

/**
 * 列表中的一篇文章
 */
public class Article {
    private String articleId;
    private String title;
    private String cover;
    private String videoUrl;

    public String getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
