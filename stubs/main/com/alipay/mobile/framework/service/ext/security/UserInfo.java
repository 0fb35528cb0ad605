// Stand-in for the host app's framework: the signed-in user that AuthService reports.
package com.alipay.mobile.framework.service.ext.security;

public class UserInfo {
    private final String userId;

    public UserInfo(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
