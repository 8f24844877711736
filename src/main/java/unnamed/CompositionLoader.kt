package unnamed

import android.content.Context
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult

/** Lottie animations read from the app's assets. */
object CompositionLoader {

    /** The animation of the asset [fileName], read now; its value is null when the asset does not load. */
    @JvmStatic
    fun fromAsset(context: Context, fileName: String): LottieResult<LottieComposition> =
        LottieCompositionFactory.fromAssetSync(context, fileName)
}
