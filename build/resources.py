#!/usr/bin/env python3
"""Android's part of the build that Maven lacks (run by exec-maven-plugin in generate-sources).

1. Unpacks each AAR (target/aars, target/test-aars): its classes.jar and libs/*.jar go to
   target/classes (test AARs to target/test-classes), its res/ is kept for aapt.
2. Compiles src/main/res with the libraries' res/ by Debian's aapt (aapt1), after rewriting what
   aapt1 can't read in the libraries' copies; writes R.java for the app and, from each library's
   R.txt with the merged table's ids, for each library that reads its own R.
3. Writes com/android/tools/test_config.properties for Robolectric.
Usage: resources.py TARGET_DIR
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'ru.dramerex.android'
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1])
AAR_DIR = os.path.join(TARGET, 'aar')


def unpack(aar, classes_out):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(AAR_DIR, name)
    marker = os.path.join(dest, '.done')
    if not os.path.exists(marker):
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        jars = [os.path.join(dest, 'classes.jar')]
        libs = os.path.join(dest, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith('/') or entry.startswith('META-INF/versions/') \
                            or entry.endswith('module-info.class') \
                            or (entry.startswith('META-INF/') and not entry.endswith('.kotlin_module')
                                and not entry.startswith('META-INF/services/')):
                        continue
                    out = os.path.join(classes_out, entry)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, 'wb') as f:
                        f.write(z.read(entry))
        open(marker, 'w').close()
    return dest


def manifest_package(dest):
    text = open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8').read()
    return re.search(r'package="([^"]+)"', text).group(1)


def rewrite_res(src, dst):
    """Copies a library's res/ into a form aapt1 reads."""
    macros = {}
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                text = open(os.path.join(root, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
    for root, _, files in os.walk(src):
        folder = os.path.basename(root)
        qualifiers = re.findall(r'-v(\d+)', folder)
        if qualifiers and int(qualifiers[0]) >= 30:
            continue
        rel = os.path.relpath(root, src)
        for f in files:
            data = open(os.path.join(root, f), 'rb').read()
            if f.endswith('.xml'):
                text = data.decode('utf-8')
                text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
                for _ in range(3):
                    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
                text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
                text = re.sub(r'<dimen name="([^"]+)">([0-9.]+)%</dimen>',
                              r'<item name="\1" type="dimen" format="fraction">\2%</item>', text)
                text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
                text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
                text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
                if folder.startswith('layout'):
                    text = re.sub(r'"@id/', '"@+id/', text)
                data = text.encode('utf-8')
            out = os.path.join(dst, rel, f)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as fo:
                fo.write(data)


def read_symbols(path):
    table = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(package, symbols, merged, out_dir):
    types = {}
    for (rtype, name) in symbols:
        if (rtype, name) in merged:
            kind, value = merged[(rtype, name)]
            types.setdefault(rtype, []).append((kind, name, value))
        elif rtype == 'styleable' and '_android_' in name and (rtype, name.replace('_android_', '_', 1)) in merged:
            # An android: attribute the framework here lacks (lStar): read the library's own twin.
            kind, value = merged[(rtype, name.replace('_android_', '_', 1))]
            types.setdefault(rtype, []).append((kind, name, value))
    path = os.path.join(out_dir, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(f'package {package};\n\npublic final class R {{\n')
        for rtype in sorted(types):
            f.write(f'  public static final class {rtype} {{\n')
            for kind, name, value in sorted(types[rtype], key=lambda e: e[1]):
                f.write(f'    public static {kind} {name} = {value};\n')
            f.write('  }\n')
        f.write('}\n')


def main():
    classes = os.path.join(TARGET, 'classes')
    test_classes = os.path.join(TARGET, 'test-classes')
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    libraries = []
    for folder, out in (('aars', classes), ('test-aars', test_classes)):
        path = os.path.join(TARGET, folder)
        if os.path.isdir(path):
            for aar in sorted(os.listdir(path)):
                if aar.endswith('.aar'):
                    dest = unpack(os.path.join(path, aar), out)
                    if folder == 'aars':
                        libraries.append(dest)

    lib_res = os.path.join(TARGET, 'aapt-res')
    res_dirs, with_r = [], []
    for dest in libraries:
        r_txt = os.path.join(dest, 'R.txt')
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            with_r.append(dest)
            res = os.path.join(dest, 'res')
            if os.path.isdir(res):
                copy = os.path.join(lib_res, os.path.basename(dest))
                if not os.path.exists(copy):
                    rewrite_res(res, copy)
                res_dirs.append(copy)

    # Stand-ins of libraries with resources of their own: stubs/<library>/AndroidManifest.xml + res/.
    stub_libraries = []
    stubs = os.path.join(ROOT, 'stubs')
    for name in sorted(os.listdir(stubs)) if os.path.isdir(stubs) else []:
        lib = os.path.join(stubs, name)
        if os.path.exists(os.path.join(lib, 'AndroidManifest.xml')) and os.path.isdir(os.path.join(lib, 'res')):
            symbols = os.path.join(TARGET, 'aapt-stubs', name)
            os.makedirs(symbols, exist_ok=True)
            subprocess.run(['aapt', 'package', '-f', '-m', '--non-constant-id', '-M', os.path.join(lib, 'AndroidManifest.xml'),
                            '-S', os.path.join(lib, 'res'), '-I', FRAMEWORK, '-J', symbols,
                            '--output-text-symbols', symbols], check=True)
            res_dirs.insert(0, os.path.join(lib, 'res'))
            stub_libraries.append((manifest_package(lib), os.path.join(symbols, 'R.txt')))

    gen = os.path.join(TARGET, 'generated-sources', 'r')
    symbols_dir = os.path.join(TARGET, 'aapt')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(symbols_dir, exist_ok=True)
    manifest = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
    apk = os.path.join(symbols_dir, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '--custom-package', APP_PACKAGE, '-J', gen,
           '--output-text-symbols', symbols_dir, '-F', apk]
    app_res = os.path.join(ROOT, 'src/main/res')
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)

    merged = read_symbols(os.path.join(symbols_dir, 'R.txt'))
    done = {APP_PACKAGE}
    for dest in with_r:
        package = manifest_package(dest)
        if package in done:
            continue
        done.add(package)
        write_r(package, read_symbols(os.path.join(dest, 'R.txt')), merged, gen)

    for package, r_txt in stub_libraries:
        write_r(package, read_symbols(r_txt), merged, gen)

    config_dir = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={manifest}\n')
        f.write(f'android_resource_apk={apk}\n')
        f.write(f'android_merged_assets={assets}\n')
        f.write(f'android_custom_package={APP_PACKAGE}\n')


main()
