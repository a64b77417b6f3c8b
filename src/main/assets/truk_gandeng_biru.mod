Placeholder mod file: Truk Gandeng Biru.
