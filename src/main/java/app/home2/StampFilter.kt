/*
 * Filter values sent on the refresh channel: ALL or FAVORITE stamps.
 */
package app.home2

enum class StampFilter {
    ALL,
    FAVORITE,
}
