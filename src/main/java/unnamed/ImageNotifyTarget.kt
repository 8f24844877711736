package unnamed

/** The Glide target that puts a loaded image into a notification's view and posts it again. */
typealias ImageNotifyTarget = com.bumptech.glide.request.target.NotificationTarget
