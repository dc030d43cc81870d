"""Build step: pins every view id of the checked-in R$id tables (com/qk/flag/R$id.java and
com/qk/live/R$id.java, kept out of the compile) to its value, as aapt public.xml lines."""
import re
import sys

ids = {}
for path in sys.argv[1:]:
    for name, value in re.findall(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', open(path).read()):
        ids[name] = int(value, 0)
print('<?xml version="1.0" encoding="utf-8"?>\n<resources>')
for name, value in sorted(ids.items(), key=lambda kv: kv[1]):
    print('    <item type="id" name="%s"/>' % name)
    print('    <public type="id" name="%s" id="0x%08x"/>' % (name, value))
print('</resources>')
