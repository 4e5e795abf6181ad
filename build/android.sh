#!/usr/bin/env bash
# Android steps that Maven has no plugin for here: unpacks the AAR libraries (classes into the class
# output, res/ to aapt), runs Debian's aapt (R for the app and every AAR package, the resource APK
# that Robolectric reads) and stages src/main/java less the files listed in pending-sources.txt.
set -euo pipefail
target=$1
root=$(pwd)
aars=$target/aar
gen=$target/generated-sources/r
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

packages=()
res_args=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then (cd "$target/classes" && unzip -q -o "$dir/classes.jar" -x 'META-INF/*'); fi
    if [ -d "$dir/res" ]; then
      # aapt v1 reads neither <id name=/>, nor a format on an android: attr, nor a forward @id/
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr[^>]*name="android:[^"]*")[^>]*format="[^"]*"#\1#g' \
        -e 's#(<attr[^>]*)format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' {} +
      find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
  fi
  # Kotlin finds an AAR's top-level functions (lifecycleScope, doOnEnd...) only through its module file
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true; fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

# AARs that only the tests use (Robolectric's androidx.test): classes into the test output
for aar in "$target"/test-aars/*.aar; do
  [ -f "$target/aars/$(basename "$aar")" ] && continue
  dir=$aars/test-$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then (cd "$target/test-classes" && unzip -q -o "$dir/classes.jar" -x 'META-INF/*'); fi
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"

app_pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' src/main/AndroidManifest.xml | head -n 1)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_custom_package=$app_pkg
PROPS

# sources: everything under src/main/java except the files still pending
rm -rf "$target/staged-src"
cp -r src/main/java "$target/staged-src"
{ grep -v -E "^\s*(#|$)" pending-sources.txt || true; } | while IFS= read -r f; do rm -f "$target/staged-src/$f"; done
