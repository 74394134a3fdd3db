#!/bin/bash
# Dev tool: finds the largest set of main sources (src/main/java, stubs/android) that compiles on its own,
# by compiling and dropping the files with errors until none are left, and writes the rest into the
# compiler's excludes in pom.xml (between the EXCLUDES markers). Run after `mvn generate-sources`.
# Usage: bash build/compilable.sh   (needs target/cp.txt: mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt)
set -e
cd "$(dirname "$0")/.."
W=$(mktemp -d)
[ -f target/cp.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
find src/main/java stubs/android -name '*.java' 2>/dev/null | sort > $W/keep
find target/generated-sources/r -name '*.java' > $W/r
for i in $(seq 1 40); do
  cat $W/keep $W/r > $W/files
  mkdir -p $W/cls; rm -rf $W/cls/*
  javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 100000 -proc:none -implicit:none \
    -cp "target/aar-classes:$(cat target/cp.txt)" -d $W/cls @$W/files > $W/log 2>&1 && break
  grep -oE '^[^ ]+\.java:[0-9]+: error' $W/log | cut -d: -f1 | sort -u > $W/bad
  [ -s $W/bad ] || { cat $W/log | head -20; exit 1; }
  comm -23 $W/keep $W/bad > $W/k2; mv $W/k2 $W/keep
  echo "round $i: dropped $(wc -l < $W/bad), $(wc -l < $W/keep) left" >&2
done
find src/main/java stubs/android -name '*.java' 2>/dev/null | sort | comm -23 - $W/keep |
  sed -E 's#^(src/main/java|stubs/android)/##; s#.*#                <exclude>&</exclude>#' > $W/ex
python3 - "$W/ex" <<'P'
import sys,re
ex=open(sys.argv[1]).read()
p=open('pom.xml').read()
p=re.sub(r'(<!-- EXCLUDES-BEGIN -->\n).*?(\s*<!-- EXCLUDES-END -->)', lambda m: m.group(1)+ex.rstrip('\n')+m.group(2), p, flags=re.S)
open('pom.xml','w').write(p)
P
echo "compiled: $(wc -l < $W/keep), left out: $(wc -l < $W/ex)"
rm -rf $W
