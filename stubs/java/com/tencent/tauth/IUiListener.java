// Stand-in for the QQ connect SDK's IUiListener (com.tencent.tauth.IUiListener): the sign-in
// callback that QQSdk2 implements.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
