package com.velvotia.maibei._sdk.ease_im;

import java.util.UUID;

/**
 * 环信 IM 工具
 */
public class CommonUtils {

    /**
     * 游客的随机 IM 账号（小写字母和数字）
     */
    public static String getRandomAccount() {
        // A UUID without dashes is 32 lowercase hex characters. Keeping 16 makes the account 24
        // characters long.
        return "visitor_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }
}
