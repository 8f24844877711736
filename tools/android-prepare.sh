#!/usr/bin/env bash
# Prepares the Android parts that Maven can't: unpacks the AARs that dependency:copy-dependencies put in
# target/aars (classes into target/classes, resources beside them), links the resources with Debian's aapt
# into target/resources.ap_ and R classes, and lays the sources that build-excludes.txt does not list
# into target/src.
set -euo pipefail
base=${1:-.}
cd "$base"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# Packages whose R the code reads (besides the manifest's and every AAR's).
R_PACKAGES="com.calvevan.major com.calvevan.major.business com.image.scanner com.privacy.toolprivacydialog com.solrivex.launch com.telravik.tool.statistics com.xm.push com.xm.wifi com.zallatia.antago com.zensaza.toolwidgets"

mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools"
packages=""
res_args=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$T/classes"; fi
    done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -pi -e \
        's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*" (name="android:[^"]+")/<attr $1/g'
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml" 2>/dev/null || true)
  if [ -n "$pkg" ]; then packages="$packages:$pkg"; fi
done
# Classes merged from the AARs stay on the class path even after target/classes is cleaned of our own.

# The AARs' application entries (their providers, services, receivers, activities) join the app's manifest in
# target/, as Android's manifest merger puts them; aapt and Robolectric read that one.
app_id=$(perl -ne 'print $1 if /package="([^"]+)"/' src/main/AndroidManifest.xml)
parts=$(for m in "$T"/aar/*/AndroidManifest.xml; do perl -0ne 'print $1 if m{<application[^>]*>(.*?)</application>}s' "$m"; done)
PARTS=${parts//'${applicationId}'/$app_id} perl -0pe 's{</application>}{$ENV{PARTS}</application>}' \
  src/main/AndroidManifest.xml > "$T/AndroidManifest.xml"

rm -rf "$T/src"
cp -r src/main/java "$T/src"
if [ -f build-excludes.txt ]; then
  sed -e 's/[[:space:]]*#.*$//' -e '/^[[:space:]]*$/d' build-excludes.txt | while IFS= read -r path; do
    rm -f "$T/src/${path#src/main/java/}"
  done
fi

gen="$T/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
for p in $R_PACKAGES; do packages="$packages:$p"; done
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$T/AndroidManifest.xml" -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$gen" -F "$T/resources.ap_" --extra-packages "${packages#:}"

# The first commit holds some R parts as top-level classes (R$anim, R$drawable, R$xml); the generated R of
# that package must then not hold the same nested class.
find "$T/src" -name 'R$*.java' | while IFS= read -r part; do
  rel=${part#"$T/src/"}
  kind=${rel##*R\$}; kind=${kind%.java}
  r="$gen/$(dirname "$rel")/R.java"
  if [ -f "$r" ]; then perl -0pi -e "s/ *public static (final )?class $kind \\{[^}]*\\}\\n//s" "$r"; fi
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/$T/AndroidManifest.xml
PROPS
