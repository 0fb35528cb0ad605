// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// SessionDescription: an SDP text and its type.
package org.elsavia;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Locale;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class SessionDescription {
    public enum Type {
        OFFER, PRANSWER, ANSWER, ROLLBACK;

        public String canonicalForm() {
            return name().toLowerCase(Locale.US);
        }
    }

    public final Type type;
    public final String description;

    @CalledByNative
    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
