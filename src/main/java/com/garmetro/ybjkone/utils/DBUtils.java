/*
 * Builds an AppKv from a key and value and passes it to SQLiteManager.insertOrUpdateAppKvData.
 */
package com.garmetro.ybjkone.utils;

import com.garmetro.ybjkone.db.SQLiteManager;
import com.garmetro.ybjkone.greendao.AppKv;

/**
 * 数据库工具
 */

public class DBUtils {

    /**
     * 插入或更新key-value数据（app_kv表，getAppKvDataValue读取的同一行）
     *
     * @param key
     * @param value
     */
    public static void insertOrUpdateAppKvData(String key, String value) {
        // Only key and value are set; every other field keeps its default.
        AppKv appKv = new AppKv();
        appKv.setAppKey(key);
        appKv.setAppVal(value);
        SQLiteManager.instance().insertOrUpdateAppKvData(appKv);
    }
}
