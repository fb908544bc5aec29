# Unpacks the AARs among the dependencies (colon-separated list in $1) and builds R with aapt.
set -e
cd "$(dirname "$0")"; t=target; mkdir -p $t/aar $t/classes $t/r
res=(); pk=com.qilin.fox
for f in ${1//:/ }; do
  case $f in *.aar) ;; *) continue;; esac
  d=$t/aar/$(basename $f .aar); rm -rf $d; unzip -qo $f -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
  if [ -d $d/res ]; then
    find $d/res -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S $d/res)
  fi
  p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2); [ -n "$p" ] && pk=$pk:$p
done
aapt p -fm --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -J $t/r --extra-packages $pk -F $t/r.ap_
