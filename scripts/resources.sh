#!/usr/bin/env bash
# Run by Maven at generate-sources (see pom.xml), from the project root.
# 1. Unpacks every AAR that maven-dependency-plugin copied to target/aar: its classes go into
#    target/classes, so they are on the compile and test class paths.
# 2. Compiles the app's resources with those of the AARs through Debian's aapt into R classes
#    (target/generated-sources/r) and a resource package (target/app.ap_).
# 3. Tells Robolectric where the manifest and the resource package are.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
target="$top/target"
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$target/aar-x" "$target/generated-sources/r" "$target/app.ap_"
mkdir -p "$target/aar-x" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar-x/$name"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
        # aapt v1 does not know aapt2's short <id name="x"/> form.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec \
            sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

# framework-res.apk is API 29; androidx.core names android:lStar (API 31), so a tiny package
# "android" declares it under its public id.
lstar="$target/lstar"
if [ ! -f "$lstar/lstar.apk" ]; then
    mkdir -p "$lstar/res/values"
    echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' \
        > "$lstar/AndroidManifest.xml"
    cat > "$lstar/res/values/attrs.xml" <<'EOF'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
    aapt package -f -x -M "$lstar/AndroidManifest.xml" -S "$lstar/res" -F "$lstar/lstar.apk"
fi

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res_args[@]}" \
    -I "$framework" -I "$lstar/lstar.apk" \
    -J "$target/generated-sources/r" -F "$target/app.ap_" \
    --extra-packages "$extra" 2>&1 | { grep -v 'ResourceType' || true; }
[ -f "$target/app.ap_" ]

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.obmetra.globle.thermometer.rp
EOF
