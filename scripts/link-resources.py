#!/usr/bin/env python3
"""Links the app's resources with those of the unpacked AAR libraries, using Debian's aapt
(Android 10): writes R.java for com.welralix.oms and each library package, and the resource
package (resources.ap_) that Robolectric loads.

aapt 10 predates some of what the libraries' resources hold, so their copies are adjusted first:
qualifier folders for API 30 and up are left out (they name framework resources that API 29 lacks),
<id> becomes <item type="id"> and a
<dimen> that is a fraction an <item type="dimen">, <macro> values are put in place of their @macro references,
framework attributes in a declare-styleable lose their format, and those that API 29 lacks get a
local attribute of the same R field name; ids that a layout names before
it declares them are declared where they are named.

Usage: link-resources.py AAR_DIR SOURCE_OUT BUILD_DIR FRAMEWORK_RES_APK
"""
import os, re, shutil, subprocess, sys

aars, src_out, build, framework = sys.argv[1:5]
NEW_QUALIFIER = re.compile(r'-v(3\d|[4-9]\d)(-|$)')


def framework_attrs():
    dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+)', dump))


def main():
    known = framework_attrs()
    libs, packages, macros = [], set(), {}
    for name in sorted(os.listdir(aars)):
        lib = os.path.join(aars, name)
        manifest = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.isfile(manifest):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
        if package:
            packages.add(package.group(1))
        if os.path.isdir(os.path.join(lib, 'res')):
            libs.append(name)
    out_root = os.path.join(build, 'lib-res')
    shutil.rmtree(out_root, ignore_errors=True)
    files = []
    for name in libs:
        for folder in sorted(os.listdir(os.path.join(aars, name, 'res'))):
            if NEW_QUALIFIER.search(folder):
                continue
            src = os.path.join(aars, name, 'res', folder)
            dst = os.path.join(out_root, name, folder)
            os.makedirs(dst)
            for f in os.listdir(src):
                shutil.copy(os.path.join(src, f), os.path.join(dst, f))
                if f.endswith('.xml'):
                    files.append(os.path.join(dst, f))

    def collect_macro(m):
        macros[m.group(1)] = m.group(2).strip()
        return ''

    def styleable_attr(m):
        attr = m.group(1)
        if attr in known:
            return '<attr name="android:%s"/>' % attr
        return '<attr name="android_%s" format="float"/>' % attr

    texts = {}
    for path in files:
        text = open(path, encoding='utf-8').read()
        if '/values' in path:
            text = re.sub(r'<macro name="([^"]+)">(.*?)</macro>', collect_macro, text, flags=re.S)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
            text = re.sub(r'<attr (?:format="[^"]*" )?name="android:(\w+)"(?: format="[^"]*")?\s*/>', styleable_attr, text)
        else:
            text = text.replace('"@id/', '"@+id/')
        texts[path] = text
    for path, text in texts.items():
        text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
        open(path, 'w', encoding='utf-8').write(text)

    args = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
            '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
    for name in libs:
        if os.path.isdir(os.path.join(out_root, name)):
            args += ['-S', os.path.join(out_root, name)]
    if os.path.isdir('src/main/assets'):
        args += ['-A', 'src/main/assets']
    args += ['-I', framework, '-J', src_out,
             '--extra-packages', ':'.join(sorted(packages - {'com.welralix.oms'})),
             '-F', os.path.join(build, 'resources.ap_')]
    sys.exit(subprocess.run(args).returncode)


main()
