package nl.selvatec.mojo.translate.omegat;

import java.io.File;

import org.apache.commons.lang3.LocaleUtils;
import org.apache.maven.plugin.MojoExecutionException;

public class Utils {

    // private constructor to prevent instantiation
    private Utils() {
    }

    /**
     * Validates that the string is in a valid Java
     * <a href="http://www.ietf.org/rfc/rfc5646">locale format</a>, i.e.
     * constructed from ISO Language Code, ISO Country Code and variant, separated by
     * low scores, to disambiguate similar Country Codes in other languages.
     *
     * @param locale to validate
     * @return trimmed string
     * @throws MojoExecutionException if locale string cannot be validated.
     */
    public static String validateLocaleString(String locale)
            throws MojoExecutionException {
        // locale must not be null. Trimming lets spaces around commas in targetLanguages pass. The
        // trimmed input is returned rather than a normalized Locale form, so callers keep the
        // configured spelling.
        locale = locale.trim();
        try {
            LocaleUtils.toLocale(locale);
        } catch (IllegalArgumentException ex) {
            throw new MojoExecutionException("Invalid locale string: " + locale, ex);
        }
        return locale;
    }

    /**
     * Appends the
     * <a href="http://www.ietf.org/rfc/rfc5646.txt">language locale</a> before the
     * filename's extension. Preceeding directories are not affected.
     *
     * @param filepath relative of absolute path of file to alter
     * @param locale locale to append to the base name
     * @return altered filepath
     */
    public static String getLocalizedFilepath(String filepath, String locale) {
        String parent;
        String filename;
        String basename;
        String extension;
        int separatorIndex = filepath.lastIndexOf(File.separatorChar);
        if (separatorIndex != -1) {
            // parent keeps its trailing separator, so join adds none.
            parent = filepath.substring(0, separatorIndex + 1);
            filename = filepath.substring(separatorIndex + 1);
        } else {
            parent = "";
            filename = filepath;
        }
        int dotIndex = filename.lastIndexOf('.');
        // Requiring dotIndex > 0 keeps leading-dot names whole: ".config" becomes ".config_nl_NL".
        // Only the last dot counts, so "a.tar.gz" becomes "a.tar_nl_NL.gz". A name without a dot
        // gets the suffix at the end.
        if (dotIndex > 0) {
            basename = filename.substring(0, dotIndex);
            extension = filename.substring(dotIndex);
        } else {
            basename = filename;
            extension = "";
        }
        return join(parent, basename, "_", locale, extension);
    }

    /**
     * Plain concatenation with no separator; a null element is appended as "null".
     */
    public static String join(String... strings) {
        StringBuilder sb = new StringBuilder();
        for (String s : strings) {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Converts a Java locale string to the OmegaT language notation,
     * replacing underscores by dashes and converting to upper case.
     *
     * @param locale Java locale string
     * @return OmegaT language string
     */
    public static String toOmegatLang(final String locale) {
        // Example: "en_US" becomes "EN-US".
        return locale.replace('_', '-').toUpperCase();
    }
    
}
