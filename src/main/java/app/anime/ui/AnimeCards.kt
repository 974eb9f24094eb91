/*
 * Compose composables that draw anime, favourite, friend and related entries as tappable cards.
 * Most tiles share one layout: a fixed 140×250 dp clickable Box, a padded Column, an elevated Card
 * holding a 180 dp cropped cover with small translucent black badges on top of it, and a title
 * below cut to two lines. Most callers pass in a ready cover Painter and click lambdas.
 * FavouriteItemRow and FriendRow instead build their painter from an image URL through
 * resolveImageUrl and rememberImagePainter. No card keeps state; each draws from its arguments
 * and, where used, the colours in AppThemeLocals.current.
 */
package app.anime.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddCircleOutline
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.model.AnimeCardData
import app.cache.entity.AnimeListStatusEntity
import app.model.AnimeNodeCardData
import app.model.FavouriteType
import app.theme.AppThemeLocals
import app.theme.Shapes
import app.util.resolveImageUrl
import coil.compose.rememberImagePainter
import com.evdarex.rockmal.model.jikanV4.FriendItem
import com.evdarex.rockmal.model.jikanV4.GenericFavouriteItem
import com.evdarex.rockmal.model.mal.AnimeNode
import com.evdarex.rockmal.model.mal.Related

/**
 * Portrait poster tile for an AnimeNode. The Material Card stacks its children in one box, so the
 * two badges are drawn over the cover's top-left corner rather than below it.
 */
