#!/bin/bash
# Compiles every source file, the not-yet-compiled list ignored, and lists the errors by file:
# shows what is left to mend. usage: tools/full-build.sh [path-prefix to filter errors]
cd "$(dirname "$0")/.."
rm -rf target/src-staged && mkdir -p target && cp -r src/main/java target/src-staged
mvn -o -q compile -Dstage.skip=true > target/full-build.log 2>&1
grep -E '^\[.*ERROR.*(\.kt|\.java)' target/full-build.log | sed 's#.*target/src-staged/##' | grep "${1:-}" 
echo "errors: $(grep -cE '^\[.*ERROR.*(\.kt|\.java)' target/full-build.log)"
