/*
 * Calls EditFavoriteDialogFragment.normalizePath with a null first argument on paths built around
 * a temporary folder that holds one music subfolder.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The edit-favorite dialog's path clean-up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogsFavoritePathTest {
    @Test
    public void pathsAreCleanedAndMustExist() throws Exception {
        File root = Files.createTempDirectory("fav").toFile();
        File music = new File(root, "music");
        music.mkdir();
        String base = root.getAbsolutePath();
        // Doubled and trailing slashes collapse to the plain absolute path of music.
        assertEquals(music.getAbsolutePath(), EditFavoriteDialogFragment.normalizePath(null, base + "//music/"));
        assertEquals(music.getAbsolutePath(), EditFavoriteDialogFragment.normalizePath(null, base + "/./music"));
        // The x/.. pair cancels out even though x was never made.
        assertEquals(music.getAbsolutePath(), EditFavoriteDialogFragment.normalizePath(null, base + "/x/../music"));
        // A path that climbs above the root gives the empty string.
        assertEquals("", EditFavoriteDialogFragment.normalizePath(null, "/../" + base));
        // A relative path is refused with an empty string.
        assertEquals("", EditFavoriteDialogFragment.normalizePath(null, "relative/music"));
        // An absolute path that does not exist is refused the same way.
        assertEquals("", EditFavoriteDialogFragment.normalizePath(null, base + "/missing"));
    }
}
