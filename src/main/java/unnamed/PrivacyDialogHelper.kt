/*
 * Reads a label for the given Context through ContextUtils, decides from it whether a privacy
 * dialog applies and which style dialog class to build, then attaches the caller's callback and a
 * context-name argument and shows the dialog through a FragmentManager. isPrivacyDialogNeeded and
 * showPrivacyDialog each read the label again and compare it against the same decoded constants,
 * so both lists must be edited together to stay consistent. showPrivacyDialog never calls
 * isPrivacyDialogNeeded, so a caller that wants that gate must check it first. showDialog is
 * public, so any prebuilt dialog can go through the same argument and callback setup.
 */
package unnamed

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.privacy.toolprivacydialog.base.AbstractPrivacyDialog
import com.privacy.toolprivacydialog.style.BodianPrivacyDialog
import com.privacy.toolprivacydialog.style.ChuangfeiPrivacyDialog
import com.privacy.toolprivacydialog.style.HaiyuanyuPrivacyDialog
import com.privacy.toolprivacydialog.style.HeyuPrivacyDialog
import com.privacy.toolprivacydialog.style.HezexinPrivacyDialog
import com.privacy.toolprivacydialog.style.JishuPrivacyDialog
import com.privacy.toolprivacydialog.style.JubaoliangPrivacyDialog
import com.privacy.toolprivacydialog.style.LangranPrivacyDialog
import com.privacy.toolprivacydialog.style.LanyingPrivacyDialog
import com.privacy.toolprivacydialog.style.LewentuPrivacyDialog
import com.privacy.toolprivacydialog.style.LonglongPrivacyDialog
import com.privacy.toolprivacydialog.style.LongtuiPrivacyDialog
import com.privacy.toolprivacydialog.style.MailiangbeijingPrivacyDialog
import com.privacy.toolprivacydialog.style.MailiangchengduPrivacyDialog
import com.privacy.toolprivacydialog.style.MairuiPrivacyDialog
import com.privacy.toolprivacydialog.style.MaiyouPrivacyDialog
import com.privacy.toolprivacydialog.style.MomenshiPrivacyDialog
import com.privacy.toolprivacydialog.style.QianShuoPrivacyDialog
import com.privacy.toolprivacydialog.style.RuitengPrivacyDialog
import com.privacy.toolprivacydialog.style.ShuhongPrivacyDialog
import com.privacy.toolprivacydialog.style.TanfengPrivacyDialog
import com.privacy.toolprivacydialog.style.WuxiaPrivacyDialog
import com.privacy.toolprivacydialog.style.XiangxinPrivacyDialog
import com.privacy.toolprivacydialog.style.XinglijuPrivacyDialog
import com.privacy.toolprivacydialog.style.XintaPrivacyDialog
import com.privacy.toolprivacydialog.style.YingyuPrivacyDialog
import com.privacy.toolprivacydialog.style.YouBoYiPrivacyDialog
import com.privacy.toolprivacydialog.style.YouhaoPrivacyDialog
import com.privacy.toolprivacydialog.style.YoulianPrivacyDialog
import com.privacy.toolprivacydialog.style.YouyuPrivacyDialog
import com.privacy.toolprivacydialog.style.ZhenHaPrivacyDialog
import com.privacy.toolprivacydialog.style.ZhenzhenPrivacyDialog

import kotlin.jvm.JvmStatic

/**
 * Holds no mutable state. Every method works only from its arguments and the constants below.
 */
object PrivacyDialogHelper {

    /**
     * This object never calls these methods itself. It only hands the callback to the dialog
     * through setCallback, so when each event fires depends on the dialog class.
     */
    interface DialogCallback {
        fun onAgree()
        fun onRefuse()
        fun onPolicyClick()
        fun onDismiss()
    }

