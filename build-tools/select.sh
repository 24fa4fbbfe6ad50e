#!/usr/bin/env bash
# Copies the files of src/main/java that build-tools/sources/*.txt list (one file a part; one path a line, relative to
# src/main/java; a line ending in / takes a whole folder) into $T/build-src, which the build
# compiles. Files of the first commit that are not listed stay in place, out of the build.
set -e
cd "$(dirname "$0")/.."
T=${1:-target}
rm -rf $T/build-src; mkdir -p $T/build-src
cat build-tools/sources/*.txt | grep -v -E '^\s*(#|$)' | while read -r f; do
  if [ -d "src/main/java/$f" ]; then
    (cd src/main/java && find "$f" -type f \( -name '*.java' -o -name '*.kt' \)) | while read -r g; do
      mkdir -p "$T/build-src/$(dirname "$g")"; cp "src/main/java/$g" "$T/build-src/$g"
    done
  elif [ -f "src/main/java/$f" ]; then
    mkdir -p "$T/build-src/$(dirname "$f")"; cp "src/main/java/$f" "$T/build-src/$f"
  else
    echo "select.sh: $f is not in src/main/java" >&2; exit 1
  fi
done
