#!/usr/bin/env python3
"""Build step run by maven-antrun-plugin (generate-sources), arguments: the build directory (target/), the project.

1. Puts the classes of each AAR (classes.jar and libs/*.jar) into target/classes: Maven puts no AAR on a class path.
2. Makes R with Debian's aapt2: the app's src/main/res and each AAR's res/ linked against framework-res.apk
   (API 29) plus a small second framework apk that declares the public android resources of API 30-35
   (ids read from android-all), so that the AARs' resources link. Writes the R classes of the app, of the
   packages the code imports and of each AAR to target/generated-sources/r, and the linked resources to
   target/resources.ap_ (read by Robolectric through test_config.properties).
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

target = os.path.abspath(sys.argv[1])
base = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.dirname(target)
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_ALL = os.path.expanduser(
    "~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar")
APP_PACKAGES = ["fr.torralio.cmp", "fr.torralio.uikit", "fr.torralio.googleads", "io.fenteno", "com.appsflyer"]

classes = os.path.join(target, "classes")
work = os.path.join(target, "aapt")
os.makedirs(classes, exist_ok=True)
os.makedirs(work, exist_ok=True)
aars = sorted(glob.glob(os.path.join(target, "aars", "*.aar")))


def run(cmd):
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(" ".join(cmd) + "\n" + p.stdout + p.stderr)
        sys.exit(p.returncode)
    return p.stdout


def unpack_classes():
    stamp = os.path.join(classes, ".aars-unpacked")
    if os.path.exists(stamp):
        return
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                    with z.open(name) as jf, zipfile.ZipFile(jf) as jar:
                        for entry in jar.infolist():
                            n = entry.filename
                            if entry.is_dir() or n.endswith("module-info.class") or n.startswith("META-INF/") and n.endswith((".SF", ".RSA", ".DSA", "MANIFEST.MF")):
                                continue
                            dest = os.path.join(classes, n)
                            os.makedirs(os.path.dirname(dest), exist_ok=True)
                            with open(dest, "wb") as f:
                                f.write(jar.read(n))
    open(stamp, "w").close()


def framework_stub():
    """The public attrs, colours, dimens and strings of android-all 35 that framework-res (API 29) lacks."""
    apk = os.path.join(work, "framework-stub.apk")
    if os.path.exists(apk):
        return apk
    have = set(re.findall(r"resource 0x[0-9a-f]{8} (\w+/\w+)", run(["aapt2", "dump", "resources", FRAMEWORK])))
    res = os.path.join(work, "framework-stub", "res", "values")
    os.makedirs(res, exist_ok=True)
    public, decl = [], []
    for kind in ("attr", "color", "dimen", "string"):
        out = run(["javap", "-constants", "-classpath", ANDROID_ALL, "android.R$" + kind])
        for name, value in re.findall(r"public static final int (\w+) = (-?\d+);", out):
            rid = int(value) & 0xffffffff
            if kind + "/" + name in have:
                continue
            public.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, rid))
            decl.append({"attr": '<attr name="%s" format="reference|string|color|dimension|boolean|integer|float|fraction|enum|flags"/>',
                         "color": '<color name="%s">#ff000000</color>',
                         "dimen": '<dimen name="%s">0dp</dimen>',
                         "string": '<string name="%s">x</string>'}[kind] % name)
    with open(os.path.join(res, "public.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(public) + "\n</resources>\n")
    with open(os.path.join(res, "values.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(decl) + "\n</resources>\n")
    manifest = os.path.join(work, "framework-stub", "AndroidManifest.xml")
    with open(manifest, "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run(["aapt", "package", "-f", "-x", "-M", manifest, "-S", os.path.dirname(res), "-F", apk])
    return apk


def aar_resources():
    """Compiles each AAR's res/ (material's macros inlined) and returns the zips and the AARs' packages."""
    zips, packages = [], []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            if "AndroidManifest.xml" in names:
                m = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml"))
                if m:
                    packages.append(m.group(1).decode())
            res_files = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            if not res_files:
                continue
            out = os.path.join(work, "aar-" + name + ".zip")
            zips.append(out)
            if os.path.exists(out):
                continue
            rdir = os.path.join(work, "aar-res", name)
            shutil.rmtree(rdir, ignore_errors=True)
            for n in res_files:
                dest = os.path.join(rdir, n)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                with open(dest, "wb") as f:
                    f.write(z.read(n))
        inline_macros(os.path.join(rdir, "res"))
        run(["aapt2", "compile", "--dir", os.path.join(rdir, "res"), "-o", out])
    return zips, packages


def inline_macros(res):
    """aapt2 2.19 has no macro type: each @macro/X becomes the macro's value."""
    files = glob.glob(os.path.join(res, "**", "*.xml"), recursive=True)
    macros = {}
    for path in files:
        text = open(path, encoding="utf-8").read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value.strip()
    if not macros:
        return
    for path in files:
        text = open(path, encoding="utf-8").read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        for _ in range(3):
            new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


unpack_classes()
stub = framework_stub()
zips, packages = aar_resources()
app_zip = os.path.join(work, "app.zip")
if os.path.exists(app_zip):
    os.remove(app_zip)
app_res = os.path.join(base, "src", "main", "res")
os.makedirs(app_res, exist_ok=True)
run(["aapt2", "compile", "--dir", app_res, "-o", app_zip])
gen = os.path.join(target, "generated-sources", "r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ["aapt2", "link", "-I", FRAMEWORK, "-I", stub, "--manifest", os.path.join(base, "src", "main", "AndroidManifest.xml"),
       "--java", gen, "--auto-add-overlay", "--no-version-vectors",
       "--extra-packages", ":".join(sorted(set(APP_PACKAGES + packages))), "-o", os.path.join(target, "resources.ap_")]
for z in zips:
    cmd += ["-R", z]
cmd += ["-R", app_zip]
assets = os.path.join(base, "src", "main", "assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
run(cmd)
