/*
 * Declares the account operations a presenter offers: password, WeChat and QQ login, registration,
 * settings, password reset, captcha, order lookup, real-name verification, user info and payment.
 * Every method returns void, so implementations must deliver results another way.
 */
package com.talvavia.sdk.witgame.presenter;

public interface AccountApi {
    void loginWithPassword(String username, String password, boolean savePsw, boolean autoLogin);
    void loginWithWxToken(String token);
    void loginWithWxCode(String code);
    void loginWithWxRefresh(String refreshToken);
    void loginWithQq(String qqAppId, String openId, String accessToken);
    void register(String username, String password, String email);
    void registerGuest();
    void loadSettings();

    void resetPassword(String mobile, String code, String password);
    void sendCaptcha(String mobile, String captcha, int type);
    void queryOrder(String cpOrder);

    void verifyRealName(String userId, String realName, String idNumber);

    void queryUserInfo(String userId);

    void requestPayment(float fee);
}
