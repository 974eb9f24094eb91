/*
 * Comparator that compares mean scores with its arguments swapped, so larger means sort before
 * smaller ones.
 */
package app.seasonal

import com.evdarex.rockmal.model.mal.SeasonalList

internal class ScoreComparator : Comparator<SeasonalList> {

	// Highest mean score first
	override fun compare(a: SeasonalList, b: SeasonalList): Int {
		return compareValues(b.animeNode.mean, a.animeNode.mean)
	}
}
