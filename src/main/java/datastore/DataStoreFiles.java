/*
 * Builds the path of a named file inside the "datastore" folder of the app's private files
 * directory, without creating it.
 */
package datastore;

import android.content.Context;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DataStoreFiles {
   public static final File fileIn(Context context, String fileName) {
      return new File(context.getApplicationContext().getFilesDir(), Intrinsics.stringPlus("datastore/", fileName));
   }
}
