package api

/**
 * The state of one request as the repositories emit it: the cached value first
 * (ProfileStateCached), then the fresh one (Success), or the cache again when the refresh ends
 * (Finished) or fails (Fetching). Callers read the payload as data or items, and the failure's
 * throwable as error.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>() {
        val items: T get() = data
    }

    object Loading : ApiResult<Nothing>()

    data class Failure(val code: Int, val throwable: Throwable?) : ApiResult<Nothing>() {
        val error: Throwable? get() = throwable
        val exception: Throwable? get() = throwable
    }

    data class ProfileStateCached<out T>(val data: T) : ApiResult<T>() {
        val items: T get() = data
        val profile: T get() = data
    }

    data class Finished<out T>(val data: T) : ApiResult<T>()

    data class Fetching<out T>(val code: Int, val throwable: Throwable?, val data: T) : ApiResult<T>()
}
