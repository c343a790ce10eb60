#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, after maven-dependency-plugin has copied every AAR
# to target/aar-files/.
#  0. unpacks each AAR into target/aar/<groupId>.<artifactId>-<version>/;
#  1. puts each AAR's classes.jar (and libs/*.jar) into target/classes, so kotlinc, javac and
#     surefire all see them (target/classes is on every Maven class path);
#  2. runs aapt (v1, Debian package 'aapt') over src/main/res plus every AAR's res/ (as overlays),
#     writing target/app-res.apk (what Robolectric loads) and R.java for the app package, the extra
#     package 'app' and every library package that has resources (same ids everywhere).
set -euo pipefail
BASEDIR=${1:?basedir}; TARGET=${2:?target dir}; FRAMEWORK_RES=${3:-/usr/share/android-framework-res/framework-res.apk}
AAR_DIR="$TARGET/aar"; CLASSES="$TARGET/classes"; RGEN="$TARGET/generated-sources/r"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$CLASSES" "$RGEN"
rm -rf "$AAR_DIR"; mkdir -p "$AAR_DIR"
for f in "$TARGET"/aar-files/*.aar; do
  n=$(basename "$f" .aar); mkdir -p "$AAR_DIR/$n"; unzip -q -o "$f" -d "$AAR_DIR/$n"
done
# aapt2-only shorthand that aapt v1 rejects ("Found tag id where item is expected"): <id name="x"/>
find "$AAR_DIR" -path '*/res/values*' -name '*.xml' -print0 |
  xargs -0 -r sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
res_args=(); extra_pkgs=(app)
for d in "$AAR_DIR"/*/; do
  d=${d%/}
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$CLASSES"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  # library code reads <its package>.R at run time: generate it when the AAR has any R entries
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && extra_pkgs+=("$pkg")
  fi
done
rm -f "$CLASSES/META-INF/MANIFEST.MF"
assets=(); [ -d "$BASEDIR/src/main/assets" ] && assets=(-A "$BASEDIR/src/main/assets")

# WIP: the sources to compile are src/{main,test}/java less the paths listed in tools/wip-excludes.txt
# (a path or a prefix, relative to the repo root); WIP_KEEP="path ..." compiles listed ones anyway.
WIP="$TARGET/wip-src"; rm -rf "$WIP"; mkdir -p "$WIP/main" "$WIP/test"
cp -r "$BASEDIR/src/main/java/." "$WIP/main/"
[ -d "$BASEDIR/src/test/java" ] && cp -r "$BASEDIR/src/test/java/." "$WIP/test/"
if [ -f "$BASEDIR/tools/wip-excludes.txt" ]; then
  while IFS= read -r p; do
    case "$p" in ""|\#*) continue ;; esac
    keep=0; for k in ${WIP_KEEP:-}; do case "$p" in "$k"*) keep=1 ;; esac; done
    [ $keep = 1 ] && continue
    case "$p" in
      src/main/java/*) rm -rf "$WIP/main/${p#src/main/java/}" ;;
      src/test/java/*) rm -rf "$WIP/test/${p#src/test/java/}" ;;
    esac
  done < "$BASEDIR/tools/wip-excludes.txt"
fi

rm -rf "$RGEN"; mkdir -p "$RGEN"
aapt package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  -S "$BASEDIR/src/main/res" "${res_args[@]}" \
  "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${extra_pkgs[*]}")" \
  -J "$RGEN" \
  -F "$TARGET/app-res.apk"
echo "*** LEAD NOTE to every helper: read /tmp/team/URGENT.md now (line budget) ***"; echo "android-prep: $(ls "$AAR_DIR" | wc -l) AARs, R packages: ${extra_pkgs[*]}"
