#!/usr/bin/env bash
# Compiles every file of src/main/java (and stubs/java) with the error caps lifted, to list the
# errors left in each file. Kotlin first (it reads the Java sources), then javac against whatever
# Kotlin classes came out. Output: target/all/kotlin.log, target/all/java.log and
# target/all/errors-per-file.txt (count and path, most first).
# Usage: build-tools/compile-all.sh [folder-or-file under src/main/java ...]  (default: everything)
# With BUILD_DIR=folder it works in that folder instead of target (for developers working side by side).
set -e
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-target}
mvn -q -Dbuild.dir=$PWD/$T generate-sources
O=$T/all; rm -rf $O; mkdir -p $O/kclasses $O/jclasses
[ $T/kotlinc.cp -nt build-tools/kotlinc-pom.xml ] || mvn -q -f build-tools/kotlinc-pom.xml dependency:build-classpath -Dmdep.outputFile=$PWD/$T/kotlinc.cp
[ $T/app.cp -nt pom.xml ] || mvn -q dependency:build-classpath -Dmdep.outputFile=$PWD/$T/app.cp
CP="$T/classes-aar:$(cat $T/app.cp)"
# the AAR classes: keep a copy apart from target/classes, which holds the app's classes
if [ "$(cat $T/classes-aar/.aars 2>/dev/null)" != "$(ls $T/aar)" ]; then rm -rf $T/classes-aar; mkdir -p $T/classes-aar; ls $T/aar > $T/classes-aar/.aars; for j in $T/aar/*/classes.jar; do unzip -q -o "$j" -d $T/classes-aar -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || true; done; fi
ROOTS="src/main/java stubs/java $T/generated-sources/r"
if [ $# -gt 0 ]; then SEL=$(for a in "$@"; do echo "src/main/java/$a"; done); else SEL="src/main/java"; fi
find $ROOTS -name '*.kt' -o -name '*.java' > $O/all-sources.txt
PLUGIN=$(tr ':' '\n' < $T/kotlinc.cp | grep serialization-compiler-plugin)
COMPOSE=$(tr ':' '\n' < $T/kotlinc.cp | grep compose-compiler-plugin)
kotlinc() {
  java -Xmx3g -cp "$(cat $T/kotlinc.cp)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect \
    -jvm-target 17 -Xsuppress-version-warnings -Xnullability-annotations=@android.annotation:ignore -Xplugin="$PLUGIN" -Xplugin="$COMPOSE" -cp "$CP" -d $O/kclasses "$@"
}
kotlinc @$O/all-sources.txt > $O/kotlin.log 2>&1 || true
# With FIXPOINT=1, the Kotlin files with errors are set aside (their Java still read) and the rest
# compiled again until none fails, so that javac sees the classes of every Kotlin file that compiles.
if [ "${FIXPOINT:-0}" = 1 ]; then
  cp $O/all-sources.txt $O/kt-ok.txt; log=$O/kotlin.log
  for i in 1 2 3 4 5 6 7 8; do
    grep -oE '^[^ :]+\.kt:[0-9]+:[0-9]+: error' $log | cut -d: -f1 | sort -u > $O/kt-bad.txt
    [ -s $O/kt-bad.txt ] || break
    grep -v -x -F -f $O/kt-bad.txt $O/kt-ok.txt > $O/kt-next.txt; mv $O/kt-next.txt $O/kt-ok.txt
    log=$O/kotlin-pass$i.log; kotlinc @$O/kt-ok.txt > $log 2>&1 || true
  done
  echo "kotlin files compiled: $(grep -c '\.kt$' $O/kt-ok.txt) of $(grep -c '\.kt$' $O/all-sources.txt)"
fi
find $SEL stubs/java $T/generated-sources/r -name '*.java' > $O/java-sources.txt
javac -nowarn -XDshould-stop.ifError=FLOW -proc:none -sourcepath "src/main/java:stubs/java:$T/generated-sources/r" -encoding UTF-8 --release 17 -Xmaxerrs 1000000 -Xmaxwarns 0 -implicit:none \
  -cp "$O/kclasses:$CP" -d $O/jclasses @$O/java-sources.txt > $O/java.log 2>&1 || true
grep -hoE '^(src/main/java|stubs/java)/[^:]+\.(kt|java)(:[0-9]+)?' $O/kotlin.log $O/java.log | sed -E 's/:[0-9]+$//' \
  | grep -E "^($(echo $SEL stubs/java | tr ' ' '|'))" | sort | uniq -c | sort -rn > $O/errors-per-file.txt || true
echo "kotlin errors: $(grep -c 'error:' $O/kotlin.log || true)   java errors: $(grep -cE '^[^ ].*\.java:[0-9]+: error' $O/java.log || true)   files with errors: $(wc -l < $O/errors-per-file.txt)"
