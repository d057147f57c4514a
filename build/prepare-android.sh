#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
#  1. unpacks the AARs that maven-dependency-plugin copied into target/aars, puts their classes on the class path
#     (target/classes; test-scoped ones in target/test-classes) and their resources in target/aar-res,
#     rewriting the three things Debian's AAPT1 rejects in AAPT2-era library values;
#  2. runs aapt: com.obnotra.storymaker.R with every library resource merged in, an R for each library package,
#     and the resource package that Robolectric loads (target/resources.ap_);
#  3. copies src/main/java, less the files named in build/excluded.txt, into target/built-src.
set -euo pipefail
target=$1
framework=$2
top=$(cd "$(dirname "$0")/.." && pwd)
cd "$top"

mkdir -p "$target/classes" "$target/test-classes" "$target/aar" "$target/aar-res"
packages=()
res_dirs=()
for aar in "$target"/aars/*.aar "$target"/test-aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  out="$target/aar/$name"
  case "$aar" in */test-aars/*) [ -e "$target/aars/$name.aar" ] && continue; classes="$target/test-classes" ;;
                 *) classes="$target/classes" ;; esac
  if [ ! -e "$out/.done" ] || [ "$aar" -nt "$out/.done" ] || [ "$0" -nt "$out/.done" ]; then
    rm -rf "$out"; mkdir -p "$out"
    unzip -q -o "$aar" -d "$out"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$classes" > /dev/null
      # kotlinc finds a library's top-level functions (e.g. material-dialogs' customView) through its kotlin_module
      [ -e "$jar" ] && { unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$classes" > /dev/null 2>&1 || true; }
    done
    if [ -d "$out/res" ]; then
      rm -rf "$target/aar-res/$name"; cp -r "$out/res" "$target/aar-res/$name"
      find "$target/aar-res/$name" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
    fi
    touch "$out/.done"
  fi
  case "$aar" in */test-aars/*) continue ;; esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$target/aar-res/$name" ] && res_dirs+=(-S "$target/aar-res/$name")
done

# every id named anywhere, declared once, so that a forward @id/x in a library layout resolves
ids="$target/aar-res-ids/values"
mkdir -p "$ids"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' src/main/res "$target"/aar-res 2>/dev/null | sed -E 's#@\+?id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$ids/ids.xml"

rdir="$target/generated-sources/r"
rm -rf "$rdir"; mkdir -p "$rdir"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_dirs[@]}" -S "$target/aar-res-ids" "${assets[@]}" \
  -J "$rdir" -F "$target/resources.ap_" --extra-packages "$extra"

# the sources that are built
built="$target/built-src"
rm -rf "$built"; mkdir -p "$built"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort |
  grep -vxF -f <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$top/build/excluded.txt" | grep -v '^$') |
  tar -cf - -T - | tar -xf - -C "$built")
