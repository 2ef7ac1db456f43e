// Build step run by gmavenplus in the initialize phase (see pom.xml).
// 1. Every resolved AAR is unpacked once into target/aar/, and the artifact is pointed at its
//    classes.jar with a jar handler, so that the compile, test and runtime class paths hold it.
// 2. Each AAR's res/ is rewritten into a copy that Debian's aapt (v1) accepts.
// 3. aapt links src/main/res with those copies into target/resources.ap_ (read by Robolectric) and
//    writes the manifest package's R; every other package the code or an AAR reads R from gets a
//    thin R whose inner classes extend the manifest package's.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')
aarRoot.mkdirs()
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'
jarHandler.extension = 'jar'

def unzip = { File zip, File into ->
    def zf = new ZipFile(zip)
    zf.entries().each { e ->
        def out = new File(into, e.name)
        if (e.directory) { out.mkdirs(); return }
        out.parentFile.mkdirs()
        out.withOutputStream { o -> o << zf.getInputStream(e) }
    }
    zf.close()
}

// aapt v1 does not know <macro>, <id name=.../> in values, format= on android: attributes
// or percentage dimens.
def rewriteRes = { File res, File out ->
    def macros = [:]
    res.eachFileRecurse { f ->
        if (f.file && f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
            (f.text =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
        }
    }
    def fractions = new TreeSet()
    res.eachFileRecurse { f ->
        if (f.file && f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
            (f.text =~ /<dimen\s+name="([^"]+)"\s*>\s*[0-9.]+%\s*<\/dimen>/).each { m -> fractions << m[1] }
        }
    }
    def plusIds = new TreeSet()
    res.eachFileRecurse { f ->
        if (!f.file) return
        def rel = res.toPath().relativize(f.toPath()).toString()
        def dest = new File(out, rel)
        dest.parentFile.mkdirs()
        if (!f.name.endsWith('.xml')) { dest.bytes = f.bytes; return }
        def t = f.getText('UTF-8')
        if (f.parentFile.name.startsWith('values')) {
            t = t.replaceAll(/(?s)<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
            t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
            t = t.replaceAll(/(<attr\s+name="android:[^"]+")\s+format="[^"]*"/, '$1')
            t = t.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%)\s*<\/dimen>/, '<item type="fraction" name="$1">$2</item>')
        }
        macros.each { k, v -> t = t.replace('@macro/' + k, v) }
        fractions.each { t = t.replace('@dimen/' + it + '<', '@fraction/' + it + '<').replace('@dimen/' + it + '"', '@fraction/' + it + '"') }
        (t =~ /@\+id\/([A-Za-z0-9_]+)/).each { m -> plusIds << m[1] }
        dest.setText(t, 'UTF-8')
    }
    if (plusIds) {
        def v = new File(out, 'values/zz_plus_ids.xml')
        v.parentFile.mkdirs()
        v.setText('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
            plusIds.collect { "  <item type=\"id\" name=\"$it\"/>" }.join('\n') + '\n</resources>\n', 'UTF-8')
    }
}

def resDirs = []
def packages = new TreeSet()
project.artifacts.each { a ->
    if (a.type != 'aar') return
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    def done = new File(dir, '.done')
    if (!done.exists()) {
        dir.deleteDir(); dir.mkdirs()
        unzip(a.file, dir)
        def res = new File(dir, 'res')
        if (res.directory && res.list().length > 0) rewriteRes(res, new File(dir, 'res-aapt'))
        if (!new File(dir, 'classes.jar').exists()) {
            new java.util.zip.ZipOutputStream(new FileOutputStream(new File(dir, 'classes.jar'))).close()
        }
        done.text = 'ok'
    }
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = jarHandler
    def resAapt = new File(dir, 'res-aapt')
    if (resAapt.directory) resDirs << resAapt
    def man = new File(dir, 'AndroidManifest.xml')
    if (man.exists()) {
        def m = man.text =~ /package="([^"]+)"/
        if (m.find()) packages << m.group(1)
    }
}

// Link the app's resources.
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appPkg = (manifest.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null }
def gen = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
def androidJar = new File(target, 'android-all/android-all.jar')
def stamp = new File(target, 'aapt.stamp')
def inputs = [manifest, new File(base, 'src/main/res'), new File(base, 'src/main/assets')] + resDirs
def newest = inputs.findAll { it.exists() }.collect { f ->
    long t = f.lastModified(); if (f.directory) f.eachFileRecurse { t = Math.max(t, it.lastModified()) }; t }.max()
// Packages the code imports R from (or uses R in), beside the AARs'.
new File(base, 'src/main/java').eachFileRecurse { f ->
    if (!(f.name.endsWith('.kt') || f.name.endsWith('.java'))) return
    def t = f.text
    (t =~ /(?m)^import\s+([\w.]+)\.R(\.\w+)?;?\s*$/).each { m -> packages << m[1] }
    def pk = t =~ /(?m)^package\s+([\w.]+)/
    if (pk.find() && (t =~ /(?<![\w.])R\.(string|id|layout|drawable|color|dimen|plurals|style|attr|raw|menu|anim|xml|font|bool|integer|array|navigation|mipmap|styleable)\b/).find()) packages << pk.group(1)
}
// A package that newly reads R changes the key, so its thin R is written.
def key = (resDirs.collect { it.path } + packages).join('\n')
if (!apk.exists() || !stamp.exists() || stamp.text != key || apk.lastModified() < newest) {
    gen.deleteDir(); gen.mkdirs()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '--min-sdk-version', '26', '--target-sdk-version', '34',
               '-M', manifest.path, '-I', androidJar.path, '-J', gen.path, '-F', apk.path,
               '-S', new File(base, 'src/main/res').path]
    resDirs.each { cmd += ['-S', it.path] }
    if (new File(base, 'src/main/assets').directory) cmd += ['-A', new File(base, 'src/main/assets').path]
    def p = cmd.execute()
    def err = new StringBuffer()
    p.consumeProcessOutput(err, err)
    if (p.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)

    def rFile = new File(gen, appPkg.replace('.', '/') + '/R.java')
    def rText = rFile.text.replace('public static final class', 'public static class')
    rFile.text = rText
    def inner = (rText =~ /public static class (\w+) \{/).collect { it[1] }
    packages.remove(appPkg)
    packages.each { pkg ->
        def f = new File(gen, pkg.replace('.', '/') + '/R.java')
        f.parentFile.mkdirs()
        f.text = "package $pkg;\n\n/** Thin R: each inner class extends the manifest package's. */\npublic final class R {\n" +
            inner.collect { "    public static final class $it extends ${appPkg}.R.$it {}" }.join('\n') + '\n}\n'
    }
    stamp.text = key
}
project.addCompileSourceRoot(gen.path)
