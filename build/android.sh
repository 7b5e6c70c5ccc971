#!/usr/bin/env bash
# The Android steps that Maven has no plugin for here, run in generate-sources: unpack the AARs
# that maven-dependency-plugin copied (their classes onto the class paths, their res for aapt),
# compile all resources with Debian's aapt v1 into target/resources.ap_ (Robolectric reads it) and
# write R for the app (com.ksbm.referpro) and for every other package that names an R.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
app=com.ksbm.referpro
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aar/x $t/aar/res $t/generated-sources/r
mkdir -p $t/aar/x $t/aar/res/ids/values $t/generated-sources/r $t/classes $t/test-classes

unpack() { # $1: folder of .aar files, $2: class folder they go to
  for a in "$1"/*.aar; do
    d=$t/aar/x/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
unpack $t/aar/test $t/test-classes
rm -rf $t/aar/x; mkdir -p $t/aar/x
unpack $t/aar/main $t/classes

# aapt v1 reads neither <id name=".."/> nor a format on android: attributes in declare-styleable
res=(-S src/main/res)
pkgs="com.raltanex.jobseeker"
for d in $t/aar/x/*; do
  pkgs="$pkgs $(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
  [ -d "$d/res" ] || continue
  r=$t/aar/res/$(basename "$d")
  cp -r "$d/res" "$r"
  find "$r" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<id name="([^"]*)"[^>]*\/>/<item type="id" name="\1"\/>/g' \
    -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
    -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' {} +
  res+=(-S "$r")
done

# aapt v1 can't refer to an @id declared later by @+id, so every such id is declared up front
{
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res $t/aar/res | sort -u | sed -E 's/@\+id\/(.*)/  <item type="id" name="\1"\/>/'
  echo '</resources>'
} > $t/aar/res/ids/values/ids.xml
res+=(-S $t/aar/res/ids)

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I $fw \
  -J $t/generated-sources/r -F $t/resources.ap_

# other packages' R extend the app's, whose inner classes must therefore not be final
r=$t/generated-sources/r/${app//.//}/R.java
sed -i 's/public static final class/public static class/' "$r"
kinds=$(grep -oE 'public static class [a-z]+' "$r" | awk '{print $4}')
for p in $(echo $pkgs | tr ' ' '\n' | sort -u | grep -vx $app); do
  mkdir -p $t/generated-sources/r/${p//.//}
  {
    echo "package $p;"
    echo "public final class R {"
    for k in $kinds; do echo "    public static class $k extends $app.R.$k {}"; done
    echo "}"
  } > $t/generated-sources/r/${p//.//}/R.java
done
