/*
 * A plain data holder for one wrong-answer record, as the class comment names it. It has a Long id
 * and ten other fields in all, and every field uses a boxed or reference type, so each value may
 * be null. There is no validation or logic; the getters and setters only read and write the
 * fields.
 */
package com.garmetro.ybjkone.greendao;

import java.util.Date;

/**
 * 错题本
 *
 */
public class WrongCollection {
    /**
     * The id is a Long object rather than a long, so a record can exist with no id set at all.
     */
    private Long id;
    private Integer SQH;
    private String DriveType;
    private String TikuID;
    private Integer SortID;
    private String BaseID;
    private Date DT;
    /**
     * ErrCount and RightCount are separate counters; nothing here keeps them in step or rejects
     * negative or null values.
     */
    private Integer ErrCount;
    private Integer RightCount;
    private Integer Status;

    /**
     * The empty constructor leaves every field null; the values are then filled through the
     * setters.
     */
    public WrongCollection() {
    }

    /**
     * Sets only the id and leaves the other nine fields null.
     */
    public WrongCollection(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field order; several of them share a type (Integer or String), so
     * swapping two of them still compiles but stores the values in the wrong fields.
     */
    public WrongCollection(Long id, Integer SQH, String DriveType, String TikuID, Integer SortID, String BaseID, Date DT, Integer ErrCount, Integer RightCount, Integer Status) {
        this.id = id;
        this.SQH = SQH;
        this.DriveType = DriveType;
        this.TikuID = TikuID;
        this.SortID = SortID;
        this.BaseID = BaseID;
        this.DT = DT;
        this.ErrCount = ErrCount;
        this.RightCount = RightCount;
        this.Status = Status;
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

    public Integer getSortID() {
        return SortID;
    }

    public void setSortID(Integer SortID) {
        this.SortID = SortID;
    }

    public String getBaseID() {
        return BaseID;
    }

    public void setBaseID(String BaseID) {
        this.BaseID = BaseID;
    }

    public Date getDT() {
        return DT;
    }

    public void setDT(Date DT) {
        this.DT = DT;
    }

    public Integer getErrCount() {
        return ErrCount;
    }

    public void setErrCount(Integer ErrCount) {
        this.ErrCount = ErrCount;
    }

    public Integer getRightCount() {
        return RightCount;
    }

    public void setRightCount(Integer RightCount) {
        this.RightCount = RightCount;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer Status) {
        this.Status = Status;
    }

}
