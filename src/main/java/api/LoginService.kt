/*
 * Declares two form-encoded POSTs that exchange credentials for an AccessToken. Both return the
 * parsed body directly, so a non-2xx reply surfaces as a thrown exception rather than a Response.
 */
package api

import com.evdarex.rockmal.model.mal.AccessToken
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The service's OAuth token endpoint (base https://myanimelist.net/).
 */
interface LoginService {
    @FormUrlEncoded
    @POST("v1/oauth2/token")
    suspend fun getAccessToken(
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String,
        @Field("code") code: String,
        @Field("code_verifier") codeVerifier: String
    ): AccessToken

    /**
     * Unlike getAccessToken, this sends no code or verifier, only the client id and the refresh
     * token.
     */
    @FormUrlEncoded
    @POST("v1/oauth2/token")
    suspend fun refreshAccessToken(
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String
    ): AccessToken
}
