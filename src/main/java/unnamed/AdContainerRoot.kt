package unnamed

/** The root of the ad containers (AdContainerBase builds on it); nothing calls a member of it. */
open class AdContainerRoot
