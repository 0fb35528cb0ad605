/*
 * Identifies a room by its id and token. copy builds a new RoomInfo with the same two strings, so
 * setting a field on the copy leaves the original unchanged. toString prints both values,
 * including the token. Each method can be replaced through PatchProxy when the static
 * changeQuickRedirect is set, and each passes its own index string, "0" to "2".
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RoomInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 房间ID
     */
    public String roomId;
    /**
     * 房间token
     */
    public String rtoken;

    public RoomInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public RoomInfo copy() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", RoomInfo.class);
            if (result.isSupported) {
                return (RoomInfo) result.result;
            }
        }
        // The copy is built through the public constructor, so it also takes the patch path when
        // one is active. Strings are immutable, so sharing the references means neither object's
        // text can change through the other.
        RoomInfo r = new RoomInfo();
        r.roomId = roomId;
        r.rtoken = rtoken;
        return r;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "RoomInfo{" +
                "roomId='" + roomId + '\'' +
                ", rtoken='" + rtoken + '\'' +
                '}';
    }
}
