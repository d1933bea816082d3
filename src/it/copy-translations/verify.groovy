// copy-translations: the nl_NL result lands in the output directory with its subfolder, the
// missing nl_NL file and the locale without results only warn, and sources get source-locale copies.
def out = new File(basedir, 'target/i18n')
assert new File(out, 'sub/other_nl_NL.properties').text == 'title=Titel\n'
assert !new File(out, 'msg_nl_NL.properties').exists()
assert new File(out, 'msg_en_US.properties').text == 'hello=Hello\n'
assert new File(out, 'sub/other_en_US.properties').text == 'title=Title\n'
assert !new File(out, 'msg_fr_FR.properties').exists()

def log = new File(basedir, 'build.log').text
assert log.contains('Translations for module core in locale nl_NL are still incomplete.')
assert log.contains('No translations exist yet for module core in locale fr_FR')
