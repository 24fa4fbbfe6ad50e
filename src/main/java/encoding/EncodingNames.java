/*
 * Turns a charset name as an archive or the preferences hold it into the form that the encoding
 * lists (R.array.archive_encoding_zip / _alz) show, so the two can be compared.
 */
package encoding;

import java.nio.charset.Charset;
import java.util.Locale;

public final class EncodingNames {

	private EncodingNames() {
	}

	/** "utf8" and "UTF-8" both give "UTF-8"; a name that no charset knows is only upper-cased. */
	public static String toDisplayName(String name) {
		if (name == null || name.isEmpty()) return "";
		try {
			return Charset.forName(name).name().toUpperCase(Locale.ROOT);
		} catch (IllegalArgumentException e) {
			return name.toUpperCase(Locale.ROOT);
		}
	}
}
