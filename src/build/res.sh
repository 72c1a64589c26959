#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes and jars into target/classes) and runs Debian's aapt over
# src/main/res and the AARs' res/, writing R for the app and the packages the code reads R through.
set -e
t=target
rm -rf $t/aarx; mkdir -p $t/classes $t/aarx $t/generated-sources/r
S=''; P='com.brireno:com.lxj.easyadapter:com.actionbarsherlock:androidx.navigation.ui:androidx.transition:butterknife'
for a in $t/aar/*.aar; do
  n=$(basename $a .aar); mkdir -p $t/aarx/$n; (cd $t/aarx/$n && jar xf ../../../$a)
  for j in $t/aarx/$n/classes.jar $t/aarx/$n/libs/*.jar; do [ -f $j ] && (cd $t/classes && jar xf ../../$j); done
  if [ -d $t/aarx/$n/res ] && [ -n "$(ls $t/aarx/$n/res)" ]; then S="$S -S $t/aarx/$n/res"
    P="$P:$(sed -n 's/.*package="\([a-zA-Z0-9_.]*\)".*/\1/p' $t/aarx/$n/AndroidManifest.xml | head -1)"; fi
done
rm -rf $t/classes/META-INF/*.kotlin_module
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$P" \
  -J $t/generated-sources/r -F $t/resources.ap_
# aapt 1 has no navigation type: the graphs live in res/xml and R gets a navigation class naming them.
python3 - <<'PY'
import glob,re,os
graphs=[os.path.basename(f)[:-4] for f in glob.glob('src/main/res/xml/*.xml') if '<navigation' in open(f).read()]
for r in glob.glob('target/generated-sources/r/**/R.java',recursive=True):
    t=open(r).read()
    m=re.search(r'public static final class xml \{(.*?)\n    \}',t,re.S)
    if not m or 'class navigation' in t: continue
    fields=[l for l in m.group(1).split('\n') if re.search(r'int (%s)='%'|'.join(graphs),l)]
    t=t.replace('    public static final class xml {','    public static final class navigation {\n'+'\n'.join(fields)+'\n    }\n    public static final class xml {',1)
    open(r,'w').write(t)
PY
