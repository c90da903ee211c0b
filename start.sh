#!/bin/bash
# Starts the program: builds it, starts the stand-in server (stubs/server) on 127.0.0.1, then runs
# the app under Robolectric from its launcher activity and reads commands from standard input:
#   click ID [N]   tap TEXT [N]   type ID TEXT   enter ID   pick FILE…   locate PLACE   back   show   quit (README)
# After each command it prints the current screen and writes a PNG to screens/.
# ./start.sh http://127.0.0.1:PORT/ starts a second phone on the running server of that address
# instead: it starts no server, uses the build the first start made (building again would change
# the classes under the running phone) and writes its PNGs to screens/phone-PID/.
set -euo pipefail
cd "$(dirname "$0")"
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx8g}"
URL="${1:-}"
if [ -z "$URL" ] || [ ! -f app/target/test-classes/com/bradano/pingdiqiliepin/PhoneSession.class ]; then
  mvn -B -q --no-transfer-progress install -DskipTests >&2
fi
CP_FILE=$(mktemp)
mvn -B -q -f app/pom.xml dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile="$CP_FILE" >&2
CP="app/target/test-classes:app/target/classes:$(cat "$CP_FILE")"
rm -f "$CP_FILE"
SCREENS=screens
if [ -z "$URL" ]; then
  PORT_FILE=$(mktemp)
  java -cp "$CP" com.bradano.pingdiqiliepin.server.StubServer 0 > "$PORT_FILE" &
  SERVER=$!
  trap 'kill $SERVER 2>/dev/null' EXIT
  for _ in $(seq 100); do grep -qE '[0-9]+' "$PORT_FILE" && break; sleep 0.1; done
  PORT=$(grep -oE '[0-9]+' "$PORT_FILE" | head -1)
  echo "stand-in server on 127.0.0.1:$PORT" >&2
  URL="http://127.0.0.1:$PORT/"
else
  URL="${URL%/}/"
  SCREENS="screens/phone-$$"
  echo "on the stand-in server at $URL" >&2
fi
java --add-opens=java.base/java.io=ALL-UNNAMED -Dpdql.server="$URL" -Dphone.screens="$SCREENS" -Drobolectric.usePreinstrumentedJars=false \
  -Drobolectric.logging.enabled=false -cp "$CP" org.junit.runner.JUnitCore com.bradano.pingdiqiliepin.PhoneSession
