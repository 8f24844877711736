/*
 * Holds one tool entry's display data; title, tip and state can change after creation.
 */
package unnamed

import com.xm.wifi.toolmodel.type.ItemState
import com.xm.wifi.toolmodel.type.ToolType

data class ToolItem(
    val type: ToolType,
    val toolName: String,
    val iconRes: Int,
    var title: String,
    val unit: String,
    var tip: String,
    val btnText: String,
    var state: ItemState
)
