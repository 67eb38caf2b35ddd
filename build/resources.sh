#!/usr/bin/env bash
# Prepares what Android's Gradle plugin would: kapt's view of the sources, the resource APK and
# R classes (Debian's aapt2, committed ids kept), the AARs' classes as one jar, Robolectric's config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# kapt reads the Kotlin sources, the committed R classes and view bindings, not the other
# committed generated Java, which kapt writes again.
rm -rf $T/kapt-src && mkdir -p $T/kapt-src
(cd src/main/java && find . -name '*.kt' -o -name 'R.java' -o -path '*/databinding/*.java') |
  while read -r f; do mkdir -p "$T/kapt-src/$(dirname "$f")"; cp "src/main/java/$f" "$T/kapt-src/$f"; done

# Ids the committed R classes hold keep their values.
python3 - <<'PY' > $T/stable-ids.txt
import re
for path, pkg in (("src/main/java/com/valnorel/karaoketv/R.java", "com.valnorel.karaoketv"),
                  ("src/main/java/androidx/recyclerview/R.java", "com.valnorel.karaoketv")):
    kind = None
    for line in open(path):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.match(r"\s*public static int (\w+) = (\d+);", line)
        if m and kind != "styleable":
            # R turns the dots of style names into underscores.
            name = m.group(1).replace("_", ".") if kind == "style" else m.group(1)
            print(f"{pkg}:{kind}/{name} = 0x{int(m.group(2)):08x}")
PY

rm -rf $T/aars $T/res-flat && mkdir -p $T/aars $T/res-flat $T/generated-sources/r
for aar in $T/aar-files/*.aar; do unzip -qo "$aar" -d "$T/aars/$(basename "$aar" .aar)"; done
first=() last=() packages=()
for dir in $T/aars/*/; do
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$T/res-flat/$name.zip"
    case $name in appcompat*|material*) last+=("-R" "$T/res-flat/$name.zip");; *) first+=("-R" "$T/res-flat/$name.zip");; esac
  fi
done
aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
aapt2 link -o $T/resources.apk -I $FRAMEWORK --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --non-final-ids --stable-ids $T/stable-ids.txt \
  --java $T/generated-sources/r --custom-package com.valnorel.karaoketv \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  "${first[@]}" "${last[@]}" -R $T/res-flat/app.zip

# The AARs' classes: target/aar-classes for kotlinc (pom.xml), a copy in target/classes for javac and
# the tests.
rm -rf $T/aar-classes && mkdir -p $T/aar-classes $T/classes
for jar in $T/aars/*/classes.jar $T/aars/*/libs/*.jar; do
  [ -e "$jar" ] && unzip -qo "$jar" -x META-INF/MANIFEST.MF -d $T/aar-classes
done
cp -r $T/aar-classes/. $T/classes/

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=com.valnorel.karaoketv
PROPS
