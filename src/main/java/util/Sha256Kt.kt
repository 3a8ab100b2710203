package util

import java.security.MessageDigest

/** SHA-256 of the string's UTF-8 bytes, as lowercase hexadecimal (64 characters). */
fun String.sha256Hex(): String =
    MessageDigest.getInstance("SHA-256").digest(toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
