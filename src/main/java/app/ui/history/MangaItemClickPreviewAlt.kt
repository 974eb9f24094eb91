/*
 * Empty no-argument lambda used as the manga click handler in HistoryListPreviewAlt.
 */
package app.ui.history

val MangaItemClickPreviewAlt = { }
