#!/bin/sh
# Maven puts no AAR on a class path: unpack them, make R, then run Maven.
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target/aar
mkdir -p target/r
for a in target/aar/*.aar; do
  d=${a%.aar}
  unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d target/classes
  case $(basename "$d") in
    material-*|appcompat-1*|cardview-*|coordinatorlayout-*|core-1*) res="$res -S $d/res" ;;
  esac
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res $res --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/res.apk \
  --extra-packages com.google.android.material:androidx.appcompat:androidx.core
javac -d target/classes $(find target/r -name R.java)
mvn "$@"