    @JvmField val CONTEXT_ARG_KEY = StringDecoder.decode("")
    /**
     * Each *_BRAND constant is compared with the label from getBrandName using ==, which in Kotlin
     * is String equality, not identity. TANFENG and XIANGXIN each have an ALT constant so that two
     * labels can lead to one dialog class.
     */
    @JvmField val ZHENZHEN_BRAND = StringDecoder.decode("")
    @JvmField val HEZEXIN_BRAND = StringDecoder.decode("")
    @JvmField val SHUHONG_BRAND = StringDecoder.decode("")
    @JvmField val HEYU_BRAND = StringDecoder.decode("")
    @JvmField val HAIYUANYU_BRAND = StringDecoder.decode("")
    @JvmField val TANFENG_BRAND = StringDecoder.decode("")
    @JvmField val TANFENG_ALT_BRAND = StringDecoder.decode("")
    @JvmField val LONGLONG_BRAND = StringDecoder.decode("")
    @JvmField val YOUHAO_BRAND = StringDecoder.decode("")
    @JvmField val BODIAN_BRAND = StringDecoder.decode("")
    @JvmField val XINGLIJU_BRAND = StringDecoder.decode("")
    @JvmField val YOUYU_BRAND = StringDecoder.decode("")
    @JvmField val QIANSHUO_BRAND = StringDecoder.decode("")
    @JvmField val ZHENHA_BRAND = StringDecoder.decode("")
    @JvmField val YOUBOYI_BRAND = StringDecoder.decode("")
    @JvmField val LANGRAN_BRAND = StringDecoder.decode("")
    @JvmField val LANYING_BRAND = StringDecoder.decode("")
    @JvmField val YINGYU_BRAND = StringDecoder.decode("")
    @JvmField val RUITENG_BRAND = StringDecoder.decode("")
    @JvmField val XIANGXIN_BRAND = StringDecoder.decode("")
    @JvmField val XIANGXIN_ALT_BRAND = StringDecoder.decode("")
    @JvmField val LEWENTU_BRAND = StringDecoder.decode("")
    @JvmField val MOMENSHI_BRAND = StringDecoder.decode("")
    @JvmField val WUXIA_BRAND = StringDecoder.decode("")
    @JvmField val YOULIAN_BRAND = StringDecoder.decode("")
    @JvmField val MAILIANGCHENGDU_BRAND = StringDecoder.decode("")
    @JvmField val MAILIANGBEIJING_BRAND = StringDecoder.decode("")
    @JvmField val JISHU_BRAND = StringDecoder.decode("")
    @JvmField val LONGTUI_BRAND = StringDecoder.decode("")
    @JvmField val CHUANGFEI_BRAND = StringDecoder.decode("")
    @JvmField val MAIYOU_BRAND = StringDecoder.decode("")
    @JvmField val JUBAOLIANG_BRAND = StringDecoder.decode("")
    @JvmField val XINTA_BRAND = StringDecoder.decode("")
    @JvmField val MAIRUI_BRAND = StringDecoder.decode("")

    /**
     * Returns true only when the label matches one of the constants in the list below and does not
     * match JISHU_BRAND.
     */
    @JvmStatic
    fun isPrivacyDialogNeeded(context: Context): Boolean {
        // The label is read once here and reused for every comparison below.
        val brandName = getBrandName(context)
        // JISHU_BRAND is absent from this list but is handled in showPrivacyDialog. A label
        // matching only that constant therefore returns false here, even though a dialog class
        // exists for it.
        val isThirdParty = brandName == ZHENZHEN_BRAND ||
                brandName == YOUHAO_BRAND ||
                brandName == HEZEXIN_BRAND ||
                brandName == SHUHONG_BRAND ||
                brandName == HEYU_BRAND ||
                brandName == TANFENG_BRAND ||
                brandName == TANFENG_ALT_BRAND ||
                brandName == LONGLONG_BRAND ||
                brandName == BODIAN_BRAND ||
                brandName == XINGLIJU_BRAND ||
                brandName == YOUYU_BRAND ||
                brandName == QIANSHUO_BRAND ||
                brandName == ZHENHA_BRAND ||
                brandName == YOUBOYI_BRAND ||
                brandName == LANGRAN_BRAND ||
                brandName == LANYING_BRAND ||
                brandName == YINGYU_BRAND ||
                brandName == RUITENG_BRAND ||
                brandName == XIANGXIN_BRAND ||
                brandName == XIANGXIN_ALT_BRAND ||
                brandName == HAIYUANYU_BRAND ||
                brandName == LEWENTU_BRAND ||
                brandName == MOMENSHI_BRAND ||
                brandName == WUXIA_BRAND ||
                brandName == YOULIAN_BRAND ||
                brandName == MAILIANGCHENGDU_BRAND ||
                brandName == MAILIANGBEIJING_BRAND ||
                brandName == LONGTUI_BRAND ||
                brandName == CHUANGFEI_BRAND ||
                brandName == MAIYOU_BRAND ||
                brandName == JUBAOLIANG_BRAND ||
                brandName == XINTA_BRAND ||
                brandName == MAIRUI_BRAND

        // Example: a label equal only to JISHU_BRAND gives isThirdParty false and isJishu true, so
        // the result is false. A label equal only to MAIRUI_BRAND gives true and false, so the
        // result is true.
        val isJishu = brandName == JISHU_BRAND

        // The Jishu brand is never reported as needing the dialog
        return isThirdParty && !isJishu
    }

