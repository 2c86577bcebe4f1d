#!/usr/bin/env bash
# Makes R (for the app and for every AAR with resources) and the resource package with Debian's aapt,
# and tells Robolectric where they are.
set -euo pipefail
base=$1 target=$2
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/test-classes/com/android/tools"
res=() pkgs=()
for dir in "$target"/aar/*/; do
  case $dir in */monitor-*|*/tracing-*|*/espresso-*) continue;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.brarofen.januspro
PROPS
