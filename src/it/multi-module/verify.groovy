// By default (root type session) one reactor run shares one root under the execution root; root
// type project gives each module its own root and absolute uses translationRootPath as given.
def sharedRoot = new File(basedir, 'translations')
assert new File(sharedRoot, 'shared-sources/a/a.properties').exists()
assert new File(sharedRoot, 'shared-sources/b/b.properties').exists()
assert new File(sharedRoot, 'nl_NL/omegat.project').exists()
// copy-translations resolves the relative outputDirectory against each module's base directory
assert !new File(basedir, 'target/i18n').exists()

['a', 'b'].each {
    assert !new File(basedir, "$it/translations").exists()
    assert new File(basedir, "$it/target/i18n/${it}_en_US.properties").exists()
    def moduleRoot = new File(basedir, "$it/module-root")
    assert new File(moduleRoot, "shared-sources/$it/${it}.properties").exists()
    assert new File(moduleRoot, 'nl_NL/omegat.project').exists()
}

def absoluteRoot = new File(basedir, 'absolute-root')
assert new File(absoluteRoot, 'shared-sources/a/a.properties').exists()
assert new File(absoluteRoot, 'shared-sources/b/b.properties').exists()
