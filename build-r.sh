#!/usr/bin/env bash
# Maven's generate-sources step: unpacks the AARs that maven-dependency-plugin copied (their classes
# into target/classes, test-scope ones into target/test-classes) and runs Debian's aapt once to make
# R for the app and for each library, and target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")"
t=target
res=()
pkgs=()
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
for scope in compile runtime test; do
    out=$t/classes
    [ $scope = test ] && out=$t/test-classes
    for aar in $t/dependency/$scope/*.aar; do
        [ -e "$aar" ] || continue
        d=$t/aar/$(basename "$aar" .aar)
        rm -rf "$d" && mkdir -p "$d"
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d $out
        done
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
        if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
            # aapt v1 knows neither <id name=.../> nor the API 31 attribute android:lStar.
            find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e '/<attr name="android:lStar"\s*\/>/d' {} +
            res+=(-S "$d/res")
        fi
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# androidx.core reads ColorStateListItem_android_lStar on API 31 and later: point it at lStar.
find $t/generated-sources/r -name R.java -exec sed -i -E \
    's/^(\s*public static (final )?int )ColorStateListItem_lStar( ?= ?[0-9]+;)/&\n\1ColorStateListItem_android_lStar\3/' {} +
