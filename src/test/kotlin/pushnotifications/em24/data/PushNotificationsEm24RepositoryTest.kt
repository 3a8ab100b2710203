/*
 * Checks that PushNotificationsEm24Repository reads the service's JSON through its DTO parser and
 * mapper into groups of teams.
 */
package pushnotifications.em24.data

import ch.blick.news.pushnotifications.em24.data.remote.PushNotificationsEm24Service
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import notifications.mapping.PushNotificationsMapper
import org.junit.Test
import pushnotifications.em242.PushNotificationsEm24

class PushNotificationsEm24RepositoryTest {

    /**
     * The second team's identifier is a single space and it has no logoSrc; the expected result
     * leaves it out.
     */
    private val json = """{"isActive":true,"groups":[{"name":"A","teams":[
        {"identifier":"sui","logoSrc":"/sui.png","name":"Schweiz","userProperty":"em24_sui"},
        {"identifier":" ","name":"no id","userProperty":"em24_x"}]}]}"""

    @Test
    fun teamAlertsAreReadAndTeamsWithoutIdDropped() {
        val service = object : PushNotificationsEm24Service {
            override fun getPushNotificationsEm24(): Single<JsonObject> = Single.just(JsonParser.parseString(json).asJsonObject)
        }
        val repository = PushNotificationsEm24Repository(
            Schedulers.trampoline(), PushNotificationsMapper(), PushNotificationsEm24DtoParser(), service,
        )

        val team = PushNotificationsEm24.Team("sui", "/sui.png", "Schweiz", "em24_sui")
        // assertValue requires exactly one emitted value, equal to one group holding only "sui",
        // with isActive true.
        repository.fetchPushNotificationsEm24().test()
            .assertValue(PushNotificationsEm24(listOf(PushNotificationsEm24.Group("A", listOf(team))), true))
    }
}
