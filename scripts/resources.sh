#!/bin/bash
# Build step (generate-sources): unzips the AARs that maven-dependency-plugin copied, puts their
# classes on the class path (target/classes), makes the id pins from the checked-in R$id tables,
# and runs Debian's aapt once for R (every package) and the resource file Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
GEN=${GEN:-$T/generated-sources/r}
APK=${APK:-$T/flag.ap_}
mkdir -p $T/classes/com/android/tools $GEN $T/res-ids/values
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
[ -f $FRAMEWORK ] || { echo "missing $FRAMEWORK: apt-get install -y aapt android-framework-res" >&2; exit 1; }

RES_ARGS=(-S src/main/res -S $T/res-ids)
PACKAGES=com.qk.live:com.qk.lib.common:com.qk.lib.logcat
for aar in $T/aars/*.aar; do
  d=${aar%.aar}
  stamp=$T/classes/.aar-$(basename "$d")
  if [ ! -f "$stamp" ] || [ "$aar" -nt "$stamp" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; touch "$stamp"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/*' >/dev/null 2>&1
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*' >/dev/null 2>&1; done
  fi
  case $(basename "$d") in support-*) continue;; esac  # classes only: their res clash with androidx
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PACKAGES="$PACKAGES:$pkg"
  fi
done

python3 scripts/public_ids.py src/main/java/com/qk/flag/R\$id.java src/main/java/com/qk/live/R\$id.java > $T/res-ids/values/public_ids.xml

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I $FRAMEWORK --extra-packages "$PACKAGES" \
  -J $GEN -F $APK

[ "$APK" = "$T/flag.ap_" ] || exit 0
cat > $T/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(readlink -f $APK)
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.qk.flag
P
