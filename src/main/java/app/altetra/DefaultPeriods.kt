/*
 * Shared timing constants: a 300-second dispatch period, a 7-day outdated period, and ten-second
 * and ten-minute values.
 */
package app.altetra

import java.util.concurrent.TimeUnit

internal val defaultDispatchPeriod: Long = TimeUnit.SECONDS.toMillis(300)
internal val defaultOutdatedPeriod: Long = TimeUnit.DAYS.toMillis(7)
private val shortTimeout: Long = TimeUnit.SECONDS.toMillis(10)

private val tenMinutesInSeconds: Long = TimeUnit.MINUTES.toSeconds(10)
private val tenMinutesInMillis: Long = TimeUnit.MINUTES.toMillis(10)
