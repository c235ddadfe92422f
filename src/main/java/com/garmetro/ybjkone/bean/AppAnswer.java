package com.garmetro.ybjkone.bean;

/**
 * Has no fields or behaviour of its own.
 */
public class AppAnswer {
}
