package api

import android.content.Context
import com.squareup.moshi.Moshi
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import prefs.PrefManager
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the Retrofit services. key is the service's simple name; it picks the base URL, and the
 * API v2 calls carry the stored access token as a Bearer header.
 */
class ServiceFactory(context: Context, private val prefManager: PrefManager) {
    private val moshi = Moshi.Builder().build()

    fun <T> create(service: Class<T>, key: String): T {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder().url(hostUrl(chain.request().url.toString()))
            if (key == "MalApiService") {
                runCatching { prefManager.getAccessToken() }.getOrNull()
                    ?.let { request.header("Authorization", "Bearer ${it.access_token}") }
            }
            chain.proceed(request.build())
        }.build()
        return Retrofit.Builder()
            .baseUrl(BASE_URLS.getValue(key))
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(service)
    }

    companion object {
        private val BASE_URLS = mapOf(
            "LoginService" to "https://myanimelist.net/",
            "MalApiService" to "https://api.myanimelist.net/v2/",
            "JikanApiService" to "https://api.jikan.moe/v4/"
        )

        /**
         * The one setting that points the app at other hosts: the system property rockmal.host
         * (an origin such as http://127.0.0.1:8080) replaces the scheme, host and port of every
         * URL the app requests. Unset, the real hosts are used.
         */
        fun hostUrl(url: String): String {
            val origin = System.getProperty("rockmal.host")?.toHttpUrl() ?: return url
            return url.toHttpUrl().newBuilder().scheme(origin.scheme).host(origin.host).port(origin.port)
                .build().toString()
        }
    }
}
