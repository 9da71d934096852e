package play.core.internal;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

/**
 * AIDL interface of a server class. This class acts as proxy so that an object impelmenent this
 * interface can be trasmitted per IBinder.
 */
public interface SplitInstallService extends IInterface {

  /** Requests the server to start an installation. */
  void startInstall(String packageName, List modules, Bundle params, SplitInstallCallback callback)
     ;

}
