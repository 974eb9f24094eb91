package api

/**
 * The state of one request as the repositories emit it: the cached value first
 * (ProfileStateCached), then the fresh one (Success), or the cache again when the refresh ends
 * (Finished) or fails (Fetching).
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()

    object Loading : ApiResult<Nothing>()

    data class Failure(val code: Int, val throwable: Throwable?) : ApiResult<Nothing>()

    data class ProfileStateCached<out T>(val data: T) : ApiResult<T>()

    data class Finished<out T>(val data: T) : ApiResult<T>()

    data class Fetching<out T>(val code: Int, val throwable: Throwable?, val data: T) : ApiResult<T>()
}
