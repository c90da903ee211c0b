#!/bin/bash
# Starts the program: builds it, starts the stand-in server (stubs/server) on 127.0.0.1, then runs
# the app under Robolectric from its launcher activity and reads commands from standard input:
#   click ID [N]   tap TEXT [N]   type ID TEXT   enter ID   pick FILE…   back   show   quit (README)
# After each command it prints the current screen and writes a PNG to screens/.
set -euo pipefail
cd "$(dirname "$0")"
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx8g}"
mvn -B -q --no-transfer-progress install -DskipTests >&2
mvn -B -q -f app/pom.xml dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target-cp.txt >&2
CP="app/target/test-classes:app/target/classes:$(cat app/target-cp.txt)"
rm -f app/target-cp.txt
PORT_FILE=$(mktemp)
java -cp "$CP" com.bradano.pingdiqiliepin.server.StubServer 0 > "$PORT_FILE" &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
for _ in $(seq 100); do grep -qE '[0-9]+' "$PORT_FILE" && break; sleep 0.1; done
PORT=$(grep -oE '[0-9]+' "$PORT_FILE" | head -1)
echo "stand-in server on 127.0.0.1:$PORT" >&2
java --add-opens=java.base/java.io=ALL-UNNAMED -Dpdql.server="http://127.0.0.1:$PORT/" -Drobolectric.usePreinstrumentedJars=false \
  -Drobolectric.logging.enabled=false -cp "$CP" org.junit.runner.JUnitCore com.bradano.pingdiqiliepin.PhoneSession
