#!/usr/bin/env bash
# Run by Maven in target/ (generate-sources), with javac as $1: unpacks the classes of the AARs that
# target/aar holds onto the class paths, makes their R classes with Debian's aapt, and hands the
# resource apk to Robolectric through com/android/tools/test_config.properties.
set -e
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $fw ]; then
  echo "aapt or $fw is missing: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
rm -rf aars r && mkdir -p aars classes test-classes/com/android/tools r
res=() pkgs=()
for a in aar/*.aar; do
  d=aars/$(basename $a .aar)
  unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
  [ ! -d $d/res ] || res+=(-S $d/res)
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
# Debian's aapt rejects <id name=…/>.
sed -i 's/<id name=/<item type="id" name=/' aars/*/res/values/values.xml
manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M $manifest -I $fw "${res[@]}" \
  --extra-packages $(IFS=:; echo "${pkgs[*]}") -J r -F resources.apk
"$1" -d classes $(find r -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' $manifest $PWD/resources.apk \
  > test-classes/com/android/tools/test_config.properties
