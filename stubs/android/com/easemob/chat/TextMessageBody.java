// Stand-in for the Easemob chat SDK's TextMessageBody: the text of a text message.
package com.easemob.chat;

public class TextMessageBody extends MessageBody {

    private String message;

    TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
