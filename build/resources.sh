#!/usr/bin/env bash
# Unpacks every AAR dependency (classes into target/classes, resources for aapt) and runs
# Debian's aapt once to make R for the app and each AAR's package, plus the resources .ap_
# and the test_config.properties that Robolectric reads.
set -euo pipefail
target="$1"
top="$(cd "$(dirname "$0")/.." && pwd)"
aardir="$target/aar"
rdir="$target/generated-sources/r"
classes="$target/classes"
mkdir -p "$aardir" "$rdir" "$classes" "$target/test-classes/com/android/tools"

res_args=()
packages=()
IFS=':' read -r -a aars < "$target/aars.txt" || true
for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    name="$(basename "$aar" .aar)"
    dir="$aardir/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || true
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    [ -n "$pkg" ] && packages+=("$pkg")
done

extra="$(IFS=':'; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay \
    -M "$top/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$top/src/main/res" "${res_args[@]}" \
    $( [ -d "$top/src/main/assets" ] && echo -A "$top/src/main/assets" ) \
    -J "$rdir" -F "$target/resources.ap_" \
    --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.lanvibex.bbyj
PROPS
