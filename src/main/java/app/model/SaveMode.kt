/*
 * Names two save modes, NORMAL and FORCE, with no fields or behaviour of their own.
 */
package app.model

enum class SaveMode {
    NORMAL, FORCE
}
