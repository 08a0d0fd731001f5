#!/usr/bin/env bash
# Starts the program (under Robolectric, with the stand-in server): each argument is one call that
# the engine makes (of NPAForUnreal, GameActivity or another class) or an action of the player,
# e.g.  ./start.sh "setLocale 9" "getLocale"  (README, "Start")
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/start.classpath -Dmdep.includeScope=test >&2
exec java -Djava.library.path=target/native -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:target/test-config:target/monitor/classes.jar:$(cat target/start.classpath)" \
  standin.Start "$@"
