#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the AARs that Maven copied, puts their classes in
# target/classes and has aapt build R and the resource apk (for Robolectric) from the app's and their res.
set -e
target=$1; gen=$2
cd "$(dirname "$0")"
mkdir -p "$target/classes" "$gen"
res=(-S src/main/res); pkgs=()
for aar in "$target"/aars/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/whateye.apk"
