#!/usr/bin/env bash
# Android resource + AAR step of the Maven build (exec-maven-plugin, phase generate-sources).
# maven-dependency-plugin has already copied every AAR to target/aar/<groupId>.<artifactId>-<version>.aar.
# This script
#   1. unzips each AAR into target/aar/<name>/ and extracts its classes.jar (and libs/*.jar) into
#      target/classes, so the library classes are on the compile and test class path;
#   2. runs aapt (v1) over src/main/AndroidManifest.xml + src/main/res + every AAR's res/ (+ src/main/assets):
#      -> target/resources.ap_                 binary resource apk that Robolectric loads
#      -> target/generated-sources/r/**/R.java R for the app package and for every AAR manifest package
# Usage: aapt.sh <project basedir> <project build dir>
set -euo pipefail
BASE=$1
OUT=$2
AAR_DIR=$OUT/aar
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "aapt.sh: needs /usr/bin/aapt and $FRAMEWORK_RES: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

# Up to date? (nothing newer than the apk among the manifest, res, assets, AARs and this script)
if [ -f "$OUT/resources.ap_" ] && [ -z "$(find "$BASE/src/main/AndroidManifest.xml" "$BASE/src/main/res" \
     "$BASE/src/main/assets" "$BASE/stubs/res" "$AAR_DIR" "$0" -newer "$OUT/resources.ap_" -print -quit 2>/dev/null)" ]; then
  echo "aapt.sh: resources up to date"
  exit 0
fi

extract() {   # extract <zip> <dir>; unzip is in the image, the JDK's jar tool is the fallback
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

mkdir -p "$OUT/classes" "$OUT/generated-sources/r"
res_args=(-S "$BASE/src/main/res")   # the first -S wins on conflicts: app resources override the libraries'
if [ -d "$BASE/stubs/res" ]; then res_args+=(-S "$BASE/stubs/res"); fi   # resources of the library replacements
pkgs=()
for aar in "$AAR_DIR"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  extract "$aar" "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then extract "$jar" "$OUT/classes"; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

assets=()
if [ -d "$BASE/src/main/assets" ]; then assets=(-A "$BASE/src/main/assets"); fi

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$OUT/generated-sources/r" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
  -F "$OUT/resources.ap_"
