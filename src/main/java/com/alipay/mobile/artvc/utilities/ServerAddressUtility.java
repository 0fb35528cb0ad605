/*
 * Maps a signalling server address string back to its ServerType. Most address constants are
 * fetched once from URLUtility by the static initializer when the class is first loaded; two are
 * fixed literals. convertServerType compares its argument with these constants in a fixed order
 * and returns the type of the first exact match, or null.
 */
package com.alipay.mobile.artvc.utilities;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.params.ServerType;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ServerAddressUtility
{
    private static final String TAG = "ServerAddressUtility";
    public static transient ChangeQuickRedirect redirectTarget;
    /**
     * These six values come from URLUtility when the class loads, so they are not compile-time
     * constants and depend on what URLUtility returns.
     */
    public static final String SERVER_ONLINE;
    public static final String SERVER_PRE;
    public static final String SERVER_DEV;
    public static final String SERVER_TEST;
    public static final String SERVER_SANDBOX;
    public static final String SERVER_CLOUD;
    /**
     * This and SERVER_QUIC_ONLINE are compile-time constants, so classes that refer to them have
     * the literal copied into them.
     */
    public static final String SERVER_GRAY = "wss://rtc-gray.example/ws";
    public static final String SERVER_QUIC_ONLINE = "wss://rtc-quic.example/ws";
    
    static {
        SERVER_ONLINE = URLUtility.getServerUrl(URLUtility.SERVER_TYPE.ONLINE);
        SERVER_PRE = URLUtility.getServerUrl(URLUtility.SERVER_TYPE.PRE);
        SERVER_DEV = URLUtility.getServerUrl(URLUtility.SERVER_TYPE.DEV);
        SERVER_TEST = URLUtility.getServerUrl(URLUtility.SERVER_TYPE.TEST);
        SERVER_SANDBOX = URLUtility.getServerUrl(URLUtility.SERVER_TYPE.SANDBOX);
        SERVER_CLOUD = URLUtility.getServerUrl(URLUtility.SERVER_TYPE.CLOUD);
    }
    
    /**
     * Instances hold no state; the constructor only lets the patch hook run after super().
     */
    public ServerAddressUtility() {
        final ChangeQuickRedirect redirectTarget = ServerAddressUtility.redirectTarget;
        if (redirectTarget != null) {
            final ConstructorCode proxy = PatchProxy.proxy(redirectTarget, "1");
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
    }
    
    public static ServerType convertServerType(final String anObject) {
        final ChangeQuickRedirect redirectTarget = ServerAddressUtility.redirectTarget;
        if (redirectTarget != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(anObject, null, redirectTarget, "2", String.class, ServerType.class);
            if (proxy.isSupported) {
                return (ServerType)proxy.result;
            }
        }
        // The order is ONLINE, PRE, DEV, TEST, SANDBOX, then the gray and QUIC literals, which
        // have the same text as SERVER_GRAY and SERVER_QUIC_ONLINE. equals is called on the
        // constant, so a null argument fails each test and yields null, as long as the fetched
        // constants are non-null. SERVER_CLOUD is not among the compared values, so its address
        // also gives null. If two fetched addresses were equal, the one earlier in this order
        // would win.
        return ServerAddressUtility.SERVER_ONLINE.equals(anObject) ? ServerType.ARTVCRoomServerType_Online : (ServerAddressUtility.SERVER_PRE.equals(anObject) ? ServerType.ARTVCRoomServerType_PreOnline : (ServerAddressUtility.SERVER_DEV.equals(anObject) ? ServerType.ARTVCRoomServerType_Dev : (ServerAddressUtility.SERVER_TEST.equals(anObject) ? ServerType.ARTVCRoomServerType_Test : (ServerAddressUtility.SERVER_SANDBOX.equals(anObject) ? ServerType.ARTVCRoomServerType_Sandbox : ("wss://rtc-gray.example/ws".equals(anObject) ? ServerType.ARTVCRoomServerType_GrayOnline : ("wss://rtc-quic.example/ws".equals(anObject) ? ServerType.ARTVCRoomServerType_QuicOnline : null))))));
    }
}
