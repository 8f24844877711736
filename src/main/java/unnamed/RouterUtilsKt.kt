/*
 * Routes by path through ARouter and can pack key-value pairs into a Bundle first, or it returns a
 * route's navigation result as a Fragment.
 */
@file:JvmName("RouterUtilsKt")

package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 页面跳转入口
 */
fun navigate(path: String) {
    ARouter.getInstance().build(path).navigation()
}


/**
 * 页面跳转入口
 * @param data  页面跳转携带参数
 */
fun navigate(path: String, vararg data: Pair<String, Any>) {
    val bundle = Bundle()
    // Each pair is written by BundlePutter; a later pair with the same key goes in after an
    // earlier one.
    data.forEach {
        BundlePutter.put(bundle, it)
    }
    ARouter.getInstance().build(path).with(bundle).navigation()
}


/**
 * 获取Fragment
 */
fun getFragment(path: String): Fragment? {
    val data = ARouter.getInstance().build(path).navigation()
    // A null result passes through as null; a result that is not a Fragment throws
    // ClassCastException.
    return data as Fragment?
}
