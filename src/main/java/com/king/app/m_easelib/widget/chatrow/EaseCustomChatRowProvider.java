package com.king.app.m_easelib.widget.chatrow;

import android.widget.BaseAdapter;

import com.easemob.chat.EMMessage;

/**
 * Lets a caller add its own chat row kinds; the count gives how many distinct types
 * getCustomChatRowType may return.
 */
public interface EaseCustomChatRowProvider {
    /**
     * 获取你的自定义消息类型个数
     *
     * @return
     */
    int getCustomChatRowTypeCount();

    /**
     * 获取你的自定义消息样式
     *
     * @param message
     * @return
     */
    int getCustomChatRowType(EMMessage message);

    /**
     * 返回你的自定义消息展示view
     *
     * @param message
     * @param position
     * @param adapter
     * @return
     */
    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
