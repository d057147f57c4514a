/*
 * Holds one process-wide list of news items that any caller may read or replace.
 */
package app.news

import app.animation4.NewsInfo

/**
 * The news items AppConfig built, kept for the rest of the process; null until built.
 */
object NewsCache {
    var pending: List<NewsInfo>? = null
}
