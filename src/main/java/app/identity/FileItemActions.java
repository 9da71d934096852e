/*
 * Static helpers for a file list: they format a timestamp and a byte count for display, open a
 * clicked file or directory, and filter out rapid repeat clicks. openFileItem takes one of three
 * routes: a directory is browsed in SDCardFileActivity, a file under PathConfig's root dir goes
 * through the suspending PermissionRequester, and any other file goes to FileUtils.openFile. The
 * $default companion fills in forceNormalFileMgr, and isDoubleClick keeps its state in the static
 * lastClickTime.
 */
package app.identity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zennorex.app.bt.pages.filechoose.SDCardFileActivity;
import com.zennorex.app.torrent.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.permission.PermissionRequest;
import app.permission.PermissionRequester;
import app.storage.PathConfig;
import app.toast.AppContext;
import app.util.FileUtils;
import app.util.SizeFormatter;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import model.FileChooseArgs;

public final class FileItemActions {
    /**
     * Epoch milliseconds of the last click that isDoubleClick accepted; rejected clicks leave it
     * unchanged, so a burst is timed from its first click.
     */
    public static long lastClickTime;

    /**
     * On any formatting exception it logs and returns an empty string instead of throwing.
     */
    public static final String formatTime(long time) {
        String result = "";

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            result = dateFormat.format(Long.valueOf(time));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Lang", "default " + e.getMessage());
        }

        return result;
    }

    public static final String formatSize(long bytes) {
        // SizeFormatter.split yields two strings that fill the first and second arguments of the
        // size_with_unit resource.
        Pair<String, String> parts = SizeFormatter.split(bytes);

        return AppContext.INSTANCE.getContext().getString(R.string.size_with_unit,
                parts.getFirst(),
                parts.getSecond());
    }

    /**
     * Bit 2 (value 4) of mask set means forceNormalFileMgr was omitted, so it defaults to false.
     */
    public static Object openFileItem$default(Activity activity, File file, boolean forceNormalFileMgr, Continuation continuation, int mask, Object marker) {
        if ((mask & 4) != 0) {
            forceNormalFileMgr = false;
        }
        return openFileItem(activity, file, forceNormalFileMgr, continuation);
    }

    /**
     * Returns COROUTINE_SUSPENDED when the permission request suspends and Unit.INSTANCE
     * otherwise; a missing file is only logged.
     */
    public static final Object openFileItem(Activity cxt, File file, boolean forceNormalFileMgr, Continuation<? super Unit> continuation) {
        if (!file.exists()) {
            Log.e("File", "onClickListItem not exist");
            return Unit.INSTANCE;
        }

        if (file.isDirectory()) {
            // Directories are never handed to another app; they are browsed in SDCardFileActivity,
            // which gets the type flag and absolute path as extras.
            Intent intent = new Intent(cxt, SDCardFileActivity.class);
            intent.putExtra(FileChooseArgs.KEY_TYPE, 10);
            intent.putExtra(FileChooseArgs.KEY_PATH, file.getAbsolutePath());
            cxt.startActivity(intent);
        } else if ((!forceNormalFileMgr) && FileUtils.isUnderRoot(file, PathConfig.getRootDir())) {
            PermissionRequester requester = PermissionRequester.INSTANCE;
            String key = requester.getKey();
            String absolutePath = file.getAbsolutePath();
            Object requestResult = requester.requestAccess(
                    cxt,
                    key,
                    new PermissionRequest(absolutePath),
                    continuation
            );
            // When requestAccess returns COROUTINE_SUSPENDED, that same value is handed back instead of Unit.INSTANCE.
            if (requestResult == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return requestResult;
            }
        } else {
            String chooserTitle = AppContext.INSTANCE.getContext().getString(R.string.open_string);
            FileUtils.openFile(cxt, "com.zennorex.app.torrent.fileprovider", chooserTitle, file);
        }

        return Unit.INSTANCE;
    }

    /**
     * True only when the gap is 1 to 599 ms. Example: clicks at 1000, 1400 and 1700 give 400
     * (true, time stays 1000), then 700 (false, time becomes 1700); a gap of 0 or below counts as
     * a new click.
     */
    public static final boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastClickTime;
        if (1 <= timeDiff && timeDiff < 600) {
            return true;
        }

        lastClickTime = currentTime;
        return false;
    }
}
