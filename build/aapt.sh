#!/usr/bin/env bash
# Resources step of the Maven build (called by maven-antrun-plugin in generate-sources):
# unzips the AARs that maven-dependency-plugin copied, patches their res/ for Debian's aapt1
# (API-29 framework), puts their classes on the class path, runs aapt (the app's R.java and the
# resources apk that Robolectric reads) and writes an R for each library package.
set -euo pipefail
base=$1; target=$2
aars=$target/aars; gen=$target/generated-sources/r; classes=$target/classes
rm -rf "$aars" "$gen"; mkdir -p "$aars" "$gen" "$classes"
for f in "$target"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d=$aars/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
done
# aapt1 does not know API 30+ resource folders nor some aapt2 syntax
find "$aars" -path '*/res/*-v3?' -prune -exec rm -rf {} +
find "$aars" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' \
  -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
find "$aars" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
# classes of every AAR onto the compile and test class path
for j in "$aars"/*/classes.jar "$aars"/*/libs/*.jar; do
  [ -e "$j" ] || continue
  unzip -qqo "$j" -d "$classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' '*module-info.class'
done
args=()
for r in "$aars"/*/res; do [ -d "$r" ] && args+=(-S "$r"); done
assets=()
[ -d "$base/src/main/assets" ] && assets+=(-A "$base/src/main/assets")
for a in "$aars"/*/assets; do [ -d "$a" ] && assets+=(-A "$a"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_"
# library R classes: each extends the app's R, so library code finds its ids as inherited fields
app=$(grep -o 'package="[^"]*"' "$base/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
rjava=$gen/${app//.//}/R.java
sed -i -E 's/public static final class ([a-z]+) \{/public static class \1 {/' "$rjava"
nested=$(grep -oE 'public static class [a-z]+ \{' "$rjava" | awk '{print $4}')
pkgs=$(for m in "$aars"/*/AndroidManifest.xml; do
  d=$(dirname "$m"); [ -s "$d/R.txt" ] && grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2; done
  echo be.rottenrei.simpletrial)
for p in $(echo "$pkgs" | sort -u); do
  [ "$p" = "$app" ] && continue
  mkdir -p "$gen/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for n in $nested; do echo "  public static final class $n extends $app.R.$n {}"; done
    echo "}"; } > "$gen/${p//.//}/R.java"
done
