// Each run stops on one configuration error, with its message, before any translation root exists.
def log = new File(basedir, 'build.log').text
['Target en_US equals source.',
 'Invalid locale string: dutch',
 'Invalid translation root type: shared',
 'Fileset (input) directory parameter is missing or empty.',
 'Fileset outputDirectory parameter is missing or empty.',
 'Fileset configuration elements are missing or empty.'].each {
    assert log.contains(it)
}
assert !new File(basedir, 'translations').exists()
