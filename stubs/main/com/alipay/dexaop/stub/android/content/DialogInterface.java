// Stand-in for the host app's DexAOP framework: the interface a hooked class implements so that
// DexAOPEntry can re-enter its original body.
package com.alipay.dexaop.stub.android.content;

// Holder of the DialogInterface listener hooks, nested as their names are.
public interface DialogInterface {
    interface OnClickListener_onClick_androidcontentDialogInterface_int_stub {
        void __onClick_stub(android.content.DialogInterface dialog, int which);
    }

    interface OnCancelListener_onCancel_androidcontentDialogInterface_stub {
        void __onCancel_stub(android.content.DialogInterface dialog);
    }
}
