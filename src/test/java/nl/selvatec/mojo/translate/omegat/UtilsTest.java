/*
 * Unit tests for three Utils helpers: putting a locale suffix into a file path, trimming or
 * rejecting a locale string, and turning a locale into the upper-case dashed form.
 */
package nl.selvatec.mojo.translate.omegat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;

import org.apache.maven.plugin.MojoExecutionException;
import org.junit.jupiter.api.Test;

public class UtilsTest {

    @Test
    public void localizedFilepathInsertsLocaleBeforeLastExtension() {
        String sep = File.separator;
        assertEquals("msg_nl_NL.properties", Utils.getLocalizedFilepath("msg.properties", "nl_NL"));
        assertEquals("i18n" + sep + "msg_nl_NL.properties",
                Utils.getLocalizedFilepath("i18n" + sep + "msg.properties", "nl_NL"));
        // The dot in directory "a.b" does not count, because only the file name is searched; with
        // no dot, the suffix is appended at the end.
        assertEquals("a.b" + sep + "README_nl_NL",
                Utils.getLocalizedFilepath("a.b" + sep + "README", "nl_NL"));
        // A leading dot is not an extension, so the suffix goes after ".config".
        assertEquals(".config_nl_NL", Utils.getLocalizedFilepath(".config", "nl_NL"));
        // Only the last extension is split off.
        assertEquals("a.tar_nl_NL.gz", Utils.getLocalizedFilepath("a.tar.gz", "nl_NL"));
    }

    @Test
    public void localeStringIsTrimmedOrRejected() throws MojoExecutionException {
        assertEquals("en_US", Utils.validateLocaleString(" en_US "));
        MojoExecutionException ex = assertThrows(MojoExecutionException.class,
                () -> Utils.validateLocaleString("dutch"));
        assertEquals("Invalid locale string: dutch", ex.getMessage());
    }

    @Test
    public void omegatLangIsUpperCaseWithDashes() {
        assertEquals("EN-US", Utils.toOmegatLang("en_US"));
    }
}
