#!/bin/bash
# Build step (generate-sources, after resources.sh): compiles the .kt files named as arguments
# (pom.xml's Kotlin compile list) with the Kotlin compiler that maven-dependency-plugin copied to
# target/kotlinc, against the Java sources (read, not compiled) and the class path; javac then
# compiles the Java files with these classes in target/classes.
set -euo pipefail
cd "$(dirname "$0")/.."
[ $# -gt 0 ] || exit 0
T=target
KOTLINC=$(ls $T/kotlinc/*.jar | tr '\n' ':')
java -cp "$KOTLINC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -jvm-target 17 \
  -d $T/classes -cp "$(tr ":" "\n" < $T/classpath.txt | grep -v "\.aar$" | tr "\n" ":")$T/classes" \
  -Xjava-source-roots=src/main/java,stubs,$T/generated-sources/r "$@"
