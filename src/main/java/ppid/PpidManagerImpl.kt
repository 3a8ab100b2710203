/*
 * Keeps a PPID derived from a value the caller supplies and mirrors whether one exists into a
 * global ad keyword. The constructor publishes hasppid=0 at once. Each updatePpid either clears
 * the PPID or replaces it with a hashed form, then republishes the keyword.
 */
package ppid

import app.ads.logging.AdLogger
import ads.targeting.KeywordTargeting

class PpidManagerImpl(
    private val keywordsProvider: KeywordTargeting,
) : PpidManager {
    private var ppid: String? = null

    init {
        updateKeywords()
    }

    override fun getPpid(): String? {
        return ppid
    }

    private fun updateKeywords() {
        keywordsProvider.addGlobalKeywords(
            mapOf("hasppid" to if (ppid.isNullOrEmpty()) "0" else "1")
        )
    }

    override fun updatePpid(ppid: String?) {
        if (ppid.isNullOrEmpty()) {
            this.ppid = null
            AdLogger.verbose("PPID Manager: Failed to generate PPID because the passed value is null or empty.")
            updateKeywords()
            return
        }
        // The input is hashed into a name-based UUID and its dashes are removed, which leaves 32
        // hex characters. If hashing throws, the PPID becomes null and hasppid becomes 0.
        this.ppid = kotlin.runCatching { UuidGenerator.fromName(ppid).toString().replace("-", "") }.getOrNull()
        AdLogger.verbose(
            "PPID Manager: ${
                if (this.ppid.isNullOrEmpty()) "Failed to generate PPID" else "PPID successfully generated: ${this.ppid}"
            }"
        )
        updateKeywords()
    }
}
