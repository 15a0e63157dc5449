#!/usr/bin/env bash
# Starts the app's Parse backend on this machine, the real parse-server on PostgreSQL, at
# 127.0.0.1:1337/parse, and the store stand-in (stubs/market) at 127.0.0.1:1338. Safe to run twice.
set -euo pipefail
cd "$(dirname "$0")"
APP_ID=allaboutus
CLIENT_KEY=allaboutus-client-key
MASTER_KEY=allaboutus-master-key
URL=http://127.0.0.1:1337/parse

service postgresql start
sql() { su postgres -c "psql -tAc \"$1\""; }
sql "SELECT 1 FROM pg_roles WHERE rolname='parse'" | grep -q 1 || sql "CREATE ROLE parse LOGIN PASSWORD 'parse'"
sql "SELECT 1 FROM pg_database WHERE datname='parse'" | grep -q 1 || su postgres -c "createdb -O parse parse"

[ -d node_modules ] || npm ci --no-audit --no-fund
if ! curl -sf $URL/health > /dev/null; then
  nohup node_modules/.bin/parse-server --appId $APP_ID --clientKey $CLIENT_KEY --masterKey $MASTER_KEY \
    --databaseURI postgres://parse:parse@127.0.0.1:5432/parse --port 1337 --mountPath /parse --serverURL $URL > parse-server.log 2>&1 &
fi
for i in $(seq 60); do curl -sf $URL/health > /dev/null && break; sleep 1; done
curl -sf $URL/health

# parse-server 8 lets only the master key create classes; an existing class answers an error.
for class in LoveWordEN LoveWordTR; do
  curl -s -X POST -H "X-Parse-Application-Id: $APP_ID" -H "X-Parse-Master-Key: $MASTER_KEY" -H "Content-Type: application/json" \
    -d "{\"className\":\"$class\",\"fields\":{\"Word\":{\"type\":\"String\"},\"Owner\":{\"type\":\"String\"}}}" $URL/schemas/$class
  echo
done

if ! curl -s http://127.0.0.1:1338/ > /dev/null; then
  nohup java ../stubs/market/Store.java > store.log 2>&1 &
fi
for i in $(seq 30); do curl -s http://127.0.0.1:1338/ > /dev/null && break; sleep 1; done
