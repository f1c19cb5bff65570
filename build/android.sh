#!/usr/bin/env bash
# Android part of the Maven build (generate-sources): Maven puts no AAR on a class path, so each AAR
# in target/aars is unpacked, its classes.jar goes into target/classes (on every class path), and
# Debian's aapt makes the R classes and the resource APK that Robolectric reads; gcc builds the native
# library stand-in of stubs/native.
# Usage: android.sh AAPT FRAMEWORK_RES_APK BUILD_DIR   (run from the project root)
set -euo pipefail
aapt=$1 framework=$2
root=$(pwd) target=$3
gen=$target/generated-sources/r
rm -rf "$target/aar" "$gen" && mkdir -p "$target/aar" "$target/classes" "$gen" "$target/test-classes/com/android/tools"

res_args=() packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar) dir=$target/aar/$name
  mkdir -p "$dir" && (cd "$dir" && unzip -qo "$aar")
  [ -f "$dir/classes.jar" ] && (cd "$target/classes" && unzip -qo "$dir/classes.jar")
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && (cd "$target/classes" && unzip -qo "$jar"); done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

rm -rf "$target/classes/META-INF"
# androidx.test:monitor, which Robolectric needs on the test class path
unzip -qo "$target/aars-test/monitor.aar" classes.jar -d "$target/aar" && mv "$target/aar/classes.jar" "$target/aars-test/monitor.jar"
extra=$(IFS=:; echo "${packages[*]:-}")
"$aapt" package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -I "$framework" -J "$gen" -F "$target/resources.ap_"
# the first commit holds its own Manifest.java and BuildConfig.java
rm -f "$gen"/com/dratavia/happykids/Manifest.java "$gen"/com/dratavia/happykids/BuildConfig.java

# the stats packer's native library (stand-in source in stubs/native), for the host's JVM
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$target/native"
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$target/native/libputaomt.so" stubs/native/putaomt.c

mkdir -p src/main/assets
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.dratavia.happykids
EOF
