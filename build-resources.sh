#!/usr/bin/env bash
# Unpacks the AAR dependencies copied to target/aar/ onto the class paths and runs Debian's aapt
# over the app's and the libraries' resources: R sources for javac, the resource apk and the
# test_config.properties through which Robolectric finds both.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar/x $t/generated-sources/r
mkdir -p $t/aar/x $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() pkgs=()
for kind in main test; do
    out=$t/classes; [ $kind = test ] && out=$t/test-classes
    for aar in $t/aar/$kind/*.aar; do
        [ -e "$aar" ] || continue
        x=$t/aar/x/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$x"
        for jar in "$x"/classes.jar "$x"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d $out
        done
        if [ $kind = main ] && [ -n "$(ls -A "$x/res" 2>/dev/null)" ]; then
            # The support library's resources stand in androidx.core under the same names, with
            # attribute formats that clash: its R is made from those.
            case "$aar" in */support-*) ;; *) res+=(-S "$x/res") ;; esac
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
        fi
    done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.peldavan.gunsoundforpubg
PROPS
