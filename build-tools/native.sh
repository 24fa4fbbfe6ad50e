#!/usr/bin/env bash
# Builds the JNI stand-ins of stubs/native (each folder one library) into $T/native.
set -e
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/native
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}
for d in stubs/native/*/; do
  [ -d "$d" ] || continue
  n=$(basename "$d")
  libs=""; [ -f "$d/LIBS" ] && libs=$(cat "$d/LIBS")
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o $T/native/lib$n.so "$d"/*.c $libs
done
