/*
 * Turns an encoding name as an archive or the preferences hold it (an iconv name such as "cp949")
 * into the form that the encoding lists (R.array.archive_encoding_zip / _alz) show, so the two can
 * be compared.
 */
package encoding;

import java.util.Locale;

public final class EncodingNames {

	private EncodingNames() {
	}

	/** "cp949" gives "CP949"; null gives "". */
	public static String toDisplayName(String name) {
		if (name == null) return "";
		return name.toUpperCase(Locale.ROOT);
	}
}
