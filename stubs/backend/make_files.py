#!/usr/bin/env python3
"""Writes the placeholder files the stand-in backend serves (files/): two solid-colour images,
a one-page PDF and a tiny DICOM image. Run from stubs/backend: python3 make_files.py"""
import struct, zlib, os

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'files')

def png(name, w, h, rgb):
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(h))
    data = (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))
    open(os.path.join(OUT, name), 'wb').write(data)

def jpeg(name, w, h, rgb):
    # Baseline JPEG, 3 components without subsampling; each 8x8 block holds only its DC value.
    r, g, b = rgb
    ycc = [0.299*r + 0.587*g + 0.114*b, 128 - 0.168736*r - 0.331264*g + 0.5*b, 128 + 0.5*r - 0.418688*g - 0.081312*b]
    dcs = [int(round(v)) - 128 for v in ycc]            # quantiser 8: DC/8 = level-shifted value
    cat = lambda v: abs(v).bit_length()
    syms = sorted({0} | {cat(d) for d in dcs})
    lens, codes, code, n = [0] * 16, {}, 0, 0          # canonical codes of length 3, never all ones
    for s in syms:
        codes[s] = (format(code, '03b')); code += 1; n += 1
    lens[2] = n
    seg = lambda m, d: b'\xff' + bytes([m]) + struct.pack('>H', len(d) + 2) + d
    out = b'\xff\xd8' + seg(0xE0, b'JFIF\x00\x01\x01\x00\x00\x01\x00\x01\x00\x00')
    out += seg(0xDB, b'\x00' + bytes([8] * 64))
    out += seg(0xC0, struct.pack('>BHHB', 8, h, w, 3) + b'\x01\x11\x00\x02\x11\x00\x03\x11\x00')
    out += seg(0xC4, b'\x00' + bytes(lens) + bytes(syms))
    out += seg(0xC4, b'\x10' + bytes([1] + [0] * 15) + b'\x00')   # AC table: EOB only, code '0'
    out += seg(0xDA, b'\x03\x01\x00\x02\x00\x03\x00\x00\x3f\x00')
    bits, first = '', True
    for _ in range(((w + 7) // 8) * ((h + 7) // 8)):
        for d in dcs:
            diff = d if first else 0
            c = cat(diff)
            bits += codes[c]
            if c:
                bits += format(diff if diff > 0 else diff + (1 << c) - 1, '0%db' % c)
            bits += '0'
        first = False
    bits += '1' * (-len(bits) % 8)
    ent = bytes(int(bits[i:i + 8], 2) for i in range(0, len(bits), 8)).replace(b'\xff', b'\xff\x00')
    open(os.path.join(OUT, name), 'wb').write(out + ent + b'\xff\xd9')

def pdf(name, text):
    content = ('BT /F1 24 Tf 72 720 Td (%s) Tj ET' % text).encode()
    objs = [b'<< /Type /Catalog /Pages 2 0 R >>',
            b'<< /Type /Pages /Kids [3 0 R] /Count 1 >>',
            b'<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>',
            b'<< /Length %d >>\nstream\n' % len(content) + content + b'\nendstream',
            b'<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>']
    out, offs = b'%PDF-1.4\n', []
    for i, o in enumerate(objs, 1):
        offs.append(len(out)); out += b'%d 0 obj\n' % i + o + b'\nendobj\n'
    x = len(out)
    out += b'xref\n0 %d\n0000000000 65535 f \n' % (len(objs) + 1) + b''.join(b'%010d 00000 n \n' % o for o in offs)
    out += b'trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n' % (len(objs) + 1, x)
    open(os.path.join(OUT, name), 'wb').write(out)

def dicom(name, size, grey):
    def el(g, e, vr, v):
        if isinstance(v, str): v = v.encode() + (b'\x00' if vr == b'UI' else b' ') * (len(v) % 2)
        if vr in (b'OB', b'OW', b'UN'):
            return struct.pack('<HH', g, e) + vr + b'\x00\x00' + struct.pack('<I', len(v)) + v
        return struct.pack('<HH', g, e) + vr + struct.pack('<H', len(v)) + v
    sop, uid = '1.2.840.10008.5.1.4.1.1.7', '2.25.1234567890123456789'
    meta = (el(2, 1, b'OB', b'\x00\x01') + el(2, 2, b'UI', sop) + el(2, 3, b'UI', uid + '.3')
            + el(2, 0x10, b'UI', '1.2.840.10008.1.2.1'))
    us = lambda v: struct.pack('<H', v)
    body = (el(8, 0x16, b'UI', sop) + el(8, 0x18, b'UI', uid + '.3') + el(8, 0x60, b'CS', 'OT')
            + el(0x10, 0x10, b'PN', 'PRUEBA^PACIENTE') + el(0x20, 0x0D, b'UI', uid + '.1')
            + el(0x20, 0x0E, b'UI', uid + '.2') + el(0x28, 2, b'US', us(1)) + el(0x28, 4, b'CS', 'MONOCHROME2')
            + el(0x28, 0x10, b'US', us(size)) + el(0x28, 0x11, b'US', us(size)) + el(0x28, 0x100, b'US', us(8))
            + el(0x28, 0x101, b'US', us(8)) + el(0x28, 0x102, b'US', us(7)) + el(0x28, 0x103, b'US', us(0))
            + el(0x7FE0, 0x10, b'OB', bytes([grey]) * (size * size)))
    data = b'\x00' * 128 + b'DICM' + el(2, 0, b'UL', struct.pack('<I', len(meta))) + meta + body
    open(os.path.join(OUT, name), 'wb').write(data)

os.makedirs(OUT, exist_ok=True)
png('xray.png', 64, 64, (90, 90, 90))
jpeg('scan.jpg', 64, 48, (30, 60, 120))
png('photo.png', 48, 48, (200, 120, 40))
pdf('report.pdf', 'Informe radiologico de prueba')
dicom('sample.dcm', 16, 120)
