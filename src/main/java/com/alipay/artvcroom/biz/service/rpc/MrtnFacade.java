/*
 * Exposes one signed RPC call, signal, which sends an MrtnContentPB and returns one under the
 * operation name MrtcFacade.signal also uses.
 */
package com.alipay.artvcroom.biz.service.rpc;

import com.alipay.artvcroom.biz.service.rpc.model.MrtnContentPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface MrtnFacade {
    @SignCheck
    @OperationType("alipay.mrtn.signal")
    MrtnContentPB signal(MrtnContentPB request);
}
