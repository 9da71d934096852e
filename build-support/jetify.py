# Rewrites android.support class names in class files to their AndroidX names (what Jetifier does): the
# SmartRefreshLayout AARs still name pre-AndroidX classes. Run by android-resources.sh on the unpacked classes.
import struct, sys, os
MAP = [
  ('android/support/annotation/', 'androidx/annotation/'),
  ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
  ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
  ('android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'),
  ('android/support/v4/graphics/ColorUtils', 'androidx/core/graphics/ColorUtils'),
  ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
  ('android/support/v4/view/', 'androidx/core/view/'),
  ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
  ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
]
def fix(path):
    b = open(path, 'rb').read()
    if b'android/support/' not in b: return
    n = struct.unpack('>H', b[8:10])[0]; i = 10; out = [b[:10]]; k = 1
    while k < n:
        t = b[i]
        if t == 1:
            l = struct.unpack('>H', b[i+1:i+3])[0]; s = b[i+3:i+3+l].decode('utf-8', 'surrogateescape')
            for a, z in MAP: s = s.replace(a, z)
            e = s.encode('utf-8', 'surrogateescape'); out.append(bytes([1]) + struct.pack('>H', len(e)) + e); i += 3 + l
        else:
            size = {3:5,4:5,5:9,6:9,7:3,8:3,9:5,10:5,11:5,12:5,15:4,16:3,17:5,18:5,19:3,20:3}[t]
            out.append(b[i:i+size]); i += size
            if t in (5, 6): k += 1
        k += 1
    out.append(b[i:]); open(path, 'wb').write(b''.join(out))
for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        if f.endswith('.class'): fix(os.path.join(root, f))
