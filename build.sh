#!/bin/bash
set -e
for a in ${1//:/ }; do
  d=target/aar-$(basename $a .aar)
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d target/aar-classes
  [ -d $d/res ] && S="$S -S $d/res"
  sed -i 's/<id /<item type="id" /' $d/res/values/values.xml 2>/dev/null || :
  P="$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -J target \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ --extra-packages ${P#:}
javac -d target/aar-classes $(find target -name R.java)
kotlinc() { java -cp $2 org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib \
  -Xskip-metadata-version-check -cp $3:target/aar-classes "${@:4}" \
  -Xplugin=$(tr : '\n' <<< $2 | grep android-extensions) -P plugin:org.jetbrains.kotlin.android:package=com.tellerel.core \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res"; }
kotlinc "$@" -d target/classes src/main/java stubs
kotlinc "$@" -d target/test-classes src/test/java
