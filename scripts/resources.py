#!/usr/bin/env python3
"""Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).

Puts every AAR's classes into target/classes, compiles the libraries' and the app's resources with Debian's
aapt2, links them into target/resources.ap_, writes the app's R (aapt2) and one R per library package, and
writes the properties Robolectric reads to find the resources and the manifest.
Argument: the path of the android-all jar (for the framework resources that framework-res.apk lacks).
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
T = os.path.abspath('target')
AARS, WORK, GEN = os.path.join(T, 'aar'), os.path.join(T, 'res'), os.path.join(T, 'generated-sources', 'r')


def run(*cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode:
        sys.exit('failed: %s\n%s%s' % (' '.join(cmd[:3]), result.stdout, result.stderr))
    return result.stdout


def unpack(aar):
    """Unzips an AAR once, and copies its classes (classes.jar, libs/*.jar) into target/classes."""
    out = os.path.join(WORK, 'lib', aar[:-4])
    if not os.path.isdir(out):
        zipfile.ZipFile(os.path.join(AARS, aar)).extractall(out)
        libs = os.path.join(out, 'libs')
        jars = [os.path.join(out, 'classes.jar')] + ([os.path.join(libs, j) for j in sorted(os.listdir(libs))
                                                      if j.endswith('.jar')] if os.path.isdir(libs) else [])
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(os.path.join(T, 'classes'), [n for n in z.namelist() if n.endswith('.class')
                                                             and n != 'module-info.class'
                                                             and not n.startswith('META-INF/versions/')])
    return out


def expand_macros(res):
    """aapt2 2.19 has no <macro>: replace each @macro/X by its value and drop the definitions."""
    macros = {}
    for d, _, files in os.walk(res):
        for f in files:
            text = open(os.path.join(d, f), encoding='utf-8', errors='ignore').read() if f.endswith('.xml') else ''
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[name] = value.strip()
    if not macros:
        return
    for d, _, files in os.walk(res):
        for f in (f for f in files if f.endswith('.xml')):
            path = os.path.join(d, f)
            text = open(path, encoding='utf-8').read()
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)


def framework_supplement(android_all):
    """An APK of package android declaring, with their real ids, the public framework attrs, colours, ids ...
    that SDK 35's android.R has and the older framework-res.apk lacks (the libraries name some of them)."""
    apk = os.path.join(WORK, 'framework-supplement.apk')
    if os.path.isfile(apk):
        return apk
    have, type_ids = set(), {}
    for m in re.finditer(r'resource 0x01(\w\w)\w{4} (\w+)/(\S+)', run('aapt2', 'dump', 'resources', FRAMEWORK)):
        type_ids[m.group(2)] = m.group(1)
        have.add((m.group(2), m.group(3).replace('.', '_')))
    forms = {'attr': '<attr name="%s" />', 'color': '<color name="%s">#00000000</color>',
             'dimen': '<dimen name="%s">0dp</dimen>', 'id': '<item type="id" name="%s" />',
             'string': '<string name="%s"></string>', 'integer': '<integer name="%s">0</integer>',
             'bool': '<bool name="%s">false</bool>'}
    lines = []
    for kind, form in forms.items():
        out = run('javap', '-cp', android_all, '-constants', 'android.R$' + kind)
        for name, value in re.findall(r'int (\w+) = (-?\d+);', out):
            rid = int(value) & 0xffffffff
            if (kind, name) not in have and '%02x' % (rid >> 16 & 0xff) == type_ids.get(kind):
                lines += [form % name, '<public type="%s" name="%s" id="0x%08x" />' % (kind, name, rid)]
    src = os.path.join(WORK, 'supplement')
    os.makedirs(os.path.join(src, 'values'), exist_ok=True)
    open(os.path.join(src, 'values', 'values.xml'), 'w').write('<resources>\n%s\n</resources>\n' % '\n'.join(lines))
    open(os.path.join(src, 'AndroidManifest.xml'), 'w').write('<manifest package="android" />\n')
    run('aapt2', 'compile', '--dir', src, '-o', os.path.join(WORK, 'supplement.zip'))
    run('aapt2', 'link', '-x', '-o', apk, '--manifest', os.path.join(src, 'AndroidManifest.xml'),
        os.path.join(WORK, 'supplement.zip'))
    return apk


def write_library_r(package, symbols, final):
    """R of a library package, from its R.txt, with the ids of the final link."""
    types = {}
    for kind, rtype, name, _ in symbols:
        if (rtype, name) in final:
            types.setdefault(rtype, []).append('    public static final %s %s = %s;' % (kind, name, final[rtype, name]))
    path = os.path.join(GEN, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for rtype, lines in sorted(types.items()):
            f.write('  public static final class %s {\n%s\n  }\n' % (rtype, '\n'.join(lines)))
        f.write('}\n')


def symbols_of(path):
    return [tuple(line.split(' ', 3)) for line in open(path).read().splitlines() if line.strip()]


def main():
    android_all = sys.argv[1]
    os.makedirs(WORK, exist_ok=True)
    libs, zips = [], []
    for aar in sorted(f for f in os.listdir(AARS) if f.endswith('.aar')):
        out = unpack(aar)
        package = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml')).read()).group(1)
        res, flat = os.path.join(out, 'res'), os.path.join(WORK, aar[:-4] + '.zip')
        if os.path.isdir(res) and os.listdir(res):
            if not os.path.isfile(flat):
                expand_macros(res)
                run('aapt2', 'compile', '--dir', res, '-o', flat)
            zips.append(flat)
        if os.path.isfile(os.path.join(out, 'R.txt')):
            libs.append((package, os.path.join(out, 'R.txt')))
    app = os.path.join(WORK, 'app.zip')
    run('aapt2', 'compile', '--dir', 'src/main/res', '-o', app)
    shutil.rmtree(GEN, ignore_errors=True)
    apk, symbols = os.path.join(T, 'resources.ap_'), os.path.join(WORK, 'R.txt')
    link = ['aapt2', 'link', '-o', apk, '-I', FRAMEWORK, '-I', framework_supplement(android_all),
            '--manifest', 'src/main/AndroidManifest.xml', '--auto-add-overlay', '--java', GEN,
            '--output-text-symbols', symbols]
    for z in zips + [app]:
        link += ['-R', z]
    if os.path.isdir('src/main/assets'):
        link += ['-A', 'src/main/assets']
    run(*link)
    final = {(rtype, name): value for _, rtype, name, value in symbols_of(symbols)}
    for package, rtxt in libs:
        if package != 'com.evveza.verba':
            write_library_r(package, symbols_of(rtxt), final)
    config = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.evveza.verba\n'
                % (apk, os.path.abspath('src/main/AndroidManifest.xml')))


main()
