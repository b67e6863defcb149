#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

Unpacks every aar that maven-dependency-plugin copied to target/aar: its classes go to target/classes,
its resources are made readable for Debian's aapt v1 (API 29 framework). aapt then compiles the app's
and the libraries' resources into target/resources.apk and writes the libraries' R classes; the app
keeps its committed R.java. Last, Robolectric's test_config.properties points at the manifest and apk.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
NEWER_QUALIFIER = re.compile(r"-v(\d+)$")


def unpack(aar, target, classes):
    with zipfile.ZipFile(aar) as z:
        z.extractall(target)
    jars = [os.path.join(target, "classes.jar")] + glob.glob(os.path.join(target, "libs", "*.jar"))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])


def fix_values(text):
    # Attributes that API 29 lacks become plain library attributes of the same field name.
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
    text = re.sub(r'<dimen name="([^"]+)">(\d+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def prepare_res(res):
    """Makes one library's res folder acceptable to aapt v1; returns its macros."""
    for folder in glob.glob(os.path.join(res, "*")):
        match = NEWER_QUALIFIER.search(os.path.basename(folder))
        if match and int(match.group(1)) > 29:
            shutil.rmtree(folder)
    macros = {}
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        with open(path, "w", encoding="utf-8") as f:
            f.write(fix_values(text))
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            continue
        with open(path, encoding="utf-8") as f:
            text = f.read()
        with open(path, "w", encoding="utf-8") as f:
            f.write(text.replace('"@id/', '"@+id/'))
    return macros


def resolve(macros, name):
    value = macros[name]
    while value.startswith("@macro/"):
        value = macros[value[len("@macro/"):]]
    return value


def inline_macros(res, macros):
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        if "@macro/" in text:
            text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: resolve(macros, m.group(1)), text)
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)


def main(base):
    target = os.path.join(base, "target")
    classes = os.path.join(target, "classes")
    gen = os.path.join(target, "generated-sources", "aapt")
    unpacked = os.path.join(target, "aar-unpacked")
    shutil.rmtree(unpacked, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    os.makedirs(gen, exist_ok=True)

    libraries, macros = [], {}
    for aar in sorted(glob.glob(os.path.join(target, "aar", "*.aar"))):
        folder = os.path.join(unpacked, os.path.basename(aar)[:-4])
        unpack(aar, folder, classes)
        r_txt = os.path.join(folder, "R.txt")
        res = os.path.join(folder, "res")
        if os.path.isdir(res):
            macros.update(prepare_res(res))
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            with open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8") as f:
                package = re.search(r'package="([^"]+)"', f.read()).group(1)
            libraries.append((package, res))
    for _, res in libraries:
        if os.path.isdir(res):
            inline_macros(res, macros)

    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
               "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
               "-S", os.path.join(base, "src", "main", "res")]
    for _, res in libraries:
        if os.path.isdir(res):
            command += ["-S", res]
    command += ["-I", FRAMEWORK, "-J", gen,
                "--extra-packages", ":".join(sorted({p for p, _ in libraries})),
                "-F", os.path.join(target, "resources.apk")]
    subprocess.run(command, check=True)
    os.remove(os.path.join(gen, "com", "welriro", "R.java"))

    config = os.path.join(classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(base, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.apk"))
        f.write("android_custom_package=com.welriro\n")


if __name__ == "__main__":
    main(os.path.abspath(sys.argv[1]))
