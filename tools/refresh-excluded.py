#!/usr/bin/env python3
"""Rebuilds sources-excluded.txt: starts from the files it is given (or, with --all, from every
file of src/main/java), compiles, moves each file that has an error to the list, and repeats
until the build passes. Kotlin errors come first; javac's show once Kotlin passes.
Usage (from the project root): python3 tools/refresh-excluded.py [--all]"""
import os, re, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
build_src = os.path.join(root, 'target', 'build-src') + '/'
error_file = re.compile(re.escape(build_src) + r'(\S+?\.(?:kt|java))(?::\d+|:\[\d+)')
if '--all' in sys.argv:
    excluded = set()
else:
    excluded = {line.strip() for line in open('sources-excluded.txt') if line.strip()}
while True:
    with open('sources-excluded.txt', 'w') as out:
        out.writelines(path + '\n' for path in sorted(excluded))
    run = subprocess.run(['mvn', '-B', '-q', 'compile'], capture_output=True, text=True)
    failing = {m.group(1) for line in run.stdout.splitlines() if '[ERROR]' in line or line.startswith('e: ')
               for m in error_file.finditer(line)} - excluded
    print(f'{len(failing)} more files fail; {len(excluded)} excluded', flush=True)
    if run.returncode == 0:
        break
    if not failing:
        sys.exit(run.stdout[-3000:])
    excluded |= failing
