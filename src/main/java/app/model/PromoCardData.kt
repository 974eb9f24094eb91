/*
 * Value type for a promo video; backUpImage and animeMalId simply return ytImgUrl and malId.
 */
package app.model

data class PromoCardData(
    val ytUrl: String?,
    val animeName: String?,
    val videoName: String?,
    val ytImgUrl: String?,
    val malId: Int
) {
    val backUpImage get() = ytImgUrl
    val animeMalId get() = malId
}
