// Stand-in for the Easemob chat SDK's EMConversation: the messages of one account with one other
// party, kept in memory by the stand-in EMChatManager.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    final List<EMMessage> messages = new ArrayList<EMMessage>();

    EMConversation() {
    }

    public List<EMMessage> getAllMessages() {
        return messages;
    }
}
