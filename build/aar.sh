#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that Maven lists (their classes into
# target/classes, test-only ones into target/test-classes), has Debian's aapt write R for the app and
# for each library that uses its own R, plus the resource apk, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

split() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }
split $T/aars-runtime.txt | sort -u > $T/aars-main.lst
split $T/aars-test.txt | sort -u | comm -23 - $T/aars-main.lst > $T/aars-testonly.lst

unpack() { # aar, classes dir
    local dir=$T/aars/$(basename "$1" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$1" -d "$dir"
        # aapt v1 does not know the aapt2 shorthand <id name="x"/>
        if [ -d "$dir/res/values" ]; then
            sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' "$dir"/res/values/*.xml
        fi
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        # unzip only cautions when a jar has no META-INF to leave out
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null
    done
    true
}
while read -r aar; do unpack "$aar" $T/classes; done < $T/aars-main.lst
while read -r aar; do unpack "$aar" $T/test-classes; done < $T/aars-testonly.lst

res_args=() packages=()
while read -r aar; do
    dir=$T/aars/$(basename "$aar" .aar)
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done < $T/aars-main.lst

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -I $FRAMEWORK \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -J $T/generated-sources/r -F $T/app.ap_ --extra-packages "$extra"

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.hd.thermometer
EOF
