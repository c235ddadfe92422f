/*
 * Holds one response as plain mutable objects: a top-level record with datetime, result and resume
 * strings plus an AnalysisData payload, which in turn carries one AnalysisInfo and four lists of
 * Analysis entries. Nothing is computed; each method only reads or replaces one field, so callers
 * fill the tree through setters and read it back through getters. The three nested types are
 * inner, not static, classes, so every instance of them belongs to an enclosing AnalysisResult.
 */
package com.garmetro.ybjkone.bean;

import java.util.List;

/**
 * Top-level holder; data stays null until setData is called, and each getter returns the stored
 * reference as it is, without copying.
 */
public class AnalysisResult {
    private AnalysisData data;
    /**
     * 时间日期
     */
    private String datetime;
    private String result;
    private String resume;

    public AnalysisData getData() {
        return data;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getResult() {
        return result;
    }

    public String getResume() {
        return resume;
    }

    public void setData(AnalysisData data) {
        this.data = data;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    /**
     * Inner, non-static class: creating one outside AnalysisResult needs an enclosing instance, as
     * in outer.new Analysis(). The fields keep the capitalisation they are declared with, and the
     * getter and setter names follow it.
     */
    public class Analysis {
        private String Come, Content, floor, id, IP, NickName, ReID, SQH, CDT, ReCnt, Photo;
        /**
         * Ding is the only numeric field in this class; it reads 0 until set, while every String
         * field reads null.
         */
        private int Ding;

        public String getCDT() {
            return CDT;
        }

        public String getCome() {
            return Come;
        }

        public String getContent() {
            return Content;
        }

        public int getDing() {
            return Ding;
        }

        public String getFloor() {
            return floor;
        }

        public String getIP() {
            return IP;
        }

        public String getId() {
            return id;
        }

        public String getNickName() {
            return NickName;
        }

        public String getPhoto() {
            return Photo;
        }

        public String getReCnt() {
            return ReCnt;
        }

        public String getReID() {
            return ReID;
        }

        public String getSQH() {
            return SQH;
        }

        public void setCDT(String CDT) {
            this.CDT = CDT;
        }

        /**
         * The parameter differs from the field only in case, so the plain assignment reaches the
         * field; setters whose parameter has exactly the field's name, such as setFloor and setIP,
         * need this. instead.
         */
        public void setCome(String come) {
            Come = come;
        }

        public void setContent(String content) {
            Content = content;
        }

        public void setDing(int ding) {
            Ding = ding;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public void setIP(String IP) {
            this.IP = IP;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public void setPhoto(String photo) {
            Photo = photo;
        }

        public void setReCnt(String reCnt) {
            ReCnt = reCnt;
        }

        public void setReID(String reID) {
            ReID = reID;
        }

        public void setSQH(String SQH) {
            this.SQH = SQH;
        }
    }

    /**
     * Groups the Info header with four lists of Analysis entries; any list that was never set is
     * returned as null rather than as an empty list.
     */
    public class AnalysisData {

        public AnalysisInfo getInfo() {
            return Info;
        }

        public List<Analysis> getNew() {
            return New;
        }

        public List<Analysis> getPostList() {
            return PostList;
        }

        public List<Analysis> getPostListLast() {
            return PostListLast;
        }

        public List<Analysis> getPostListLastPre() {
            return PostListLastPre;
        }

        public void setInfo(AnalysisInfo info) {
            Info = info;
        }

        public void setNew(List<Analysis> aNew) {
            New = aNew;
        }

        public void setPostList(List<Analysis> postList) {
            PostList = postList;
        }

        public void setPostListLast(List<Analysis> postListLast) {
            PostListLast = postListLast;
        }

        public void setPostListLastPre(List<Analysis> postListLastPre) {
            PostListLastPre = postListLastPre;
        }

        /**
         * These fields have package access rather than private, so other classes in the same
         * package can read and write them without going through the accessors.
         */
        AnalysisInfo Info;
        List<Analysis> New;
        List<Analysis> PostList;
        List<Analysis> PostListLast;
        List<Analysis> PostListLastPre;

    }

    /**
     * Inner class like Analysis; its identifiers and timestamps are all held as Strings, and only
     * the two paging values are ints.
     */
    public class AnalysisInfo {
        private String creDT,LastReDT,LastReUserNick,LastReUserSQH,NoteID,ReCount,ExamSortID,ExamTikuID;

        public String getExamSortID() {
            return ExamSortID;
        }

        public String getExamTikuID() {
            return ExamTikuID;
        }

        /**
         * Both ints default to 0 when never set, so code reading them cannot tell an unset value
         * from an explicit 0.
         */
        private int PageSize,PageCount;

        public String getCreDT() {
            return creDT;
        }

        public String getLastReDT() {
            return LastReDT;
        }

        public String getLastReUserNick() {
            return LastReUserNick;
        }

        public String getLastReUserSQH() {
            return LastReUserSQH;
        }

        public String getNoteID() {
            return NoteID;
        }

        public int getPageCount() {
            return PageCount;
        }

        public int getPageSize() {
            return PageSize;
        }

        public String getReCount() {
            return ReCount;
        }

        public void setCreDT(String creDT) {
            this.creDT = creDT;
        }

        public void setExamSortID(String examSortID) {
            ExamSortID = examSortID;
        }

        public void setExamTikuID(String examTikuID) {
            ExamTikuID = examTikuID;
        }

        public void setLastReDT(String lastReDT) {
            LastReDT = lastReDT;
        }

        public void setLastReUserNick(String lastReUserNick) {
            LastReUserNick = lastReUserNick;
        }

        public void setLastReUserSQH(String lastReUserSQH) {
            LastReUserSQH = lastReUserSQH;
        }

        public void setNoteID(String noteID) {
            NoteID = noteID;
        }

        public void setPageCount(int pageCount) {
            PageCount = pageCount;
        }

        public void setPageSize(int pageSize) {
            PageSize = pageSize;
        }

        /**
         * ReCount is stored as a String even though the paging values are ints, so any arithmetic
         * on it needs the caller to parse it first.
         */
        public void setReCount(String reCount) {
            ReCount = reCount;
        }
    }
}
