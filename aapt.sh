#!/usr/bin/env bash
# Unpacks the AARs, then makes R and the resource apk with aapt.
set -e
t=target; mkdir -p $t/aar $t/classes $t/r $t/test-classes/com/android/tools
S=(-S src/main/res); P=
for a in $t/dependency/*.aar; do
  d=$t/aar/$(basename $a .aar); unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $t/classes
  [ ! -d $d/res ] || S+=(-S $d/res)
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" --extra-packages ${P#:} \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/app.apk
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' $PWD/$t/app.apk $PWD/src/main/AndroidManifest.xml \
  > $t/test-classes/com/android/tools/test_config.properties
