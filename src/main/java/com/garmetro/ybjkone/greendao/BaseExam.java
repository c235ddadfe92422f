/*
 * Plain holder for one row of the app_exam_base table, keyed by the BaseID string; BaseExamDao
 * fills and reads it field by field in the order the fields are declared here.
 */
package com.garmetro.ybjkone.greendao;

public class BaseExam {

    /**
     * Primary key that BaseExamDao returns as the entity key and binds first; the table declares
     * it NOT NULL, so an insert with it left null fails.
     */
    private String BaseID;

    private String tm;

    private String tp;

    private String da;

    /**
     * tx and EasyRank are boxed so a NULL column reads back as null rather than zero.
     */
    private Integer tx;

    private Integer EasyRank;

    private String SpecialID;

    private String fx;

    private String tpb;

    public BaseExam() {
    }

    public BaseExam(String BaseID) {
        this.BaseID = BaseID;
    }

    /**
     * Argument order matches the column order 0 to 8 that BaseExamDao.readEntity passes.
     */
    public BaseExam(String BaseID, String tm, String tp, String da, Integer tx, Integer EasyRank, String SpecialID, String fx, String tpb) {
        this.BaseID = BaseID;
        this.tm = tm;
        this.tp = tp;
        this.da = da;
        this.tx = tx;
        this.EasyRank = EasyRank;
        this.SpecialID = SpecialID;
        this.fx = fx;
        this.tpb = tpb;
    }

    public String getBaseID() {
        return BaseID;
    }

    public void setBaseID(String BaseID) {
        this.BaseID = BaseID;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public String getDa() {
        return da;
    }

    public void setDa(String da) {
        this.da = da;
    }

    public Integer getTx() {
        return tx;
    }

    public void setTx(Integer tx) {
        this.tx = tx;
    }

    public Integer getEasyRank() {
        return EasyRank;
    }

    public void setEasyRank(Integer EasyRank) {
        this.EasyRank = EasyRank;
    }

    public String getSpecialID() {
        return SpecialID;
    }

    public void setSpecialID(String SpecialID) {
        this.SpecialID = SpecialID;
    }

    public String getFx() {
        return fx;
    }

    public void setFx(String fx) {
        this.fx = fx;
    }

    public String getTpb() {
        return tpb;
    }

    public void setTpb(String tpb) {
        this.tpb = tpb;
    }

}
