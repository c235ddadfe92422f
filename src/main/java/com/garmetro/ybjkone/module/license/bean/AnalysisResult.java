/*
 * Holds a result made of three strings and an AnalysisData, which groups one AnalysisInfo with
 * four lists of Analysis entries. All members are plain getters and setters with no validation.
 * Setters keep the given reference and getters return it as stored, so lists are shared with
 * callers. The three nested types are inner (non-static) classes, so creating one directly needs
 * an enclosing AnalysisResult instance. Unset references read as null and unset ints as 0.
 */
package com.garmetro.ybjkone.module.license.bean;

import java.util.List;

public class AnalysisResult {
	
	/**
	 * The three top-level strings are stored as given; no format is checked or parsed here.
	 */
	private String result;
	private String resume;
	private String datetime;
	/**
	 * Null until set, so chained reads such as getData().getInfo() need a null check.
	 */
	private AnalysisData data;
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getResume() {
		return resume;
	}
	public void setResume(String resume) {
		this.resume = resume;
	}
	public String getDatetime() {
		return datetime;
	}
	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
	public AnalysisData getData() {
		return data;
	}
	public void setData(AnalysisData data) {
		this.data = data;
	}

	/**
	 * The fields have package access and no modifiers. Each of the four lists may be null
	 * independently, and nothing here ties their contents or order to one another.
	 */
	public class AnalysisData {
		AnalysisInfo Info;
		List<Analysis> New;
		List<Analysis> PostListLast;
		List<Analysis> PostListLastPre;
		List<Analysis> PostList;
		public AnalysisInfo getInfo() {
			return Info;
		}
		public void setInfo(AnalysisInfo info) {
			Info = info;
		}
		public List<Analysis> getNew() {
			return New;
		}
		/**
		 * The parameter is named aNew because new is a reserved word in Java.
		 */
		public void setNew(List<Analysis> aNew) {
			New = aNew;
		}
		public List<Analysis> getPostListLast() {
			return PostListLast;
		}
		public void setPostListLast(List<Analysis> postListLast) {
			PostListLast = postListLast;
		}
		public List<Analysis> getPostListLastPre() {
			return PostListLastPre;
		}
		public void setPostListLastPre(List<Analysis> postListLastPre) {
			PostListLastPre = postListLastPre;
		}
		public List<Analysis> getPostList() {
			return PostList;
		}
		public void setPostList(List<Analysis> postList) {
			PostList = postList;
		}
	}
	/**
	 * PageCount and PageSize are ints that read as 0 when unset, while ReCount is a String. A
	 * caller doing arithmetic with the reply count must parse it and handle null or non-numeric
	 * text.
	 */
	public class AnalysisInfo {
		private String NoteID;
		private String creDT;
		private String ExamTikuID;
		private String ExamSortID;
		private String LastReDT;
		private String LastReUserNick;
		private String LastReUserSQH;
		private int PageCount;
		private int PageSize;
		private String ReCount;
		
		public String getReCount() {
			return ReCount;
		}
		public void setReCount(String reCount) {
			ReCount = reCount;
		}
		public int getPageSize() {
			return PageSize;
		}
		public void setPageSize(int pageSize) {
			PageSize = pageSize;
		}
		public int getPageCount() {
			return PageCount;
		}
		public void setPageCount(int pageCount) {
			PageCount = pageCount;
		}
		public String getLastReUserSQH() {
			return LastReUserSQH;
		}
		public void setLastReUserSQH(String lastReUserSQH) {
			LastReUserSQH = lastReUserSQH;
		}
		public String getLastReUserNick() {
			return LastReUserNick;
		}
		public void setLastReUserNick(String lastReUserNick) {
			LastReUserNick = lastReUserNick;
		}
		public String getLastReDT() {
			return LastReDT;
		}
		public void setLastReDT(String lastReDT) {
			LastReDT = lastReDT;
		}
		public String getNoteID() {
			return NoteID;
		}
		public void setNoteID(String noteID) {
			NoteID = noteID;
		}
		public String getCreDT() {
			return creDT;
		}
		/**
		 * The parameter shares the field's exact name, so this. is needed here. The other setters
		 * differ from their fields by letter case and assign directly.
		 */
		public void setCreDT(String creDT) {
			this.creDT = creDT;
		}
		public String getExamTikuID() {
			return ExamTikuID;
		}
		public void setExamTikuID(String examTikuID) {
			ExamTikuID = examTikuID;
		}
		public String getExamSortID() {
			return ExamSortID;
		}
		public void setExamSortID(String examSortID) {
			ExamSortID = examSortID;
		}
	}
	
	/**
	 * Ding is the only int field and defaults to 0. ReCnt is kept as a String like the other
	 * fields.
	 */
	public class Analysis {
		private String id;
		private String floor;
		private String SQH;
		private String ReID;
		private String IP;
		private String NickName;
		private String Come;
		private int Ding;
		private String CDT;
		private String Photo;
		private String ReCnt;
		private String Content;
		/**
		 * @return the id
		 */
		public String getId() {
			return id;
		}
		/**
		 * @param id the id to set
		 */
		public void setId(String id) {
			this.id = id;
		}
		/**
		 * @return the floor
		 */
		public String getFloor() {
			return floor;
		}
		/**
		 * @param floor the floor to set
		 */
		public void setFloor(String floor) {
			this.floor = floor;
		}
		/**
		 * @return the sQH
		 */
		public String getSQH() {
			return SQH;
		}
		/**
		 * @param sQH the sQH to set
		 */
		public void setSQH(String sQH) {
			SQH = sQH;
		}
		/**
		 * @return the iP
		 */
		public String getIP() {
			return IP;
		}
		/**
		 * @param iP the iP to set
		 */
		public void setIP(String iP) {
			IP = iP;
		}
		/**
		 * @return the cDT
		 */
		public String getCDT() {
			return CDT;
		}
		/**
		 * @param cDT the cDT to set
		 */
		public void setCDT(String cDT) {
			CDT = cDT;
		}
		/**
		 * @return the Ding
		 */
		public int getDing() {
			return Ding;
		}
		/**
		 * @param Ding the Ding to set
		 */
		public void setDing(int Ding) {
			// The parameter and field are both named Ding, so this. is required; without it the
			// assignment would be to the parameter itself.
			this.Ding = Ding;
		}
		/**
		 * @return the reID
		 */
		public String getReID() {
			return ReID;
		}
		/**
		 * @param reID the reID to set
		 */
		public void setReID(String reID) {
			ReID = reID;
		}
		/**
		 * @return the reCnt
		 */
		public String getReCnt() {
			return ReCnt;
		}
		/**
		 * @param reCnt the reCnt to set
		 */
		public void setReCnt(String reCnt) {
			ReCnt = reCnt;
		}
		/**
		 * @return the content
		 */
		public String getContent() {
			return Content;
		}
		/**
		 * @param content the content to set
		 */
		public void setContent(String content) {
			Content = content;
		}
		public String getNickName() {
			return NickName;
		}
		public void setNickName(String nickName) {
			NickName = nickName;
		}
		public String getPhoto() {
			return Photo;
		}
		public void setPhoto(String photo) {
			Photo = photo;
		}
		public String getCome() {
			return Come;
		}
		public void setCome(String come) {
			Come = come;
		}
	}
}
