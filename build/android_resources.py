#!/usr/bin/env python3
"""Resource step of the Maven build (run by exec-maven-plugin in generate-sources).

1. Puts the classes of every AAR (copied by maven-dependency-plugin into target/aars/{main,test})
   on the class path: classes.jar and libs/*.jar unzipped into target/classes (test AARs: test-classes).
2. Compiles src/main/res with the libraries' res (patched copies for aapt v1) through Debian's aapt into
   target/resources.ap_, with R.java for the manifest package and the other R packages the code imports.
3. Writes one R class per library package from its R.txt, with the final ids that aapt gave.
4. Writes com/android/tools/test_config.properties for Robolectric.
Usage: android_resources.py <target dir> <framework-res.apk> <android-all.jar>
"""
import io, os, re, shutil, subprocess, sys, zipfile

TARGET, FRAMEWORK, ANDROID_ALL = sys.argv[1:4]
ROOT = os.getcwd()  # exec-maven-plugin runs in the project folder
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
EXTRA_PACKAGES = ["com.ikeyboard.theme.green.zombie.skull", "com.kika.modulesystem", "com.mbridge.msdk",
                  "com.applovin.sdk", "com.applovin.mediation.adapters.facebook"]
GEN = os.path.join(TARGET, "generated-sources/r")
WORK = os.path.join(TARGET, "aar")


def unpack(aar_dir, classes_dir):
    libs = []
    if not os.path.isdir(aar_dir):
        return libs
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith(".aar"):
            continue
        dest = os.path.join(WORK, name[:-4])
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            for entry in aar.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                        jar.extractall(classes_dir)
                elif entry.startswith("res/") or entry in ("R.txt", "AndroidManifest.xml"):
                    aar.extract(entry, dest)
        libs.append(dest)
    return libs


def patch_res(lib):
    """A copy of a library's res that aapt v1 reads (AAPT2-only syntax rewritten)."""
    src, dst = os.path.join(lib, "res"), os.path.join(lib, "res-aapt1")
    if not os.path.isdir(src):
        return None
    shutil.rmtree(dst, ignore_errors=True)
    macros = {}
    for folder, _, names in os.walk(src):
        for n in names:
            if n.endswith(".xml"):
                text = open(os.path.join(folder, n), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
    for folder, _, names in os.walk(src):
        out = os.path.join(dst, os.path.relpath(folder, src))
        os.makedirs(out, exist_ok=True)
        for n in names:
            path = os.path.join(folder, n)
            if not n.endswith(".xml"):
                shutil.copy(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
            text = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe_styleable, text, flags=re.S)
            if not os.path.basename(folder).startswith("values"):
                text = re.sub(r'"@id/', '"@+id/', text)
            open(os.path.join(out, n), "w", encoding="utf-8").write(text)
    return dst


def dedupe_styleable(match):
    seen, lines = set(), []
    for line in match.group(0).split("\n"):
        m = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
        if m:
            if m.group(1) in seen:
                continue
            seen.add(m.group(1))
            if m.group(1).startswith("android:"):
                line = re.sub(r'\s+format="[^"]*"', "", line)
        lines.append(line)
    return "\n".join(lines)


def framework_stub(res_dirs):
    """An apk of package android with the framework resources newer than framework-res.apk, real ids."""
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    known = set(re.findall(r"android:(\w+/\w+):", dump))
    wanted = set()
    for res in res_dirs + [os.path.join(ROOT, "src/main/res")]:
        for folder, _, names in os.walk(res):
            for n in names:
                if n.endswith(".xml"):
                    text = open(os.path.join(folder, n), encoding="utf-8").read()
                    wanted |= {"attr/" + a for a in re.findall(r'name="android:(\w+)"', text)}
                    wanted |= {"attr/" + a for a in re.findall(r"\?android:attr/(\w+)", text)}
                    wanted |= set(re.findall(r"@android:(\w+/\w+)", text))
    missing = sorted(w for w in wanted - known if w.split("/")[0] in ("attr", "color", "dimen", "style", "string"))
    ids = {}
    for kind in {m.split("/")[0] for m in missing}:
        out = subprocess.run(["javap", "-constants", "-cp", ANDROID_ALL, "android.R$" + kind],
                             capture_output=True, text=True).stdout
        for name, value in re.findall(r"int (\w+) = (-?\d+);", out):
            ids[kind + "/" + name] = int(value) & 0xffffffff
    stub = os.path.join(TARGET, "framework-stub")
    shutil.rmtree(stub, ignore_errors=True)
    os.makedirs(os.path.join(stub, "res/values"))
    values, public = [], []
    for m in missing:
        if m not in ids:
            continue
        kind, name = m.split("/")
        values.append({"attr": f'<attr name="{name}" format="color|reference"/>',
                       "color": f'<color name="{name}">#000000</color>',
                       "dimen": f'<dimen name="{name}">0dp</dimen>',
                       "style": f'<style name="{name}"/>',
                       "string": f'<string name="{name}">{name}</string>'}[kind])
        public.append(f'<public type="{kind}" name="{name}" id="0x{ids[m]:08x}"/>')
    open(os.path.join(stub, "res/values/values.xml"), "w").write("<resources>\n" + "\n".join(values) + "\n</resources>\n")
    open(os.path.join(stub, "res/values/public.xml"), "w").write("<resources>\n" + "\n".join(public) + "\n</resources>\n")
    open(os.path.join(stub, "AndroidManifest.xml"), "w").write('<manifest package="android"/>\n')
    apk = os.path.join(stub, "android-stub.apk")
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(stub, "AndroidManifest.xml"),
                    "-S", os.path.join(stub, "res"), "-I", FRAMEWORK, "-F", apk], check=True, capture_output=True)
    return apk


