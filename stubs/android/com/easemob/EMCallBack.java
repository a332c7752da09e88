// Stand-in for the Easemob chat SDK's EMCallBack: the answer to an asynchronous chat call
// (login, logout). Written from the app's callers.
package com.easemob;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
