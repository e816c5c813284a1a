#!/usr/bin/env bash
# Unpacks the module's AAR dependencies onto its class path and makes R and the resource package with aapt.
# Usage: android-prep.sh <module dir> <app package> <extra R packages, ':'-separated or '-'> <framework-res.apk> [jetify: true|false]
set -euo pipefail
mod=$1 pkg=$2 extra=$3 fwres=$4 jetify=${5:-false}
target=$mod/target
classes=$target/classes
aarclasses=$target/aar-classes
work=$target/aar
gen=$target/generated-sources/aapt
mkdir -p "$classes" "$aarclasses" "$work" "$gen" "$target/test-classes/com/android/tools"

res_args=()
packages=()
[ -d "$mod/src/main/res" ] && res_args+=(-S "$mod/src/main/res")
if [ -s "$target/aars.txt" ]; then
  IFS=':' read -r -a aars < "$target/aars.txt" || true
  for aar in "${aars[@]}"; do
    [ -f "$aar" ] || continue
    name=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")-$(basename "$(dirname "$(dirname "$aar")")")-$(basename "$aar" .aar)
    dir=$work/$name
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir" && mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && [ "$jetify" = true ] && python3 "$(dirname "$0")/jetify.py" "$jar"
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$aarclasses" -x 'META-INF/*' 'module-info.class' 2>/dev/null || true
      done
      # aapt v1 reads no resource written for aapt2 only: fix the copies.
      [ -d "$dir/res" ] && python3 "$(dirname "$0")/fix-aar-res.py" "$dir/res"
      touch "$dir/.done"
    fi
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -f "$dir/AndroidManifest.xml" ]; then
      p=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && packages+=("$p")
    fi
  done
fi
# an attr that two AARs define in different formats: the fullest stays.
aar_res=()
for ((i = 1; i < ${#res_args[@]}; i += 2)); do [ "${res_args[i]}" != "$mod/src/main/res" ] && aar_res+=("${res_args[i]}"); done
[ ${#aar_res[@]} -gt 0 ] && python3 "$(dirname "$0")/fix-aar-attrs.py" "${aar_res[@]}"
# android:lStar is newer than framework-res.apk: a local attr stands for it.
mkdir -p "$work/lstar/res/values"
cat > "$work/lstar/res/values/attrs.xml" <<'EOF'
<?xml version="1.0" encoding="utf-8"?>
<resources>
    <attr name="android_lStar" format="reference|string|integer|boolean|color|float|dimension|fraction"/>
</resources>
EOF
res_args+=(-S "$work/lstar/res")
rm -rf "$aarclasses/META-INF/MANIFEST.MF" "$aarclasses/module-info.class" "$aarclasses/META-INF/versions"
cp -r "$aarclasses/." "$classes/"

if [ "$extra" != "-" ]; then
  IFS=':' read -r -a more <<< "$extra"
  packages+=("${more[@]}")
fi
extras=$(printf '%s\n' "${packages[@]}" | grep -v -x "$pkg" | sort -u | paste -sd: -)
assets=()
[ -d "$mod/src/main/assets" ] && assets=(-A "$mod/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$mod/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$fwres" --custom-package "$pkg" ${extras:+--extra-packages "$extras"} -J "$gen" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$mod/src/main/AndroidManifest.xml
android_custom_package=$pkg
EOF
