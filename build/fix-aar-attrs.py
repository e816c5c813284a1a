#!/usr/bin/env python3
"""An attr that two AARs both define with a format (e.g. appcompat's and ActionBarSherlock's navigationMode) stops aapt
with "already defined with incompatible format": the fullest definition stays, the others become references to it
(inside a declare-styleable) or go (at the top level). Usage: fix-aar-attrs.py <res dir> ..."""
import os, re, sys

ATTR = re.compile(r'<attr\b([^>]*?)(?:/>|>(.*?)</attr>)', re.S)


def name_of(attrs):
    m = re.search(r'\bname="([^"]+)"', attrs)
    return m.group(1) if m and not m.group(1).startswith('android:') else None


def signature(attrs, body):
    fmt = re.search(r'\bformat="([^"]*)"', attrs)
    return (fmt.group(1) if fmt else '', tuple(re.findall(r'<(?:enum|flag)\b[^>]*\bname="([^"]+)"', body or '')))


def weight(attrs, body):
    fmt = re.search(r'\bformat="([^"]*)"', attrs)
    return (len(fmt.group(1).split('|')) if fmt else 0) + len(re.findall(r'<(?:enum|flag)\b', body or ''))


files = [os.path.join(d, f) for r in sys.argv[1:] for d, _, fs in os.walk(r) if '/values' in d for f in fs if f.endswith('.xml')]
text = {p: open(p, encoding='utf-8').read() for p in files}
defs = {}  # name -> [(weight, file, signature)]
for p, t in text.items():
    for m in ATTR.finditer(t):
        n, w = name_of(m.group(1)), weight(m.group(1), m.group(2))
        if n and w:
            defs.setdefault(n, []).append((w, p, signature(m.group(1), m.group(2))))
# only attrs whose definitions differ, or carry enum/flag values, clash in aapt v1
keep = {n: max(v, key=lambda x: x[0])[1] for n, v in defs.items()
        if len({p for _, p, _ in v}) > 1 and (len({g for _, _, g in v}) > 1 or any(g[1] for _, _, g in v))}
for p, t in text.items():
    drop = {n for n, k in keep.items() if k != p and any(q == p for _, q, _ in defs[n])}
    if not drop:
        continue

    def reduce(m, top):
        n = name_of(m.group(1))
        if n in drop and weight(m.group(1), m.group(2)):
            return '' if top else '<attr name="%s"/>' % n
        return m.group(0)

    parts = re.split(r'(<declare-styleable\b.*?</declare-styleable>)', t, flags=re.S)
    new = ''.join(ATTR.sub(lambda m: reduce(m, i % 2 == 0), s) for i, s in enumerate(parts))
    with open(p, 'w', encoding='utf-8') as f:
        f.write(new)
