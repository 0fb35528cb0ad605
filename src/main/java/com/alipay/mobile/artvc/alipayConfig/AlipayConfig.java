/*
 * Bridges the platform ConfigService to a ConfigInterface listener for a set of watched keys. Keys
 * are registered through setConfigKey or setConfigKeys into a list that also serves as the lock.
 * setListener then pulls the current value of every watched key, and setNewConfigKey adds and
 * pulls a single key. Later pushes arrive through AlipayConfigChangeListener, which checks the key
 * list and calls back through keysOf and forwardUpdate. Every value that reaches the listener
 * passes through updateConfig, which also stamps the first config arrival time for statistics.
 */
package com.alipay.mobile.artvc.alipayConfig;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.config.Config;
import com.alipay.mobile.artvc.config.ConfigInterface;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayConfig
extends Config {
    private static final String TAG = "AlipayConfig";
    // Hotfix redirect; when set, an installed patch may take over the methods below.
    public static ChangeQuickRedirect patchRedirect;
    private ConfigInterface listener = null;
    /**
     * Keys whose values are forwarded, guarded by synchronizing on the list itself here and in
     * AlipayConfigChangeListener. Duplicates are kept, since adds never check membership.
     */
    ArrayList<String> keys = new ArrayList();
    private ConfigService configService = null;
    /**
     * Created during field initialization, before the constructor body registers it with the
     * service.
     */
    private ConfigService.ConfigChangeListener configChangeListener = new AlipayConfigChangeListener(this);

    public AlipayConfig() {
        super();
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Finds ConfigService through the launcher's micro application context and subscribes to
        // its changes. Both steps are skipped when a patch supplies the constructor.
        this.configService = (ConfigService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        this.configService.addConfigChangeListener(this.configChangeListener);
    }

    /**
     * Static accessor that AlipayConfigChangeListener uses to get the key list, which is also the
     * lock it synchronizes on.
     */
    static ArrayList<String> keysOf(AlipayConfig alipayConfig) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(alipayConfig, null, patchRedirect, "1", AlipayConfig.class, ArrayList.class);
            if (patchProxyResult.isSupported) {
                return (ArrayList<String>)patchProxyResult.result;
            }
        }
        return alipayConfig.keys;
    }

    static void forwardUpdate(AlipayConfig alipayConfig, String key, String value) {
        if (patchRedirect != null) {
            Object[] args = new Object[]{alipayConfig, key, value, AlipayConfig.class, String.class, String.class, Void.TYPE};
            if (PatchProxy.proxy(args, null, patchRedirect, "2").isSupported) {
                return;
            }
        }
        alipayConfig.updateConfig(key, value);
    }

    private void getConfig(String key) {
        if (patchRedirect != null && PatchProxy.proxy(key, this, patchRedirect, "3", String.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayConfig", "getConfig, key = " + key);
        String value = this.configService.getConfig(key);
        Log.I("AlipayConfig", "getConfig, key = " + key + ", value = " + value);
        // A null value pushes nothing to the listener, while the key stays registered.
        if (value != null) {
            this.updateConfig(key, value);
        }
    }

    private void getConfigs() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "4", Void.TYPE).isSupported) {
            return;
        }
        // Copies the keys under the lock and queries the service outside it, which keeps the lock
        // short and lets keys be added while values are fetched.
        ArrayList<String> snapshot;
        synchronized (this.keys) {
            snapshot = new ArrayList<String>(this.keys);
        }
        Log.I("AlipayConfig", "getConfigs, keys = " + snapshot);
        Iterator<String> iterator = snapshot.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = this.configService.getConfig(key);
            Log.I("AlipayConfig", "getConfigs, key = " + key + ", value = " + value);
            if (value == null) continue;
            this.updateConfig(key, value);
        }
    }

    final void updateConfig(String key, String value) {
        if (patchRedirect != null) {
            Object[] args = new Object[]{key, value, String.class, String.class, Void.TYPE};
            if (PatchProxy.proxy(args, this, patchRedirect, "9").isSupported) {
                return;
            }
        }
        // Records when config first arrived. The timestamp is written only while isInvalid reports
        // the stored one invalid, so later updates leave it unchanged.
        if (StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().instanceReporter.onAlipayConfigT)) {
            StatsGlobalReportManager.getInstance().instanceReporter.onAlipayConfigT = System.currentTimeMillis();
        }
        // Every update path ends here, so the listener has to be set through setListener before
        // any value is delivered.
        this.listener.updateConfig(key, value);
    }

    @Override
    public void setConfigKey(String key) {
        if (patchRedirect != null && PatchProxy.proxy(key, this, patchRedirect, "5", String.class, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this.keys) {
            this.keys.add(key);
            return;
        }
    }

    @Override
    public void setConfigKeys(List<String> list) {
        if (patchRedirect != null && PatchProxy.proxy(list, this, patchRedirect, "6", List.class, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this.keys) {
            this.keys.addAll(list);
            return;
        }
    }

    @Override
    public void setListener(ConfigInterface configInterface) {
        if (patchRedirect != null && PatchProxy.proxy(configInterface, this, patchRedirect, "7", ConfigInterface.class, Void.TYPE).isSupported) {
            return;
        }
        // The listener is stored before getConfigs because each fetched value is delivered through
        // it.
        this.listener = configInterface;
        this.getConfigs();
    }

    @Override
    public void setNewConfigKey(String key) {
        if (patchRedirect != null && PatchProxy.proxy(key, this, patchRedirect, "8", String.class, Void.TYPE).isSupported) {
            return;
        }
        // Adds the key before fetching, so a change pushed in between is also forwarded.
        this.setConfigKey(key);
        this.getConfig(key);
    }

}
