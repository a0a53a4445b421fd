#!/bin/bash
# Compiles what the pom compiles plus the not-yet-compiled Java files whose paths match the given
# prefix, and lists javac's errors by file. usage: tools/java-check.sh [path-prefix]
cd "$(dirname "$0")/.."
rm -rf target/src-staged && mkdir -p target/src-staged
excl=$(grep -o '<exclude name="[^"]*\.\(kt\|java\)"/>' pom.xml | sed 's/<exclude name="//;s/"\/>//')
(cd src/main/java && find . -name '*.kt' -o -name '*.java') | sed 's|^\./||' | while read -r f; do
  if ! grep -qxF "$f" <<<"$excl" || { [[ $f == *.java ]] && [[ $f == ${1:-}* ]]; }; then
    mkdir -p "target/src-staged/$(dirname "$f")" && cp "src/main/java/$f" "target/src-staged/$f"
  fi
done
mvn -o -q compile -Dstage.skip=true > target/java-check.log 2>&1
grep -E 'ERROR.*src-staged' target/java-check.log | sed 's#.*target/src-staged/##' | sort -u
echo "errors: $(grep -E 'ERROR.*src-staged' target/java-check.log | sed 's#.*target/src-staged/##' | sort -u | wc -l)"
