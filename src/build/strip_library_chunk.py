#!/usr/bin/env python3
"""Copies the APK without the library chunk (0x0203) of its package chunk, which Robolectric can't read
for a package id of 0x80 or more (../shared/TOOLCHAIN.md). Usage: strip_library_chunk.py IN.apk OUT.apk"""
import struct, sys, zipfile

def strip(arsc):
	arsc = bytearray(arsc)
	pos = struct.unpack_from("<H", arsc, 2)[0]
	pos += struct.unpack_from("<I", arsc, pos + 4)[0]  # past the global string pool: the package chunk
	package_end = pos + struct.unpack_from("<I", arsc, pos + 4)[0]
	chunk = pos + struct.unpack_from("<H", arsc, pos + 2)[0]
	while chunk < package_end:
		kind, size = struct.unpack_from("<H", arsc, chunk)[0], struct.unpack_from("<I", arsc, chunk + 4)[0]
		if kind == 0x0203:
			del arsc[chunk:chunk + size]
			struct.pack_into("<I", arsc, pos + 4, package_end - pos - size)
			struct.pack_into("<I", arsc, 4, len(arsc))
			break
		chunk += size
	return bytes(arsc)

with zipfile.ZipFile(sys.argv[1]) as source, zipfile.ZipFile(sys.argv[2], "w") as target:
	for info in source.infolist():
		data = source.read(info)
		target.writestr(info, strip(data) if info.filename == "resources.arsc" else data)
