package com.garmetro.ybjkone.bean;

import java.util.Date;

/**
 * Key and value with three date fields. No method here reads the dates.
 */
public class AppKv {

    /**
     * Boxed Long, so it is null until set. The one-argument constructor sets only this field.
     */
    private Long id;

    private String appKey;

    private String appVal;

    private Date appExp;

    private Date appCdt;

    private Date appUdt;

    public AppKv() {
    }

    public AppKv(Long id) {
        this.id = id;
    }

    /**
     * The Date references are stored as passed, so later changes to those Date objects show
     * through here.
     */
    public AppKv(Long id, String appKey, String appVal, Date appExp, Date appCdt, Date appUdt) {
        this.id = id;
        this.appKey = appKey;
        this.appVal = appVal;
        this.appExp = appExp;
        this.appCdt = appCdt;
        this.appUdt = appUdt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppVal() {
        return appVal;
    }

    public void setAppVal(String appVal) {
        this.appVal = appVal;
    }

    public Date getAppExp() {
        return appExp;
    }

    public void setAppExp(Date appExp) {
        this.appExp = appExp;
    }

    public Date getAppCdt() {
        return appCdt;
    }

    public void setAppCdt(Date appCdt) {
        this.appCdt = appCdt;
    }

    public Date getAppUdt() {
        return appUdt;
    }

    public void setAppUdt(Date appUdt) {
        this.appUdt = appUdt;
    }
}
