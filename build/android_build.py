#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

args: <project dir> <build dir>

- unpacks each AAR's classes.jar and libs/*.jar into <build>/classes (test-only AARs into test-classes);
- copies each AAR's res/, mending what Debian's aapt (v1, framework API 29) rejects;
- compiles app + library resources with aapt into <build>/resources.ap_ and writes the R classes
  of the app and of every library package;
- writes com/android/tools/test_config.properties for Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.ixsavio.jsgmea'
NON_LOCALE = {'land', 'port', 'night', 'ldrtl', 'ldltr', 'car', 'round', 'long'}

root, out = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])


def aar_list(name):
    path = os.path.join(out, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p.endswith('.aar')]


def unzip_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            if entry.filename == 'META-INF/MANIFEST.MF':
                continue  # *.kotlin_module files stay: Kotlin finds top-level functions through them
            jar.extract(entry, dest)


def keep_folder(name):
    parts = name.split('-')[1:]
    for q in parts:
        m = re.fullmatch(r'v(\d+)', q)
        if m and int(m.group(1)) >= 30:
            return False
    if parts and (parts[0].startswith('b+') or (re.fullmatch(r'[a-z]{2,3}', parts[0]) and parts[0] not in NON_LOCALE)):
        return False  # translations: not needed to run, and they slow aapt down
    return True


def mend_values(text, macros):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    for name, value in re.findall(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', text):
        macros[name] = value.strip()
    text = re.sub(r'\s*<macro\s+name="[^"]+"\s*>[^<]*</macro>', '', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)

    def styleable(m):
        body = re.sub(r'<attr\b[^>]*name="android:[^"]*"[^>]*>',
                      lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)), m.group(0))
        return re.sub(r'\s*<attr\s+name="android:lStar"\s*/>', '', body)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)


def copy_res(aar_dir, res_dir, macros):
    src = os.path.join(aar_dir, 'res')
    for folder in sorted(os.listdir(src)):
        if not keep_folder(folder):
            continue
        for f in os.listdir(os.path.join(src, folder)):
            data = open(os.path.join(src, folder, f), 'rb').read()
            os.makedirs(os.path.join(res_dir, folder), exist_ok=True)
            dest = os.path.join(res_dir, folder, f)
            if f.endswith('.xml') and folder.startswith('values'):
                data = mend_values(data.decode('utf-8'), macros).encode('utf-8')
            open(dest, 'wb').write(data)


def fix_refs(res_dirs, macros):
    """Inlines @macro/ references; moves inline aapt:attr blocks out."""
    counter = [0]
    for res_dir in res_dirs:
        for folder in os.listdir(res_dir):
            for f in os.listdir(os.path.join(res_dir, folder)):
                path = os.path.join(res_dir, folder, f)
                if not f.endswith('.xml'):
                    continue
                text = open(path, encoding='utf-8').read()
                new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
                if '<aapt:attr' in new:
                    new = move_inline(new, path, res_dir, counter)
                if new != text:
                    open(path, 'w', encoding='utf-8').write(new)


def move_inline(text, path, res_dir, counter):
    # find elements with an aapt:attr child: set attribute to a new file holding the child
    while True:
        m = re.search(r'<aapt:attr\s+name="([^"]+)"\s*>(.*?)</aapt:attr>', text, flags=re.S)
        if not m:
            return text
        attr, body = m.group(1), m.group(2).strip()
        tag = re.match(r'<([\w.:-]+)', body).group(1)
        folder = 'animator' if tag in ('objectAnimator', 'set', 'animator', 'propertyValuesHolder') else \
            ('interpolator' if 'Interpolator' in tag else 'drawable')
        counter[0] += 1
        name = '%s_inline_%d' % (os.path.splitext(os.path.basename(path))[0], counter[0])
        os.makedirs(os.path.join(res_dir, folder), exist_ok=True)
        ns = ' xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" xmlns:aapt="http://schemas.android.com/aapt"'
        body = re.sub(r'^<([\w.:-]+)', lambda t: '<' + t.group(1) + ns, body, count=1)
        open(os.path.join(res_dir, folder, name + '.xml'), 'w', encoding='utf-8').write(
            '<?xml version="1.0" encoding="utf-8"?>\n' + body)
        # the parent element is the last start tag before the block
        start = text.rfind('<', 0, m.start())
        while text[start + 1] in '!/':
            start = text.rfind('<', 0, start)
        tag_end = text.find('>', start)
        text = text[:tag_end] + ' %s="@%s/%s"' % (attr, folder, name) + text[tag_end:m.start()] + text[m.end():]


