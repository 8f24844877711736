package unnamed

open class ToolBase : ToolParent() ;
