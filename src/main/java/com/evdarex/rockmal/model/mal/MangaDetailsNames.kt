package com.evdarex.rockmal.model.mal

/* The names the manga details screen reads the fields by. */

val MangaDetails.alternativeTitles get() = alternative_titles
val MangaDetails.startDate get() = start_date
val MangaDetails.endDate get() = end_date
val MangaDetails.myListStatus get() = my_list_status

val AuthorNode.firstName get() = first_name
val AuthorNode.lastName get() = last_name
