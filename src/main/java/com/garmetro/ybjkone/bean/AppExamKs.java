package com.garmetro.ybjkone.bean;

import java.util.Date;

/**
 * 考试记录表
 */

public class AppExamKs {

    private int id;

    /**
     * 0 until a user number is set.
     */
    private int sqh = 0;

    private String driveType;

    private String tikuId;

    private int examPoint;

    private String examId;

    private String sortId;

    private String examDa;

    private String userDa;

    /**
     * Dates are held both as Date and as a string value. The setters keep the two separate, so
     * callers must set both.
     */
    private Date beginDt;

    private String beginDtValue;

    private Date endDt;

    private String endDtValue;

    /**
     * Only exactly 100 gets the top label, and 90 to 99 get the middle one. Everything else,
     * including 89, 0 and negative values, gets the last label.
     */
    public String getScoreLabel() {
        String rtn = "";
        if (getExamPoint() == 100) {
            rtn = "驾车考神";
        } else if (getExamPoint() > 89) {
            rtn = "驾车能手";
        } else {
            rtn = "马路杀手";
        }
        return rtn;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSqh() {
        return sqh;
    }

    public void setSqh(int sqh) {
        this.sqh = sqh;
    }

    public String getDriveType() {
        return driveType;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public String getTikuId() {
        return tikuId;
    }

    public void setTikuId(String tikuId) {
        this.tikuId = tikuId;
    }

    public int getExamPoint() {
        return examPoint;
    }

    public void setExamPoint(int examPoint) {
        this.examPoint = examPoint;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getExamDa() {
        return examDa;
    }

    public void setExamDa(String examDa) {
        this.examDa = examDa;
    }

    public String getUserDa() {
        return userDa;
    }

    public void setUserDa(String userDa) {
        this.userDa = userDa;
    }

    public Date getBeginDt() {
        return beginDt;
    }

    public void setBeginDt(Date beginDt) {
        this.beginDt = beginDt;
    }

    public String getBeginDtValue() {
        return beginDtValue;
    }

    public void setBeginDtValue(String beginDtValue) {
        this.beginDtValue = beginDtValue;
    }

    public Date getEndDt() {
        return endDt;
    }

    public void setEndDt(Date endDt) {
        this.endDt = endDt;
    }

    public String getEndDtValue() {
        return endDtValue;
    }

    public void setEndDtValue(String endDtValue) {
        this.endDtValue = endDtValue;
    }
}
