#!/usr/bin/env python3
"""Points an AAR's classes at androidx, as the app's build does with jetifier on (android.enableJetifier):
rewrites the android.support names that the AARs on a class path use in each class's constant pool.
Usage: jetify.py <classes.jar>  (rewritten in place)"""
import re, struct, sys, zipfile

MAP = [(r'annotation/(\w+)', r'androidx/annotation/\1'),
       (r'v4/view/(NestedScrollingChild|NestedScrollingChildHelper|NestedScrollingParent|NestedScrollingParentHelper|ScrollingView|ViewCompat)', r'androidx/core/view/\1'),
       (r'v4/view/ViewPager', r'androidx/viewpager/widget/ViewPager'),
       (r'v4/widget/NestedScrollView', r'androidx/core/widget/NestedScrollView'),
       (r'v7/widget/RecyclerView', r'androidx/recyclerview/widget/RecyclerView'),
       (r'v4/content/ContextCompat', r'androidx/core/content/ContextCompat'),
       (r'v4/app/(ActivityCompat|ActivityOptionsCompat)', r'androidx/core/app/\1'),
       (r'v4/app/Fragment', r'androidx/fragment/app/Fragment'),
       (r'design/widget/AppBarLayout', r'com/google/android/material/appbar/AppBarLayout'),
       (r'design/widget/CoordinatorLayout', r'androidx/coordinatorlayout/widget/CoordinatorLayout')]
MAP = [(re.compile(rb'android([/.])support\1' + a.encode() + rb'(?![\w])'), b.replace('\\1', '\\2').encode()) for a, b in MAP]
SIZES = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}


def name(m, to):
    out = m.expand(to)
    return out.replace(b'/', b'.') if m.group(1) == b'.' else out


def rewrite(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, i, idx = bytearray(data[:10]), 10, 1
    while idx < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + n]
            for pattern, to in MAP:
                s = pattern.sub(lambda m: name(m, to), s)
            out += bytes([1]) + struct.pack('>H', len(s)) + s
            i += 3 + n
        else:
            out += data[i:i + SIZES[tag]]
            i += SIZES[tag]
            idx += tag in (5, 6)
        idx += 1
    return bytes(out + data[i:])


jar = sys.argv[1]
with zipfile.ZipFile(jar) as z:
    entries = [(info, z.read(info)) for info in z.infolist()]
if any(b'android/support/' in d for info, d in entries if info.filename.endswith('.class')):
    with zipfile.ZipFile(jar, 'w', zipfile.ZIP_DEFLATED) as z:
        for info, d in entries:
            z.writestr(info, rewrite(d) if info.filename.endswith('.class') else d)
