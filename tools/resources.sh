#!/usr/bin/env bash
# Android build step that Maven runs in generate-sources: unpacks the AAR libraries (classes for
# javac, kotlinc and the tests) and links their resources with the app's into target/resources.apk
# and the R classes, with Debian's aapt2 against the framework's resources.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/flat && mkdir -p $t/aar $t/flat $t/classes $t/test-classes $t/generated-sources/r
links=() packages=()
for aar in $t/aar-all/*.aar; do
  name=$(basename "$aar" .aar) dir=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  # libraries of the tests' host go with the test classes, the app's own with the app's classes
  out=$t/classes; [ -f "$t/aar-main/$name.aar" ] || out=$t/test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $out; done
  [ "$out" = $t/classes ] || continue
  if [ -d "$dir/res" ]; then aapt2 compile --dir "$dir/res" -o $t/flat/$name.zip; links+=(-R $t/flat/$name.zip); fi
  [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt2 compile --dir stubs/res -o $t/flat/stubs.zip
aapt2 compile --dir src/main/res -o $t/flat/app.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${links[@]}" -R $t/flat/stubs.zip -R $t/flat/app.zip --java $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -o $t/resources.apk
