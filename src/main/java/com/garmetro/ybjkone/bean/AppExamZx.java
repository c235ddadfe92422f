package com.garmetro.ybjkone.bean;

/**
 * 专项练习
 */
public class AppExamZx {
    /**
     * The setters store values as given, with no range or null checks.
     */
    private int id;
    private int SpeID;
    private String SpeName;
    private int ParentID = 0;
    //专项练习个数
    private int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSpeID() {
        return SpeID;
    }

    public void setSpeID(int speID) {
        SpeID = speID;
    }

    public String getSpeName() {
        return SpeName;
    }

    public void setSpeName(String speName) {
        SpeName = speName;
    }

    public int getParentID() {
        return ParentID;
    }

    public void setParentID(int parentID) {
        ParentID = parentID;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
