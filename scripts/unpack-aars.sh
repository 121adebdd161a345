#!/usr/bin/env bash
# Unpacks each AAR that Maven copied into AAR_DIR into AAR_DIR/<name>/ (once per new file).
# Usage: unpack-aars.sh AAR_DIR
set -euo pipefail
cd "$1"
for aar in *.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir "$dir"
    (cd "$dir" && jar xf "../$aar")
  fi
done
