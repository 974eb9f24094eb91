/*
 * Tells anime items from manga items when choosing requests and screen content.
 */
package ranking

sealed class RankingItemType{
    object AnimeItemType : RankingItemType()
    object MangaItemType: RankingItemType()
}
