/*
 * Holds one answer-sheet entry: an answer status, an optional chapter name and question count, a
 * header category id and a base id. SimpleAnswerSheetAdapter reads only the status, styling 1 and
 * -1 specially and any other value as unanswered.
 */
package com.garmetro.ybjkone.module.license.bean;

public class AnswerSheetBean {
    private int status;//-1答错 0未答 1答对
    private String chapterName; // 章节名（如果有）
    private int count; // 章节题目数量（如果有）
    private int headerId; // 头部分类
    /**
     * Null until set; no format is checked.
     */
    private String baseId;

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }
}
