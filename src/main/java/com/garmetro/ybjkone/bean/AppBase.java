package com.garmetro.ybjkone.bean;

import java.io.Serializable;

public class AppBase implements Serializable {
    protected String baseID;
    protected int type;
    protected int sortID;
    protected String answer;

    public String getBaseID() {
        return baseID;
    }

    public void setBaseID(String baseID) {
        this.baseID = baseID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSortID() {
        return sortID;
    }

    public void setSortID(int sortID) {
        this.sortID = sortID;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public AppBase() {
    }

    /**
     * type and sortID must be decimal integer strings. A null or text such as "1a" makes
     * Integer.valueOf throw NumberFormatException, and no object is created.
     */
    public AppBase(String baseID, String type, String sortID, String answer) {
        this.baseID = baseID;
        this.type = Integer.valueOf(type);
        this.answer = answer;
        this.sortID = Integer.valueOf(sortID);
    }
}