def read_r_txt(path):
    rows = []
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            rows.append(parts)
    return rows


def library_r(libs, app_symbols):
    values = {(t, n): v for _, t, n, v in app_symbols}
    for lib in libs:
        r_txt, manifest = os.path.join(lib, "R.txt"), os.path.join(lib, "AndroidManifest.xml")
        if not os.path.isfile(r_txt) or not os.path.getsize(r_txt) or not os.path.isfile(manifest):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        by_type = {}
        for kind, t, n, _ in read_r_txt(r_txt):
            if (t, n) in values:
                by_type.setdefault(t, []).append(f"    public static final {kind} {n} = {values[(t, n)].strip()};")
        body = "".join(f"  public static final class {t} {{\n" + "\n".join(lines) + "\n  }\n" for t, lines in sorted(by_type.items()))
        folder = os.path.join(GEN, package.replace(".", "/"))
        os.makedirs(folder, exist_ok=True)
        open(os.path.join(folder, "R.java"), "w").write(f"package {package};\n\npublic final class R {{\n{body}}}\n")


def main():
    classes, test_classes = os.path.join(TARGET, "classes"), os.path.join(TARGET, "test-classes")
    main_libs = unpack(os.path.join(TARGET, "aars/main"), classes)
    unpack(os.path.join(TARGET, "aars/test"), test_classes)
    res_dirs = [d for d in (patch_res(lib) for lib in main_libs) if d]
    stub = framework_stub(res_dirs)
    shutil.rmtree(GEN, ignore_errors=True)
    symbols = os.path.join(TARGET, "aapt")
    os.makedirs(GEN)
    os.makedirs(symbols, exist_ok=True)
    apk = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK, "-I", stub,
           "-S", os.path.join(ROOT, "src/main/res")]
    for res in res_dirs:
        cmd += ["-S", res]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", GEN, "--output-text-symbols", symbols, "--extra-packages", ":".join(EXTRA_PACKAGES), "-F", apk]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode:
        sys.exit("aapt failed:\n" + result.stderr)
    library_r(main_libs, read_r_txt(os.path.join(symbols, "R.txt")))
    config = os.path.join(test_classes, "com/android/tools")
    os.makedirs(config, exist_ok=True)
    open(os.path.join(config, "test_config.properties"), "w").write(
        f"android_merged_manifest={os.path.abspath(MANIFEST)}\nandroid_resource_apk={os.path.abspath(apk)}\n"
        f"android_custom_package=com.ikeyboard.theme.green.zombie.skull_2\n")


main()
