// Stand-in for the host app's framework: the account service. The signed-in user is the one the
// host settings name (JVM system property "host.userId"); with none set, nobody is signed in.
package com.alipay.mobile.framework.service.ext.security;

public class AuthService {
    public static final String USER_ID_PROPERTY = "host.userId";

    public UserInfo getUserInfo() {
        String userId = System.getProperty(USER_ID_PROPERTY);
        if (userId == null || userId.isEmpty()) {
            return null;
        }
        return new UserInfo(userId);
    }
}
