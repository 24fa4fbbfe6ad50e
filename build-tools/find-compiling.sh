#!/usr/bin/env bash
# Lists the files of src/main/java that are in no sources list and would compile together with
# the build: it compiles the build's files plus the candidates, sets aside every candidate with an
# error, and repeats until the rest compiles. The result is target/all/compiling.txt (paths
# relative to src/main/java). Usage: BUILD_DIR=... build-tools/find-compiling.sh [candidates-file]
set -e
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-target}
mvn -q -Dbuild.dir=$PWD/$T generate-sources
O=$T/find; rm -rf $O; mkdir -p $O/classes
[ $T/kotlinc.cp -nt build-tools/kotlinc-pom.xml ] || mvn -q -f build-tools/kotlinc-pom.xml dependency:build-classpath -Dmdep.outputFile=$PWD/$T/kotlinc.cp
[ $T/app.cp -nt pom.xml ] || mvn -q dependency:build-classpath -Dmdep.outputFile=$PWD/$T/app.cp
CP="$T/classes-aar:$(cat $T/app.cp)"
if [ "$(cat $T/classes-aar/.aars 2>/dev/null)" != "$(ls $T/aar)" ]; then rm -rf $T/classes-aar; mkdir -p $T/classes-aar; ls $T/aar > $T/classes-aar/.aars; for j in $T/aar/*/classes.jar; do unzip -q -o "$j" -d $T/classes-aar -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || true; done; fi
PLUGIN=$(tr ':' '\n' < $T/kotlinc.cp | grep serialization-compiler-plugin)
COMPOSE=$(tr ':' '\n' < $T/kotlinc.cp | grep compose-compiler-plugin)
# the build's own files (already compiling) and the candidates
(cd $T/build-src && find . -name '*.kt' -o -name '*.java' | sed 's#^\./##') | sort > $O/built.txt
if [ -n "$1" ]; then sort "$1" > $O/cand.txt; else
  (cd src/main/java && find . -name '*.kt' -o -name '*.java' | sed 's#^\./##') | sort | comm -23 - $O/built.txt > $O/cand.txt
fi
for i in $(seq 1 30); do
  while read -r c; do [ -f "src/main/java/$c" ] && echo "$c"; done < $O/cand.txt > $O/c2.txt; mv $O/c2.txt $O/cand.txt
  { sed 's#^#src/main/java/#' $O/built.txt $O/cand.txt; find stubs/java $T/generated-sources/r -name '*.kt' -o -name '*.java'; } > $O/src.txt
  rm -rf $O/classes; mkdir -p $O/classes
  java -Xmx4g -cp "$(cat $T/kotlinc.cp)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
    -Xsuppress-version-warnings -Xnullability-annotations=@android.annotation:ignore -Xplugin="$PLUGIN" -Xplugin="$COMPOSE" -cp "$CP" -d $O/classes @$O/src.txt > $O/k.log 2>&1 || true
  grep -oE '^src/main/java/[^ :]+\.kt:[0-9]+:[0-9]+: error' $O/k.log | cut -d: -f1 | sed 's#^src/main/java/##' | sort -u > $O/bad.txt
  if [ ! -s $O/bad.txt ]; then
    grep '\.java$' $O/src.txt | while read -r s; do [ -f "$s" ] && echo "$s"; done > $O/jsrc.txt
    javac -nowarn -proc:none -encoding UTF-8 --release 17 -Xmaxerrs 1000000 -implicit:none -cp "$O/classes:$CP" \
      -d $O/classes @$O/jsrc.txt > $O/j.log 2>&1 || true
    grep -oE '^src/main/java/[^:]+\.java:[0-9]+: error' $O/j.log | cut -d: -f1 | sed 's#^src/main/java/##' | sort -u > $O/bad.txt
    if [ ! -s $O/bad.txt ] && grep -q -E '^(error|javac):|error: ' $O/j.log; then echo "javac failed:"; head -3 $O/j.log; exit 1; fi
  fi
  n=$(wc -l < $O/bad.txt); echo "pass $i: $(wc -l < $O/cand.txt) candidates, $n with errors"
  [ "$n" = 0 ] && break
  # a file of the build that fails now clashes with a candidate of the same name (a second copy)
  for b in $(grep -v -x -F -f $O/cand.txt $O/bad.txt); do s=$(basename "${b%.*}"); grep -E "(^|/)$s\.(kt|java)\$" $O/cand.txt >> $O/bad.txt || true; done
  sort -u -o $O/bad.txt $O/bad.txt
  comm -23 $O/cand.txt $O/bad.txt > $O/next.txt; mv $O/next.txt $O/cand.txt
done
cp $O/cand.txt $T/all/compiling.txt 2>/dev/null || { mkdir -p $T/all; cp $O/cand.txt $T/all/compiling.txt; }
echo "compiling: $(wc -l < $T/all/compiling.txt) files in $T/all/compiling.txt"
