/*
 * Keeps a key-value store shared across the process through getInstance. Every read, write and
 * clear locks on the map itself, and the typed getters are built on get: they return the stored
 * value only when it has the expected type, and otherwise a default or null. Any value type can be
 * stored, and type filtering happens only on reading.
 */
package com.alipay.mobile.artvc.utils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class InfoManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance under the class lock; volatile makes the finished instance
     * visible to threads that read it afterwards.
     */
    private static volatile InfoManager infoManager = null;
    /**
     * HashMap is not thread-safe by itself, so every method here that touches it synchronizes on
     * this same map object.
     */
    private HashMap<String, Object> infoMap;

    /**
     * The constructor is public, so instances apart from the shared one can exist, each with its
     * own map.
     */
    public InfoManager() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.infoMap = new HashMap<>();
    }

    /**
     * An installed redirect that reports support returns its own result. Otherwise every call
     * takes the class lock before checking, so there is no unlocked fast path, and at most one
     * shared instance is created even when the first calls are concurrent.
     */
    public static InfoManager getInstance() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "6", InfoManager.class);
            if (proxyResult.isSupported) {
                return (InfoManager) proxyResult.result;
            }
        }
        synchronized (InfoManager.class) {
            if (infoManager == null) {
                infoManager = new InfoManager();
            }
        }
        return infoManager;
    }

    public void clean() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            synchronized (this.infoMap) {
                this.infoMap.clear();
            }
        }
    }

    public Object get(String key) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(key, this, changeQuickRedirect, "3", String.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        synchronized (this.infoMap) {
            // Returns null both for a missing key and for a key stored with a null value.
            return this.infoMap.get(key);
        }
    }

    public boolean getBool(String key) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(key, this, changeQuickRedirect, "4", String.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // A value of any other type, such as the String "true", gives false; nothing is parsed.
        Object v = get(key);
        if (v instanceof Boolean) {
            return ((Boolean) v).booleanValue();
        }
        return false;
    }

    public boolean getBool(String key, boolean d) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, d, String.class, boolean.class, boolean.class}, this, changeQuickRedirect, "5");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        Object v = get(key);
        if (v instanceof Boolean) {
            return ((Boolean) v).booleanValue();
        }
        return d;
    }

    /**
     * Only a stored Integer matches; a Long or Short under the key gives d instead.
     */
    public Integer getInteger(String key, Integer d) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, d, String.class, Integer.class, Integer.class}, this, changeQuickRedirect, "7");
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        Object v = get(key);
        if (v instanceof Integer) {
            return (Integer) v;
        }
        return d;
    }

    public String getString(String key) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(key, this, changeQuickRedirect, "8", String.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // A value of any other type, or no value, gives null.
        Object v = get(key);
        if (v instanceof String) {
            return (String) v;
        }
        return null;
    }

    public String getString(String key, String d) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, d, String.class, String.class, String.class}, this, changeQuickRedirect, "9");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // A non-String value or a missing key gives d, so d is returned even when the key exists.
        Object v = get(key);
        if (v instanceof String) {
            return (String) v;
        }
        return d;
    }

    /**
     * Callers may store any object. After a null value, get returns null for that key and each
     * typed getter falls back to its default.
     */
    public void put(String key, Object v) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{key, v, String.class, Object.class, void.class}, this, changeQuickRedirect, "10").isSupported) {
            synchronized (this.infoMap) {
                if (v == null) {
                    this.infoMap.remove(key);
                }
                this.infoMap.put(key, v);
            }
        }
    }
}