@Composable
fun AnimeNodeCard(anime: AnimeNode, painter: Painter, onClick: () -> Unit) {
    // The size comes before clickable, so the whole 140×250 dp tile is the touch target, including
    // the 8 dp padding around the content.
    Box(
        modifier = Modifier
            .width(140.dp)
            .height(250.dp)
            .clickable(onClick = onClick),
    ) {
        // The 8 dp padding insets everything from the tile's edges. The cover therefore fills 124
        // dp of the 140 dp width.
        Column(modifier = Modifier.padding(8.dp)) {
            Card(contentColor = Color.Gray, elevation = 8.dp) {
                Image(
                    painter = painter,
                    contentDescription = anime.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(180.dp)
                        .clip(Shapes.medium),
                    contentScale = ContentScale.Crop,
                )

                // Modifier order shapes the badge. The first padding(8) is an outer margin from
                // the cover corner, clip and background then paint only the pill, and the last
                // padding gives 4/2 dp of space inside the pill around the text.
                Text(
                    text = anime.mediaType.toString().uppercase(),
                    modifier = Modifier
                        .padding(8.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0xBB000000))
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                )
                // A null mean, or a mean of 0 or below, draws no score badge. A mean of 8.5f draws
                // "⭐ 8.5".
                anime.mean?.let {
                    if (it > 0f) {
                        // The 152 dp top padding lifts this badge off the top-left corner to near
                        // the bottom of the 180 dp cover, 28 dp above its lower edge less the
                        // badge's own height.
                        Text(
                            "⭐ $it",
                            modifier = Modifier
                                .padding(start = 8.dp, top = 152.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(Color(0xBB000000))
                                .padding(horizontal = 4.dp, vertical = 2.dp),
                            color = Color.White,
                            fontSize = 12.sp,
                        )
                    }
                }
            }
            // The title sits under the Card, not inside it. It is cut to two lines with an
            // ellipsis.
            Text(
                text = anime.title,
                modifier = Modifier.padding(top = 8.dp),
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

/**
 * Same layout, offsets and badge rules as AnimeNodeCard, but it reads from AnimeNodeCardData. A
 * change to either tile has to be copied into the other by hand to keep them alike.
 */
@Composable
fun AnimeCard(anime: AnimeNodeCardData, painter: Painter, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .width(140.dp)
            .height(250.dp)
            .clickable(onClick = onClick),
    ) {
        Column(modifier = Modifier.padding(8.dp)) {
            Card(contentColor = Color.Gray, elevation = 8.dp) {
                Image(
                    painter = painter,
                    contentDescription = anime.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(180.dp)
                        .clip(Shapes.medium),
                    contentScale = ContentScale.Crop,
                )

                Text(
                    text = anime.mediaType.toString().uppercase(),
                    modifier = Modifier
                        .padding(8.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0xBB000000))
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                )
                anime.mean?.let {
                    if (it > 0f) {
                        Text(
                            "⭐ $it",
                            modifier = Modifier
                                .padding(start = 8.dp, top = 152.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(Color(0xBB000000))
                                .padding(horizontal = 4.dp, vertical = 2.dp),
                            color = Color.White,
                            fontSize = 12.sp,
                        )
                    }
                }
            }
            Text(
                text = anime.title,
                modifier = Modifier.padding(top = 8.dp),
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

/**
 * Poster tile that shows a rank instead of a score. A ConstraintLayout ties the badge to the
 * image's bottom edge instead of a hard-coded top offset. rank defaults to null, and a null rank
 * or a rank of 0 or below shows no badge.
 */
@Composable
fun AnimeRankedCard(anime: AnimeCardData, painter: Painter, rank: Int? = null, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .width(140.dp)
            .height(250.dp)
            .clickable(onClick = onClick),
    ) {
        Column(modifier = Modifier.padding(8.dp)) {
            Card(contentColor = Color.Gray, elevation = 8.dp) {
                ConstraintLayout {
                    // Both references are created on every pass. rankBadge is only constrained
                    // when the badge is actually composed.
                    val (image, rankBadge) = createRefs()
                    Image(
                        painter = painter,
                        contentDescription = anime.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(180.dp)
                            .clip(Shapes.medium)
                            .constrainAs(image) {
                                // The image is pinned to the top-start of the layout, and the rank
                                // badge is positioned relative to it.
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                            },
                        contentScale = ContentScale.Crop,
                    )

                    rank?.let {
                        if (it > 0) {
                            // With rank = 3 the badge reads "⭐ 3". The star glyph is reused here
                            // even though the number is a rank, not a score.
                            Text(
                                "⭐ $it",
                                modifier = Modifier
                                    .constrainAs(rankBadge) {
                                        // The badge is 8 dp in from the image's start and 8 dp
                                        // above its bottom. It follows the image if the 180 dp
                                        // height changes, unlike the fixed 152 dp offset in the
                                        // other tiles.
                                        start.linkTo(image.start, margin = 8.dp)
                                        bottom.linkTo(image.bottom, margin = 8.dp)
                                    }
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(Color(0xBB000000))
                                    .padding(horizontal = 4.dp, vertical = 2.dp),
                                color = Color.White,
                                fontSize = 12.sp,
                            )
                        }
                    }
                }
            }
            Text(
                text = anime.title,
                modifier = Modifier.padding(top = 8.dp),
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

/**
 * Cover tile for a favourite entry, with no badges. The tile is always clickable. When onClick is
 * null, a tap invokes nothing.
 */
@Composable
fun FavouriteItemRow(item: GenericFavouriteItem, onClick: (() -> Unit)? = null, favoriteType: FavouriteType) {
    Box(modifier = Modifier
        .width(140.dp)
        .height(250.dp)
        .clickable { onClick?.invoke() }
    ) {
        // Anime and manga favourites are labelled by title; every other FavouriteType uses name.
        // The same label is the image's content description and the visible text.
        val text = when (favoriteType) {
            FavouriteType.ANIME, FavouriteType.MANGA -> item.title

            else -> item.name
        }
        Column(modifier = Modifier.padding(8.dp)) {
            Card(contentColor = Color.Gray, elevation = 8.dp) {
                // item.images is read directly, and only jpg may be null. A null jpg passes a null
                // URL to resolveImageUrl. rememberImagePainter keeps the painter across
                // recompositions as long as the resolved URL stays the same.
                val image = resolveImageUrl(item.images.jpg?.imageUrl)
                val painter = rememberImagePainter(image)

                Image(
                    painter = painter,
                    contentDescription = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(180.dp)
                        .clip(Shapes.medium),
                    contentScale = ContentScale.Crop,
                )
            }
            // A null label is shown as an empty string, so the title row still takes its top
            // padding.
            Text(
                text ?: "",
                modifier = Modifier.padding(top = 8.dp),
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

        }

    }
}
/**
 * Full-width horizontal row for a friend entry: an 80 dp avatar, a 16 dp gap, then the username.
 * The card colours come from the theme locals rather than the fixed grey used by the poster tiles.
 */
@Composable
fun FriendRow(item: FriendItem, onClick: (() -> Unit)? = null) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp)
            .clickable { onClick?.invoke() },
        backgroundColor = AppThemeLocals.current.background,
        contentColor = AppThemeLocals.current.onBackground,
    ) {
        Row {
            // A null user, images or jpg makes the whole chain null, and that null goes to
            // resolveImageUrl.
            val image = resolveImageUrl(item.user?.images?.jpg?.imageUrl)
            val painter = rememberImagePainter(image)

            Image(
                painter = painter,
                contentDescription = item.user?.username,
                modifier = Modifier
                    .size(80.dp)
                    .clip(Shapes.medium),
                contentScale = ContentScale.Crop
            )
            // A square Spacer inside a Row only adds horizontal space here, 16 dp between avatar
            // and name.
            Spacer(modifier = Modifier.size(16.dp))
            // toString() is called on the nullable result, so a missing user or username shows the
            // literal text "null".
            Text(item.user?.username.toString(), modifier = Modifier.padding(top = 4.dp))
        }
    }
}

/**
 * List row with a small cover, a bold title and an add icon at the top-right. The OptIn is needed
 * because the Material Surface overload that takes onClick is marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AnimeSelectableCard(
    anime: AnimeNodeCardData,
    painter: Painter,
    onClick: () -> Unit,
    onPlusClick: () -> Unit,
    status: AnimeListStatusEntity,
    selected: Boolean = false
) {
    // The Surface's onClick makes the whole row tappable, with zero elevation so the row lies flat
    // on the surface colour.
    Surface(
        onClick = { onClick() },
        modifier = Modifier.fillMaxWidth(),
        color = AppThemeLocals.current.surface,
        contentColor = AppThemeLocals.current.onSurface,
        elevation = 0.dp,
    ) {
        ConstraintLayout(modifier = Modifier.padding(8.dp)) {
            // Three references lay out the cover on the left, the title to its right, and the add
            // icon at the far end.
            val (image, title, addButton) = createRefs()

            Image(
                painter = painter,
                contentScale = ContentScale.Crop,
                contentDescription = anime.title,
                modifier = Modifier
                    .width(80.dp)
                    .height(120.dp)
                    .clip(Shapes.medium)
                    .constrainAs(image) {
                        // The 80×120 dp cover is pinned to the top-start, and the title is placed
                        // relative to it.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            )
            Text(
                anime.title,
                modifier = Modifier.constrainAs(title) {
                    // The title's top lines up with the cover's top and starts 8 dp after the
                    // cover's end.
                    top.linkTo(parent.top)
                    start.linkTo(image.end, margin = 8.dp)
                },
                fontWeight = FontWeight.Bold
            )
            // The icon has its own clickable, so a tap on it goes to onPlusClick, not the row's
            // onClick. The tint is the theme primary when selected is true, else a nearly opaque
            // white.
            Icon(
                Icons.Outlined.AddCircleOutline,
                contentDescription = "Add to list",
                modifier = Modifier
                    .constrainAs(addButton) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .clickable { onPlusClick() },
                tint = if (selected) AppThemeLocals.current.primary else Color(0xEEFFFFFF),
            )
        }
    }
}

/**
 * Wide 300×220 dp card with a cover on the left and a column of title, badges and add button on
 * the right. The primary-coloured border comes before clickable in the chain, so it wraps the same
 * area that takes taps.
 */
@Composable
fun AnimeDetailCard(anime: AnimeNodeCardData, painter: Painter, onClick: () -> Unit,onPlusClick: () -> Unit) {
    Card(
        modifier = Modifier
            .padding(8.dp)
            .width(300.dp)
            .height(220.dp)
            .border(2.dp, AppThemeLocals.current.primary, RoundedCornerShape(4.dp))
            .clickable(onClick = onClick),
        backgroundColor = AppThemeLocals.current.surface,
        contentColor = AppThemeLocals.current.onSurface,
        elevation = 4.dp,
    ) {
        Row(modifier = Modifier.padding(8.dp)) {
            // The weights split the row 1.2 : 1.5. The row is 300 dp minus 16 dp of padding, so
            // 284 dp, which gives the cover about 126 dp and the text column about 158 dp.
            Card(
                modifier = Modifier.weight(1.2f),
                contentColor = Color.Gray,
                elevation = 8.dp,
            ) {
                // The cover has a null content description, so it is treated as decorative. It
                // fills whatever size the weighted Card gives it.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }

            // This column's own 8 dp padding, together with the row's, keeps the text off both the
            // cover and the card's border.
            Column(modifier = Modifier
                .padding(8.dp)
                .weight(1.5f)) {
                Text(
                    text = anime.title,
                    modifier = Modifier.padding(top = 8.dp),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                // weight(1f) makes this row take all the column's height left under the title.
                // Bottom alignment drops the badges and button to the card's lower edge, and
                // SpaceBetween pushes the badges left and the button right.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    Column {
                        Text(
                            text = anime.mediaType.toString().uppercase(),
                            modifier = Modifier
                                .padding(start = 4.dp, top = 14.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(Color(0xBB000000))
                                .padding(horizontal = 4.dp, vertical = 2.dp),
                            color = Color.White,
                            fontSize = 12.sp,
                        )
                        // The same rule as the poster tiles: only a positive, non-null mean gets a
                        // score badge.
                        anime.mean?.let {
                            if (it > 0f) {
                                Text(
                                    "⭐ $it",
                                    modifier = Modifier
                                        .padding(4.dp)
                                        .clip(RoundedCornerShape(4.dp))
                                        .background(Color(0xBB000000))
                                        .padding(horizontal = 4.dp, vertical = 2.dp),
                                    color = Color.White,
                                    fontSize = 12.sp,
                                )
                            }
                        }
                        // A null or zero episode count hides the episode badge, as a null or
                        // zero mean hides the mean badge above.
                        anime.numEpisodes?.let {
                            if (it > 0) {
                                // The text reads anime.numEpisodes rather than it, but both are
                                // the same non-null value here. A count of 12 shows "🎬 12 EPS".
                                Text(
                                    "🎬 ${anime.numEpisodes} EPS",
                                    modifier = Modifier
                                        .padding(4.dp)
                                        .clip(RoundedCornerShape(4.dp))
                                        .background(Color(0xBB000000))
                                        .padding(horizontal = 4.dp, vertical = 2.dp),
                                    color = Color.White,
                                    fontSize = 12.sp,
                                )
                            }
                        }

                        // The status is upper-cased before underscores become spaces. A value
                        // printing as "on_hold" is shown as "ON HOLD".
                        Text(
                            text = anime.status.toString().uppercase().replace("_"," "),
                            modifier = Modifier
                                .padding(4.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(Color(0xBB000000))
                                .padding(horizontal = 4.dp, vertical = 2.dp),
                            color = Color.White,
                            fontSize = 12.sp,
                        )
                    }
                    // A 4 dp gap keeps the add button from touching the badge column.
                    Spacer(modifier = Modifier.size(4.dp))
                    // RoundedCornerShape(50) rounds the corners by 50 percent, making a circle.
                    // Clip and background come before clickable so the ripple stays in the circle,
                    // and the last padding insets the icon 4 dp inside it.
                    Icon(
                        Icons.Outlined.AddCircleOutline,
                        contentDescription = "Add to list",
                        modifier = Modifier
                            .clip(RoundedCornerShape(50))
                            .background(AppThemeLocals.current.primary)
                            .clickable(onClick = onPlusClick)
                            .padding(4.dp),
                        tint = Color(0xEEFFFFFF),
                    )
                }
            }
        }
    }
}


/**
 * Poster tile for a related entry, with two badges inside the Card. The relation type sits at the
 * top-left and the media type near the cover's bottom.
 */
@Composable
fun RelatedAnimeCard(
    item: Related,
    painter: Painter,

    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .width(140.dp)
            .height(250.dp)
            .clickable(onClick = onClick),
    ) {
        Column(modifier = Modifier.padding(8.dp)) {
            Card(contentColor = Color.Gray, elevation = 8.dp) {
                // The title shown comes from the nested animeNode, not from the Related item
                // itself.
                Image(
                    painter = painter,
                    contentDescription = item.animeNode.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(180.dp)
                        .clip(Shapes.medium),
                    contentScale = ContentScale.Crop,
                )

                // Underscores become spaces before upper-casing. The 150 dp top offset places this
                // badge near the bottom of the 180 dp cover, as the 152 dp offset does in the
                // other tiles.
                Text(
                    text = item.animeNode.mediaType.toString().replace("_"," ").uppercase(),
                    modifier = Modifier
                        .padding(start = 8.dp, top = 150.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0xBB000000))
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                )

                // Each space in the relation type becomes a line break, so a multi-word relation
                // stacks one word per line. For example, "side story" is shown as "SIDE" over
                // "STORY", in a smaller 10 sp font to fit the corner.
                Text(
                    item.relationType.replace(" ", "\n").uppercase(),
                    modifier = Modifier
                        .padding(start = 8.dp, top = 8.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0xBB000000))
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    color = Color.White,
                    fontSize = 10.sp,
                )
            }
            // The same two-line, ellipsised title as the other poster tiles, taken from the nested
            // animeNode.
            Text(
                item.animeNode.title,
                modifier = Modifier.padding(top = 8.dp),
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }


    }


}
