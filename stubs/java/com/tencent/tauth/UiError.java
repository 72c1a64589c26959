// Stand-in written for this project for the QQ Connect SDK (not served here): the QQ app is never
// installed here, so every action reports that through its listener; nothing succeeds.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
