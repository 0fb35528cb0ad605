// Stand-in for the host app's DexAOP framework: its switch. Bit 0x2 routes calls through DexAOPEntry;
// nothing sets it here, so every guarded body runs as written.
package com.alipay.dexaop;

public class DexAOPCenter {
    public static int sFlag = 0;
}
