/*
 * Two timed-blocker modes, produced from config text by toTimedBlockerEnum.
 */
package ch.valneza.ringieradsdk.internal.data.network.models

enum class TimedBlockerEnum {EOD, EVERYTIME}
