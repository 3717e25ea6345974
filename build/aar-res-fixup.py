#!/usr/bin/env python3
"""Copies the AAR and app res dirs into target/ in a form Debian's aapt v1 (API 29 framework) accepts.

Usage: aar-res-fixup.py <basedir> <targetdir> <framework-res.apk>
- target/aar-res/<aar>/res: each main-scope AAR's res, fixed (done once per clean build)
- target/app-res: src/main/res, navigation graphs moved to xml/
- target/gen-ids/values/ids.xml: every id named anywhere, so forward @id/ references resolve
"""
import os
import re
import shutil
import subprocess
import sys

base, target, fw = sys.argv[1:4]

QUALIFIER_V3X = re.compile(r'-v3\d$')


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', fw], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/([A-Za-z0-9_]+)', out))


def read(path):
    with open(path, encoding='utf-8') as f:
        return f.read()


def write(path, text):
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


def fix_values(text, known, macros):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro\b[^>]*>.*?</macro>\s*', '', text, flags=re.S)
    text = re.sub(r'<macro\b[^>]*/>\s*', '', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)

    def attr(m):
        whole, name = m.group(0), m.group(1)
        if name not in known:
            return '<attr name="android_%s" format="reference|color|dimension|boolean|float|integer|string|fraction"/>' % name
        return re.sub(r'\s+format="[^"]*"', '', whole)
    text = re.sub(r'<attr\s+[^>]*?name="android:([A-Za-z0-9_]+)"[^>]*?/>', attr, text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="android:([A-Za-z0-9_]+)"\s*>.*?</attr>',
                  lambda m: attr(m), text, flags=re.S)

    def item(m):
        return '' if m.group(1) not in known else m.group(0)
    text = re.sub(r'<item\s+name="android:([A-Za-z0-9_]+)"[^>]*?(?:/>|>.*?</item>)\s*', item, text, flags=re.S)
    return inline_macros(text, macros)


def inline_macros(text, macros):
    for _ in range(5):
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def fix_other(text, known, macros):
    def attr(m):
        return '' if m.group(1) not in known else m.group(0)
    text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', attr, text)
    return inline_macros(text, macros)


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for root, _, files in os.walk(res):
            for f in files:
                if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                    for name, value in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', read(os.path.join(root, f)), re.S):
                        macros[name] = value.strip()
    return macros


def fix_tree(src, dst, known, macros, drop_v3x):
    shutil.copytree(src, dst)
    for d in os.listdir(dst):
        path = os.path.join(dst, d)
        if drop_v3x and QUALIFIER_V3X.search(d):
            shutil.rmtree(path)
            continue
        for f in os.listdir(path):
            if not f.endswith('.xml'):
                continue
            p = os.path.join(path, f)
            text = read(p)
            new = fix_values(text, known, macros) if d.startswith('values') else fix_other(text, known, macros)
            if new != text:
                write(p, new)


def main():
    known = framework_attrs()
    aar_root = os.path.join(target, 'aar', 'main')
    fixed_root = os.path.join(target, 'aar-res')
    stamp = os.path.join(target, 'aar-res.done')
    if not os.path.exists(stamp):
        shutil.rmtree(fixed_root, ignore_errors=True)
        names = sorted(n for n in os.listdir(aar_root) if os.path.isdir(os.path.join(aar_root, n, 'res'))) if os.path.isdir(aar_root) else []
        macros = collect_macros([os.path.join(aar_root, n, 'res') for n in names])
        for n in names:
            fix_tree(os.path.join(aar_root, n, 'res'), os.path.join(fixed_root, n, 'res'), known, macros, True)
        open(stamp, 'w').close()

    app_src = os.path.join(base, 'src', 'main', 'res')
    app_dst = os.path.join(target, 'app-res')
    shutil.rmtree(app_dst, ignore_errors=True)
    if os.path.isdir(app_src):
        shutil.copytree(app_src, app_dst)
        nav = os.path.join(app_dst, 'navigation')
        if os.path.isdir(nav):
            os.makedirs(os.path.join(app_dst, 'xml'), exist_ok=True)
            for f in os.listdir(nav):
                shutil.move(os.path.join(nav, f), os.path.join(app_dst, 'xml', f))
            os.rmdir(nav)
        for root, _, files in os.walk(app_dst):
            for f in files:
                if f.endswith('.xml'):
                    p = os.path.join(root, f)
                    text = read(p)
                    new = text.replace('@navigation/', '@xml/')
                    if new != text:
                        write(p, new)

    ids = set()
    for res in [app_dst] + ([os.path.join(fixed_root, n, 'res') for n in os.listdir(fixed_root)] if os.path.isdir(fixed_root) else []):
        for root, _, files in os.walk(res):
            for f in files:
                if f.endswith('.xml'):
                    ids.update(re.findall(r'@\+?id/([A-Za-z0-9_.]+)', read(os.path.join(root, f))))
    gen = os.path.join(target, 'gen-ids', 'values')
    os.makedirs(gen, exist_ok=True)
    write(os.path.join(gen, 'ids.xml'), '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
          ''.join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)) + '</resources>\n')


main()
