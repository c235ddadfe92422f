package com.garmetro.ybjkone.bean;

/**
 * 用户信息（本版本不登录，保持为空）
 */
public class UserInfo {
}
