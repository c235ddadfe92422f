/*
 * Plain mutable holder for one comment entry with five single-letter fields, whose meanings are
 * given by their own comments; each getter and setter only reads or replaces its field.
 */
package com.garmetro.ybjkone.module.license.bean;

public class SmallHotCommemtBean {
    /**
     * 评论
     */
    private String C;
    /**
     * 赞的数量
     */
    private int D;
    /**
     * 评论人id
     */
    private String I;
    /**
     * 评论人昵称
     */
    private String N;
    /**
     * 评论人头像
     */
    private String P;

    public String getC() {
        return C;
    }

    /**
     * Returns 0 when setD was never called, since D is a primitive int.
     */
    public int getD() {
        return D;
    }

    public String getI() {
        return I;
    }

    public String getN() {
        return N;
    }

    public String getP() {
        return P;
    }

    /**
     * Setters take descriptive parameter names but store into the single-letter fields, and the
     * accessor names follow the fields.
     */
    public void setC(String comment) {
        this.C = comment;
    }

    public void setD(int ding) {
        this.D = ding;
    }

    public void setI(String id) {
        this.I = id;
    }

    public void setN(String nickName) {
        this.N = nickName;
    }

    public void setP(String photo) {
        this.P = photo;
    }
}
