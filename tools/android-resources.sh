#!/usr/bin/env bash
# Puts the AndroidX AARs' classes on the class path and builds R and the resource table with aapt,
# then tells Robolectric where they are. Maven runs it at generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
mkdir -p "$out/aar-x" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=()
packages=com.pelmenex.clothesforever.base:com.cyvonor.pelmenex
for aar in "$out"/aar/*.aar; do
    dir="$out/aar-x/$(basename "$aar" .aar)"
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
# Robolectric's own AndroidX test AARs go on the test class path only.
for aar in "$out"/aar-test/*.aar; do
    unzip -q -o -j "$aar" classes.jar -d "$out/aar-x/test"
    unzip -q -o "$out/aar-x/test/classes.jar" -d "$out/test-classes"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
    -F "$out/resources.ap_" --extra-packages "$packages"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.synovia.ladderwarrior.android
EOF
