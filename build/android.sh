#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs are copied to target/aars: installs Debian's
# aapt when missing, unpacks the AARs' classes onto the class paths, and makes R and the resource
# apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."

FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FRAMEWORK" ]; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y aapt android-framework-res unzip
fi

T=target
rm -rf "$T/aar-res" "$T/android" "$T/generated-sources/r"
mkdir -p "$T/aar-res" "$T/android/assets" "$T/generated-sources/r" "$T/classes" \
    "$T/test-classes/com/android/tools"

res_args=()
packages=()
# Compile AARs go into target/classes, test-only ones into target/test-classes.
for scope in main test; do
    out="$T/classes"
    [ "$scope" = test ] && out="$T/test-classes"
    for aar in "$T/aars/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir="$T/aar-res/$name"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
        if [ "$scope" = main ]; then
            [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
            if [ -s "$dir/R.txt" ]; then
                packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
            fi
        fi
    done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" \
    -F "$T/android/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/android/resources.ap_
android_merged_manifest=src/main/AndroidManifest.xml
android_merged_assets=$T/android/assets
android_custom_package=com.braderia.tvboxlp
PROPS
