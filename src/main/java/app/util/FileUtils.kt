/*
 * Static file helpers for path checks, sharing with other apps, sizes, deletion and extension
 * matching; each works on plain File objects and does its disk work on the caller's thread.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

object FileUtils
{
	/**
	 * True for root itself and anything below it, compared by canonical path.
	 */
	@JvmStatic
	fun isUnderRoot(file: File, root: File): Boolean
	{
		// canonicalPath resolves dot segments and symbolic links before comparing, and can throw
		// IOException.
		val path = file.canonicalPath
		val rootPath = root.canonicalPath
		// Appending the separator keeps a sibling such as /data/app2 from counting as under root
		// /data/app.
		return path == rootPath || path.startsWith(rootPath + File.separator)
	}

	/**
	 * Offers the file to other apps through the FileProvider of the given authority, with a
	 * chooser.
	 */
	@JvmStatic
	fun openFile(activity: Activity, authority: String, chooserTitle: String, file: File)
	{
		val uri = FileProvider.getUriForFile(activity, authority, file)
		val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
		val intent = Intent(Intent.ACTION_VIEW)
			.setDataAndType(uri, type)
			.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		activity.startActivity(Intent.createChooser(intent, chooserTitle))
	}

	/**
	 * A file's length, or the summed length of all files under a directory.
	 */
	@JvmStatic
	fun sizeOf(file: File): Long = file.walk().filter { it.isFile }.sumOf { it.length() }

	/**
	 * Deletes a file, or a directory with everything in it.
	 */
	fun delete(file: File) = file.deleteRecursively()

	fun lastModified(file: File) = file.lastModified()

	/**
	 * True when the file's extension (without the dot) is one of extensions, ignoring case.
	 */
	fun isPlayable(file: File, extensions: Collection<String>) =
		extensions.any { it.equals(file.extension, ignoreCase = true) }
}
