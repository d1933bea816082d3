package nl.selvatec.mojo.translate.omegat;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.apache.maven.execution.MavenSession;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugins.annotations.Component;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.project.MavenProject;
import org.apache.maven.shared.model.fileset.FileSet;
import org.codehaus.plexus.util.FileUtils;

/**
 * Shared setup for the transfer goals. Subclasses call init() at the start of execute(), before
 * they use filesets, locales or the translation root directory.
 */
public abstract class AbstractTransferMojo
        extends AbstractMojo {

    @Component
    protected MavenProject project;
    @Component
    protected MavenSession session;
    /**
     * Where to place new and existing OmegaT project directories.
     * This path should be relative to another path, the type of which is
     * determined by {@link #translationRootType}.
     */
    @Parameter(defaultValue = "translations", required = true)
    private String translationRootPath;
    /**
     * The type of the root path that determinines the root directory for translations.
     * This parameter enables inclusion of translations in both the parent project and
     * its child modules.
     *
     * Allowed values:
     * <ul>
     * <li>session (use Maven session base directory, default, for inclusion of parent)
     * <li>project (use Maven project base directory)
     * <li>absolute (use {@link #translationRootPath} as absolute path)
     * </ul>
     */
    @Parameter(defaultValue = "session", required = true)
    private String translationRootType;
    /**
     * Pairs of input directories and output directories with filesets
     * to which all operations should apply.
     * Only available locations are supported.
     */
    @Parameter
    protected FileSet[] filesets;
    /**
     * The source language for this extraction.
     */
    @Parameter(required = true)
    private String sourceLanguage;
    /**
     * Target language(s) into which translations are to be prepared.
     * Provide a comma-separated list including country and optionally variant, e.g.:
     * <code>nl_NL,fr_FR</code> and <code>en_US,en-GB</code>
     */
    @Parameter(required = true)
    private String targetLanguages;
    /**
     * Parent directory for target language files in OmegaT project.
     */
    @Parameter(defaultValue = "target")
    protected String omegatTargetDir;
    /**
     * Root directory for all translations belonging to this or other projects
     */
    private File translationRootDirectory;
    /**
     * Trimmed forms of sourceLanguage and targetLanguages, filled by validateLocales(). The
     * getters return null or an empty list until init() has run.
     */
    private String sourceLocale;
    private List<String> targetLocales = new LinkedList<>();

    /**
     * Order matters. Parameters are checked before any directory is created, and locales and the
     * root directory must be set before createNewProjectDirectories() builds paths and project
     * files from them.
     */
    protected void init()
            throws MojoExecutionException {
        validateLocales();
        validateFilesets();
        setTranslationRootDirectory();
        createNewProjectDirectories();
    }

    
    
    private void validateLocales() 
            throws MojoExecutionException {
        sourceLocale = Utils.validateLocaleString(sourceLanguage);
        String[] locales = targetLanguages.split(",");
        for (String locale : locales) {
            locale = Utils.validateLocaleString(locale);
            targetLocales.add(locale);
            if (locale.equals(sourceLocale)) {
                throw new MojoExecutionException("Target " + locale + " equals source.");
            }
        }
    }

    private void validateFilesets()
            throws MojoExecutionException {
        // filesets has no default value, so it is null when no filesets are configured.
        if (filesets == null || filesets.length == 0) {
            throw new MojoExecutionException("Fileset configuration elements are missing or empty.");
        }
        for (FileSet fileset : filesets) {
            String in = fileset.getDirectory();
            String out = fileset.getOutputDirectory();
            // Both directories are required: copy-sources reads from the input directory and
            // copy-translations writes into the output directory.
            if (in == null || in.isEmpty()) {
                throw new MojoExecutionException("Fileset (input) directory parameter is missing or empty.");
            }
            if (out == null || out.isEmpty()) {
                throw new MojoExecutionException("Fileset"
                        + " outputDirectory parameter is missing or empty.");
            }
        }
    }

    protected File getTranslationRootDirectory() {
        return translationRootDirectory;
    }

    protected String getSourceLocale() {
        return sourceLocale;
    }

    protected List<String> getTargetLocales() {
        return targetLocales;
    }

    /**
     * Creates and sets the {@link #translationRootDirectory} field
     * from all available, validated parameters.
     *
     * @throws MojoExecutionException if the translation root type is invalid
     */
    private void setTranslationRootDirectory()
            throws MojoExecutionException {
        getLog().debug("Determining translation root directory.");
        getLog().debug("Type: " + translationRootType);
        getLog().debug("Path: " + translationRootPath);
        TranslationRootType type;
        try {
            // Upper-casing makes the type case-insensitive, so "session" and "SESSION" both match.
            // A null type raises NullPointerException and is reported as invalid, like an unknown
            // name.
            type = TranslationRootType.valueOf(translationRootType.toUpperCase());
        } catch (NullPointerException | IllegalArgumentException ex) {
            throw new MojoExecutionException(
                    "Invalid translation root type: " + translationRootType);
        }
        // ABSOLUTE leaves baseDir null, and File(null, path) then uses translationRootPath on its
        // own.
        File baseDir = null;
        switch (type) {
            case SESSION:
                baseDir = new File(session.getExecutionRootDirectory());
                break;
            case PROJECT:
                baseDir = project.getBasedir();
                break;
        }
        // an absolute root path has no base directory
        if (baseDir != null) {
            getLog().debug(baseDir.getAbsolutePath());
        }
        translationRootDirectory = new File(baseDir, translationRootPath);
        if (!translationRootDirectory.exists()) {
            getLog().debug("Creating translations root directory");
            translationRootDirectory.mkdirs();
        }
        getLog().debug(translationRootDirectory.getAbsolutePath());
    }

    /**
     * Existing locale directories are left untouched, so translator work and an edited
     * omegat.project survive repeated runs. Example: target "nl_NL" under root "translations"
     * gives translations/nl_NL, whose project languages are written as "NL-NL".
     */
    private void createNewProjectDirectories()
            throws MojoExecutionException {
        for (String targetLocale : targetLocales) {
            File projectDirectory = new File(getTranslationRootDirectory(), targetLocale);
            if (!projectDirectory.exists()) {
                OmegatProject.create(projectDirectory, Utils.toOmegatLang(sourceLocale),
                        Utils.toOmegatLang(targetLocale), omegatTargetDir);
            }
        }
    }

    /**
     * Copies file to target location. Creates parent directories of target location
     * if necessary. Overwrites target if it locally exists.
     *
     * @param from source location
     * @param to target location
     * @throws MojoExecutionException in case of IO errors
     */
    protected void copyFile(File from, File to)
            throws MojoExecutionException {
        // IO errors stop the build. Both paths are logged only at debug level.
        try {
            FileUtils.copyFile(from, to);
        } catch (IOException ex) {
            getLog().debug("from: " + from.getAbsolutePath());
            getLog().debug("to: " + to.getAbsolutePath());
            throw new MojoExecutionException("Error copying file", ex);
        }
    }

    protected enum TranslationRootType {

        SESSION, PROJECT, ABSOLUTE;
    }
}
