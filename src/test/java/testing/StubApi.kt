package testing

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.Request
import stubs.StubServer

/** Reads the stand-in's API v2 as the signed-in user (token: the app's stored access token). */
fun stubGet(server: StubServer, path: String, token: String): Map<*, *> {
    val request = Request.Builder().url(server.baseUrl() + path).header("Authorization", "Bearer $token").build()
    val body = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    return Moshi.Builder().build().adapter(Map::class.java).fromJson(body)!!
}

/** The user's list entries of a kind ("anime" or "manga"), as id to list_status. */
fun stubList(server: StubServer, kind: String, token: String): Map<Int, Map<*, *>> =
    (stubGet(server, "/v2/users/@me/${kind}list?fields=list_status&limit=1000", token)["data"] as List<*>)
        .map { it as Map<*, *> }
        .associate { ((it["node"] as Map<*, *>)["id"] as Double).toInt() to it["list_status"] as Map<*, *> }
