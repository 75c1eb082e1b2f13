#!/usr/bin/env bash
# Build step, run by Maven in generate-sources: puts the classes of every unpacked AAR on the class path,
# runs Debian's aapt for the app's R, every AAR package's R and the resource APK, and writes
# Robolectric's test_config.properties and target/classpath.txt (for ../shared/compile-report).
set -euo pipefail
T=target
rm -rf $T/aar-classes
# each AAR unpacked under its repository path, so that artifacts of one name in two groups stay apart
for a in $(tr ':' '\n' < $T/classpath.jars | grep '\.aar$'); do
  d=$T/aar/$(dirname "${a#*/repository/}")
  [ -f "$d/AndroidManifest.xml" ] || { mkdir -p "$d"; unzip -qo "$a" -d "$d"; }
done
mkdir -p $T/aar-classes $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=(); pkgs=()
for d in $(find $T/aar -name AndroidManifest.xml -printf '%h\n' | sort); do
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/aar-classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
cp -r $T/aar-classes/. $T/classes/
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=rendatia.com.trueallowance
P
echo "$(cat $T/classpath.jars):$PWD/$T/aar-classes" > $T/classpath.txt
