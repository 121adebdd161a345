package testsupport

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.parse.Parse
import com.parse.ParseUser
import com.welralix.oms.R
import java.util.UUID

/*
 * Test access to the local Parse server (stubs/parse-server/start.sh, http://localhost:1337/parse/):
 * ensureParseInitialized points the Parse SDK at it, signUpFreshUser signs up a new user there,
 * online lets the app's sync reach it.
 */

/**
 * Makes sure Parse is initialised for this test's application with the app's server, app id and
 * client key (R.string.back4app_*), as OmsApplication does. Parse keeps its state in statics that
 * outlive a Robolectric test, and a second Parse.initialize only logs "already initialized", so
 * state left from an earlier test's application is dropped first (Parse.destroy is package-private).
 */
fun ensureParseInitialized(context: Context = ApplicationProvider.getApplicationContext()) {
    val app = context.applicationContext
    val current = try { Parse.getApplicationContext() } catch (e: RuntimeException) { null }
    if (current === app) return
    if (current != null) {
        // The earlier application's command cache may never have started; it is dropped, not shut.
        Parse::class.java.getDeclaredField("eventuallyQueue").apply { isAccessible = true }.set(null, null)
        Parse::class.java.getDeclaredMethod("destroy").apply { isAccessible = true }.invoke(null)
    }
    Parse.initialize(
        Parse.Configuration.Builder(app)
            .server(app.getString(R.string.back4app_server_url))
            .clientKey(app.getString(R.string.back4app_client_id))
            .applicationId(app.getString(R.string.back4app_app_id))
            .build()
    )
}

/** Signs up a user with a unique username, email and password; returns the current user. */
fun signUpFreshUser(): ParseUser {
    ensureParseInitialized()
    val id = UUID.randomUUID().toString().replace("-", "").take(12)
    ParseUser().apply {
        username = "user_$id"
        email = "user_$id@example.com"
        setPassword("pw-$id")
        signUp()
    }
    return ParseUser.getCurrentUser()
}

/** Sets the local server's config parameters ([params], a JSON object) through its master-key API. */
fun setServerConfig(params: String) {
    val connection = java.net.URL("http://localhost:1337/parse/config").openConnection() as java.net.HttpURLConnection
    connection.requestMethod = "PUT"
    connection.doOutput = true
    connection.setRequestProperty("X-Parse-Application-Id", "oms-local-app-id")
    connection.setRequestProperty("X-Parse-Master-Key", "oms-local-master-key")
    connection.setRequestProperty("Content-Type", "application/json")
    connection.outputStream.use { it.write("""{"params":$params}""".toByteArray()) }
    org.junit.Assert.assertEquals(200, connection.responseCode)
}

/** The device is on Wi-Fi, as the sync's network checks read it. */
fun online(vm: app.viewmodel.OrderViewModel) {
    val cm = vm.getApplication<android.app.Application>().getSystemService(android.net.ConnectivityManager::class.java)!!
    val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
    org.robolectric.Shadows.shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
    org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    vm.connectivity.connected.value = true
}
