#!/usr/bin/env python3
"""Recomputes the exclusion list in pom.xml: the files of src/main/java that don't compile yet.

Starting from an empty list (or, with --keep, from the current one less the files named on the
command line), it compiles, adds every file that the Kotlin or Java compiler reports an error in,
and repeats until the build compiles. The list is then written into pom.xml, a folder as
`folder/**` where every file below it is left out. Logs go to target/exclusions/.

usage: python3 build/exclusions.py [--keep] [--offline] [file ...]
"""
import os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
POM = os.path.join(ROOT, "pom.xml")
SRC = os.path.join(ROOT, "src", "main", "java")
LOGS = os.path.join(ROOT, "target", "exclusions")
ERROR_FILE = re.compile(r"target/src-main/([^\s:\[]+\.(?:kt|java))")


def current():
    pom = open(POM).read()
    body = re.search(r"(?s)<excludes>\n(.*?)\s*</excludes>", pom).group(1)
    out = set()
    for pattern in re.findall(r"<exclude>([^<]+)</exclude>", body):
        if pattern.endswith("/**"):
            folder = os.path.join(SRC, pattern[:-3])
            for d, _, files in os.walk(folder):
                out.update(os.path.relpath(os.path.join(d, f), SRC) for f in files)
        else:
            out.add(pattern)
    return out


def collapse(excluded):
    files = []
    for d, _, fs in os.walk(SRC):
        files += [os.path.relpath(os.path.join(d, f), SRC) for f in fs]
    folders = {}
    for f in files:
        parts = f.split("/")
        for i in range(1, len(parts)):
            folders.setdefault("/".join(parts[:i]), []).append(f)
    chosen = []
    for d in sorted((d for d, fs in folders.items() if all(x in excluded for x in fs)), key=lambda d: d.count("/")):
        if not any(d.startswith(c + "/") for c in chosen):
            chosen.append(d)
    out = [c + "/**" for c in chosen]
    out += [f for f in excluded if os.path.exists(os.path.join(SRC, f)) and not any(f.startswith(c + "/") for c in chosen)]
    return sorted(out)


def write(excluded):
    pom = open(POM).read()
    body = "\n".join(f"                    <exclude>{e}</exclude>" for e in collapse(excluded))
    pom = re.sub(r"(?s)(<excludes>\n).*?(\s*</excludes>)", lambda m: m.group(1) + body + m.group(2), pom, count=1)
    open(POM, "w").write(pom)


def main(args):
    keep = "--keep" in args
    mvn = ["mvn", "-B", "-Dkotlin.compiler.daemon=false"] + (["-o"] if "--offline" in args else []) + ["compile"]
    named = {a for a in args if not a.startswith("--")}
    excluded = (current() - named) if keep else set()
    os.makedirs(LOGS, exist_ok=True)
    for old in os.listdir(LOGS):
        os.remove(os.path.join(LOGS, old))
    for round_ in range(60):
        write(excluded)
        shutil.rmtree(os.path.join(ROOT, "target", "classes"), ignore_errors=True)  # no stale classes
        run = subprocess.run(mvn, cwd=ROOT, capture_output=True, text=True)
        log = run.stdout + run.stderr
        open(os.path.join(LOGS, f"round{round_}.log"), "w").write(log)
        bad = {m.group(1) for line in log.splitlines() if line.startswith(("[ERROR]", "e: "))
               for m in [ERROR_FILE.search(line)] if m}
        print(f"round {round_}: {len(bad)} files with errors, {len(excluded)} left out", flush=True)
        if run.returncode == 0:
            print(f"compiles: {len(excluded)} files left out")
            return 0
        if not bad:
            print(f"the build failed without a file to leave out; see {LOGS}/round{round_}.log")
            return 1
        excluded |= bad
    return 1


if __name__ == "__main__":
    sys.exit(main(sys.argv[1:]))
