#!/usr/bin/env python3
"""Gradle-like ("highest version wins") resolver for an Android/AAR dependency closure.

Reads POMs from the local Maven repository (~/.m2/repository); POMs that are missing there
are fetched with Maven itself (one `mvn dependency:resolve` on a throw-away pom per round).

usage: resolve.py --main g:a:v[:type] ... [--test g:a:v[:type] ...] [--pin g:a=v ...] [--skip g:a ...]
prints a <dependencies> fragment (every entry with a *:* exclusion) and a conflict report on stderr.
"""
import argparse, os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

REPO = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'


# ---------------------------------------------------------------- versions
QUAL = {'dev': 0, 'alpha': 1, 'a': 1, 'beta': 2, 'b': 2, 'milestone': 3, 'm': 3, 'rc': 4, 'cr': 4,
        'snapshot': 5, '': 6, 'final': 6, 'ga': 6, 'release': 6, 'sp': 7}


def vkey(v):
    toks = re.findall(r'\d+|[a-zA-Z]+', v)
    key = []
    for t in toks:
        if t.isdigit():
            key.append((1, int(t), 0))
        else:
            key.append((0, QUAL.get(t.lower(), 0), 0))
    # a release (no qualifier) sorts after any qualifier with the same numeric prefix
    key.append((0, 6, 0) if not any(not t.isdigit() for t in toks) else (-1, 0, 0))
    return key


def vmax(a, b):
    if a is None:
        return b
    if b is None:
        return a
    return a if vkey(a) >= vkey(b) else b


def range_pick(v):
    v = v.strip()
    if not v or v[0] not in '[(':
        return v
    inner = v[1:-1]
    parts = [p.strip() for p in inner.split(',')]
    if len(parts) == 1:
        return parts[0]
    lo, hi = parts[0], parts[1]
    if hi and v[-1] == ']':
        return hi
    return lo or hi


# ---------------------------------------------------------------- POM access
missing = set()


def pom_path(g, a, v):
    return os.path.join(REPO, g.replace('.', '/'), a, v, f'{a}-{v}.pom')


