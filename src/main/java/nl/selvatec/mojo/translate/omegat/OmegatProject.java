/*
 * Lays out a new OmegaT project folder on disk. It creates the standard subfolders plus the
 * configured target folder, then writes an omegat.project file filled in from a classpath
 * template. Callers pass the language codes already in OmegaT notation, and the class has only
 * static members.
 */
package nl.selvatec.mojo.translate.omegat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.maven.plugin.MojoExecutionException;
import org.codehaus.plexus.util.IOUtil;
import org.codehaus.plexus.util.StringUtils;

public class OmegatProject {

    private OmegatProject() {
    }
    public static final String PROJECT_TEMPLATE = "/nl/selvatec/mojo/translate/omegat/omegat.project";
    public static final String PROJECT_FILENAME = "omegat.project";
    public static final String[] STANDARD_PROJECT_FOLDERS = new String[]{
        "dictionary",
        "glossary",
        "omegat",
        "tm",
        "tm" + File.separator + "auto"
    };

    public static void create(File projectDirectory, final String sourceLang, 
            final String targetLang, final String targetDir)
            throws MojoExecutionException {
        List<String> dirNames = new LinkedList<>();
        dirNames.addAll(Arrays.asList(STANDARD_PROJECT_FOLDERS));
        // The caller's target folder is added last so that it is created alongside the standard
        // ones. mkdirs leaves folders that already exist untouched.
        dirNames.add(targetDir);
        for (String dirName : dirNames) {
            new File(projectDirectory, dirName).mkdirs();
        }
        String template;
        // The leading slash makes the template path absolute on the classpath rather than relative
        // to the package of Utils.
        try (InputStream is = Utils.class.getResourceAsStream(PROJECT_TEMPLATE)) {
            template = IOUtil.toString(is);
        } catch (IOException ex) {
            throw new MojoExecutionException("Could not read omegat project template", ex);
        }
        // Template placeholders such as ${sourceLang} are replaced with the matching argument, so
        // a source of EN-US ends up written literally into the XML.
        String projectXML = StringUtils.interpolate(template, new HashMap<String, String>() {
            {
                put("sourceLang", sourceLang);
                put("targetLang", targetLang);
                put("targetDir", targetDir);
            }
        });
        File projectFile = new File(projectDirectory, PROJECT_FILENAME);
        // Any existing omegat.project in the folder is overwritten.
        try (FileOutputStream fos = new FileOutputStream(projectFile)) {
            IOUtil.copy(projectXML, fos);
        } catch (IOException ex) {
            throw new MojoExecutionException("Could not write omegat project file", ex);
        }
    }

}
