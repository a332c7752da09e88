/*
 * Abstract LinearLayout base for a chat list row. Its one constructor only passes the Context to
 * LinearLayout.
 */
package com.king.app.m_easelib.widget.chatrow;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 聊天列表的一行（自定义行由 EaseCustomChatRowProvider 提供）
 */
public abstract class EaseChatRow extends LinearLayout {

    public EaseChatRow(Context context) {
        super(context);
    }
}
