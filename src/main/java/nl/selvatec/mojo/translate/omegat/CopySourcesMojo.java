/*
 * Gathers the source files chosen by each fileset into one shared-sources folder under the
 * translation root, nested per module by artifact id. The inherited init runs first to validate
 * locales and filesets, resolve the root folder and create any missing OmegaT projects. Only the
 * execution-root project empties the shared folder, so the other modules of the same build do not
 * wipe it.
 */
package nl.selvatec.mojo.translate.omegat;

import java.io.File;
import java.io.IOException;

import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.shared.model.fileset.FileSet;
import org.apache.maven.shared.model.fileset.util.FileSetManager;
import org.codehaus.plexus.util.FileUtils;

@Mojo(name = "copy-sources")
public class CopySourcesMojo
        extends AbstractTransferMojo {

    public static final String SHARED_SOURCES_PATH = "shared-sources";

    @Override
    public void execute()
            throws MojoExecutionException {
        init();
        FileSetManager fileSetManager = new FileSetManager();
        File translationSourcesRoot = new File(getTranslationRootDirectory(), SHARED_SOURCES_PATH);
        if (!translationSourcesRoot.exists()) {
            getLog().debug("Creating shared sources directory");
            translationSourcesRoot.mkdirs();
        }
        getLog().info("Copy sources to: " + translationSourcesRoot.getAbsolutePath());
        // Cleaning is limited to the execution root so that each run starts with a fresh set of
        // sources.
        if (project.isExecutionRoot()) {
            try {
                getLog().info("Cleaning translation sources directory");
                FileUtils.cleanDirectory(translationSourcesRoot);
            } catch (IOException ex) {
                throw new MojoExecutionException("error while cleaning translation sources", ex);
            }
        }
        for (FileSet fileset : filesets) {
            getLog().info("Processing fileset for directory: " + fileset.getDirectory());
            // Included paths are relative to the fileset directory, which is why the source below
            // is resolved against it.
            String[] includedFiles = fileSetManager.getIncludedFiles(fileset);
            if (includedFiles.length == 0) {
                getLog().info("No files to copy");
            } else {
                getLog().info(includedFiles.length + " file(s) to copy:");
                for (int i = 0; i < includedFiles.length; i++) {
                    getLog().info("copy " + includedFiles[i]);
                    File source = new File(fileset.getDirectory(), includedFiles[i]);
                    // The artifact id keeps modules apart. For example, artifact core with
                    // included i18n/msg.properties lands at
                    // shared-sources/core/i18n/msg.properties, and an existing copy is
                    // overwritten.
                    File target = new File(translationSourcesRoot,
                            project.getArtifactId() + File.separator + includedFiles[i]);
                    copyFile(source, target);
                }
            }
        }
    }
}
