/*
 * Checks how ApiMapper parses a subscriptions array into ActiveSubscription models, and which
 * status SubscriptionStatusResolver derives from a subscription and a boolean.
 */
package mapper

import com.google.gson.JsonParser
import config.Defaults
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import subscriptionmodel.ActiveSubscription
import user.subscription.SubscriptionStatusResolver
import user.subscription.SubscriptionStatusResolver.SubscriptionStatus
import util.parsing.DateParser

class ApiMapperTest {

    private val mapper = ApiMapper(DateParser())

    @Test
    fun readsEverySubscriptionEntryAndLeavesMissingFieldsNull() {
        // There are three entries: a full one, one with only an id, and a plain string. The string
        // is skipped, leaving two models, and the sparse entry's missing isActive becomes false
        // while its sku and expiryDate stay null.
        val json = JsonParser.parseString(
            """{"subscriptions":[
                {"isActive":true,"id":"AbC1","sku":"999999","productId":"monthly","productName":"Plus","expiryDate":"2030-01-31T10:00:00","isTrial":false},
                {"id":"x"},
                "not an object"
            ]}"""
        ).asJsonObject

        val subscriptions = mapper.parseSubscriptionModels(json)

        assertEquals(2, subscriptions.size)
        val first = subscriptions[0]
        assertEquals(true, first.isActive)
        assertEquals("AbC1", first.id)
        assertEquals("monthly", first.productId)
        assertEquals(false, first.isTrial)
        // The year is read through Calendar in the default time zone; 10:00 on 31 January stays in
        // 2030 in any zone.
        assertEquals(2030, first.expiryDate!!.let { java.util.Calendar.getInstance().apply { time = it }.get(java.util.Calendar.YEAR) })
        val second = subscriptions[1]
        assertEquals(false, second.isActive)
        assertNull(second.sku)
        assertNull(second.expiryDate)
    }

    @Test
    fun answerWithoutSubscriptionsGivesEmptyList() {
        assertEquals(emptyList<ActiveSubscription>(), mapper.parseSubscriptionModels(JsonParser.parseString("{}").asJsonObject))
    }

    @Test
    fun defaultSubscriptionCountsAsNotSpecified() {
        val resolver = SubscriptionStatusResolver()
        // The same default config gives NOT_SPECIFIED with true and NOT_LOGGED_IN with false, so
        // the boolean changes the outcome for it.
        assertEquals(SubscriptionStatus.NOT_SPECIFIED, resolver.resolveStatus(Defaults.defaultConfig, true))
        assertEquals(SubscriptionStatus.NOT_LOGGED_IN, resolver.resolveStatus(Defaults.defaultConfig, false))
        assertEquals(SubscriptionStatus.NOT_SUBSCRIBED, resolver.resolveStatus(null, true))
        // An active subscription with null values in its last two fields still resolves to
        // SUBSCRIBED.
        val real = ActiveSubscription(true, "id", "sku", "p", "n", null, null)
        assertEquals(SubscriptionStatus.SUBSCRIBED, resolver.resolveStatus(real, true))
    }
}
