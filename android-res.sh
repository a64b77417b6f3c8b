#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied to
# target/aar, puts their classes on the class path (target/classes), links the app's and the
# libraries' resources and the assets with Debian's aapt into target/resources.apk, with an R class
# for each library, and tells Robolectric where the apk, manifest and assets are.
set -e
cd "$(dirname "$0")"
t=$PWD/target
res=(-S src/main/res)
packages=()
for aar in "$t"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$t/classes" -x 'META-INF/*'
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
rm -rf "$t/generated-sources/r"
mkdir -p "$t/generated-sources/r" "$t/classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
    -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$t/resources.apk"
# The first commit's R.java is the app's R.
rm "$t/generated-sources/r/com/renteria/mod_bussid_bus_pariwisata/R.java"
cat > "$t/classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$t/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
END
