#!/usr/bin/env bash
# Local stand-in for the app's Parse (Back4App) server: stops what start.sh started (the
# parse-server process, then the private PostgreSQL cluster). The data stay in the run dir.
set -uo pipefail
RUN_DIR="${PARSE_SERVER_RUN_DIR:-/tmp/oms-parse-server}"
PG_BIN="/usr/lib/postgresql/${PG_MAJOR:-15}/bin"

if [ -f "$RUN_DIR/parse-server.pid" ]; then
  kill "$(cat "$RUN_DIR/parse-server.pid")" 2>/dev/null || true
  rm -f "$RUN_DIR/parse-server.pid"
fi
if [ -f "$RUN_DIR/pg/data/postmaster.pid" ]; then
  if [ "$(id -u)" -eq 0 ]; then
    runuser -u postgres -- "$PG_BIN/pg_ctl" -D "$RUN_DIR/pg/data" -m fast -w stop
  else
    "$PG_BIN/pg_ctl" -D "$RUN_DIR/pg/data" -m fast -w stop
  fi
fi
