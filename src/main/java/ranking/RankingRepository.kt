package ranking

import api.MalApiService
import prefs.PrefManager

/**
 * The preference is read once at construction, so later changes need a new repository.
 */
class RankingRepository(val malApiService: MalApiService, prefManager: PrefManager) {
    // 1 when the preference is on, else 0
    val prefEnabled = if (prefManager.isNsfwEnabled()) 1 else 0
}
