/*
 * Consent context identifiers, each mapped to the string key it stands for.
 */
package app.privacy

enum class ConsentContextType(val value: String) {
    CTX_SEGMENT("ctx_segment"),
    CTX_READY("ctx_ready"),
    CTX("ctx"),
    ALLOY_CTX_READY("alloy_ctx_ready"),
    ALLOY_IAB("alloy_iab"),
    ALLOY_TOPICS("alloy_topics")
}
