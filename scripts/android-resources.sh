#!/usr/bin/env bash
# Unpacks the AAR libraries onto the class paths and makes R and the resource apk with aapt.
#   $1 = the build directory (target), $2 = the framework-res.apk that aapt links against.
set -euo pipefail
out=$1; framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res=(); pkgs=()
for kind in main test; do
  dest=$out/classes; [ $kind = test ] && dest=$out/test-classes
  for aar in "$out/aar/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$out/aar/x/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
      case "$aar" in *slidinguppanel*) # built against the old support library: rename its references to androidx
        printf '%s\n' 'rule android.support.v4.view.** androidx.core.view.@1' 'rule android.support.v4.widget.** androidx.core.widget.@1' \
          'rule android.support.v7.widget.** androidx.recyclerview.widget.@1' > "$dir/rules.txt"
        java -cp "$out/jarjar/*" org.pantsbuild.jarjar.Main process "$dir/rules.txt" "$dir/classes.jar" "$dir/androidx.jar"
        mv "$dir/androidx.jar" "$dir/classes.jar" ;;
      esac
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*'
      done
      # aapt 1 rejects <id name="x"/> in values
      find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} + 2>/dev/null || true
    fi
    [ $kind = main ] || continue
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  done
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I "$framework" "${assets[@]}" -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=io.evravio
PROPS
