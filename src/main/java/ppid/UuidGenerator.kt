/*
 * Derives a deterministic UUID from a string by hashing it with SHA-1 and stamping in the version
 * and variant bits. fromName is the only public entry and passes no namespace, so equal names give
 * equal UUIDs.
 */
package ppid

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.UUID

@Suppress("MagicNumber")
object UuidGenerator {

    private val namespaceOne = UUID(7757371264673321425, -9172705715073830712)
    private val namespaceTwo = UUID(7757371268968288721, -9172705715073830712)
    private val namespaceThree = UUID(7757371273263256017, -9172705715073830712)
    private val namespaceFour = UUID(7757371281853190609, -9172705715073830712)

    private fun createNameBasedUuid(
        version: Int,
        algorithm: String,
        name: String,
        namespace: UUID? = null,
    ): UUID {
        val messageDigest = getMessageDigest(algorithm)

        if (namespace != null) {
            // The 16 namespace bytes go into the digest before the name, in ByteBuffer's default
            // big-endian order.
            val buffer = ByteBuffer.allocate(16)
            buffer.putLong(namespace.mostSignificantBits)
            buffer.putLong(namespace.leastSignificantBits)
            messageDigest.update(buffer.array())
        }

        messageDigest.update(name.toByteArray(Charsets.UTF_8))
        val buffer = ByteBuffer.wrap(messageDigest.digest())

        // Takes the first 8 digest bytes, clears bits 12 to 15 and writes the version there; for
        // version 5 that nibble becomes 0x5.
        val mostSignificantBits = (buffer.long and (0xfL shl 12).inv()) or ((version and 0xf).toLong() shl 12)
        // Takes the next 8 bytes and sets the top two bits to binary 10, the RFC 4122 variant. The
        // last 4 of the 20 SHA-1 bytes are unused.
        val leastSignificantBits = (buffer.long and (0x3L shl 62).inv()) or (0x1L shl 63)

        return UUID(mostSignificantBits, leastSignificantBits)
    }

    private fun getMessageDigest(algorithm: String): MessageDigest {
        return kotlin.runCatching { MessageDigest.getInstance(algorithm) }.getOrElse {
            throw RuntimeException("%s not supported.".format(algorithm))
        }
    }

    fun fromName(name: String): java.util.UUID {
        return createNameBasedUuid(SHA1_VERSION, "SHA-1", name)
    }

    private const val SHA1_VERSION = 5
}
