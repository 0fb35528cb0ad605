// Stand-in for the native engine library (libraries the SDK's `native` methods bind to cannot be loaded here):
// the record of what the stand-in natives (the Shadow* classes of this package) were handed, for tests to check.
package com.alipay.mobile.artvc.shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NativeCalls {
    private static final Map<String, List<Object[]>> CALLS = new LinkedHashMap<>();

    private NativeCalls() {
    }

    /** Records one call of Class.method with its arguments. */
    public static synchronized void record(String method, Object... args) {
        CALLS.computeIfAbsent(method, k -> new ArrayList<>()).add(args);
    }

    /** The argument lists of every call of Class.method, oldest first. */
    public static synchronized List<Object[]> of(String method) {
        List<Object[]> calls = CALLS.get(method);
        return calls == null ? Collections.<Object[]>emptyList() : new ArrayList<>(calls);
    }

    /** Forgets the calls of every method of the class (prefix "Class."). */
    public static synchronized void clear(String classPrefix) {
        CALLS.keySet().removeIf(key -> key.startsWith(classPrefix + "."));
    }
}
