Placeholder mod file: Truk Gandeng Hijau.
