#!/usr/bin/env python3
"""Flattens the AndroidX dependency graph the way Gradle would (highest requested version wins,
one version per family) and prints flat <dependency> lines for pom.xml: AARs typed aar, every
androidx entry with exclusions *, KMP roots (no classes) left out, non-androidx leaves plain.
usage: aar-deps.py roots.txt   (lines: group:artifact:version[:test]); missing POMs via mvn."""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

REPO = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
WALK = re.compile(r"^(androidx\..*|com\.google\.(dagger|firebase|android\.(material|gms|datatransport))|io\.github\.raamcosta\..*|com\.jakewharton|io\.reactivex\.rxjava2)$")
FAMILY = re.compile(r"^androidx\.(lifecycle|activity|compose\..*|room|work|fragment|savedstate|emoji2|appcompat|sqlite|tracing)$")
SKIP = re.compile(r"^(org\.jetbrains\.kotlin:kotlin-stdlib(-common|-jdk7|-jdk8)?|com\.google\.code\.findbugs:jsr305|com\.google\.dagger:dagger-lint-aar)$")
NS = "{http://maven.apache.org/POM/4.0.0}"
EXCL = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"

def vkey(v):
    out = []
    for p in re.split(r"[.\-]", v):
        m = re.match(r"([a-z]+)", p.lower())
        out.append((2, int(p), "") if p.isdigit() else (0, {"alpha": 0, "beta": 1, "rc": 2}.get(m.group(1) if m else "", 1), p))
    return out + [(1, 0, "")]

def pom_path(g, a, v):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")

def fetch(gav):
    if not os.path.exists(pom_path(*gav)):
        subprocess.run(["mvn", "-q", "-B", "dependency:get", "-Dartifact=%s:%s:%s:pom" % gav, "-Dtransitive=false"],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)

def fetch_all(gavs):
    with ThreadPoolExecutor(4) as ex: list(ex.map(fetch, set(gavs)))

def text(e, tag, default=None):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else default

def read_pom(g, a, v):
    root = ET.parse(pom_path(g, a, v)).getroot()
    props = {"project.version": v, "project.groupId": g, "version": v}
    for c in (root.find(NS + "properties") or []): props[c.tag.replace(NS, "")] = (c.text or "").strip()
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
    deps = []
    for d in (root.find(NS + "dependencies") or []):
        if text(d, "scope", "compile") in ("test", "provided", "system") or text(d, "optional") == "true": continue
        ver = sub(text(d, "version"))
        m = re.match(r"^[\[(]\s*([^,\])]+)", ver)          # [1.7.6] / [2.8.7,2.8.7] -> lower bound
        deps.append((sub(text(d, "groupId")), sub(text(d, "artifactId")), m.group(1).strip() if m else ver))
    return text(root, "packaging", "jar"), deps

def main():
    roots = [l.split("#")[0].strip().split(":") for l in open(sys.argv[1])]
    frontier = [(p[0], p[1], p[2], len(p) > 3 and p[3] == "test") for p in roots if len(p) >= 3]
    best, main_, leaves, leafmain, seen = {}, {}, {}, {}, set()
    while frontier:
        fetch_all((g, a, v) for g, a, v, _ in frontier)
        nxt = []
        for g, a, v, test in frontier:
            main_[(g, a)] = main_.get((g, a), False) or not test
            if (g, a) not in best or vkey(v) > vkey(best[(g, a)]): best[(g, a)] = v
            if (g, a, v, test) in seen or not os.path.exists(pom_path(g, a, v)): continue
            seen.add((g, a, v, test))
            for dg, da, dv in read_pom(g, a, v)[1]:
                if SKIP.match(f"{dg}:{da}"): continue
                if WALK.match(dg): nxt.append((dg, da, dv, test))
                else:
                    if (dg, da) not in leaves or vkey(dv) > vkey(leaves[(dg, da)]): leaves[(dg, da)] = dv
                    leafmain[(dg, da)] = leafmain.get((dg, da), False) or not test
        frontier = nxt
    fam = {}                                                  # Gradle aligns these through .module constraints
    for (g, a), v in best.items():
        if FAMILY.match(g) and (g not in fam or vkey(v) > vkey(fam[g])): fam[g] = v
    aligned = {(g, a): fam.get(g, v) for (g, a), v in best.items()}
    fetch_all((g, a, v) for (g, a), v in aligned.items())
    best = {k: v if os.path.exists(pom_path(*k, v)) else best[k] for k, v in aligned.items()}
    out = {True: [], False: []}
    for (g, a), v in sorted(best.items()):
        pk, deps = read_pom(g, a, v)
        if any(da in (a + "-android", a + "-jvm") for _, da, _ in deps): continue   # KMP root
        t = "<type>aar</type>" if pk == "aar" else ""
        s = "" if main_[(g, a)] else "<scope>test</scope>"
        out[main_[(g, a)]].append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{s}{EXCL}</dependency>")
    for (g, a), v in sorted(leaves.items()):
        if (g, a) in best: continue
        s = "" if leafmain[(g, a)] else "<scope>test</scope>"
        x = EXCL if a.endswith("-play-services") else ""     # its POM names play-services AARs as jars
        out[leafmain[(g, a)]].append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{s}{x}</dependency>")
    print("    <!-- generated by tools/aar-deps.py: main -->\n" + "\n".join(out[True]))
    print("    <!-- generated by tools/aar-deps.py: test -->\n" + "\n".join(out[False]))
    print(f"{len(out[True])} main, {len(out[False])} test", file=sys.stderr)

main()
