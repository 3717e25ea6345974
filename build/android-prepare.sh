#!/usr/bin/env bash
# Prepares the Android parts of the Maven build: the staged sources, the AAR classes on the class
# paths, the R classes (aapt v1) and the resource package Robolectric loads.
# Usage: android-prepare.sh <basedir> <targetdir> <app package>
set -euo pipefail
base=$1; target=$2; pkg=$3
fw=/usr/share/android-framework-res/framework-res.apk
here=$(cd "$(dirname "$0")" && pwd)

unzip_to() { # jar/zip, directory
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

# 1. Staged sources: src/main/java and stubs/, less the files build/excluded-sources.txt names.
stage=$target/staged-src
rm -rf "$stage"; mkdir -p "$stage"
cp -r "$base/src/main/java/." "$stage/"
[ -d "$base/stubs" ] && cp -r "$base/stubs/." "$stage/"
{ grep -vE '^\s*(#|$)' "$base/build/excluded-sources.txt" || true; } | sed -e 's/\s*#.*$//' -e 's/\s*$//' | while read -r path; do
  path=${path#src/main/java}; path=${path#stubs}
  rm -rf "$stage/${path#/}"
done
mkdir -p "$stage"

# 2. AARs: unpack, put their classes on the main or the test class path.
for scope in main test; do
  dest=$target/classes; [ $scope = test ] && dest=$target/test-classes
  mkdir -p "$dest"
  stamp=$target/aar/$scope.done
  list=$(ls -l "$target"/aar/$scope-files 2>/dev/null || true)
  [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$list" ] && continue
  rm -f "$target/aar-res.done"; rm -rf "$target/aar/$scope-classes"; mkdir -p "$target/aar/$scope-classes"
  for aar in "$target"/aar/$scope-files/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    out=$target/aar/$scope/$name
    rm -rf "$out"; unzip_to "$aar" "$out"
    for jar in "$out/classes.jar" "$out"/libs/*.jar; do
      [ -f "$jar" ] && unzip_to "$jar" "$target/aar/$scope-classes"
    done
  done
  rm -f "$target/aar/$scope-classes/META-INF/MANIFEST.MF"
  cp -r "$target/aar/$scope-classes/." "$dest/"
  (cd "$target/aar/$scope-classes" && find . -type f | sort) > "$target/aar/$scope-classes.list"
  echo "$list" > "$stamp"
done
# Classes of the project's own sources from an earlier build go, so a deleted source leaves no stale class.
for scope in main test; do
  dest=$target/classes; [ $scope = test ] && dest=$target/test-classes
  (cd "$dest" && find . -type f -name '*.class' | sort | comm -23 - "$target/aar/$scope-classes.list" | xargs -r rm -f)
done

# 3. Resources: fix copies of the AAR and app res dirs for aapt v1, then make R and the .ap_.
python3 "$here/aar-res-fixup.py" "$base" "$target" "$fw"
args=()
[ -d "$target/app-res" ] && args+=(-S "$target/app-res")
args+=(-S "$target/gen-ids")
extra=()
for dir in "$target"/aar-res/*/; do
  name=$(basename "$dir")
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  man=$target/aar/main/$name/AndroidManifest.xml
  if [ -s "$target/aar/main/$name/R.txt" ] && [ -f "$man" ]; then
    p=$(grep -o 'package="[^"]*"' "$man" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ "$p" != "$pkg" ] && extra+=("$p")
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rgen=$target/generated-sources/r
rm -rf "$rgen"; mkdir -p "$rgen"
pkgs=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" "${args[@]}" "${assets[@]}" -J "$rgen" ${pkgs:+--extra-packages "$pkgs"} -F "$target/resources.ap_"
# Navigation graphs were compiled as xml/ (aapt v1 has no navigation type); R.navigation names them too.
python3 - "$rgen/${pkg//.//}/R.java" "$base/src/main/res/navigation" <<'PY'
import os, re, sys
r, nav = sys.argv[1], sys.argv[2]
names = [f[:-4] for f in sorted(os.listdir(nav)) if f.endswith('.xml')] if os.path.isdir(nav) else []
text = open(r).read()
xml = re.search(r'public static final class xml \{(.*?)\n    \}', text, re.S).group(1)
ids = [m for m in re.findall(r'public static final int (\w+)=(0x[0-9a-f]+);', xml) if m[0] in names]
block = '    public static final class navigation {\n' + ''.join('        public static final int %s=%s;\n' % m for m in ids) + '    }\n'
open(r, 'w').write(text[:text.rstrip().rfind('}')] + block + '}\n')
PY

# 4. Robolectric reads these three keys.
cfg=$target/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
EOF
