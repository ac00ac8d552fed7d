#!/usr/bin/env bash
# Prepares the Android parts the Maven build can't make itself. Argument: the build directory.
# - unpacks each AAR of <build>/aars: its classes onto the class path (<build>/classes), its res/ to aapt;
#   those of <build>/test-aars that only the tests use into <build>/test-classes;
# - makes R (<build>/generated-sources/r) and <build>/resources.ap_ with Debian's aapt, and tells
#   Robolectric where they are (com/android/tools/test_config.properties);
# - mirrors the Kotlin and Java files in the build (those not in the pom's list of files left out)
#   into <build>/included-src, the tree that javac and the Kotlin compiler read.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
t=${1:-$base/target}
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools" "$t/aar-x"
res_args=()
packages=com.zalvalin.mvplibrary
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar-x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$t/classes" >/dev/null || [ $? -eq 11 ]
    fi
    for jar in "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$t/classes" >/dev/null || [ $? -eq 11 ]; fi
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then packages="$packages:$pkg"; fi
done
# test-scope AARs (Robolectric's androidx.test): classes for the tests only
for aar in "$t"/test-aars/*.aar; do
  if [ ! -f "$t/aars/$(basename "$aar")" ] && [ ! -d "$t/aar-x/test-$(basename "$aar" .aar)" ]; then
    dir=$t/aar-x/test-$(basename "$aar" .aar)
    mkdir -p "$dir" "$t/test-classes"
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$t/test-classes" >/dev/null || [ $? -eq 11 ]
  fi
done
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$packages"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.zalvalin.tmwalk
PROPS
rm -rf "$t/included-src" && mkdir -p "$t/included-src"
sed -n 's|.*<exclude>\(.*\)</exclude>.*|\1|p' pom.xml | sort > "$t/excluded.txt"
(cd src/main/java && find . -name '*.java' -o -name '*.kt') | sed 's|^\./||' | sort | comm -23 - "$t/excluded.txt" |
  while read -r f; do mkdir -p "$t/included-src/$(dirname "$f")"; ln -s "$base/src/main/java/$f" "$t/included-src/$f"; done
