/*
 * Process-wide holder for the current UserInfo and the logged-in flag, created lazily on first
 * getInstance through double-checked locking.
 */
package com.garmetro.ybjkone.local;

import com.garmetro.ybjkone.bean.UserInfo;

public class UserInfoDefault {

	private static UserInfoDefault instance;

	public static UserInfoDefault getInstance() {
		if (instance == null) {
			synchronized (UserInfoDefault.class) {
				if (instance == null) {
					instance = new UserInfoDefault();
				}
			}
		}
		return instance;
	}

	public static String getSQH(){
		return "0";
	}

	private boolean isUserLogined = false;

	// 用户信息
	private UserInfo mUserInfo;

	/**
	 * Starts with an empty UserInfo, so getUserInfo returns a non-null object until setUserInfo
	 * replaces it.
	 */
	private UserInfoDefault() {
		init();
	}

	private void init() {
		mUserInfo = new UserInfo();
	}
	
	

	public UserInfo getUserInfo() {
		return mUserInfo;
	}

	public void setUserInfo(UserInfo info) {
		this.mUserInfo = info;
	}

	public boolean isUserLogined() {
		return isUserLogined;
	}

	public void setUserLogined(boolean isUserLogined) {
		this.isUserLogined = isUserLogined;
	}

}
