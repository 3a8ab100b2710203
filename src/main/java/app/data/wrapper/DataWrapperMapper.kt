/*
 * Converts a DataWrapperDto into a DataWrapperModel, merging in optional forced values that
 * override or supply fields. toModel calls the require helpers, which throw AdException when the
 * id or name is null or blank. It catches that exception, logs it and returns null, so callers get
 * either a complete model or nothing.
 */
package app.data.wrapper

import app.content.Module
import app.error.AdException
import logging.Logger
import app.parser.WidgetDtoMapper
import app.widget.datawrapper.DataWrapperModel
import news.dto.DataWrapperDto

class DataWrapperMapper() {

    fun getForcedSettings(forcedValues: WidgetDtoMapper.ForcedValues?): Module? {
        return forcedValues?.module
    }

    @Throws(AdException::class)
    fun requireId(dataWrapperDto: DataWrapperDto): String {
        // takeUnless turns empty or whitespace-only ids into null, so an id of " " fails the same
        // way as a missing one.
        return dataWrapperDto.getDataWrapperId().takeUnless { it.isNullOrBlank() }
            ?: throw AdException(
                "Unable to extract DataWrapperModel from DataWrapperDto because id is missing: $dataWrapperDto",
            )
    }

    @Throws(AdException::class)
    fun requireName(dataWrapperDto: DataWrapperDto): String {
        return dataWrapperDto.getDisplayName().takeUnless { it.isNullOrBlank() }
            ?: throw AdException(
                "Unable to extract DataWrapperModel from DataWrapperDto because name is missing: $dataWrapperDto",
            )
    }

    /**
     * A forced false still wins here; the DTO value is used only when forcedValues or its flag is
     * null, and the result can itself stay null.
     */
    fun resolveSubscriptionRequired(dataWrapperDto: DataWrapperDto, forcedValues: WidgetDtoMapper.ForcedValues?): Boolean? {
        return forcedValues?.subscriptionRequired
            ?: dataWrapperDto.getSubscriptionRequired()
    }

    fun toModel(
        dataWrapperDto: DataWrapperDto,
        forcedValues: WidgetDtoMapper.ForcedValues?,
    ): DataWrapperModel? {
        return try {
            DataWrapperModel(
                block = getForcedSettings(forcedValues),
                id = requireId(dataWrapperDto),
                isSubscriptionRequired = resolveSubscriptionRequired(dataWrapperDto, forcedValues),
                name = requireName(dataWrapperDto),
            )
        } catch (e: AdException) {
            Logger.d(e)
            null
        }
    }
}
