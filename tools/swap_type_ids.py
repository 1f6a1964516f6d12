#!/usr/bin/env python3
"""Swaps two resource type ids in the resources.arsc of an aapt package, in place.

aapt 1 insists that type 1 is attr, but R.java gives type 1 to anim (0x7f01000c): public.xml
builds anim as type 2, and this swap gives it the id that R.java holds.
Usage: swap_type_ids.py PACKAGE.ap_ 1 2
"""
import struct
import sys
import zipfile


def swap(arsc, a, b):
    data = bytearray(arsc)
    offset = struct.unpack_from('<H', data, 2)[0]  # past the table header
    while offset < len(data):
        chunk_type, header_size, size = struct.unpack_from('<HHI', data, offset)
        if chunk_type == 0x0200:  # package
            pool = offset + struct.unpack_from('<I', data, offset + 268)[0]
            strings = pool + struct.unpack_from('<H', data, pool + 2)[0]  # type name offsets
            at, bt = strings + 4 * (a - 1), strings + 4 * (b - 1)
            data[at:at + 4], data[bt:bt + 4] = data[bt:bt + 4], data[at:at + 4]
            inner = offset + header_size
            while inner < offset + size:
                inner_type, _, inner_size = struct.unpack_from('<HHI', data, inner)
                if inner_type in (0x0201, 0x0202) and data[inner + 8] in (a, b):  # type, type spec
                    data[inner + 8] = b if data[inner + 8] == a else a
                inner += inner_size
        offset += size
    return bytes(data)


def main(path, a, b):
    with zipfile.ZipFile(path) as package:
        entries = [(info, package.read(info)) for info in package.infolist()]
    with zipfile.ZipFile(path, 'w') as package:
        for info, content in entries:
            if info.filename == 'resources.arsc':
                content = swap(content, a, b)
            package.writestr(info, content)


if __name__ == '__main__':
    main(sys.argv[1], int(sys.argv[2]), int(sys.argv[3]))
