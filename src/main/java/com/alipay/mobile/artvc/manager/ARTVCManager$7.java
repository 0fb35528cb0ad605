/*
 * Converts a raw network mode from NetMonitor into a network type with
 * AppCommonUtility.adapteNetwork and passes it to onCurrentNetworkType on the object from
 * access$000. When access$200 yields an object, it also reports event 383 Network_Changed with the
 * type remapped for the server. When access$000 yields null, only the log line runs.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.NetMonitor;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ARTVCManager$7 implements NetMonitor.APNetChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ARTVCManager artvcManager;

    public ARTVCManager$7(ARTVCManager manager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager});
            if (code != null) {
                this.artvcManager = (ARTVCManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.artvcManager = manager;
    }

    @Override
    public void onNetWorkChanged(int networkMode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(networkMode), this, redirect, "1", int.class, void.class).isSupported) {
            return;
        }
        Log.I("ARTVCManager", "onNetWorkChanged, networkMode = ".concat(String.valueOf(networkMode)));
        if (ARTVCManager.access$000(this.artvcManager) != null) {
            int reportedType = 0;
            // The client callback gets the adapted type unchanged; only the server report below is
            // remapped.
            int networkType = AppCommonUtility.adapteNetwork(networkMode);
            ARTVCManager.access$000(this.artvcManager).onCurrentNetworkType(networkType);
            if (ARTVCManager.access$200(this.artvcManager) != null) {
                // The server expects types 1 and 2 swapped; anything else is reported as 0
                switch (networkType) {
                    // For example, adapted type 2 is sent as 1, type 1 as 2, and type 0 or 3 as 0.
                    case 2:
                        reportedType = 1;
                        break;
                    // Falling into case 0 after setting 2 only breaks, so reportedType keeps the
                    // value 2.
                    case 1:
                        reportedType = 2;
                    case 0:
                    default:
                        break;
                }

                HashMap map = new HashMap();
                map.put("networkType", reportedType);
                // The map carries a single key, networkType, holding the remapped value.
                ARTVCManager.access$200(this.artvcManager).reportEventToServer(383, "Network_Changed", map);
            }
        }
    }
}
