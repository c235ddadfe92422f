package com.garmetro.ybjkone;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.garmetro.ybjkone";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "one";
    public static final int VERSION_CODE = 5;
    public static final String VERSION_NAME = "2.0";
}
