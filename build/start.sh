#!/usr/bin/env bash
# The start: runs the backend stand-in on loopback, then the app as its host would (Start.java),
# with the setting backend.host pointing the app's URLs at the stand-in.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B -f stubs/server/pom.xml compile
mvn -q -B -f stubs/server/pom.xml exec:java & server=$!
trap 'kill $server' EXIT
until (echo > /dev/tcp/127.0.0.1/8090) 2>/dev/null; do sleep 1; done
mvn -q -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dbackend.host=127.0.0.1:8090
