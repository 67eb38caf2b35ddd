#!/usr/bin/env bash
# Generated classes that src/main/java already holds are compiled from there, not from the copies
# that kapt and aapt2 wrote.
cd "$(dirname "$0")/.."
for dir in target/generated-sources/kapt/compile target/generated-sources/r; do
  [ -d "$dir" ] || continue
  (cd "$dir" && find . -name '*.java') | while read -r f; do
    [ -e "src/main/java/$f" ] && rm "$dir/$f"
  done
done
exit 0
