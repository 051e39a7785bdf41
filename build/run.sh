#!/usr/bin/env bash
# The run command (README): starts the stubs/ server, then the app from its launcher activity on
# Robolectric, with the JVM proxy settings pointing the app's http and https hosts at that server
# and the trust store holding its certificate; stops the server at the end. Arguments: latitude
# longitude [port].
set -euo pipefail
cd "$(dirname "$0")/.."
LAT=${1:-48.8566} LON=${2:-2.3522} PORT=${3:-8089}
LOG=$(mktemp)
java stubs/server/StubServer.java "$PORT" > "$LOG" 2>&1 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null || true; rm -f "$LOG"' EXIT
for _ in $(seq 50); do grep -q . "$LOG" && break; sleep 0.2; done
mvn -B -q test-compile exec:exec -Dexec.classpathScope=test -Dexec.executable=java \
    -Dexec.args="-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=$PORT -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=$PORT \
    -Djavax.net.ssl.trustStore=$PWD/target/stubserver.p12 -Djavax.net.ssl.trustStorePassword=stubserver \
    -Drobolectric.usePreinstrumentedJars=false -cp %classpath com.hd.thermometer.PhoneRun $LAT $LON"
