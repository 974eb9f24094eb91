/*
 * Empty no-argument lambda used as the anime click handler in HistoryListPreview.
 */
package app.ui.history

val AnimeItemClickPreview = { }
