package com.evdarex.rockmal.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the url in the browser, or with app = true in this app (its deep links).
 */
fun openUrl(url: String, context: Context, app: Boolean) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    if (app) intent.setPackage(context.packageName)
    context.startActivity(intent)
}
