/*
 * String helpers for empty checks, masking the middle of phone numbers and company names, 1-based
 * list numbers, and label-plus-value text in which only the value is colored.
 */
package com.raldevex.mmb_baselib.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * null 或 "" 时为空
     */
    public static boolean isEmpty(String str) {
        // There is no trimming, so a string of spaces counts as not empty.
        return str == null || str.length() == 0;
    }

    /**
     * 隐藏手机号中间4位，如 138****5678
     */
    public static String hidePhoneNum(String phoneNum) {
        // A string of 7 or fewer characters comes back unchanged, since 3 + 4 leaves nothing to
        // hide.
        return hideMiddle(phoneNum, 3, 4);
    }

    /**
     * 隐藏公司名称中间部分，只留前后各2个字，如 上海****公司
     */
    public static String hideCompanyName(String companyName) {
        // A 4-character name is returned as is; a 6-character one keeps 2 + 2 characters and shows
        // 2 stars.
        return hideMiddle(companyName, 2, 2);
    }

    /**
     * 列表序号：position从0开始，显示从1开始
     */
    public static CharSequence numIndex(int position) {
        return String.valueOf(position + 1);
    }

    /**
     * 标签 + 黑色的值
     */
    public static CharSequence tcBlack(String label, String value) {
        return labelValue(label, value, Color.BLACK);
    }

    /**
     * 标签 + 红色的值
     */
    public static CharSequence tcRed(String label, String value) {
        return labelValue(label, value, Color.RED);
    }

    private static CharSequence labelValue(String label, String value, int valueColor) {
        SpannableString text = new SpannableString(label + value);
        // The span starts right after the label and runs to the end, so only the value part is
        // colored.
        text.setSpan(new ForegroundColorSpan(valueColor), label.length(), text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    // 保留前head个和后tail个字符，中间每个字符换成*；不够长时原样返回
    private static String hideMiddle(String str, int head, int tail) {
        // null comes back as null, and a string no longer than head + tail is returned whole.
        if (str == null || str.length() <= head + tail) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.substring(0, head));
        // One star per hidden character: "ABCDEFGH" with head 2 and tail 2 becomes "AB****GH".
        for (int i = head; i < str.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(str.substring(str.length() - tail)).toString();
    }
}
