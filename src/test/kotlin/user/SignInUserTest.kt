package user

import org.junit.ClassRule
import start.ServerRule
import com.auth0.android.result.Credentials
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * The app's side of a sign-in, once the sign-in provider has answered with credentials (the step
 * AuthFlow takes next): the app hands them to its account server, stores the user it answers and
 * counts the reader as signed in; credentials the server does not know sign nobody in.
 */
@RunWith(RobolectricTestRunner::class)
class SignInUserTest {

    @After
    fun stopApp() = stopKoin()

    private fun credentials(accessToken: String) =
        Credentials("id-token", accessToken, "Bearer", "refresh-token", Date(System.currentTimeMillis() + 3_600_000), "openid profile email")

    @Test
    fun signInStoresTheServersUserAndUnknownCredentialsSignNobodyIn() {
        val users = GlobalContext.get().get<UserRepository>()

        assertTrue(runCatching { users.login(credentials("access-unknown")).blockingGet() }.isFailure)
        assertFalse(users.isLoggedIn)

        val user = users.login(credentials("access-claire")).blockingGet()
        assertEquals("CL", user.initials)
        assertTrue(users.isLoggedIn)
        assertEquals(UserRepository.AuthorizationState.LOGGED_IN_WITH_FULL_NAME, users.authorizationState)
        assertEquals("claire.lambert@example.org", users.user?.email)
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
