#!/usr/bin/env bash
# Build step for the Android parts, run by Maven in generate-sources:
# unpacks the AARs that Maven copied, puts their classes on the class path (test-only ones on the
# test class path) and runs aapt over the app's resources and theirs. aapt writes R for the app and
# for each AAR package, and the resource package that Robolectric loads.
set -euo pipefail
base=$1 target=$2 frameworkRes=$3
cd "$target"
mkdir -p aar classes test-classes generated-sources/r
for f in aar-files/*.aar; do
  d=aar/$(basename "$f" .aar)
  [ -d "$d" ] || unzip -q -o "$f" -d "$d"
done
res=() packages=()
for d in aar/*/; do
  case "$d" in
    aar/androidx.test*) out=test-classes ;;
    *) out=classes ;;
  esac
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out"
  done
  if [ -d "$d"res ]; then
    res+=(-S "$d"res)
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -n 1)")
  fi
done
# The IM library of the first commit names its own R: it gets the app's resources under its package.
extra=$(IFS=:; echo "com.ralvefen.dlcrongcloudlibrary:${packages[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  --extra-packages "$extra" -I "$frameworkRes" -J generated-sources/r -F otwooshop.ap_ "${assets[@]}"