def declare_ids(res_dirs, gen_dir):
    ids = set()
    for res_dir in res_dirs:
        for folder in os.listdir(res_dir):
            for f in os.listdir(os.path.join(res_dir, folder)):
                if f.endswith('.xml'):
                    ids.update(re.findall(r'"@\+id/([\w.]+)"', open(os.path.join(res_dir, folder, f), encoding='utf-8').read()))
    os.makedirs(os.path.join(gen_dir, 'values'), exist_ok=True)
    with open(os.path.join(gen_dir, 'values', 'generated_ids.xml'), 'w') as w:
        w.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in sorted(ids):
            w.write('  <item type="id" name="%s"/>\n' % i)
        w.write('</resources>\n')


def read_symbols(path):
    symbols = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, names, app_symbols, gen_src):
    by_type = {}
    for kind, rtype, name in names:
        value = app_symbols.get((rtype, name))
        if value is None and rtype == 'styleable' and '_android_' in name:
            value = app_symbols.get((rtype, name.replace('_android_', '_')))
        if value is None:
            value = (kind, '{ }' if kind == 'int[]' else '0')
        by_type.setdefault(rtype, []).append((value[0], name, value[1]))
    lines = ['package %s;' % package, '', 'public final class R {']
    for rtype in sorted(by_type):
        lines.append('  public static final class %s {' % rtype)
        for kind, name, value in by_type[rtype]:
            lines.append('    public static %s %s = %s;' % (kind, name, value))
        lines.append('  }')
    lines.append('}')
    d = os.path.join(gen_src, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(lines) + '\n')


def main():
    classes, test_classes = os.path.join(out, 'classes'), os.path.join(out, 'test-classes')
    main_aars = aar_list('aars-main.txt')
    test_aars = [a for a in aar_list('aars-test.txt') if a not in main_aars]
    libs = []  # (package, R.txt names, res dir)
    macros = {}
    for aar in main_aars + test_aars:
        name = os.path.basename(aar)[:-4]
        work = os.path.join(out, 'aar', name)
        dest = classes if aar in main_aars else test_classes
        stamp = os.path.join(dest, '.unpacked', name)  # goes with the classes when they are deleted
        with zipfile.ZipFile(aar) as z:
            if not os.path.isdir(os.path.join(work, 'raw')):
                z.extractall(os.path.join(work, 'raw'))
            if not os.path.exists(stamp):
                for entry in z.namelist():
                    if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                        unzip_jar(z.read(entry), dest)
                os.makedirs(os.path.dirname(stamp), exist_ok=True)
                open(stamp, 'w').close()
        if aar not in main_aars:
            continue
        raw = os.path.join(work, 'raw')
        package = re.search(r'package="([^"]+)"', open(os.path.join(raw, 'AndroidManifest.xml'), encoding='utf-8').read()).group(1)
        names = []
        if os.path.exists(os.path.join(raw, 'R.txt')):
            for line in open(os.path.join(raw, 'R.txt')):
                parts = line.split(None, 3)
                if len(parts) >= 3:
                    names.append((parts[0], parts[1], parts[2]))
        res = None
        if os.path.isdir(os.path.join(raw, 'res')):
            res = os.path.join(out, 'aar-res', name)
            shutil.rmtree(res, ignore_errors=True)
            copy_res(raw, res, macros)
        libs.append((package, names, res))

    lib_res = [r for _, _, r in libs if r]
    fix_refs(lib_res, macros)
    gen_res = os.path.join(out, 'generated-res')
    app_res = os.path.join(root, 'src/main/res')
    res_dirs = ([app_res] if os.path.isdir(app_res) else []) + lib_res
    declare_ids(res_dirs, gen_res)

    gen_src = os.path.join(out, 'generated-sources', 'r')
    shutil.rmtree(gen_src, ignore_errors=True)
    os.makedirs(gen_src)
    symbols = os.path.join(out, 'r-symbols')
    os.makedirs(symbols, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--max-res-version', '29',
           '-M', os.path.join(root, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-J', gen_src, '--output-text-symbols', symbols, '-F', os.path.join(out, 'resources.ap_')]
    for d in res_dirs + [gen_res]:
        cmd += ['-S', d]
    assets = os.path.join(root, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')
    app_symbols = read_symbols(os.path.join(symbols, 'R.txt'))
    done = {APP_PACKAGE}
    for package, names, _ in libs:
        if package not in done:
            done.add(package)
            write_r(package, names, app_symbols, gen_src)

    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as w:
        w.write('android_merged_manifest=%s\n' % os.path.join(root, 'src/main/AndroidManifest.xml'))
        w.write('android_resource_apk=%s\n' % os.path.join(out, 'resources.ap_'))
        w.write('android_custom_package=%s\n' % APP_PACKAGE)


main()
