package com.garmetro.ybjkone.bean;

/**
 * 排序考试报告实体
 */
public class ReportBean {
    /**
     * An int here, while AppExamKs holds its sortId as a String.
     */
    private int sortId;
    private String reportName;
    /**
     * Starts at 0 and is never computed here. Callers set it directly.
     */
    private int reportCount;
    private String reportOrder;

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public int getReportCount() {
        return reportCount;
    }

    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }

    public String getReportOrder() {
        return reportOrder;
    }

    public void setReportOrder(String reportOrder) {
        this.reportOrder = reportOrder;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }
}
