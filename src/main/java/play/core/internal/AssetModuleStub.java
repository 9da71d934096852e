package play.core.internal;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Server class to construct a proxy for communication with the server binder.
 */
public abstract class AssetModuleStub extends RemoteStub implements
    AssetModuleService {

  protected AssetModuleStub() {
    super("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
  }

  /** Gets the service interface of a binder, wrapping it in a proxy if it is not local. */
  public static AssetModuleService asInterface(IBinder binder) {
    // A null binder yields null rather than a proxy.
    if (binder == null) {
      return null;
    } else {
      String descriptor = "com.google.android.play.core.assetpacks.protocol.IAssetModuleService";
      // A same-process service is returned directly, and anything else is wrapped in an
      // AssetModuleProxy.
      IInterface iinterface = binder.queryLocalInterface(descriptor);
      return (iinterface instanceof AssetModuleService) ?
          (AssetModuleService) iinterface : new AssetModuleProxy(binder);
    }
  }

}
