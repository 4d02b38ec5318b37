#!/usr/bin/env bash
# The start command: builds if needed, starts the backend stand-in (stubs/backend) on the address
# that src/main/assets/appConfig names, then launches the app under Robolectric (AppLauncher) and
# prints the screen it settles on; the picture is written to target/screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >/dev/null
java -cp "target/test-classes:target/classes:$(cat target/cp.txt)" backend.BackendServer src/main/assets/appConfig &
backend=$!
trap 'kill $backend' EXIT
mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false | grep -vE '^\[(INFO|WARNING)\]'
