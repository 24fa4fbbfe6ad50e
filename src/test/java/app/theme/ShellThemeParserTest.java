/*
 * Tests ThemeParser.parse. The known home keys fill the schema's background and text pairs, and a
 * missing light or dark value stays null. An unknown key is passed over, and blank or truncated
 * JSON gives null instead of a schema.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ShellThemeParserTest {

	@Test
	public void readsHomeColorsAndSkipsWhatItDoesNotKnow() {
		Schema schema = ThemeParser.parse("{\"homeBackground\":{\"light\":\"#FFFFFF\",\"dark\":\"#000000\"},"
				+ "\"homeTitle\":{\"dark\":\"#EEEEEE\"},\"bannerBorder\":{\"light\":\"#123456\"}}");
		assertEquals("#FFFFFF", schema.background.light);
		assertEquals("#000000", schema.background.dark);
		assertNull(schema.text.light);
		assertEquals("#EEEEEE", schema.text.dark);
	}

	@Test
	public void blankOrBrokenTextGivesNoTheme() {
		assertNull(ThemeParser.parse("  "));
		assertNull(ThemeParser.parse("{\"homeBackground\":"));
	}
}
