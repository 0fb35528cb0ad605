/*
 * Wire protobuf message with one optional string field, tag 1, serving as request and response
 * body of MrtnFacade.signal. Every constructor and method first lets a hotfix patch take the call
 * via PatchProxy and falls back to its own body otherwise. Equality, hashing, copying and tag
 * filling all depend only on content.
 */
package com.alipay.artvcroom.biz.service.rpc.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public final class MrtnContentPB extends Message {
    /**
     * Default to assume for an unset content; the field itself starts out null.
     */
    public static final String DEFAULT_CONTENT = "";
    public static final int TAG_CONTENT = 1;
    // Hotfix redirect; when set, an installed patch may take over the methods below.
    public static ChangeQuickRedirect patchRedirect;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String content;

    public MrtnContentPB() {
        super();
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
            }
        }
    }

    /**
     * A null source leaves content null; otherwise its content reference is taken over.
     * Constructor code from a patch skips this copy.
     */
    public MrtnContentPB(MrtnContentPB mrtnContentPB) {
        super((Message)mrtnContentPB);
        if (patchRedirect != null) {
            Object[] args = new Object[]{mrtnContentPB};
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "1", args);
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        if (mrtnContentPB != null) {
            this.content = mrtnContentPB.content;
        }
    }

    @Override
    public final boolean equals(Object other) {
        boolean contentEqual;
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(other, this, patchRedirect, "2", Object.class, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean)patchProxyResult.result).booleanValue();
            }
        }
        if (other == this) {
            return true;
        }
        if (!(other instanceof MrtnContentPB)) return false;
        // Wire's helper compares null-safely, so null content on both sides counts as equal.
        if (!(contentEqual = this.equals(this.content, ((MrtnContentPB)other).content))) return false;
        return true;
    }

    /**
     * Assigns the value for the given tag and returns this. Only tag 1 is known: value must be a
     * String or null, or the cast throws. Other tags leave the message unchanged.
     */
    public final MrtnContentPB fillTagValue(int tag, Object value) {
        if (patchRedirect != null) {
            Object[] args = new Object[]{tag, value, Integer.TYPE, Object.class, MrtnContentPB.class};
            PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, patchRedirect, "3");
            if (patchProxyResult.isSupported) {
                return (MrtnContentPB)patchProxyResult.result;
            }
        }
        switch (tag) {
            default: {
                return this;
            }
            case 1: 
        }
        this.content = (String)value;
        return this;
    }

    @Override
    public final int hashCode() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "4", Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return (Integer)patchProxyResult.result;
            }
        }
        // Zero in the inherited cache means not computed. Content "ab" gives 3105 and is stored.
        // Null content yields 0, which is never cached and so is recomputed each time.
        int cached = this.hashCode;
        if (cached != 0) return cached;
        String currentContent = this.content;
        int computed = currentContent != null ? this.content.hashCode() : 0;
        this.hashCode = computed;
        return computed;
    }
}
