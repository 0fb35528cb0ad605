/*
 * Copies the model files bundled in the app's "nn" assets folder into a NeuralNetwork folder under
 * the app's private files directory, then passes that folder's path to native code through
 * nativeSetPath. getInstance creates one shared instance on first use, and the constructor does
 * all the work: it builds the directory, gets the asset manager from ContextUtility, calls
 * loadModel to copy models that are missing, and hands over the path. Each method first lets
 * PatchProxy supply the result through redirectTarget; when it does, the body below is skipped.
 */
package com.alipay.mobile.artvc.neuralnetwork;

import android.content.res.AssetManager;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utils.FileUtils;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ModelManager {
  /**
   * Read without a lock in getInstance; volatile makes a fully constructed instance visible to
   * other threads once it is assigned.
   */
  private static volatile ModelManager manager;
  private static String           TAG  = ModelManager.class.getSimpleName();
  public static ChangeQuickRedirect redirectTarget;

  public native void nativeSetPath(String path);

  public ModelManager() {
    if (redirectTarget != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "1");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
    try {
      // The path ends with a separator, so native code gets a directory prefix of the form
      // filesDir/ARTVC/NeuralNetwork/.
      String dtDir = DexAOPEntry.android_content_Context_getFilesDir_proxy(ContextUtility.getContext()) + File.separator + "ARTVC" + File.separator
                            + "NeuralNetwork" + File.separator;
      File dtFileDir = new File(dtDir);

      boolean ret = true;
      // mkdirs also creates missing parent folders. If the folder cannot be made, copying is
      // skipped, but the path still goes to native code below.
      ret = dtFileDir.exists() || dtFileDir.mkdirs();

      if (ret) {

        AssetManager am = ContextUtility.getContext().getAssets();
        if (am == null) {
          Log.E(TAG, "assetManager == null");
          return;
        }

        ret = loadModel(am, dtFileDir);

        if (!ret) {
          Log.E(TAG, "loadModel failed");
        }
      }
      Log.D(TAG, "ModelManager Init success!, path = " + dtDir);
      // Reached on every run that neither throws nor returns early on a null asset manager,
      // whether or not each model was copied.
      nativeSetPath(dtDir);
    } catch (Throwable e) {
      Log.D(TAG, "ModelManager Init Failed! " + e.toString());
    }
  }

  public static ModelManager getInstance() {
    if (redirectTarget != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "3", ModelManager.class);
      if (proxyResult.isSupported) {
        return (ModelManager)proxyResult.result;
      }
    }
    // Double-checked locking. The second null test keeps two threads that both saw null from each
    // building an instance.
    if (manager == null) {
      synchronized (ModelManager.class) {
        if (manager == null) {
          manager = new ModelManager();
        }
      }
    }
    return manager;
  }

  public void downloadModel() {
    if (redirectTarget != null) {
      boolean supported = PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported;
    }
  }

  private boolean loadModel(AssetManager am, File cacheDir) {
    if (redirectTarget != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{am, cacheDir, AssetManager.class, File.class, boolean.class}, this, redirectTarget, "4");
      if (proxyResult.isSupported) {
        return ((Boolean)proxyResult.result).booleanValue();
      }
    }
    if (am == null) {
      Log.E(TAG, "am == null");
      return false;
    }

    if (cacheDir == null || !cacheDir.isDirectory()) {
      Log.E(TAG, "invalid cacheDir=" + cacheDir);
      return false;
    }

    String[] models;
    try {
      // Lists only the direct entries of the nn asset folder. A failed listing is logged and
      // returns false before any file is touched.
      models = am.list("nn");
    } catch (IOException e) {
      Log.E(TAG, ToolSet.getStackTraceString(e));
      Log.E(TAG, e.getMessage());
      return false;
    }

    InputStream is = null;
    try {
      // copy each bundled model that is not in the cache directory yet
      for (String model : models) {
        // contains is used rather than endsWith, so a name such as a.nn.bin is copied as well.
        if (model.contains(".nn")) {
          File f = new File(cacheDir.getPath() + File.separator + model);
          // Existing files are never overwritten. A changed bundled model replaces the cached copy
          // only after that file has been deleted.
          if (!f.exists()) {
            is = am.open("nn" + File.separator + model);
            try {
              // copyToFile reports a failed copy as false; the partial file is removed so that a
              // later run copies it again.
              if (!FileUtils.copyToFile(is, f)) {
                f.delete();
              }
            } finally {
              is.close();
              is = null;
            }
          }
        }
      }
    } catch (Exception e) {
      // Any exception ends the loop, so later models stay uncopied; the error is logged rather
      // than thrown to the constructor.
      Log.E(TAG, ToolSet.getStackTraceString(e));
      Log.E(TAG, e.getLocalizedMessage());
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          Log.E(TAG, ToolSet.getStackTraceString(e));
        }
      }
    }
    return true;
  }
}
