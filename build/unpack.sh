#!/bin/sh
# Build step (run by Maven at generate-sources): unpacks the AARs that Maven copied to target/aars
# (classes into the class paths, res and assets for aapt), then lets Debian's aapt make R and the
# resource APK, and writes the file through which Robolectric finds the app's manifest and resources.
set -e
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar $T/assets
RES="-S src/main/res"
PKGS=""
for scope in compile runtime provided test; do
  [ -d $T/aars/$scope ] || continue
  for a in $T/aars/$scope/*.aar; do
    n=$(basename "$a" .aar); d=$T/aar/$n
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
      out=$T/aar-classes; [ "$scope" = test ] && out=$T/test-classes
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] || continue
        unzip -qq -o "$j" -d $out || [ $? -eq 11 ]  # 11: an empty jar
      done
      touch "$d/.done"
    fi
    [ "$scope" = test ] && continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      RES="$RES -S $d/res"
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      PKGS="$PKGS${PKGS:+:}$p"
    fi
    [ -d "$d/assets" ] && cp -r "$d/assets/." $T/assets/
  done
done
# a stand-in in stubs/android replaces the library class of the same name
for f in $(cd stubs/android && find . -name '*.java'); do c=$T/aar-classes/${f%.java}; rm -f "$c.class" "$c"\$*.class; done
cp -r $T/aar-classes/. $T/classes/  # AAR classes on the main class path
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
ASSETS=""; [ -n "$(ls -A $T/assets)" ] && ASSETS="-A $T/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW $RES $ASSETS \
  --extra-packages "$PKGS" -J $T/generated-sources/r -F $T/app.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(pwd)/$T/app.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.talrivel.saas
P
