/*
 * Plain data holder for one row keyed by a Long id, carrying a string key and value plus three
 * java.util.Date fields; it has only constructors, getters and setters.
 */
package com.garmetro.ybjkone.greendao;

public class AppKv {

    /**
     * Boxed Long, so an instance made with the no-argument constructor has a null id until setId
     * is called.
     */
    private Long id;
    private String appKey;
    private String appVal;
    private java.util.Date appExp;
    private java.util.Date appCdt;
    private java.util.Date appUdt;

    public AppKv() {
    }

    /**
     * Sets only the id; every other field stays null.
     */
    public AppKv(Long id) {
        this.id = id;
    }

    public AppKv(Long id, String appKey, String appVal, java.util.Date appExp, java.util.Date appCdt, java.util.Date appUdt) {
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

    public java.util.Date getAppExp() {
        return appExp;
    }

    public void setAppExp(java.util.Date appExp) {
        this.appExp = appExp;
    }

    public java.util.Date getAppCdt() {
        return appCdt;
    }

    public void setAppCdt(java.util.Date appCdt) {
        this.appCdt = appCdt;
    }

    public java.util.Date getAppUdt() {
        return appUdt;
    }

    public void setAppUdt(java.util.Date appUdt) {
        this.appUdt = appUdt;
    }

}
