package testing

import com.evdarex.rockmal.model.mal.AccessToken
import com.squareup.moshi.Moshi
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import stubs.StubServer

/** Signs in at the stand-in sign-in server (authorize, then the code grant) and returns the token. */
fun signInAtStub(server: StubServer): AccessToken {
    // Redirects stay off so the authorize reply's Location header, which carries the code, can be
    // read instead of followed.
    val client = OkHttpClient.Builder().followRedirects(false).build()
    val authorize = Request.Builder()
        .url(server.baseUrl() + "/v1/oauth2/authorize?response_type=code&client_id=test&code_challenge=verifier&state=s")
        .build()
    val location = client.newCall(authorize).execute().use { it.header("Location")!! }
    val code = Regex("code=([^&]+)").find(location)!!.groupValues[1]
    val form = FormBody.Builder().add("client_id", "test").add("grant_type", "authorization_code")
        .add("code", code).add("code_verifier", "verifier").build()
    val json = client.newCall(Request.Builder().url(server.baseUrl() + "/v1/oauth2/token").post(form).build())
        .execute().use { it.body!!.string() }
    return Moshi.Builder().build().adapter(AccessToken::class.java).fromJson(json)!!
}
