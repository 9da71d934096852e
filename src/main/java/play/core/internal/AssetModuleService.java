/*
 * Declares the calls that the asset pack service takes. Each passes a package or pack name,
 * bundles of tokens or IDs, and a callback through which the answer comes back, so none of the
 * calls returns a value.
 */
package play.core.internal;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

/**
 * AIDL interface of the asset pack service, called through AssetModuleProxy.
 */
public interface AssetModuleService extends IInterface {

  void getPackStates(String packName, Bundle appAssetPackIds, Bundle packTokens,
      AssetModuleCallback callback);

  void removePack(String appPackName, Bundle packTokens, AssetModuleCallback callback);

  void cancelDownload(String packName, Bundle packTokens, Bundle packIds,
      AssetModuleCallback callback);

  void getChunkFileDescriptor(String packName, Bundle extraSessionParam, Bundle packTokens,
      AssetModuleCallback callback);

  void notifyChunkTransferred(String packName, Bundle packTokens, Bundle packIds,
      AssetModuleCallback callback);

  /**
   * Takes the tokens as a List, unlike the Bundle that the other calls use.
   */
  void startDownload(String packName, List packTokens, Bundle packIds,
      AssetModuleCallback callback);

  void requestDownloadInfo(String packName, Bundle packTokens, AssetModuleCallback callback);

}
