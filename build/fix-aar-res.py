#!/usr/bin/env python3
"""Rewrites a copy of an AAR's res/ that was written for aapt2 so that Debian's aapt (v1) reads it."""
import os, re, shutil, sys

res = sys.argv[1]
# Folders for API levels newer than framework-res.apk (29) name framework resources it lacks: drop them.
for d in os.listdir(res):
    if re.search(r'-v(3\d|[4-9]\d)\b', d):
        shutil.rmtree(os.path.join(res, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
text = {p: open(p, encoding='utf-8').read() for p in files}

# <macro name="m">value</macro>: inline each @macro/m, then drop the macros.
macros = {}
for p, t in text.items():
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t):
        macros[name] = value.strip()
for _ in range(5):
    macros = {k: re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), v) for k, v in macros.items()}


def styleable(m):
    body = re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)', r'\1\2', m.group(0))
    return re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', body)


for p, t in text.items():
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
    new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, new, flags=re.S)
    # android:lStar is newer than framework-res.apk: a local attr stands for it, its uses are dropped.
    new = new.replace('<attr name="android:lStar"/>', '<attr name="android_lStar"/>')
    new = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', new)
    new = re.sub(r'\s+android:lStar="[^"]*"', '', new)
    new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    if '/layout' in p:  # aapt v1 takes no forward @id/ reference in a layout
        new = new.replace('"@id/', '"@+id/')
    if new != t:
        with open(p, 'w', encoding='utf-8') as f:
            f.write(new)
