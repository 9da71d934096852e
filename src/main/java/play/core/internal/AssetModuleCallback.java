package play.core.internal;

import android.os.IInterface;

/**
 * AIDL interface through which the asset pack service answers AssetModuleService calls.
 */
public interface AssetModuleCallback extends IInterface {
}
