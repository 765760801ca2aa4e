#!/usr/bin/env bash
# The Android steps Maven has no plugin for (called by pom.xml):
#   android.sh main <build dir> <framework-res.apk>  unpack the AARs (classes onto the class path, res for aapt), link
#                                                    the resources with aapt into <build dir>/resources.ap_ and write
#                                                    the R classes of the app, its other R packages and each AAR
#   android.sh test <build dir>                      unpack the test AARs' classes into <build dir>/test-classes
set -euo pipefail
cd "$(dirname "$0")/.."
mode=$1
target=$(realpath -m "$2")

# The packages the code imports R from, beside the application's own (AndroidManifest.xml)
APP_R_PACKAGES="cn.belvatix.android.signup:cn.belvatix.android.thermometer.network:cn.belvatix.android.thermometer.sns"
APP_R_PACKAGES="$APP_R_PACKAGES:cn.belvatix.android.thermometer.sys.widgets:cn.belvatix.android.thermometer.user"

# unpack <folder of AARs> <folder of unpacked AARs> <classes folder>
unpack() {
    mkdir -p "$2" "$3"
    find "$1" -name '*.aar' | sort | while read -r aar; do
        name=$(echo "${aar#$1/}" | tr '/' '_')
        dir="$2/${name%.aar}"
        if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
            rm -rf "$dir"
            mkdir -p "$dir"
            unzip -qo "$aar" -d "$dir"
        fi
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] || continue
            # an empty umbrella AAR (support-v4) has nothing but META-INF: unzip exits 11 then
            unzip -qo "$jar" -x 'META-INF/*' -d "$3" || [ $? -eq 11 ]
        done
    done
}

if [ "$mode" = test ]; then
    unpack "$target/test-aars" "$target/test-aars-unpacked" "$target/test-classes"
    exit 0
fi

framework=$3
unpack "$target/aars" "$target/aars-unpacked" "$target/classes"

# resources: the app's own first (the first -S wins), then each AAR's
args=(-S src/main/res)
packages=$APP_R_PACKAGES
for dir in "$target"/aars-unpacked/*/; do
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages="$packages:$package"
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

gen="$target/r-new"
rm -rf "$gen"
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" "${assets[@]}" -I "$framework" \
    -J "$gen" --extra-packages "$packages" -F "$target/resources.ap_"

# copy only the R classes that changed, so an unchanged build does not compile them again
out="$target/generated-sources/r"
mkdir -p "$out"
(cd "$gen" && find . -name R.java) | while read -r file; do
    if ! cmp -s "$gen/$file" "$out/$file"; then
        mkdir -p "$(dirname "$out/$file")"
        cp "$gen/$file" "$out/$file"
    fi
done
rm -rf "$gen"
