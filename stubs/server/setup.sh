#!/bin/sh
# Stand-in servers (standin.StandInServer): makes, under <project>/target/standin/, the key store with the
# stand-in's self-signed certificate, the PKCS12 trust store holding it, and the hosts file that maps every
# host name the app calls to 127.0.0.1. Idempotent: the certificate is remade only when the name list changes.
set -e
ROOT=$(cd "$(dirname "$0")/../.." && pwd)
OUT=${1:-$ROOT/target/standin}
PASS=standin
NAMES="www.instagram.com instagram.com backend.example auth-server.example cdn.images.example localhost"
mkdir -p "$OUT"

SAN=$(for n in $NAMES; do printf 'dns:%s,' "$n"; done)ip:127.0.0.1
if [ ! -f "$OUT/keystore.p12" ] || [ ! -f "$OUT/truststore.p12" ] || [ "$(cat "$OUT/san.txt" 2>/dev/null)" != "$SAN" ]; then
    rm -f "$OUT/keystore.p12" "$OUT/truststore.p12" "$OUT/standin.crt"
    keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
        -dname "CN=www.instagram.com, O=Stand-in" -ext "SAN=$SAN" \
        -keystore "$OUT/keystore.p12" -storetype PKCS12 -storepass $PASS -keypass $PASS >/dev/null 2>&1
    keytool -exportcert -rfc -alias standin -keystore "$OUT/keystore.p12" -storepass $PASS -file "$OUT/standin.crt" >/dev/null 2>&1
    keytool -importcert -noprompt -alias standin -file "$OUT/standin.crt" \
        -keystore "$OUT/truststore.p12" -storetype PKCS12 -storepass $PASS >/dev/null 2>&1
    echo "$SAN" > "$OUT/san.txt"
fi

# With a hosts file the JDK resolves nothing else, so the machine's own names go in too.
{
    echo "127.0.0.1 $NAMES"
    for n in $(printf "%s\n" "$(hostname)" "$(hostname -f 2>/dev/null)" | sort -u); do echo "127.0.0.1 $n"; done
} > "$OUT/hosts.tmp"
mv "$OUT/hosts.tmp" "$OUT/hosts"
