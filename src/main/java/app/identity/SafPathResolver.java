/*
 * Turns a Storage Access Framework tree URI into a file-system path. A tree document ID has the
 * form volume:relative-path, and getTreeVolumeId and getTreeRelativePath split it at the colon.
 * getStorageVolumePath maps the volume ID to a mount path through reflection on StorageManager,
 * and getTreeFullPath joins the two parts with one separator between them.
 */
package app.identity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

public final class SafPathResolver {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static String getTreeVolumeId(Uri uri) {
        // Example: a tree ID of primary:Download/Books gives primary here and Download/Books from
        // getTreeRelativePath.
        String docId = DocumentsContract.getTreeDocumentId(uri);
        String[] split = docId.split(":");
        if (split.length > 0) {
            return split[0];
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static String getTreeRelativePath(Uri uri) {
        String docId = DocumentsContract.getTreeDocumentId(uri);
        String[] split = docId.split(":");
        // For primary: split drops the trailing empty string, so the length is 1 and the separator
        // alone is returned.
        if (split.length >= 2) {
            return split[1] != null ? split[1] : File.separator;
        }
        return File.separator;
    }

    public static String getTreeFullPath(Uri uri, Context context) {
        // Returns null for a null URI, and the separator alone when the volume path can't be
        // found.
        if (uri == null) {
            return null;
        }
        String volumePath = getStorageVolumePath(getTreeVolumeId(uri), context);
        if (volumePath == null) {
            return File.separator;
        }
        if (volumePath.endsWith(File.separator)) {
            volumePath = volumePath.substring(0, volumePath.length() - 1);
        }
        String relativePath = getTreeRelativePath(uri);
        if (relativePath.endsWith(File.separator)) {
            relativePath = relativePath.substring(0, relativePath.length() - 1);
        }
        // Example: /storage/emulated/0/ and Download/ trim to /storage/emulated/0 and Download,
        // then join as /storage/emulated/0/Download; a relative path of / trims to empty and
        // yields the volume path alone.
        if (relativePath.length() <= 0) {
            return volumePath;
        }
        if (relativePath.startsWith(File.separator)) {
            return volumePath + relativePath;
        }
        return volumePath + File.separator + relativePath;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static String getStorageVolumePath(String volumeId, Context context) {
        // Returns null below API 21, when no volume matches, or on any reflection failure, which
        // the empty catch swallows.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        try {
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            Class<?> storageVolumeClass = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");
            Method getUuid = storageVolumeClass.getMethod("getUuid");
            Method getPath = storageVolumeClass.getMethod("getPath");
            Method isPrimary = storageVolumeClass.getMethod("isPrimary");
            Object result = getVolumeList.invoke(storageManager);
            int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolume = Array.get(result, i);
                String uuid = (String) (getUuid.invoke(storageVolume));
                Boolean primary = (Boolean) (isPrimary.invoke(storageVolume));
                // The primary volume matches the literal ID primary; any other volume matches only
                // by its non-null UUID.
                if (primary && "primary".equals(volumeId)) {
                    return (String) (getPath.invoke(storageVolume));
                }
                if (uuid != null) {
                    if (uuid.equals(volumeId)) {
                        return (String) (getPath.invoke(storageVolume));
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
}
