// Stand-in for the Tencent QQ SDK's UiError: a failed QQ call; the app reads errorDetail.
// The local stand-in never fails, so nothing creates one yet.
package com.tencent.tauth;

public class UiError {

    public String errorDetail;
}
