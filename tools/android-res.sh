#!/usr/bin/env bash
# Android resources for a plain-JVM (Robolectric) Maven build. Run by exec-maven-plugin in
# generate-sources as:  android-res.sh <aar files, colon separated> <extra R packages, colon separated>
#  1. explodes every .aar of the list into target/aars/<nn>-<file name>/ (classpath order)
#  2. unzips their classes.jar (and libs/*.jar) into target/classes, so javac and the tests see them
#  3. patches the aapt2-era library resources so that Debian's aapt (v1) accepts them
#  4. aapt: R.java for the manifest package, the extra packages and every library package,
#     and target/app.ap_ (compiled resources + manifest + assets) for Robolectric's binary mode
#  5. target/test-classes/com/android/tools/test_config.properties, which points Robolectric at them
#     (assets are read from the .ap_, so android_merged_assets is not needed)
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # apt-get install aapt android-framework-res
if ! command -v aapt >/dev/null || [[ ! -f $FRAMEWORK ]]; then
  echo "android-res.sh: needs Debian's aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2
  exit 1
fi

manifest_package() { local m; m=$(<"$1"); if [[ $m =~ package=\"([^\"]+)\" ]]; then echo "${BASH_REMATCH[1]}"; fi; }
MANIFEST=$PWD/src/main/AndroidManifest.xml
APP_PKG=$(manifest_package "$MANIFEST")
PKGS=${2:-}
RES=(-S "$PWD/src/main/res")             # leftmost -S wins in aapt v1: app first, then libraries
rm -rf "$T/aars" "$T/generated-sources/r" "$T/app.ap_"
mkdir -p "$T/aars" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

IFS=: read -ra AARS <<< "${1:-}"
n=0
for f in "${AARS[@]}"; do
  [[ $f == *.aar ]] || continue
  n=$((n + 1))
  d=$T/aars/$(printf %02d $n)-$(basename "$f" .aar)   # numbered: two aars may share a file name
  unzip -qo "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [[ -f $j ]]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  p=$(manifest_package "$d/AndroidManifest.xml")
  if [[ -n $p ]]; then PKGS+=:$p; fi
  if [[ -d $d/res ]]; then RES+=(-S "$d/res"); fi
done

# aapt v1 vs. resources built by aapt2:
#  - <id name="x"/> is aapt2 shorthand for <item type="id" name="x"/>
#  - an <attr> with <enum>/<flag> values may be defined only once (support-compat and androidx.core
#    both define fontStyle, ...): keep the first definition, turn later ones inside
#    <declare-styleable> into references and drop later top-level ones
#  - android:lStar is an API 31 attribute that framework-res (API 29) lacks
LIBVALUES=()
for ((i = 3; i < ${#RES[@]}; i += 2)); do
  for v in "${RES[i]}"/values*/*.xml; do
    if [[ -f $v ]]; then LIBVALUES+=("$v"); fi
  done
done
if ((${#LIBVALUES[@]})); then
  perl -0777 -i -pe '
    sub once { my ($def, $attrs, $in_styleable) = @_; my ($n) = $attrs =~ /\bname="([^"]+)"/;
               return $def unless $seen{$n}++; return $in_styleable ? "<attr name=\"$n\"/>" : "" }
    my $A = qr{(<attr\s((?:[^>/]|/(?!>))*)>.*?</attr>)}s;
    s{(<declare-styleable\b[^>]*(?<!/)>.*?</declare-styleable>)|$A}{
      defined $1 ? ($1 =~ s{$A}{once($1, $2, 1)}ger) : once($2, $3, 0) }gse;
    s{<id name=}{<item type="id" name=}g;
    s{\s*<attr name="android:lStar"\s*/>}{}g;
  ' "${LIBVALUES[@]}"
fi

OPTS=()
if [[ -d src/main/assets ]]; then OPTS+=(-A "$PWD/src/main/assets"); fi
if [[ -n ${PKGS#:} ]]; then OPTS+=(--extra-packages "${PKGS#:}"); fi
aapt package -f -m --auto-add-overlay -M "$MANIFEST" "${RES[@]}" "${OPTS[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" -F "$T/app.ap_"

CONFIG=$T/test-classes/com/android/tools/test_config.properties
printf '%s\n' "android_resource_apk=$T/app.ap_" "android_merged_manifest=$MANIFEST" \
  "android_custom_package=$APP_PKG" > "$CONFIG"
echo "android-res.sh: $n aars, $(((${#RES[@]} - 2) / 2)) library res dirs, R.java in $(find "$T/generated-sources/r" -name R.java | wc -l) packages"
