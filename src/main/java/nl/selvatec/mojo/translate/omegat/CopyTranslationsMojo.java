package nl.selvatec.mojo.translate.omegat;

import java.io.File;

import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.shared.model.fileset.FileSet;
import org.apache.maven.shared.model.fileset.util.FileSetManager;

/**
 * Copies OmegaT results back into each fileset's output directory, one localized file per target
 * locale. It also copies each source file under a name for the source locale.
 */
@Mojo(name = "copy-translations")
public class CopyTranslationsMojo
        extends AbstractTransferMojo {

    @Override
    public void execute()
            throws MojoExecutionException {

        final String F_SEP = File.separator;

        init();
        FileSetManager fileSetManager = new FileSetManager();
        for (FileSet fileset : filesets) {
            getLog().info("Processing fileset for directory: " + fileset.getDirectory());
            String[] includedFiles = fileSetManager.getIncludedFiles(fileset);
            if (includedFiles.length == 0) {
                continue;
            }
            /*
             Translated files are located in an OmegaT target directory,
             which is in fact a sub-project of the translations root directory.
             This target directory is separate for each language and maintained in
             Omegat *project* directories :-( which results in a rather complex
             path as follows:
             /translations root/??-??/target language/???/???.xx
             The files located in the target locale directory are those to be copied here.
             They will be located in de *output* directories belonging to the *fileset*
             in which they were copied into the original input file.
             */
            File outputDirectory = new File(fileset.getOutputDirectory());
            // Relative output directories resolve against this module's base directory rather than
            // the working directory, so each module writes into its own tree.
            if (!outputDirectory.isAbsolute()) {
                outputDirectory = new File(project.getBasedir(), fileset.getOutputDirectory());
            }
            getLog().debug("Translation results for this fileset will be copied to: "
                    + outputDirectory);
            for (String locale : getTargetLocales()) {
                getLog().info("Processing target locale " + locale);
                // Example: locale "nl_NL", omegatTargetDir "target" and artifactId "core" give
                // <root>/nl_NL/target/core.
                File resultsDirectory = new File(getTranslationRootDirectory(),
                        Utils.join(locale, F_SEP, omegatTargetDir, F_SEP, project.getArtifactId()));
                // A locale with no results for this module is skipped with a warning instead of
                // failing the build.
                if (!resultsDirectory.exists()) {
                    getLog().warn("No translations exist yet for module " + project.getArtifactId()
                            + " in locale " + locale);
                    continue;
                }
                int count = 0;
                for (int i = 0; i < includedFiles.length; i++) {
                    // Results are looked up under the localized name, and the copy is written
                    // under the same name in the output directory. For example,
                    // "i18n/msg.properties" for nl_NL becomes "i18n/msg_nl_NL.properties".
                    String filepath = Utils.getLocalizedFilepath(includedFiles[i], locale);
                    File translation = new File(resultsDirectory, filepath);
                    if (translation.exists()) {
                        File target = new File(outputDirectory, filepath);
                        copyFile(translation, target);
                        count++;
                    }
                }
                // Missing translations only produce a warning; the files that were found are still
                // copied.
                if (count < includedFiles.length) {
                    getLog().warn("Translations for module " + project.getArtifactId()
                            + " in locale " + locale + " are still incomplete.");
                }
                getLog().info("Copied " + count + " translations for "
                        + includedFiles.length + " source files");
            }
            getLog().info("Creating copies in source locale");
            // Source files are copied unchanged under the source-locale name, e.g.
            // msg_en_US.properties, next to the translations.
            for (int i = 0; i < includedFiles.length; i++) {
                File source = new File(fileset.getDirectory(), includedFiles[i]);
                File target = new File(outputDirectory,
                        Utils.getLocalizedFilepath(includedFiles[i], getSourceLocale()));
                copyFile(source, target);
            }

        }
    }
}
