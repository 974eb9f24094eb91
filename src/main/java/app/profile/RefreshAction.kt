package app.profile

import com.evdarex.rockmal.ui.profile.ProfileViewModel
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RefreshAction(private val viewModel: ProfileViewModel) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Called on the caller's thread, before the launch below.
        viewModel.loadingMutable.value = true
        // Starts a new scope, not tied to the screen's lifetime; the loader moves its request to IO.
        CoroutineScope(Dispatchers.Main).launch { UserDetailsLoader(viewModel).load() }
    }
}
