/*
 * Converts an AvailableVeldeTecSharesDto into an AvailableVeldeTecSharesModel. Each field reader
 * throws AdException when its value is null, and toAvailableVeldeTecShares reports any such
 * failure and returns null, so a partial model is never built.
 */
package app.gift

import app.error.AdException
import app.veldetec.AvailableVeldeTecSharesDto
import logging.Logger
import gift.link.AvailableVeldeTecSharesModel

class VeldeTecSharesMapper {

    /**
     * Zero passes through unchanged; only null throws.
     */
    fun toAvailableShares(availableVeldeTecSharesDto: AvailableVeldeTecSharesDto): Int =
        availableVeldeTecSharesDto.availableShares
            ?: throw AdException("Can not map availableVeldeTecSharesDto because availableShares is NULL")

    fun toTotalShares(availableVeldeTecSharesDto: AvailableVeldeTecSharesDto): Int =
        availableVeldeTecSharesDto.totalShares
            ?: throw AdException("Can not map availableVeldeTecSharesDto because totalShares is NULL")

    fun toAvailableVeldeTecShares(availableVeldeTecSharesDto: AvailableVeldeTecSharesDto): AvailableVeldeTecSharesModel? {
        return try {
            // availableShares is read before totalShares, so when both are null only the
            // availableShares error is reported.
            val availableShares = toAvailableShares(
                availableVeldeTecSharesDto
            )
            val totalShares = toTotalShares(
                availableVeldeTecSharesDto
            )
            AvailableVeldeTecSharesModel(
                availableShares,
                totalShares
            )
        } catch (e: AdException) {
            Logger.report(e)
            null
        }
    }
}
