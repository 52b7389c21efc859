/*
 * Local history entry holding an id, a keyword and an integer type; the constructor sets all
 * three, and the getters only read them back, so an entry never changes after it is built.
 */
package com.broken.gen.entity;

/**
 * 本地历史记录：type 1为搜索关键词
 */
public class HistoryRecord {
    private Long id;
    private String keyword;
    private int type;

    public HistoryRecord(Long id, String keyword, int type) {
        this.id = id;
        this.keyword = keyword;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getType() {
        return type;
    }
}
