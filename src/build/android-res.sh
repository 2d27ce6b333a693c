#!/usr/bin/env bash
# Turns the AARs Maven resolved (target/aar/{main,test}/*.aar, copied by maven-dependency-plugin)
# into what javac, kotlinc, aapt and Robolectric need:
#   * classes.jar (+ libs/*.jar) of main AARs  -> target/classes       (compile + test class path)
#   * classes.jar of test-only AARs            -> target/test-classes  (androidx.test:monitor ...)
#   * res/ of main AARs + src/main/res         -> aapt (v1, Debian) -> target/android/resources.ap_
#                                                 + R.java for the app, every AAR package, $EXTRA_PACKAGES
#   * com/android/tools/test_config.properties -> target/test-classes (Robolectric binary resources)
set -euo pipefail
T=${TARGET:?}; APP_PACKAGE=${APP_PACKAGE:?}; FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
X=$T/aar/exploded; GEN=$T/generated-sources/r; OUT=$T/android
rm -rf "$X" "$GEN" "$OUT"; mkdir -p "$X" "$GEN" "$OUT" "$T/classes" "$T/test-classes/com/android/tools"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }

explode() { # $1=aar $2=where its classes go
  local n d; n=$(basename "$1" .aar); d=$X/$n; mkdir -p "$d"
  unzip -q -o "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true; done
  return 0
}
# support-library AARs (aar/support) are rewritten to AndroidX names first, into aar/main
for a in "$T"/aar/support/*.aar; do
  [ -f "$a" ] && java -cp "$T/jetifier/*" src/build/Jetify.java "$a" "$T/aar/main/$(basename "$a")"
done
for a in "$T"/aar/main/*.aar; do explode "$a" "$T/classes"; done
for a in "$T"/aar/test/*.aar; do [ -f "$T/aar/main/$(basename "$a")" ] || explode "$a" "$T/test-classes"; done

# aapt v1 cannot read a few things that aapt2-era AARs contain; rewrite them in the exploded copies:
#   <id name="x"/>                -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#   <attr format=".." name="android:x"/> inside styleables -> no format ("Attribute android:x has already been defined")
#   "@id/x" forward references in layouts -> "@+id/x"             ("No resource found that matches the given name")
find "$X" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
find "$X" -path '*/res/*' -name '*.xml' -not -path '*/res/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'

# R_MODE=extra-packages (default): aapt writes a full R.java for every AAR package (--extra-packages)
# R_MODE=rtxt: aapt writes R for the app and $EXTRA_PACKAGES only; each AAR gets a small R built from its R.txt
R_MODE=${R_MODE:-extra-packages}
S=(-S src/main/res); PKGS=${EXTRA_PACKAGES:-}; LIBS=()
for a in "$T"/aar/main/*.aar; do
  d=$X/$(basename "$a" .aar)
  [ -d "$d/res" ] && S+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] || continue
  if [ "$R_MODE" = rtxt ] && [ -s "$d/R.txt" ]; then LIBS+=("$p=$d/R.txt")
  elif [ "$R_MODE" != rtxt ] || [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then PKGS="$PKGS:$p"; fi
done
PKGS=${PKGS#:}
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
cp src/main/AndroidManifest.xml "$OUT/AndroidManifest.xml"   # "merged" manifest: library manifests add nothing the tests need
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$OUT/AndroidManifest.xml" "${S[@]}" "${ASSETS[@]}" -I "$FW" \
  -J "$GEN" -F "$OUT/resources.ap_" --output-text-symbols "$OUT" \
  ${PKGS:+--extra-packages "$PKGS"}
for l in "${LIBS[@]}"; do
  p=${l%%=*}; f=${l#*=}; mkdir -p "$GEN/${p//.//}"
  awk -v pkg="$p" -f src/build/rtxt2java.awk "$OUT/R.txt" "$f" > "$GEN/${p//.//}/R.java" 2> "$OUT/rtxt-$p.missing"
  [ -s "$OUT/rtxt-$p.missing" ] && echo "android-res: $p: $(wc -l < "$OUT/rtxt-$p.missing") symbols of its R.txt are not in the final link (left out; see $OUT/rtxt-$p.missing)"
done
mkdir -p "$OUT/assets"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$OUT/assets
android_custom_package=$APP_PACKAGE
P
echo "android-res: $(ls "$T"/aar/main/*.aar | wc -l) main AARs, $(find "$GEN" -name R.java | wc -l) R classes, $(stat -c %s "$OUT/resources.ap_") bytes resources.ap_"
