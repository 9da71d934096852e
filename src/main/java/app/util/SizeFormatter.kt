/*
 * Splits a byte count into a number and a unit so callers can show them apart.
 */
package app.util

import java.util.Locale

object SizeFormatter
{
	private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

	/**
	 * Number and unit, in steps of 1024: 512 gives ("512", "B"), 1536 gives ("1.50", "KB").
	 */
	@JvmStatic
	fun split(bytes: Long): Pair<String, String>
	{
		var value = bytes.toDouble()
		var unit = 0
		// Stops at TB, so larger counts stay in TB with a number above 1024.
		while (value >= 1024 && unit < UNITS.size - 1)
		{
			value /= 1024
			unit++
		}
		// Bytes keep their exact integer; Locale.US keeps a dot as the decimal mark everywhere
		// else.
		val number = if (unit == 0) bytes.toString() else String.format(Locale.US, "%.2f", value)
		return Pair(number, UNITS[unit])
	}
}
