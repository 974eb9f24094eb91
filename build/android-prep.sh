#!/bin/bash
# Android preparation for a Maven build without the Android SDK.
# usage: android-prep.sh BASEDIR BUILDDIR FRAMEWORK_RES_APK
#  1. explodes every AAR copied by maven-dependency-plugin into BUILDDIR/aars/{main,test}/<name>/
#     and its classes.jar (+ libs/*.jar) into BUILDDIR/classes (main) or BUILDDIR/test-classes (test);
#  2. copies the AARs' res/ into BUILDDIR/lib-res/<name>/, rewritten for aapt 1 (API 29):
#     <id name="x"/> -> <item name="x" type="id"/>, and framework attrs aapt does not know
#     (android:lStar, API 31) -> a same-named private attr "android_lStar" (keeps R.styleable.*_android_lStar);
#  3. runs aapt once: R.java for the app package and (--extra-packages) for every library with an R.txt,
#     plus BUILDDIR/resources.ap_ (Robolectric's android_resource_apk).
set -euo pipefail
BASE=$1; OUT=$2; FW=$3
mkdir -p "$OUT/classes" "$OUT/test-classes" "$OUT/generated-sources/r" "$OUT/assets" "$OUT/lib-res"

# framework attr names known to this aapt's framework-res.apk (cached)
FWATTRS="$OUT/framework-attrs.txt"
if [ ! -s "$FWATTRS" ]; then
  aapt dump resources "$FW" | sed -n 's/.* android:attr\/\([A-Za-z_]*\):.*/\1/p' | sort -u > "$FWATTRS"
fi

SRES=()
PKGS=()
for scope in main test; do
  dest="$OUT/classes"; [ "$scope" = test ] && dest="$OUT/test-classes"
  for aar in "$OUT/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "${aar%.aar}")
    d="$OUT/aars/$scope/$name"
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d" "$OUT/lib-res/$name"
      mkdir -p "$d"
      unzip -qo "$aar" -d "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -e "$j" ]; then unzip -qo "$j" -d "$dest"; fi
      done
      if [ -d "$d/res" ]; then
        cp -r "$d/res" "$OUT/lib-res/$name"
        find "$OUT/lib-res/$name" -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
        for a in $(grep -rhoE '<attr name="android:[A-Za-z_]+"' "$OUT/lib-res/$name" | sed -E 's/.*android:([A-Za-z_]+)"/\1/' | sort -u); do
          if ! grep -qx "$a" "$FWATTRS"; then
            find "$OUT/lib-res/$name" -name '*.xml' -exec sed -i -E "s#<attr name=\"android:$a\"[[:space:]]*/>#<attr name=\"android_$a\" format=\"float|integer|reference|color|boolean|string|dimension|fraction|enum|flags\"/>#g" {} +
          fi
        done
      fi
    fi
    [ -d "$OUT/lib-res/$name" ] && SRES+=(-S "$OUT/lib-res/$name")
    if [ -s "$d/R.txt" ]; then
      PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${SRES[@]}" \
  -I "$FW" \
  -J "$OUT/generated-sources/r" \
  --extra-packages "$EXTRA" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
cp "$BASE/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
echo "android-prep: $(ls "$OUT"/aars/*/*.aar | wc -l) AARs, ${#SRES[@]} lib res args, R for $(echo "$EXTRA" | tr ':' '\n' | wc -l) library packages"
