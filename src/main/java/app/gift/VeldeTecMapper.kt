/*
 * Converts a VeldeTecDto into a VeldeTecModel, and returns null instead of throwing when the share
 * link is missing.
 */
package app.gift

import app.error.AdException
import app.veldetec.VeldeTecDto
import logging.Logger
import gift.link.VeldeTecModel

class VeldeTecMapper {
    fun toGiftId(veldeTecDto: VeldeTecDto): Int? {
        return veldeTecDto.availableShares
    }

    fun toShareLink(veldeTecDto: VeldeTecDto): String {
        // A null link, an empty link and a whitespace-only link all throw, so the model is never
        // built with a blank link.
        return if (veldeTecDto.shareLink.isNullOrBlank()) {
            throw AdException("Can not map to VeldeTecModel because shareLink is NULL")
        } else {
            veldeTecDto.shareLink
        }
    }

    fun toVeldeTecModel(veldeTecDto: VeldeTecDto): VeldeTecModel? {
        return try {
            val giftId = toGiftId(veldeTecDto)
            val shareLink = toShareLink(veldeTecDto)
            VeldeTecModel(
                giftId,
                shareLink
            )
        } catch (e: AdException) {
            // Only AdException is caught; it is logged and the caller gets null.
            Logger.log(e)
            null
        }
    }
}
