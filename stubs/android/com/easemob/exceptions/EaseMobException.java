// Stand-in for the Easemob chat SDK's EaseMobException: a failed chat-service call with its error
// code (e.g. -1015 user exists, -1025 illegal user name, as the app's callers read them).
package com.easemob.exceptions;

public class EaseMobException extends Exception {

    private int errorCode;

    public EaseMobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
