/*
 * Plain data holder with a Long id, two Integer fields, six String fields and two java.util.Date
 * fields, set through the full constructor or the setters; it only stores them.
 */
package com.garmetro.ybjkone.greendao;

public class Examination {

    /**
     * All fields are object types, so each one can be null, the numeric ones included.
     */
    private Long id;
    private Integer SQH;
    private String DriveType;
    private String TikuID;
    private Integer ExamPoint;
    private String ExamID;
    private String SortID;
    private String ExamDa;
    private String UserDa;
    /**
     * BeginDT and EndDT are held by reference. The getters and setters pass the same Date object
     * through, so changing a returned Date changes this entity too.
     */
    private java.util.Date BeginDT;
    private java.util.Date EndDT;

    public Examination() {
    }

    /**
     * Leaves every field but id null.
     */
    public Examination(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow field declaration order, from id through EndDT. Several String parameters
     * sit next to each other, so two of them can be swapped without a compile error.
     */
    public Examination(Long id, Integer SQH, String DriveType, String TikuID, Integer ExamPoint, String ExamID, String SortID, String ExamDa, String UserDa, java.util.Date BeginDT, java.util.Date EndDT) {
        this.id = id;
        this.SQH = SQH;
        this.DriveType = DriveType;
        this.TikuID = TikuID;
        this.ExamPoint = ExamPoint;
        this.ExamID = ExamID;
        this.SortID = SortID;
        this.ExamDa = ExamDa;
        this.UserDa = UserDa;
        this.BeginDT = BeginDT;
        this.EndDT = EndDT;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSQH() {
        return SQH;
    }

    public void setSQH(Integer SQH) {
        this.SQH = SQH;
    }

    public String getDriveType() {
        return DriveType;
    }

    public void setDriveType(String DriveType) {
        this.DriveType = DriveType;
    }

    public String getTikuID() {
        return TikuID;
    }

    public void setTikuID(String TikuID) {
        this.TikuID = TikuID;
    }

    public Integer getExamPoint() {
        return ExamPoint;
    }

    public void setExamPoint(Integer ExamPoint) {
        this.ExamPoint = ExamPoint;
    }

    public String getExamID() {
        return ExamID;
    }

    public void setExamID(String ExamID) {
        this.ExamID = ExamID;
    }

    public String getSortID() {
        return SortID;
    }

    public void setSortID(String SortID) {
        this.SortID = SortID;
    }

    public String getExamDa() {
        return ExamDa;
    }

    public void setExamDa(String ExamDa) {
        this.ExamDa = ExamDa;
    }

    public String getUserDa() {
        return UserDa;
    }

    public void setUserDa(String UserDa) {
        this.UserDa = UserDa;
    }

    public java.util.Date getBeginDT() {
        return BeginDT;
    }

    public void setBeginDT(java.util.Date BeginDT) {
        this.BeginDT = BeginDT;
    }

    public java.util.Date getEndDT() {
        return EndDT;
    }

    public void setEndDT(java.util.Date EndDT) {
        this.EndDT = EndDT;
    }

}
