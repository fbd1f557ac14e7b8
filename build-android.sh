#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aars (classes onto the class path, res and manifest aside) and generates R with aapt.
set -e
T=${1:-target}
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
RES=(); PKGS=()
for aar in $T/aars/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$aar" classes.jar 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
  out=$T/classes; case "$aar" in *androidx.test.monitor*) out=$T/test-classes;; esac
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$out" 2>/dev/null; fi
  # Only the classes of these are used: androidx.core's res clashes with support-compat's.
  case "$aar" in *androidx.core.core*|*play-services-auth*|*play-services-base-*) continue;; esac
  if [ -s "$d/R.txt" ]; then
    if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES[@]}" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
