package ixvelio.app.remove.network.model

/**
 * Tabs of the detected-objects view; DetectObjectModel.type holds one of these names.
 */
enum class ObjectType {
    /**
     * The constants are lowercase so they match the type strings in DetectObjectModel.type.
     */
    person,
    other
}
