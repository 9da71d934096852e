package play.core.internal;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

/**
 * AIDL interface of a server class. This class acts as proxy so that an object impelmenent this
 * interface can be trasmitted per IBinder.
 */
public interface SplitInstallCallback extends IInterface {

  /**
   * Invoked by SplitInstallCallbackStub for codes 2 to 13 in declaration order. When called
   * remotely, these methods run on a binder thread.
   */
  void onStartInstall(int startId, Bundle stateBundle);

  void onInstallStatus(int startId, Bundle stateBundle);

  void onDeferredInstall(int startId, Bundle stateBundle);

  void onCancelInstall(int startId, Bundle stateBundle);

  void onCompleteUpdate(Bundle stateBundle);

  /**
   * Each element is a Bundle created with Bundle.CREATOR.
   */
  void onGetSessionStates(List stateBundle);

  void onUninstall(Bundle moduleNames);

  void onSplitFileReady(Bundle stateBundle);

  void onLanguagesInstalled(Bundle stateBundle);

  void onCancelFailed(Bundle stateBundle);

  void onNotifyStatus(Bundle stateBundle);

  void onNotifyError(Bundle stateBundle);

}
