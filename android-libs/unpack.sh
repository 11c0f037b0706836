#!/usr/bin/env bash
# Unpacks each AAR that Maven copied into <build dir>/aar-files to <build dir>/aars/<name>/ (res/, manifest) and
# merges its classes.jar and libs/*.jar into <build dir>/classes, the classes of this module.
set -euo pipefail
out=$1
mkdir -p "$out/aars" "$out/classes"
for f in "$out"/aar-files/*.aar; do
  d="$out/aars/$(basename "$f" .aar)"
  [ "$d/AndroidManifest.xml" -nt "$f" ] && continue
  rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d "$out/classes" 2>/dev/null
  done
  touch "$d/AndroidManifest.xml"
done
