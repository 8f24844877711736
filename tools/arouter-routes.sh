#!/usr/bin/env bash
# Runs arouter-compiler's route and interceptor processors over the compiled classes that carry @Route or
# @Interceptor (Kotlin and Java alike), then compiles what they generate (ARouter$$Root$$app, ARouter$$Group$$*,
# ARouter$$Providers$$app, ARouter$$Interceptors$$app) into target/classes, and registers them as ARouter's
# Gradle plugin would (tools/ArouterRegister.java). The first commit holds its own ARouter injectors, so the
# Autowired processor is not run.
set -euo pipefail
cd "${1:-.}"
T=target
gen="$T/generated-sources/arouter"
rm -rf "$gen"; mkdir -p "$gen"
# Java files (stand-ins in stubs/ too) are processed from source (the interceptor check compares the declared interface), Kotlin
# classes by name from their class files.
classes=$( (grep -rlE '^@(Route|Interceptor)\(' "$T/src" stubs || true) | while IFS= read -r f; do
  case "$f" in
    *.java) echo "$f" ;;
    *) pkg=$(sed -nE 's/^package ([A-Za-z0-9_.]+);?.*/\1/p' "$f" | head -1)
       name=$(basename "$f"); echo "$pkg.${name%.*}" ;;
  esac
done)
cp="$T/classes:$(cat "$T/compile-classpath.txt")"
# What an earlier build generated goes first; arouter-api's own index classes stay.
if [ -d "$T/classes/com/alibaba/android/arouter/routes" ]; then
  find "$T/classes/com/alibaba/android/arouter/routes" -name 'ARouter$$*' ! -name '*$$arouterapi.class' \
    ! -name 'ARouter$$Group$$arouter.class' -delete
fi
# As Jetifier does for an AndroidX app: the compiler's support-library Fragment becomes AndroidX's.
apt="$T/apt"
rm -rf "$apt"; mkdir -p "$apt/x"
compiler=$(tr ':' '\n' < "$T/compile-classpath.txt" | grep '/arouter-compiler-')
(cd "$apt/x" && unzip -q "$compiler")
find "$apt/x" -name '*.class' -print0 | xargs -0 perl -0777 -pi -e \
  's/\x01\x00\x1fandroid\.support\.v4\.app\.Fragment/\x01\x00\x1eandroidx.fragment.app.Fragment/g'
(cd "$apt/x" && jar cf ../arouter-compiler.jar .)
if [ -n "$classes" ]; then
  javac -proc:only -implicit:none -nowarn -cp "$cp" -processorpath "$apt/arouter-compiler.jar:$cp" \
    -processor com.alibaba.android.arouter.compiler.processor.RouteProcessor,com.alibaba.android.arouter.compiler.processor.InterceptorProcessor \
    -AAROUTER_MODULE_NAME=app -s "$gen" $classes
  find "$gen" -name '*.java' > "$T/arouter-sources.txt"
  javac -proc:none -nowarn -d "$T/classes" -cp "$cp" @"$T/arouter-sources.txt"
fi

# Map arouter-api to AndroidX and register every route index in LogisticsCenter, from a fresh copy of it each build.
(cd "$T/classes" && unzip -q -o "$(ls ../aar/arouter-api-*/classes.jar)" 'com/alibaba/android/arouter/core/LogisticsCenter.class')
asm=$(tr ':' '\n' < "$T/compile-classpath.txt" | grep -E '/org/ow2/asm/asm(-commons|-tree)?/' | paste -sd:)
java -cp "$asm" tools/ArouterRegister.java "$T/classes"
