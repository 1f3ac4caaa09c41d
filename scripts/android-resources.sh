#!/usr/bin/env bash
# Makes the Android libraries (AARs) usable by javac and Robolectric, then runs Debian's aapt:
# unzips each AAR's classes into target/classes (test-only AARs into target/test-classes),
# generates R for the app and every library, and writes the resource table and the
# test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP_PACKAGE=com.telmera.wikolivewallpaper
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  if [ "$(id -u)" = 0 ]; then
    apt-get install -y aapt android-framework-res >/dev/null
  else
    echo "aapt and android-framework-res are needed" >&2; exit 1
  fi
fi

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
runtime=$(split $T/aar-runtime.txt)
testonly=$(comm -13 <(echo "$runtime" | sort) <(split $T/aar-test.txt | sort))

# Wipe what was unzipped when the AAR list changed.
stamp="$runtime
--
$testonly"
if [ ! -f $T/aar.stamp ] || [ "$(cat $T/aar.stamp)" != "$stamp" ]; then
  rm -rf $T/classes $T/test-classes $T/aars
fi
mkdir -p $T/classes $T/test-classes $T/aars $T/assets $T/generated-sources/r

unpack() {  # aar, destination of its classes
  local dir=$T/aars/$(basename "$1" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  fi
  echo "$dir"
}

res_args=(-S src/main/res)
packages=()
rm -rf $T/assets && mkdir -p $T/assets
for aar in $runtime; do
  dir=$(unpack "$aar" $T/classes)
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." $T/assets/
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
for aar in $testonly; do unpack "$aar" $T/test-classes >/dev/null; done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -A $T/assets \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
