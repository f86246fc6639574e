#!/usr/bin/env bash
# Build step run by pom.xml (generate-sources): puts each AAR's classes on the class path
# (target/classes), writes R.java for the app and every R package the code imports with
# Debian's aapt, and the resource APK and test_config.properties that Robolectric loads.
# Usage: tools/aapt.sh <extra R packages, colon separated> [build folder, default target]
set -euo pipefail
cd "$(dirname "$0")/.."
t=${2:-target}
rm -rf "$t/generated-sources/r"
mkdir -p "$t/classes/com/android/tools" "$t/generated-sources/r"
res_args=()
pkgs="$1"
for a in "$t"/aars/*.aar; do
  d="${a%.aar}/"
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d"; unzip -qqo "$a" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
    # Debian's aapt reads ids only in the older <item type="id"> form
    [ -d "${d}res" ] && find "${d}res" -name '*.xml' -path '*/values*' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    # android:lStar (API 31) is not in Debian's framework-res (API 29)
    [ -d "${d}res" ] && find "${d}res" -name '*.xml' -path '*/values*' -exec sed -i '/<attr name="android:lStar"\/>/d' {} +
  fi
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] || continue
    if [ ! -f "$d.unpacked" ] || [ "$j" -nt "$d.unpacked" ]; then
      unzip -qqo "$j" -x 'META-INF/*' -d "$t/classes" 2>/dev/null || true
    fi
  done
  touch "$d.unpacked"
  # Chuck's layouts need the old design library, which the app does not use: its res stays out
  case "$d" in */library-1.1.0/) continue ;; esac
  if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then
    res_args+=(-S "${d}res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
  -A src/main/assets -F "$t/resources.ap_"
# core's ColorStateListItem_android_lStar stands on its own lStar attribute
find "$t/generated-sources/r" -name R.java -exec sed -i \
  's/^\(\s*\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$t" && pwd)/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.syvetor.vipgift
PROPS
