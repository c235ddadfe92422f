package com.garmetro.mylibrary.common;

/**
 * 基础常量类，App 的 Constant 继承它
 */
public class BaseConstant {
}
