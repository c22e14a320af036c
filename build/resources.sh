#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (their classes onto the class path), then runs aapt once to make
# every R class and the resource table, and writes Robolectric's test_config.properties.
set -euo pipefail
base=$1
framework=$2
target=$base/target
aars=$target/aars
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=()
packages=com.cydelix.library:com.cydelix.third
for scope in main test; do
    [ -d "$aars/$scope" ] || continue
    classes=$target/classes
    [ $scope = test ] && classes=$target/test-classes
    for aar in "$aars/$scope"/*.aar; do
        dir=$aars/unpacked/$(basename "$aar" .aar)
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
        fi
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
        [ $scope = main ] || continue
        [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
        if [ -s "$dir/R.txt" ]; then
            package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
            packages=$packages:$package
        fi
    done
done

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" -I "$framework" -J "$target/generated-sources/r" --custom-package com.cydelix.yml \
    --extra-packages "$packages" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.cydelix.yml
EOF
