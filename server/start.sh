#!/usr/bin/env bash
# Starts the real parse-server on PostgreSQL at 127.0.0.1:1337/parse, with the LoveWordEN and
# LoveWordTR classes, and the store stand-in (stubs/market) at 127.0.0.1:1338. Safe to run twice.
set -euo pipefail
cd "$(dirname "$0")"
URL=http://127.0.0.1:1337/parse
service postgresql start
sql() { su postgres -c "psql -tAc \"$1\""; }
sql "SELECT 1 FROM pg_roles WHERE rolname='parse'" | grep -q 1 || sql "CREATE ROLE parse LOGIN PASSWORD 'parse'"
sql "SELECT 1 FROM pg_database WHERE datname='parse'" | grep -q 1 || sql "CREATE DATABASE parse OWNER parse"
[ -d node_modules ] || npm ci --no-audit --no-fund
if ! curl -sf $URL/health > /dev/null; then
  nohup node_modules/.bin/parse-server --appId allaboutus --clientKey allaboutus-client-key --masterKey allaboutus-master-key \
    --databaseURI postgres://parse:parse@127.0.0.1:5432/parse --port 1337 --mountPath /parse --serverURL $URL > parse-server.log 2>&1 &
fi
if ! curl -s 127.0.0.1:1338 > /dev/null; then
  nohup node ../stubs/market/store.js > store.log 2>&1 &
fi
for i in $(seq 60); do curl -sf $URL/health > /dev/null && curl -s 127.0.0.1:1338 > /dev/null && break; sleep 1; done
# Only the master key creates classes; one that exists already answers an error.
for class in LoveWordEN LoveWordTR; do
  curl -s -H "X-Parse-Application-Id: allaboutus" -H "X-Parse-Master-Key: allaboutus-master-key" -H "Content-Type: application/json" \
    -d '{"fields":{"Word":{"type":"String"},"Owner":{"type":"String"}}}' $URL/schemas/$class
  echo
done
