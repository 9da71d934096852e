/*
 * Single accessor for the root of shared external storage, callable from Java as a static method.
 */
package app.storage

import android.os.Environment
import java.io.File

object PathConfig {
    /**
     * Shared storage: files under it are opened only with the storage permission.
     */
    @JvmStatic
    fun getRootDir(): File = Environment.getExternalStorageDirectory()
}
