#!/usr/bin/env bash
# Local stand-in for the app's Parse (Back4App) server: starts the real parse-server (config/index.js)
# on http://localhost:1337/parse over a private PostgreSQL 15 + PostGIS cluster, and waits until
# /parse/health answers. Does nothing when the server already answers. Installs PostgreSQL and
# PostGIS from Debian when missing. The cluster, its socket and the logs live in
# $PARSE_SERVER_RUN_DIR (default /tmp/oms-parse-server); stop.sh stops both servers.
set -euo pipefail
HERE="$(cd "$(dirname "$0")" && pwd)"
PORT="${PARSE_SERVER_PORT:-1337}"
HEALTH_URL="http://localhost:${PORT}/parse/health"
RUN_DIR="${PARSE_SERVER_RUN_DIR:-/tmp/oms-parse-server}"
PG_MAJOR="${PG_MAJOR:-15}"
DB_NAME=oms_parse

answers() {
  node -e 'fetch(process.argv[1], { signal: AbortSignal.timeout(3000) })
    .then(r => process.exit(r.ok ? 0 : 1), () => process.exit(1))' "$HEALTH_URL"
}

if answers; then
  echo "parse-server already answers at $HEALTH_URL"
  exit 0
fi

SUDO=""; [ "$(id -u)" -ne 0 ] && SUDO=sudo
apt_install() {
  [ -n "${APT_UPDATED:-}" ] || { $SUDO apt-get update -qq; APT_UPDATED=1; }
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq "$@" >/dev/null
}

# PostgreSQL and PostGIS from Debian.
PG_BIN="/usr/lib/postgresql/$PG_MAJOR/bin"
[ -x "$PG_BIN/postgres" ] || apt_install "postgresql-$PG_MAJOR"
[ -f "/usr/share/postgresql/$PG_MAJOR/extension/postgis.control" ] && [ -f "/usr/lib/postgresql/$PG_MAJOR/lib/postgis-3.so" ] \
  || apt_install "postgresql-$PG_MAJOR-postgis-3"

# PostgreSQL refuses to run as root: then the cluster belongs to the postgres user.
if [ "$(id -u)" -eq 0 ]; then
  id postgres >/dev/null 2>&1 || useradd --system --home-dir /var/lib/postgresql --shell /bin/bash postgres
  as_pg() { runuser -u postgres -- "$@"; }
else
  as_pg() { "$@"; }
fi

PG_DIR="$RUN_DIR/pg"
PGDATA="$PG_DIR/data"
mkdir -p "$RUN_DIR/logs" "$PGDATA"
chmod 755 "$RUN_DIR" "$PG_DIR"
chmod 700 "$PGDATA"
if [ "$(id -u)" -eq 0 ]; then chown -R postgres: "$PG_DIR"; fi

if [ ! -f "$PGDATA/PG_VERSION" ]; then
  as_pg "$PG_BIN/initdb" -D "$PGDATA" -U postgres --auth=trust -E UTF8 --no-locale >"$PG_DIR/initdb.log"
fi

if as_pg "$PG_BIN/pg_ctl" -D "$PGDATA" status >/dev/null 2>&1; then
  PG_PORT="$(sed -n 4p "$PGDATA/postmaster.pid")"
else
  # A free local port, chosen by the kernel.
  PG_PORT="$(node -e 'const s=require("net").createServer().listen(0,"127.0.0.1",()=>{console.log(s.address().port);s.close()})')"
  as_pg "$PG_BIN/pg_ctl" -D "$PGDATA" -l "$PG_DIR/postgres.log" -w -t 60 start \
    -o "-p $PG_PORT -c listen_addresses=127.0.0.1 -c unix_socket_directories=$PG_DIR" >/dev/null
fi

psql_pg() { PGOPTIONS="-c client_min_messages=warning" "$PG_BIN/psql" -h 127.0.0.1 -p "$PG_PORT" -U postgres -v ON_ERROR_STOP=1 -qtA "$@"; }
if [ -z "$(psql_pg -d postgres -c "SELECT 1 FROM pg_database WHERE datname = '$DB_NAME'")" ]; then
  psql_pg -d postgres -c "CREATE DATABASE $DB_NAME"
fi
psql_pg -d "$DB_NAME" -c "CREATE EXTENSION IF NOT EXISTS postgis" >/dev/null

# The locked packages, installed again only when package-lock.json changed.
cd "$HERE"
LOCK_SUM="$(sha256sum package-lock.json | cut -d' ' -f1)"
if [ "$(cat node_modules/.oms-lock-sum 2>/dev/null)" != "$LOCK_SUM" ]; then
  npm ci --no-audit --no-fund --loglevel=error >/dev/null
  echo "$LOCK_SUM" >node_modules/.oms-lock-sum
fi

# A parse-server of an earlier start that no longer answers is ended first (only if that pid is
# still a config/index.js process).
OLD_PID="$(cat "$RUN_DIR/parse-server.pid" 2>/dev/null || true)"
if [ -n "$OLD_PID" ] && tr '\0' ' ' 2>/dev/null <"/proc/$OLD_PID/cmdline" | grep -q 'config/index.js'; then
  kill -TERM "$OLD_PID" 2>/dev/null; kill -CONT "$OLD_PID" 2>/dev/null
  for _ in $(seq 1 20); do kill -0 "$OLD_PID" 2>/dev/null || break; sleep 0.5; done
fi
rm -f "$RUN_DIR/parse-server.pid"
PARSE_SERVER_RUN_DIR="$RUN_DIR" PARSE_SERVER_PORT="$PORT" \
  PARSE_SERVER_DATABASE_URI="postgres://postgres@127.0.0.1:$PG_PORT/$DB_NAME" \
  setsid nohup node config/index.js >"$RUN_DIR/parse-server.log" 2>&1 </dev/null &
echo $! >"$RUN_DIR/parse-server.pid"

for _ in $(seq 1 120); do
  if answers; then
    echo "parse-server answers at $HEALTH_URL (PostgreSQL on 127.0.0.1:$PG_PORT, logs in $RUN_DIR)"
    exit 0
  fi
  if ! kill -0 "$(cat "$RUN_DIR/parse-server.pid")" 2>/dev/null; then break; fi
  sleep 1
done
kill "$(cat "$RUN_DIR/parse-server.pid")" 2>/dev/null || true
echo "parse-server did not start; last lines of $RUN_DIR/parse-server.log:" >&2
tail -n 40 "$RUN_DIR/parse-server.log" >&2
exit 1
