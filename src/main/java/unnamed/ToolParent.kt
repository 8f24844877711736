package unnamed

/** Parent of the tool classes. */
open class ToolParent
