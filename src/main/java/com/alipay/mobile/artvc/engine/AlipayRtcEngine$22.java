/*
 * Lookup table from a ServerType ordinal to a small case number: Online 1, Dev 2, Test 3, Sandbox
 * 4, PreOnline 5. The array is sized to the loaded enum, so entries for any other constants stay
 * 0.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.artvc.params.ServerType;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class  AlipayRtcEngine$22 
{
	public static ChangeQuickRedirect quickRedirect;
	/* synthetic */ static final int[] $SwitchMap$com$alipay$mobile$artvc$params$ServerType = new int[ServerType.values().length];

	static
	{
		// Each assignment sits in its own try, so a constant missing from the loaded ServerType
		// throws NoSuchFieldError only for its own entry, and the remaining entries are still
		// filled.
		try {
			$SwitchMap$com$alipay$mobile$artvc$params$ServerType[ServerType.ARTVCRoomServerType_Online.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$alipay$mobile$artvc$params$ServerType[ServerType.ARTVCRoomServerType_Dev.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$alipay$mobile$artvc$params$ServerType[ServerType.ARTVCRoomServerType_Test.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$alipay$mobile$artvc$params$ServerType[ServerType.ARTVCRoomServerType_Sandbox.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$alipay$mobile$artvc$params$ServerType[ServerType.ARTVCRoomServerType_PreOnline.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
	}
}
