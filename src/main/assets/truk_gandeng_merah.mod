Placeholder mod file: Truk Gandeng Merah.
