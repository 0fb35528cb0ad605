/*
 * Keeps a process-wide registry in which each name maps to one listener object and, separately, to
 * one ListenerEvents observer, so code can learn when a listener under that name appears or goes
 * away. Every read and write of the two maps happens inside synchronized(ListenerManager.class),
 * and the observer callbacks are invoked while that lock is held. Registering either side stores
 * it first; if the other side already exists for the name, onAdd is then called with the listener,
 * so the observer is told whichever registration comes first. Removing a listener calls onRemove
 * and also drops the observer; clear() does this for every registered listener name and then
 * empties both maps.
 */
package com.alipay.mobile.artvc.utilities;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ListenerManager
{
    public static final String TAG = "ListenerManager";
    public static transient ChangeQuickRedirect redirectTarget;
    /**
     * Name to listener. There is at most one listener per name, and a later registration under the
     * same name replaces the earlier one without any onRemove call.
     */
    private static volatile HashMap<String, Object> listenerMap;
    /**
     * Name to observer; registEvent with a name already in use replaces the old observer without
     * notifying it.
     */
    private static volatile HashMap<String, ListenerEvents> eventMap;
    
    static {
        listenerMap = new HashMap<String, Object>();
        eventMap = new HashMap<String, ListenerEvents>();
    }
    
    public ListenerManager() {
        final ChangeQuickRedirect redirectTarget = ListenerManager.redirectTarget;
        if (redirectTarget != null) {
            final ConstructorCode proxy = PatchProxy.proxy(redirectTarget, "1");
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
    }
    
    public static void clear() {
        final ChangeQuickRedirect redirectTarget = ListenerManager.redirectTarget;
        if (redirectTarget != null) {
            if (PatchProxy.proxy(null, redirectTarget, "2", Void.TYPE).isSupported) {
                return;
            }
        }
        synchronized (ListenerManager.class) {
            Log.I("ListenerManager", "clear");
            // Observers for names that have no listener get no onRemove here, but the clear below
            // still drops them.
            for (final Map.Entry<String, Object> entry : ListenerManager.listenerMap.entrySet()) {
                final String s = entry.getKey();
                final ListenerEvents listenerEvents = ListenerManager.eventMap.get(s);
                if (listenerEvents == null) {
                    continue;
                }
                listenerEvents.onRemove();
            }
            ListenerManager.listenerMap.clear();
            ListenerManager.eventMap.clear();
        }
    }
    
    public static Object getListenerByName(final String s) {
        final ChangeQuickRedirect redirectTarget = ListenerManager.redirectTarget;
        if (redirectTarget != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(s, null, redirectTarget, "3", String.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        synchronized (ListenerManager.class) {
            // A name that was never registered gives null; a null name looks up HashMap's null
            // key.
            return ListenerManager.listenerMap.get(s);
        }
    }
    
    public static void registEvent(final String s, final ListenerEvents listenerEvents) {
        final ChangeQuickRedirect redirectTarget = ListenerManager.redirectTarget;
        if (redirectTarget != null) {
            if (PatchProxy.proxy(new Object[] { s, listenerEvents, String.class, ListenerEvents.class, Void.TYPE }, null, redirectTarget, "4").isSupported) {
                return;
            }
        }
        synchronized (ListenerManager.class) {
            ListenerManager.eventMap.put(s, listenerEvents);
            // This calls getListenerByName while already holding the class lock, which does not
            // block because Java monitors are reentrant; a result supplied by the patch hook for
            // that method is used here too. Example: registListenerByName("a", L) followed by
            // registEvent("a", E) calls E.onAdd(L).
            final Object listenerByName = getListenerByName(s);
            if (listenerByName != null) {
                listenerEvents.onAdd(listenerByName);
            }
        }
    }
    
    public static void registListenerByName(final String s, final Object o) {
        final ChangeQuickRedirect redirectTarget = ListenerManager.redirectTarget;
        if (redirectTarget != null) {
            if (PatchProxy.proxy(new Object[] { s, o, String.class, Object.class, Void.TYPE }, null, redirectTarget, "5").isSupported) {
                return;
            }
        }
        synchronized (ListenerManager.class) {
            Log.I("ListenerManager", "registListenerWithName name=" + s + " listener=" + o);
            // What happens when s or o is null depends on ToolSet.assertTrue; the name and
            // listener are logged before this check.
            ToolSet.assertTrue(s != null && o != null, "registListenerByName");
            ListenerManager.listenerMap.put(s, o);
            final ListenerEvents listenerEvents = ListenerManager.eventMap.get(s);
            if (listenerEvents != null) {
                listenerEvents.onAdd(o);
            }
        }
    }
    
    public static void unRegistEvent(final String s) {
        final ChangeQuickRedirect redirectTarget = ListenerManager.redirectTarget;
        if (redirectTarget != null) {
            if (PatchProxy.proxy(s, null, redirectTarget, "6", String.class, Void.TYPE).isSupported) {
                return;
            }
        }
        synchronized (ListenerManager.class) {
            // Forgets only the observer: onRemove is not called, and any listener under the name
            // stays registered.
            ListenerManager.eventMap.remove(s);
        }
    }
    
    public static boolean unregistListenerByName(final String o) {
        final ChangeQuickRedirect redirectTarget = ListenerManager.redirectTarget;
        if (redirectTarget != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(o, null, redirectTarget, "7", String.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return (boolean)proxy.result;
            }
        }
        synchronized (ListenerManager.class) {
            Log.I("ListenerManager", "unregistListenerByName name=" + (String)o);
            ToolSet.assertTrue(o != null, "unregistListenerByName");
            // The observer is notified and dropped even when no listener is stored under the name,
            // so the return value reflects only listenerMap.
            final ListenerEvents listenerEvents = ListenerManager.eventMap.get(o);
            if (listenerEvents != null) {
                listenerEvents.onRemove();
                ListenerManager.eventMap.remove(o);
            }
            if (ListenerManager.listenerMap.containsKey(o)) {
                ListenerManager.listenerMap.remove(o);
                Log.I("ListenerManager", "unregistListenerByName true");
                return true;
            }
            Log.I("ListenerManager", "unregistListenerByName false");
            return false;
        }
    }
    
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface ListenerEvents
    {
        /**
         * Receives the listener stored under the observed name; it is called while the manager's
         * lock is held.
         */
        void onAdd(final Object p0);
        
        /**
         * Called before the name's entries are removed, and receives no argument.
         */
        void onRemove();
    }
}
