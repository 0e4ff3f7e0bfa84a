#!/bin/bash
# Inicia el cliente de escritorio con lo que deja en target/ "mvn install" (ver README).
set -e
t=$(cd "$(dirname "$0")" && pwd)/target
c=$t/cliente
rm -rf "$c" && mkdir -p "$c/configuration"
b=
for j in "$t"/plataforma/*.jar "$t"/003_importar-*.jar; do
	case ${j##*/} in
		org.eclipse.osgi-*|org.eclipse.equinox.launcher-*) ;;
		org.apache.felix.scr-*) b+=",reference:file:$j@2:start" ;;
		org.eclipse.core.runtime-*) b+=",reference:file:$j@start" ;;
		*) b+=",reference:file:$j" ;;
	esac
done
printf '%s\n' "osgi.bundles=${b#,}" osgi.bundles.defaultStartLevel=4 eclipse.application=ec.gov.sri.dimm.opre.aplicacion > "$c/configuration/config.ini"
exec java -Duser.home="$c" -Dosgi.framework=file:$(ls "$t"/plataforma/org.eclipse.osgi-*.jar) \
	-jar "$t"/plataforma/org.eclipse.equinox.launcher-*.jar \
	-install "$c" -configuration "$c/configuration" -data "$c/espacio" -consoleLog -clean "$@"
