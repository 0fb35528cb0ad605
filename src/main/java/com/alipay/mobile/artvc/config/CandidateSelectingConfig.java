/*
 * Holds which ICE candidate types, IP version and transport are allowed, as public flags. The
 * constructor sets them to host, srflx and relay over IPv4 and UDP. parseConfig replaces them from
 * the comma-separated "type", "ip" and "protocol" strings.
 */
package com.alipay.mobile.artvc.config;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class CandidateSelectingConfig implements SubConfigInterface {
    public static final String TAG = "CandidateSelectingConfig";

    /**
     * Set only by the constructor; parseConfig never changes it.
     */
    public boolean type_none;
    public boolean type_host;
    public boolean type_srflx;
    public boolean type_relay;
    public boolean type_prflx;
    public boolean ip_ipv6;
    public boolean protocol_tcp;
    public static final String alipayConfigKey = "MRTC_candidate";

    public CandidateSelectingConfig() {
        type_prflx = false;
        // default use host + srflx + relay
        initType();
        // default only ipv4
        ip_ipv6 = false;
        // default only udp
        protocol_tcp = false;
    }

    /**
     * Restores the default candidate types; type_prflx and the ip and protocol flags are left as
     * they are.
     */
    private void initType() {
        type_none = false;
        type_host = true;
        type_srflx = true;
        type_relay = true;
    }

    @Override
    public String getAlipayConfigKey() {
        return alipayConfigKey;
    }

    @Override
    public boolean parseConfig(String config) {
        boolean result = true;
        try {
            JSONObject jsonObj = JSON.parseObject(config);
            String type = jsonObj.getString("type");
            String ip = jsonObj.getString("ip");
            String protocol = jsonObj.getString("protocol");

            // A missing key becomes an empty string, so the splits below still run; "".split(",")
            // yields one empty token, which matches nothing.
            if (type == null) {
                type = "";
            }
            if (ip == null) {
                ip = "";
            }
            if (protocol == null) {
                protocol = "";
            }

            // All type flags are cleared first, so only the listed types end up enabled. Tokens
            // are matched exactly, with case kept and no trimming: "host, relay" enables host
            // only. A string of only unknown tokens leaves all four false.
            type_none = false;
            type_host = false;
            type_srflx = false;
            type_relay = false;
            String[] types = type.split(",");
            for (String t : types) {
                switch (t) {
                    case "none":
                        type_none = true;
                        break;
                    case "host":
                        type_host = true;
                        break;
                    case "srflx":
                        type_srflx = true;
                        break;
                    case "relay":
                        type_relay = true;
                        break;
                    default:
                        break;
                }
            }
            // An empty type falls back to the defaults. So does a string of bare commas such as
            // ",,": split drops trailing empty strings, which gives length 0.
            if ("".equals(type) || types.length == 0) {
                initType();
            }

            ip_ipv6 = false;
            String[] ips = ip.split(",");
            for (String tmp : ips) {
                // Only the exact token "6" enables IPv6: "4,6" gives true, "ipv6" gives false.
                if ("6".equals(tmp)) {
                    ip_ipv6 = true;
                }
            }

            protocol_tcp = false;
            String[] protocols = protocol.split(",");
            for (String tmp : protocols) {
                if ("tcp".equals(tmp)) {
                    protocol_tcp = true;
                }
            }

        } catch (Exception e) {
            // On failure the types go back to the defaults, while ip_ipv6 and protocol_tcp keep
            // whatever values they held when the exception was thrown.
            initType();
            result = false;
        }
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return alipayConfigKey + "{ " +
                ",ip_ipv6=" + ip_ipv6 + " " +
                ",protocol_tcp=" + protocol_tcp + " " +
                ",none/host/srflx/relay=" + type_none + "/" + type_host + "/" + type_srflx + "/" + type_relay + "}";
    }

    @Override
    public boolean updateFromRoom() {
        return true;
    }
}
