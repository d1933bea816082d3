// copy-sources: sources land in shared-sources/<artifactId>/, new locales become OmegaT projects
// that OmegaT opens, an existing locale folder is left alone and stale sources are removed.
def root = new File(basedir, 'translations')
def shared = new File(root, 'shared-sources/core')
assert new File(shared, 'msg.properties').text == 'hello=Hello\n'
assert new File(shared, 'sub/other.properties').text == 'title=Title\n'
assert !new File(shared, 'notes.txt').exists()
assert !new File(root, 'shared-sources/old').exists()

['nl_NL': 'NL-NL', 'de_DE': 'DE-DE'].each { locale, lang ->
    def project = new File(root, locale)
    ['dictionary', 'glossary', 'omegat', 'tm', 'tm/auto', 'target'].each {
        assert new File(project, it).isDirectory()
    }
    def xml = new File(project, 'omegat.project').text
    assert xml.contains('<source_lang>EN-US</source_lang>')
    assert xml.contains("<target_lang>$lang</target_lang>")
    assert xml.contains('<source_dir>../shared-sources/</source_dir>')
    assert xml.contains('<target_dir>target/</target_dir>')
}
assert new File(root, 'fr_FR/omegat.project').text == 'edited by a translator\n'
assert !new File(root, 'fr_FR/tm').exists()

// OmegaT opens the new project and writes its targets where copy-translations reads them.
def omegat = new ProcessBuilder('omegat', new File(root, 'nl_NL').path, '--mode=console-translate')
        .redirectErrorStream(true).redirectOutput(new File(basedir, 'omegat.log')).start()
assert omegat.waitFor() == 0
assert new File(root, 'nl_NL/target/core/msg_nl_NL.properties').text.contains('hello=Hello')
assert new File(root, 'nl_NL/target/core/sub/other_nl_NL.properties').exists()
