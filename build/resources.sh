#!/usr/bin/env bash
# Run by Maven in generate-sources (pom.xml). Unpacks the AARs that maven-dependency-plugin listed
# (a library before its dependencies) and links all resources with Debian's aapt2 against
# framework-res.apk: R classes for the app and every AAR package, and target/resources.ap_ for
# Robolectric.
set -euo pipefail
framework=$1
t=target
mkdir -p "$t/aar" "$t/res-compiled" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

split() { tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t runtime < <(split "$t/aar-runtime.txt")
mapfile -t testall < <(split "$t/aar-test.txt")

packages=()
links=()
unpack() { # aar, classes dir
  local aar=$1 dest=$2 name dir
  name=$(basename "$aar" .aar)
  dir="$t/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*'; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$t/res-compiled/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$t/res-compiled/$name.zip"
    links=("$t/res-compiled/$name.zip" "${links[@]}")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
}

for aar in "${runtime[@]}"; do unpack "$aar" "$t/classes"; done
for aar in "${testall[@]}"; do
  case " ${runtime[*]} " in *" $aar "*) ;; *) unpack "$aar" "$t/test-classes";; esac
done

rm -f "$t/res-compiled/app.zip"
aapt2 compile --dir src/main/res -o "$t/res-compiled/app.zip"
args=()
for z in "${links[@]}"; do args+=(-R "$z"); done
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^$' | sort -u | paste -sd: -)
rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
aapt2 link -o "$t/resources.ap_" -I "$framework" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${args[@]}" -R "$t/res-compiled/app.zip" -A src/main/assets \
  --java "$t/generated-sources/r" --extra-packages "$extra"
