/*
 * Stand-in for the Sina Weibo SDK's utils.Utility (com.sina.weibo.sdk), which Maven Central does not serve:
 * generateGUID.
 */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
