/*
 * Copies a file's bytes and removes files. copyFile opens the source and passes the stream to
 * copyToFile, which first deletes any existing destination through deleteFile and then streams the
 * data in 4096-byte chunks. Both copy methods report any IOException as false, and a failed delete
 * reaches copyToFile's catch as an IOException, so it also yields false. Each public method first
 * lets an installed redirect that reports support supply the result instead.
 */
package com.alipay.mobile.artvc.utils;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class FileUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String TAG = "FileUtils";

    public FileUtils() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Gives false if the source cannot be opened or the copy fails. The stream is closed in
     * finally either way, and an IOException from close also gives false even after a full copy.
     */
    public static boolean copyFile(File src, File dstFile) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src, dstFile, File.class, File.class, boolean.class}, null, changeQuickRedirect, "2");
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        try {
            InputStream in = new FileInputStream(src);
            try {
                return copyToFile(in, dstFile);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads inputStream to its end but never closes it, so the caller keeps ownership of the
     * stream.
     */
    public static boolean copyToFile(InputStream inputStream, File file) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inputStream, file, InputStream.class, File.class, boolean.class}, null, changeQuickRedirect, "3");
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        boolean success = false;
        try {
            // The destination is removed before writing. If the delete fails, its IOException is
            // caught below and the method returns false without opening the file.
            deleteFile(file);
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[4096];
                while (true) {
                    int bytesRead = inputStream.read(buffer);
                    // read returns -1 at the end of the stream; a 0-byte read just loops again.
                    if (bytesRead < 0) {
                        break;
                    }
                    out.write(buffer, 0, bytesRead);
                }
            } finally {
                // Flush and close run even when a read or write throws, so the output file is
                // released, though it may then hold a partial copy.
                out.flush();
                out.close();
            }
            // Reached only when the loop, the flush and the close all finish without an
            // IOException.
            success = true;
        } catch (IOException e) {
        }
        return success;
    }

    public static void deleteFile(File dstFile) {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(dstFile, null, changeQuickRedirect, "4", File.class, void.class).isSupported) {
                // A path that does not exist, or one that is a directory, is left alone with no
                // error.
                if (dstFile.exists() && dstFile.isFile()) {
                    boolean ret = DexAOPEntry.java_io_File_delete_proxy_all(dstFile);
                    if (!ret) {
                        new StringBuilder("deleteFile file: ").append(dstFile).append(", ret? ").append(ret);
                        throw new IOException("FileUtils delete dstFile failed!!");
                    }
                }
            }
        } catch (Throwable t) {
            // Whatever was caught is rethrown unwrapped, including the checked IOException from a
            // failed delete, so callers see the original type even though no exception is
            // declared.
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
