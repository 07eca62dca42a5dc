package app.encryption

/** The note key: NoteCipher, under the name most callers use. */
typealias EncryptionKey = NoteCipher
