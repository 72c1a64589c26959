// Stand-in written for this project for the Umeng push SDK (native, not used here): there is no
// push channel or device token here, so registering fails through its callback; handlers are kept
// and run only when a message is delivered to them.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
