/*
 * A fixed set of modes; the constants carry no data of their own.
 */
package binding

// How BindingFragment sets up the system bars for its screen.
enum class StatusBarMode {
    NONE, SHOW, EDGE_TO_EDGE, HIDE_NAVIGATION, HIDE_ALL, DEEP_IMMERSE
}
