#!/usr/bin/env bash
# Runs in generate-sources, after maven-dependency-plugin copied every AAR into
# target/aars/ (main) and target/aars-test/ (test only).
#  1. unpacks each AAR into <dir>/<name>/, then its classes.jar (+ libs/*.jar) into
#     target/classes or target/test-classes
#  2. aapt: R.java for the app package (+ thin R for every AAR package), resources.ap_ (binary resources)
#  3. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
base=${1:?basedir}
pkg=${2:?app package}
fwres=${3:-/usr/share/android-framework-res/framework-res.apk}
t=$base/target
gen=$t/generated-sources/r
mkdir -p "$gen" "$t/classes" "$t/test-classes/com/android/tools"

unjar() { # dir-of-aars dest
  local a d
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}/
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
    # aapt (v1) knows no <id name="x"/> shorthand that AARs built by aapt2-era AGP use
    if [ -d "${d}res" ]; then
      find "${d}res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
      # nor a format given again to a framework attribute (constraintlayout's android:translationX)
      find "${d}res" -path '*/values*/*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
      # nor a layout naming an id before the line that declares it
      find "${d}res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
  return 0
}
unjar "$t/aars" "$t/classes"
[ -d "$t/aars-test" ] && unjar "$t/aars-test" "$t/test-classes"

res=(-S "$base/src/main/res")
declare -A seen=()
pkgs=()
txtr=()
for d in "$t"/aars/*/ "$t"/aars-test/*/; do
  [ -d "$d" ] || continue
  # the old support library (under the bottom navigation) gives classes only: its resources
  # define AndroidX's attributes again with other formats; its R keeps the ids of its R.txt
  case "$(basename "$d")" in support-*|animated-vector-drawable-*|appcompat-v7-*|design-*)
    txtr+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)=$d/R.txt"); continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ] && [ "$p" != "$pkg" ] && [ -z "${seen[$p]:-}" ]; then seen[$p]=1; pkgs+=("$p"); fi
  fi
done
# R.java for the app only; every AAR package then gets an R whose nested classes extend the app's
# (static field lookup goes to the superclass), instead of aapt's --extra-packages full copies
# (72 x 9.5k lines, 40 MB of source here).
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I "$fwres" -J "$gen" -F "$t/resources.ap_"
appr="$gen/${pkg//.//}/R.java"
sed -i -E 's/^(  *)public static final class ([a-z_]+) \{/\1public static class \2 {/' "$appr"
kinds=$(sed -n -E 's/^ *public static class ([a-z_]+) \{.*/\1/p' "$appr")
for p in "${pkgs[@]}"; do
  mkdir -p "$gen/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for k in $kinds; do echo "  public static final class $k extends $pkg.R.$k {}"; done
    echo "}"; } > "$gen/${p//.//}/R.java"
done

# an R kept from R.txt extends the app's R (like the thin ones): names the app also has take the app's
# ids (appcompat's setup check finds its abc_vector_test drawable), the others keep R.txt's
for e in "${txtr[@]}"; do
  [ -f "${e#*=}" ] || continue
  p=${e%%=*}; mkdir -p "$gen/${p//.//}"
  sort -k2,2 -s "${e#*=}" | awk -v p="$p" -v app="$pkg" -v kinds=" $(echo $kinds) " '
    FNR == NR { if (match($0, /public static class [a-z_]+ \{/)) { c = $4 }
                else if (match($0, /public static final int(\[\])? [A-Za-z0-9_]+/)) { n = $0; sub(/.*public static final int(\[\])? /, "", n); sub(/[ =].*/, "", n); has[c " " n] = 1 }
                next }
    FNR == 1 { print "package " p ";"; print "public final class R {" }
    (($2 " " $3) in has) { next }
    { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      if ($2 != k) { if (k != "") print "  }"; k = $2
        print "  public static class " k (index(kinds, " " k " ") ? " extends " app ".R." k : "") " {" }
      print "    public static final " $1 " " $3 " = " v ";" }
    END { if (k != "") print "  }"; print "}" }' "$appr" - > "$gen/${p//.//}/R.java"
done

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
echo "android-res: $(( ${#res[@]} / 2 )) res dirs, ${#pkgs[@]} library R packages"