def fetch_batch(gavs):
    """Fetch POMs through Maven (the ordinary client)."""
    d = tempfile.mkdtemp(prefix='pomfetch')
    deps = ''.join(
        f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>'
        f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
        for g, a, v in gavs)
    open(os.path.join(d, 'pom.xml'), 'w').write(
        '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
        '<groupId>x</groupId><artifactId>pomfetch</artifactId><version>1</version><packaging>pom</packaging>'
        f'<dependencies>{deps}</dependencies></project>')
    r = subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(d, 'pom.xml'), 'dependency:resolve'],
                       capture_output=True, text=True)
    if r.returncode != 0:
        # fall back to one by one so that one bad coordinate does not block the rest
        for g, a, v in gavs:
            subprocess.run(['mvn', '-B', '-q', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'],
                           capture_output=True, text=True, cwd=d)


def load_xml(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        raise KeyError((g, a, v))
    t = open(p, encoding='utf-8', errors='replace').read()
    t = re.sub(r'\sxmlns(:\w+)?\s*=\s*"[^"]*"', '', t)
    t = re.sub(r'\s\w+:\w+\s*=\s*"[^"]*"', '', t)
    return ET.fromstring(t)


def txt(e, path, default=None):
    x = e.find(path)
    return x.text.strip() if x is not None and x.text else default


class Model:
    pass


_models = {}


def interp(s, props):
    if s is None:
        return None
    for _ in range(5):
        n = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
        if n == s:
            break
        s = n
    return s


def model(g, a, v):
    """Effective-ish model: properties, dependencyManagement, dependencies, packaging, relocation."""
    k = (g, a, v)
    if k in _models:
        return _models[k]
    x = load_xml(g, a, v)
    m = Model()
    par = x.find('parent')
    pm = None
    if par is not None:
        pm = model(txt(par, 'groupId'), txt(par, 'artifactId'), txt(par, 'version'))
    props = dict(pm.props) if pm else {}
    for p in (x.find('properties') or []):
        if isinstance(p.tag, str):
            props[p.tag] = (p.text or '').strip()
    gid = txt(x, 'groupId') or (txt(par, 'groupId') if par is not None else g)
    ver = txt(x, 'version') or (txt(par, 'version') if par is not None else v)
    for kk, vv in (('project.groupId', gid), ('pom.groupId', gid), ('groupId', gid),
                   ('project.version', ver), ('pom.version', ver), ('version', ver),
                   ('project.artifactId', a)):
        props[kk] = vv
    if par is not None:
        props['project.parent.version'] = txt(par, 'version')
        props['project.parent.groupId'] = txt(par, 'groupId')
    m.props = props
    m.packaging = txt(x, 'packaging', 'jar')
    rel = x.find('distributionManagement/relocation')
    m.relocation = None
    if rel is not None:
        m.relocation = (txt(rel, 'groupId') or g, txt(rel, 'artifactId') or a, txt(rel, 'version') or v)
    # dependencyManagement
    dm = dict(pm.dm) if pm else {}
    for d in x.findall('dependencyManagement/dependencies/dependency'):
        dg, da = interp(txt(d, 'groupId'), props), interp(txt(d, 'artifactId'), props)
        dv = interp(txt(d, 'version'), props)
        if txt(d, 'scope') == 'import' and txt(d, 'type') == 'pom':
            try:
                bm = model(dg, da, range_pick(dv))
                for kk2, vv2 in bm.dm.items():
                    dm.setdefault(kk2, vv2)
            except KeyError as e:
                missing.add(e.args[0])
            continue
        dm[(dg, da)] = {'version': dv, 'scope': txt(d, 'scope')}
    m.dm = dm
    # constraints = the pom's own dependencyManagement entries (Gradle publishes constraints there)
    m.constraints = {}
    for d in x.findall('dependencyManagement/dependencies/dependency'):
        if txt(d, 'scope') == 'import':
            continue
        dg, da = interp(txt(d, 'groupId'), props), interp(txt(d, 'artifactId'), props)
        dv = interp(txt(d, 'version'), props)
        if dv:
            m.constraints[(dg, da)] = range_pick(dv)
    deps = list(pm.deps) if pm else []
    for d in x.findall('dependencies/dependency'):
        dg, da = interp(txt(d, 'groupId'), props), interp(txt(d, 'artifactId'), props)
        dv = interp(txt(d, 'version'), props)
        scope = txt(d, 'scope')
        if not dv and (dg, da) in dm:
            dv = interp(dm[(dg, da)]['version'], props)
        if not scope and (dg, da) in dm:
            scope = dm[(dg, da)]['scope']
        excl = set()
        for e in d.findall('exclusions/exclusion'):
            excl.add((txt(e, 'groupId'), txt(e, 'artifactId')))
        deps.append({'g': dg, 'a': da, 'v': dv, 'scope': scope or 'compile',
                     'type': txt(d, 'type', 'jar'), 'classifier': txt(d, 'classifier'),
                     'optional': txt(d, 'optional') == 'true', 'excl': frozenset(excl)})
    m.deps = deps
    _models[k] = m
    return m


def excluded(g, a, excl):
    for eg, ea in excl:
        if (eg in ('*', g)) and (ea in ('*', a)):
            return True
    return False


# ---------------------------------------------------------------- resolution
def resolve(roots, pins, skip):
    """roots: list of (g, a, v, tag). returns selected {ga: v}, reach {ga: set(tags)}, requests."""
    selected = dict(pins)
    while True:
        requests = {}
        constraints = {}
        reach = {}
        seen = set()
        stack = []
        for g, a, v, tag in roots:
            requests.setdefault((g, a), set()).add(v)
            stack.append(((g, a), frozenset(), tag))
        missing.clear()
        while stack:
            ga, excl, tag = stack.pop()
            key = (ga, excl, tag)
            if key in seen:
                continue
            seen.add(key)
            reach.setdefault(ga, set()).add(tag)
            good = [x for x in requests[ga] if (ga[0], ga[1], x) not in bad_versions]
            v = selected.get(ga)
            if v is None or (ga[0], ga[1], v) in bad_versions:
                v = max(good, key=vkey) if good else None
            if v is None:
                continue
            try:
                m = model(ga[0], ga[1], v)
            except KeyError as e:
                if e.args[0] not in bad_versions:
                    missing.add(e.args[0])
                continue
            if m.relocation and m.relocation[:2] != ga:
                rg = m.relocation[:2]
                requests.setdefault(rg, set()).add(m.relocation[2])
                stack.append((rg, excl, tag))
                continue
            for c, cv in m.constraints.items():
                constraints.setdefault(c, set()).add(cv)
            for d in m.deps:
                if d['optional'] or d['scope'] not in ('compile', 'runtime'):
                    continue
                dga = (d['g'], d['a'])
                if dga in skip or excluded(d['g'], d['a'], excl):
                    continue
                if not d['v']:
                    print(f'WARN no version for {dga} (from {ga} {v})', file=sys.stderr)
                    continue
                requests.setdefault(dga, set()).add(range_pick(d['v']))
                stack.append((dga, excl | d['excl'], tag))
        if missing:
            print(f'fetching {len(missing)} poms ...', file=sys.stderr)
            fetch_batch(sorted(missing))
            still = [k for k in missing if not os.path.exists(pom_path(*k))]
            if still:
                print('UNRESOLVABLE:', still, file=sys.stderr)
                for k in still:  # drop those versions from the requests so that we do not loop forever
                    bad_versions.add(k)
            continue_loop = True
        else:
            continue_loop = False
        new = {}
        for ga, vs in requests.items():
            vs = {x for x in vs if (ga[0], ga[1], x) not in bad_versions}
            cand = set(vs) | constraints.get(ga, set())
            cand = {x for x in cand if (ga[0], ga[1], x) not in bad_versions}
            if not cand and ga not in pins:
                continue
            best = pins.get(ga) or max(cand, key=vkey)
            old = selected.get(ga)
            if old is not None and (ga[0], ga[1], old) in bad_versions:
                old = None
            new[ga] = vmax(old, best) if ga not in pins else pins[ga]
        if continue_loop:
            selected.update(new)
            continue
        if new == {k: selected.get(k) for k in new}:
            return selected, reach, requests, constraints
        selected.update(new)


bad_versions = set()


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--main', nargs='*', default=[])
    ap.add_argument('--test', nargs='*', default=[])
    ap.add_argument('--pin', nargs='*', default=[])
    ap.add_argument('--skip', nargs='*', default=[])
    ap.add_argument('--indent', default='    ')
    args = ap.parse_args()
    roots = []
    for tag, lst in (('main', args.main), ('test', args.test)):
        for c in lst:
            p = c.split(':')
            roots.append((p[0], p[1], p[2], tag))
    pins = {}
    for p in args.pin:
        ga, v = p.split('=')
        g, a = ga.split(':')
        pins[(g, a)] = v
    skip = {tuple(s.split(':')) for s in args.skip}
    selected, reach, requests, constraints = resolve(roots, pins, skip)
    out = []
    for ga in sorted(reach):
        v = selected.get(ga)
        if v is None or (ga[0], ga[1], v) in bad_versions:
            print(f'NOT RESOLVABLE (skipped) {ga} requested {sorted(requests.get(ga, []), key=vkey)}', file=sys.stderr)
            continue
        try:
            m = model(ga[0], ga[1], v)
        except KeyError:
            print(f'MISSING POM {ga} {v}', file=sys.stderr)
            continue
        if m.relocation and m.relocation[:2] != ga:
            continue
        if m.packaging == 'pom':
            continue
        typ = 'aar' if m.packaging == 'aar' else 'jar'
        scope = '' if 'main' in reach[ga] else '<scope>test</scope>'
        vs = sorted(requests.get(ga, set()), key=vkey)
        if len(vs) > 1:
            print(f'conflict {ga[0]}:{ga[1]} requested {vs} -> {v}', file=sys.stderr)
        out.append(f'{args.indent}<dependency><groupId>{ga[0]}</groupId><artifactId>{ga[1]}</artifactId>'
                   f'<version>{v}</version><type>{typ}</type>{scope}<exclusions><exclusion><groupId>*</groupId>'
                   f'<artifactId>*</artifactId></exclusion></exclusions></dependency>')
    print('\n'.join(out))


if __name__ == '__main__':
    main()
