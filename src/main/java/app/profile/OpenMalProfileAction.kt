/*
 * Click callback that opens the captured user's myanimelist.net profile page through openUrl,
 * passing the context and false as its arguments.
 */
package app.profile

import android.content.Context
import app.cache.entity.MalUserEntity
import com.evdarex.rockmal.util.openUrl
import kotlin.jvm.internal.Lambda

class OpenMalProfileAction(
    private val profile: MalUserEntity,
    private val context: Context
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = openUrl("https://myanimelist.net/profile/${profile.name}", context, false)
}
