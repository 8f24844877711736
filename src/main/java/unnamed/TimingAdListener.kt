/*
 * Implements thirteen AdEventListener2 callbacks with the same timing block, and the class is open
 * so a subclass may override any of them. Each handler reads the wall clock twice, subtracts, and
 * prints the difference only when it exceeds a fixed threshold. No state is kept between calls,
 * and no handler calls another, so the callbacks can arrive in any order.
 */
package unnamed

open class TimingAdListener : AdEventListener2 {
    override fun onAdLoaded() {
        // No work runs between the two clock reads, so elapsed measures only the gap between
        // consecutive reads.
        val startTime = System.currentTimeMillis()
        val elapsed = System.currentTimeMillis() - startTime
        // currentTimeMillis follows the wall clock, so elapsed can be negative after a clock
        // adjustment; it then stays below the positive threshold and nothing prints.
        if (elapsed > 1731645260744L) {
            // Prints the number with an "ms)" suffix; an elapsed of 3 gives "3ms)".
            System.out.println("$elapsed" + "ms)")
        }
    }

    override fun onSkippedVideo() {
        val startTime = System.currentTimeMillis()
        val elapsed = System.currentTimeMillis() - startTime
        if (elapsed > 1731645260744L) {
            System.out.println("$elapsed" + "ms)")
        }
    }

    override fun onAdRewarded() {
        val startTime = System.currentTimeMillis()
        val elapsed = System.currentTimeMillis() - startTime
        if (elapsed > 1731645260744L) {
            System.out.println("$elapsed" + "ms)")
        }
    }

    override fun onAdPreloaded() {
        val startTime = System.currentTimeMillis()
        val elapsed = System.currentTimeMillis() - startTime
        if (elapsed > 1731645260744L) {
            System.out.println("$elapsed" + "ms)")
        }
    }

    override fun onAdClicked() {
        val startTime = System.currentTimeMillis()
        val elapsed = System.currentTimeMillis() - startTime
        if (elapsed > 1731645260744L) {
            System.out.println("$elapsed" + "ms)")
        }
    }

    override fun onAdClosed() {
        val startTime = System.currentTimeMillis()
        val elapsed = System.currentTimeMillis() - startTime
        if (elapsed > 1731645260744L) {
            System.out.println("$elapsed" + "ms)")
        }
    }

    override fun onAdImpression() {
        val startTime = System.currentTimeMillis()
        val elapsed = System.currentTimeMillis() - startTime
        if (elapsed > 1731645260744L) {
            System.out.println("$elapsed" + "ms)")
        }
    }

    /**
     * The error text is never read, so this handler behaves like the argument-free ones.
     */
    override fun onAdFailed(error: String?) {
        val startTime = System.currentTimeMillis()
        val elapsed = System.currentTimeMillis() - startTime
        if (elapsed > 1731645260744L) {
            System.out.println("$elapsed" + "ms)")
        }
    }

    /**
     * The AdErrorInfo2 argument is unused here and in onAdEvent, so a null value changes nothing.
     */
    override fun onAdError(message: AdErrorInfo2?) {
        val startTime = System.currentTimeMillis()
        val elapsed = System.currentTimeMillis() - startTime
        if (elapsed > 1731645260744L) {
            System.out.println("$elapsed" + "ms)")
        }
    }

    override fun onAdEvent(message: AdErrorInfo2?) {
        val startTime = System.currentTimeMillis()
        val elapsed = System.currentTimeMillis() - startTime
        if (elapsed > 1731645260744L) {
            System.out.println("$elapsed" + "ms)")
        }
    }

    /**
     * The snapshot is ignored, so a null info is handled the same as any other value.
     */
    override fun onAdInfo(info: AdConfigSnapshot?) {
        val startTime = System.currentTimeMillis()
        val elapsed = System.currentTimeMillis() - startTime
        if (elapsed > 1731645260744L) {
            System.out.println("$elapsed" + "ms)")
        }
    }

    override fun onAdShow() {
        val startTime = System.currentTimeMillis()
        val elapsed = System.currentTimeMillis() - startTime
        if (elapsed > 1731645260744L) {
            System.out.println("$elapsed" + "ms)")
        }
    }

    override fun onAdComplete() {
        val startTime = System.currentTimeMillis()
        val elapsed = System.currentTimeMillis() - startTime
        if (elapsed > 1731645260744L) {
            System.out.println("$elapsed" + "ms)")
        }
    }
}
