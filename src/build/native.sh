#!/bin/sh
# Builds the project's native library "key" (src/main/native/key.c) into target/native/libkey.so
# with the machine's gcc and the JDK's JNI headers. Usage: src/build/native.sh [project dir]
set -e
BASEDIR="${1:-$(cd "$(dirname "$0")/../.." && pwd)}"
if [ -z "$JAVA_HOME" ]; then
    JAVA_HOME="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
fi
OS_INCLUDE="$(ls -d "$JAVA_HOME"/include/*/ | head -n 1)"
mkdir -p "$BASEDIR/target/native"
gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$OS_INCLUDE" \
    -o "$BASEDIR/target/native/libkey.so" "$BASEDIR/src/main/native/key.c"
