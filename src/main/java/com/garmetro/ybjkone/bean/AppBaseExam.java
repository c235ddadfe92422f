package com.garmetro.ybjkone.bean;

import com.garmetro.ybjkone.type.AnswerStatus;

import java.io.Serializable;

/**
 * Shared question fields. type and easyRank are boxed and may be null, while sortID is a primitive
 * and starts at 0.
 */
public class AppBaseExam implements Serializable {
    protected String baseID;
    protected String question;
    protected String image;
    protected String answer;
    /**
     * Boxed, so code that compares it to an int unboxes it. AppExam.setQuestion throws
     * NullPointerException if it is still null.
     */
    protected Integer type;
    protected Integer easyRank;
    protected String specialID;
    protected String analysis;
    protected String clearPicture;
    protected String subjectType;
    protected int sortID;
    /**
     * Null until set, except where a constructor passes one in.
     */
    protected AnswerStatus status;//答题状态

    public AppBaseExam() {
    }

    /**
     * The int arguments are boxed into type and easyRank, so this constructor never leaves them
     * null.
     */
    public AppBaseExam(String baseID, String question, String image, String answer, int type, int easyRank, String specialID, String analysis, String clearPicture, String subjectType, int sortID, AnswerStatus status) {
        this.baseID = baseID;
        this.question = question;
        this.image = image;
        this.answer = answer;
        this.type = type;
        this.easyRank = easyRank;
        this.specialID = specialID;
        this.analysis = analysis;
        this.clearPicture = clearPicture;
        this.subjectType = subjectType;
        this.sortID = sortID;
        this.status = status;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getBaseID() {
        return baseID;
    }

    public void setBaseID(String baseID) {
        this.baseID = baseID;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getEasyRank() {
        return easyRank;
    }

    public void setEasyRank(Integer easyRank) {
        this.easyRank = easyRank;
    }

    public String getSpecialID() {
        return specialID;
    }

    public void setSpecialID(String specialID) {
        this.specialID = specialID;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getClearPicture() {
        return clearPicture;
    }

    public void setClearPicture(String clearPicture) {
        this.clearPicture = clearPicture;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public int getSortID() {
        return sortID;
    }

    public void setSortID(int sortID) {
        this.sortID = sortID;
    }

    public AnswerStatus getStatus() {
        return status;
    }

    public void setStatus(AnswerStatus status) {
        this.status = status;
    }
}
