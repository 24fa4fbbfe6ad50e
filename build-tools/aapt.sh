#!/usr/bin/env bash
# Unzips the AndroidX AARs (their classes go on the class path), then makes R.java for the app and
# every AAR package, and the resource APK that Robolectric reads, with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/classes $T/generated-sources/r
for f in $T/aar-files/*.aar; do
  [ -e "$f" ] || continue
  n=$(basename "$f" .aar)
  if [ ! -d $T/aar/$n ] || [ "$f" -nt $T/aar/$n ]; then
    rm -rf $T/aar/$n; mkdir -p $T/aar/$n
    unzip -q -o "$f" -d $T/aar/$n
    # Debian's framework-res.apk is older than API 31: resources for 31 and up name attributes it lacks
    [ -d $T/aar/$n/res ] && find $T/aar/$n/res -maxdepth 1 -type d -regex '.*-v3[1-9].*' -exec rm -rf {} +
    for v in $(find $T/aar/$n/res -path '*values*' -name '*.xml' 2>/dev/null); do
      sed -i -E -e '/android:lStar/d' -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$v"
    done
  fi
  if [ -f $T/aar/$n/classes.jar ]; then unzip -q -o $T/aar/$n/classes.jar -d $T/classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'; fi
done
S=""; P=""
for d in $T/aar/*; do
  if [ -d "$d/res" ] && [ -n "$(ls $d/res)" ]; then S="$S -S $d/res"; fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    pk=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="//;s/"//')
    if [ -n "$pk" ] && [ -d "$d/res" ]; then P="$P:$pk"; fi
  fi
done
# aapt declares no id on a forward reference (@id/x before @+id/x): declare every id the AARs name
mkdir -p $T/aar-ids/values
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@id/[A-Za-z0-9_]+' $T/aar/*/res 2>/dev/null | sed 's#@id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > $T/aar-ids/values/ids.xml
S="$S -S $T/aar-ids"
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $S \
  --extra-packages "${P#:}" -I /usr/share/android-framework-res/framework-res.apk \
  $A -J $T/generated-sources/r -F $T/app.ap_
# androidx.core reads ColorStateListItem_android_lStar, an attribute (0x01010647, API 31) that
# Debian's framework-res lacks, so aapt left it out: put it back in each R's styleable, after android:alpha
find $T/generated-sources/r -name R.java -exec perl -0pi -e 's/(int\[\] ColorStateListItem = \{\s*0x010101a5, 0x0101031f,)( 0x7f)/$1 0x01010647,$2/; s/(ColorStateListItem_alpha = )2;/${1}3;/; s/(ColorStateListItem_lStar = )3;/${1}4;\n        public static final int ColorStateListItem_android_lStar = 2;/' {} +
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(realpath -m $T)/app.ap_
android_custom_package=com.dorvira.tortedor
P
