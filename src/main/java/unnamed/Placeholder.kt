package unnamed

object Placeholder
