#!/bin/bash
# Regenerates the flat Android dependency list for pom.xml (prints <dependency> lines).
set -euo pipefail
KOTLIN=2.1.20; COMPOSE=1.7.6; LIFECYCLE=2.8.7; CORE=1.13.1; COROUTINES=1.9.0; ACCOMPANIST=0.34.0
MAIN=(
  org.jetbrains.kotlin:kotlin-stdlib:$KOTLIN
  androidx.compose.runtime:runtime-android:$COMPOSE
  androidx.compose.runtime:runtime-livedata:1.11.0
  androidx.compose.ui:ui-android:$COMPOSE
  androidx.compose.foundation:foundation-android:$COMPOSE
  androidx.compose.animation:animation-android:$COMPOSE
  androidx.compose.material:material-android:$COMPOSE
  androidx.compose.material:material-icons-extended-android:$COMPOSE
  androidx.compose.material3:material3-android:1.3.1
  androidx.activity:activity-compose:1.9.3
  androidx.navigation:navigation-compose:2.7.7
  com.google.accompanist:accompanist-navigation-animation:$ACCOMPANIST
  com.google.accompanist:accompanist-pager:$ACCOMPANIST
  com.google.accompanist:accompanist-pager-indicators:$ACCOMPANIST
  com.google.accompanist:accompanist-swiperefresh:$ACCOMPANIST
  com.google.accompanist:accompanist-flowlayout:$ACCOMPANIST
  io.coil-kt:coil-compose:1.4.0
  androidx.paging:paging-compose-android:3.4.0
  androidx.constraintlayout:constraintlayout-compose-android:1.1.1
  androidx.hilt:hilt-navigation-compose:1.2.0
  com.google.dagger:hilt-android:2.51.1
  androidx.room:room-runtime:2.8.4
  androidx.room:room-ktx:2.8.4
  androidx.room:room-paging-android:2.8.4
  androidx.lifecycle:lifecycle-livedata:$LIFECYCLE
  androidx.lifecycle:lifecycle-viewmodel-ktx:$LIFECYCLE
  com.squareup.moshi:moshi:1.15.1
  com.squareup.moshi:moshi-kotlin:1.15.1
  com.squareup.retrofit2:retrofit:2.9.0
  com.squareup.retrofit2:converter-moshi:2.9.0
  com.squareup.okhttp3:okhttp:4.12.0
  org.jsoup:jsoup:1.17.2
  org.apache.commons:commons-lang3:3.17.0
)
TEST=(
  androidx.compose.ui:ui-test-junit4-android:$COMPOSE
  androidx.compose.ui:ui-test-manifest:$COMPOSE
  androidx.test:monitor:1.8.0
  androidx.test.espresso:espresso-idling-resource:3.7.0
  junit:junit:4.13.2
)
PINS=()
for a in runtime runtime-saveable ui ui-geometry ui-graphics ui-text ui-unit ui-util ui-test ui-test-junit4 \
         foundation foundation-layout animation animation-core material material-ripple; do
  case $a in runtime*) g=androidx.compose.runtime;; ui*) g=androidx.compose.ui;; foundation*) g=androidx.compose.foundation;;
             animation*) g=androidx.compose.animation;; material*) g=androidx.compose.material;; esac
  PINS+=("$g:$a=$COMPOSE" "$g:$a-android=$COMPOSE")
done
PINS+=(androidx.compose.ui:ui-test-manifest=$COMPOSE)
for a in lifecycle-common lifecycle-common-jvm lifecycle-common-java8 lifecycle-livedata lifecycle-livedata-core \
         lifecycle-livedata-core-ktx lifecycle-livedata-ktx lifecycle-process lifecycle-runtime lifecycle-runtime-android \
         lifecycle-runtime-compose lifecycle-runtime-compose-android lifecycle-runtime-ktx lifecycle-runtime-ktx-android \
         lifecycle-viewmodel lifecycle-viewmodel-android lifecycle-viewmodel-compose lifecycle-viewmodel-compose-android \
         lifecycle-viewmodel-ktx lifecycle-viewmodel-savedstate lifecycle-viewmodel-savedstate-android; do
  PINS+=("androidx.lifecycle:$a=$LIFECYCLE")
done
PINS+=(androidx.core:core=$CORE androidx.core:core-ktx=$CORE)
for a in kotlin-stdlib kotlin-reflect kotlin-stdlib-jdk7 kotlin-stdlib-jdk8; do PINS+=("org.jetbrains.kotlin:$a=$KOTLIN"); done
for a in kotlinx-coroutines-android kotlinx-coroutines-core kotlinx-coroutines-core-jvm kotlinx-coroutines-test kotlinx-coroutines-test-jvm; do
  PINS+=("org.jetbrains.kotlinx:$a=$COROUTINES")
done
exec python3 "$(dirname "$0")/resolve.py" --main "${MAIN[@]}" --test "${TEST[@]}" --pin "${PINS[@]}"
