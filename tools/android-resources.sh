#!/bin/sh
# Build step (pom.xml, generate-sources): unpacks the AARs that Maven copied to target/aar, puts
# their classes into the build's output, and runs Debian's aapt over the app's resources and the
# AARs' resources: R.java for the app and for each AAR's package, and the resource APK that
# Robolectric reads.
# Usage: android-resources.sh BASEDIR TARGETDIR FRAMEWORK_RES
set -eu
base=$1; target=$2; framework=$3
aars=$target/aar
mkdir -p "$target/classes" "$target/generated-sources/r"
res_dirs=""; packages=""
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        # aapt 1 knows ids only in the <item type="id"> form.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        fi
        touch "$dir"
    fi
    # The build empties target/classes first (no class of an excluded file stays), so unpack each time.
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
    done
    rm -f "$target/classes/module-info.class"
    [ -d "$dir/res" ] && res_dirs="$res_dirs -S $dir/res"
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages="$packages:$package"
done
# The app's resources come first, so they win over a library's of the same name.
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res_dirs \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_"
