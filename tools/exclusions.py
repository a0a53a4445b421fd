#!/usr/bin/env python3
"""Regenerates the pom's list of source files not compiled yet: starting from every file under
src/main/java, compiles, drops each file the compilers name in an error, and repeats until the
rest compiles. usage: python3 tools/exclusions.py"""
import os, re, shutil, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(root, 'src/main/java')
staged = os.path.join(root, 'target/src-staged')
files = sorted(os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src)
               for f in fs if f.endswith(('.kt', '.java')))
excluded = set()
pattern = re.compile(r'target/src-staged/([^:\s\]]+\.(?:kt|java))')
for round_no in range(1, 40):
    shutil.rmtree(staged, ignore_errors=True)
    for f in files:
        if f not in excluded:
            os.makedirs(os.path.dirname(os.path.join(staged, f)), exist_ok=True)
            shutil.copy(os.path.join(src, f), os.path.join(staged, f))
    run = subprocess.run(['mvn', '-o', '-q', 'compile', '-Dstage.skip=true'], cwd=root,
                         capture_output=True, text=True)
    out = run.stdout + run.stderr
    failing = {m for line in out.splitlines() if 'ERROR' in line for m in pattern.findall(line)}
    print(f'round {round_no}: {len(failing)} failing, {len(excluded)} excluded', flush=True)
    if run.returncode == 0:
        break
    if not failing:
        sys.exit('the build fails outside src/main/java:\n' + out[-3000:])
    excluded |= failing
pom = os.path.join(root, 'pom.xml')
text = open(pom).read()
body = ''.join(f'\n                    <exclude name="{f}"/>' for f in sorted(excluded))
text = re.sub(r'(<!-- NOT-YET-COMPILED -->)(\s*<exclude name="[^"]*"/>)*', lambda m: m.group(1) + body, text)
open(pom, 'w').write(text)
print(f'{len(files) - len(excluded)} of {len(files)} files compile')
