/*
 * Options for a foreground service notification: a title, text, a notification channel name and an
 * enable flag. enable is a Boolean rather than a boolean, so null can stand for not set, apart
 * from an explicit true or false.
 */
package com.alipay.mobile.artvc.params;

import android.support.annotation.NonNull;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm")
public class FgServiceParams {
    public Boolean enable;
    public String title;
    public String text;
    public String notificationChannelName;
    @NonNull
    @Override
    public String toString() {
        return "{" +
                "title=" + title +
                ",text=" + text +
                ",notificationChannelName=" + notificationChannelName +
                ",enable=" + enable +
                '}';
    }

    /**
     * Every field starts null, including enable.
     */
    public FgServiceParams() {
        this.title = null;
        this.text = null;
        this.notificationChannelName = null;
        this.enable = null;
    }
}
