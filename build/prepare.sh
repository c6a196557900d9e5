#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies onto the class paths
# and has Debian's aapt make R and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/aar-x $T/generated-sources/r

res_args=()
packages=()
unpack() { # aar, dir into which its classes go
  local aar=$1 out=$2 d=$T/aar-x/$(basename "$1" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      # unzip exits 11 for a jar that holds nothing but META-INF
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; fi
    done
  fi
  case "$(basename "$aar")" in androidx.*) return ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}
for aar in $T/aars/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/test-aars/*.aar; do [ -f "$aar" ] && unpack "$aar" $T/test-classes; done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --custom-package com.obdezo.instagram \
  -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_

root=$(pwd)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$root/$T/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.obdezo.instagram
PROPS
