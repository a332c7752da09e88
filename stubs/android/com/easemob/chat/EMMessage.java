// Stand-in for the Easemob chat SDK's EMMessage: one chat message with its receiver and body
// (text messages only, the one kind the app sends).
package com.easemob.chat;

public class EMMessage {

    String to;
    private MessageBody body;

    private EMMessage(String to, MessageBody body) {
        this.to = to;
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(username, new TextMessageBody(content));
    }

    public MessageBody getBody() {
        return body;
    }
}