    /**
     * Picks a dialog class from the label and shows it through showDialog. It shows nothing when
     * no constant matches.
     */
    @JvmStatic
    fun showPrivacyDialog(context: Context, fragmentManager: FragmentManager, callback: DialogCallback) {
        val brandName = getBrandName(context)

        // Branches are tested from top to bottom and the first match wins, so if two constants
        // decode to the same string, the earlier branch picks the class. A fresh dialog instance
        // is built on every call.
        val linkDialog: AbstractPrivacyDialog<*>? = when {
            brandName == ZHENZHEN_BRAND -> ZhenzhenPrivacyDialog()
            brandName == HEZEXIN_BRAND -> HezexinPrivacyDialog()
            brandName == SHUHONG_BRAND -> ShuhongPrivacyDialog()
            brandName == HEYU_BRAND -> HeyuPrivacyDialog()
            brandName == HAIYUANYU_BRAND -> HaiyuanyuPrivacyDialog()
            // Both TANFENG constants lead to the same class, as do the two XIANGXIN constants
            // below.
            brandName == TANFENG_BRAND || brandName == TANFENG_ALT_BRAND -> TanfengPrivacyDialog()
            brandName == LONGLONG_BRAND -> LonglongPrivacyDialog()
            brandName == BODIAN_BRAND -> BodianPrivacyDialog()
            brandName == YOUHAO_BRAND -> YouhaoPrivacyDialog()
            brandName == XINGLIJU_BRAND -> XinglijuPrivacyDialog()
            brandName == YOUYU_BRAND -> YouyuPrivacyDialog()
            brandName == QIANSHUO_BRAND -> QianShuoPrivacyDialog()
            brandName == ZHENHA_BRAND -> ZhenHaPrivacyDialog()
            brandName == YOUBOYI_BRAND -> YouBoYiPrivacyDialog()
            brandName == LANGRAN_BRAND -> LangranPrivacyDialog()
            brandName == LANYING_BRAND -> LanyingPrivacyDialog()
            brandName == YINGYU_BRAND -> YingyuPrivacyDialog()
            brandName == RUITENG_BRAND -> RuitengPrivacyDialog()
            brandName == XIANGXIN_BRAND -> XiangxinPrivacyDialog()
            brandName == XIANGXIN_ALT_BRAND -> XiangxinPrivacyDialog()
            brandName == LEWENTU_BRAND -> LewentuPrivacyDialog()
            brandName == MOMENSHI_BRAND -> MomenshiPrivacyDialog()
            brandName == WUXIA_BRAND -> WuxiaPrivacyDialog()
            brandName == YOULIAN_BRAND -> YoulianPrivacyDialog()
            brandName == MAILIANGCHENGDU_BRAND -> MailiangchengduPrivacyDialog()
            brandName == MAILIANGBEIJING_BRAND -> MailiangbeijingPrivacyDialog()
            brandName == JISHU_BRAND -> JishuPrivacyDialog()
            brandName == LONGTUI_BRAND -> LongtuiPrivacyDialog()
            brandName == CHUANGFEI_BRAND -> ChuangfeiPrivacyDialog()
            brandName == MAIYOU_BRAND -> MaiyouPrivacyDialog()
            brandName == JUBAOLIANG_BRAND -> JubaoliangPrivacyDialog()
            brandName == XINTA_BRAND -> XintaPrivacyDialog()
            brandName == MAIRUI_BRAND -> MairuiPrivacyDialog()
            else -> null
        }

        // An unmatched label produces no dialog, no callback and no error. The call simply
        // returns.
        if (linkDialog != null) {
            showDialog(context, fragmentManager, linkDialog, callback)
        }
    }

    /**
     * Wires the callback into the dialog, adds the context name to its arguments and shows it.
     * This works for any AbstractPrivacyDialog, not only those chosen by showPrivacyDialog.
     */
    @JvmStatic
    fun showDialog(context: Context, fragmentManager: FragmentManager, dialog: AbstractPrivacyDialog<*>, callback: DialogCallback) {
        // The callback is set before show, so the dialog already holds it when the FragmentManager
        // adds the dialog.
        dialog.setCallback(callback)

        // Reusing an existing Bundle keeps any arguments the dialog was built with, and a new
        // Bundle is made only when none is set. Calling this again on the same dialog overwrites
        // the earlier context name under the same key.
        val args = dialog.arguments ?: Bundle()
        args.putString(CONTEXT_ARG_KEY, ContextUtils.getContextName(context))
        dialog.arguments = args

        // The tag passed to show is decoded on each call rather than kept in a field.
        dialog.show(fragmentManager, StringDecoder.decode(""))
    }

    /**
     * toString turns whatever label ContextUtils returns into a String, so both public methods can
     * compare it with the constants by equality.
     */
    private fun getBrandName(context: Context): String {
        return ContextUtils.getContextLabel(context).toString()
    }
}
