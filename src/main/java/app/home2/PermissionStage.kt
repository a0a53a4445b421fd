/*
 * Lists five permission stages: GRANTED, then camera, microphone, location and INITIATION.
 */
package app.home2

enum class PermissionStage {
    GRANTED,
    CAMERA,
    MICROPHONE,
    LOCATION,
    INITIATION,
}
