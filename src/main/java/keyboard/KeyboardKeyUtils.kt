/*
 * Extension helpers turn an FLKey into layout and hover data. keyBounds builds a rectangle from
 * the key's center and size. toHoverKey copies the key into a HoverStyle.Custom.Key and sets its
 * flags from the type checks below. The KeyboardKeyUtils object forwards each call unchanged.
 */
package keyboard

import android.graphics.RectF
import co.quavinia.syremex.core.keyboard.HoverStyle
import com.syntellia.syremex.api.FLKey

/**
 * x and y are the key's center, so a key at (100, 40) sized 60 by 20 gives the rectangle 70, 30,
 * 130, 50.
 */
fun FLKey.keyBounds(): RectF = RectF(
     this.x - (this.width / 2.0f),
     this.y - (this.height / 2.0f),
     this.x + (this.width / 2.0f),
     this.y + (this.height / 2.0f)
 )

fun FLKey.toHoverKey(
    customLabels: Array<String>
): HoverStyle.Custom.Key = HoverStyle.Custom.Key(
    x = this.x,
    y = this.y,
    id = this.id,
    width = this.width,
    height = this.height,
    label = this.primaryLabel(),
    labels = customLabels.toList().plus(this.primaryLabel()),
    isButton = !this.isFunctionKey() && this.buttonType != 14,
    isMagicButton = this.isSpecialKey(),
    typeId = this.buttonType,
    keyboardId = this.keyboardID
)

/**
 * Yields an empty string when labels is null or empty.
 */
fun FLKey.primaryLabel(): String = this.labels?.getOrNull(0).orEmpty()
fun FLKey.isFunctionKey(): Boolean = this.buttonType == 1
fun FLKey.isSpecialKey(): Boolean = this.buttonType == 13

/**
 * The same helpers for callers that name the file's functions through KeyboardKeyUtils.
 */
object KeyboardKeyUtils {
    fun keyBounds(key: FLKey): RectF = key.keyBounds()
    fun toHoverKey(key: FLKey, customLabels: Array<String>): HoverStyle.Custom.Key = key.toHoverKey(customLabels)
    fun primaryLabel(key: FLKey): String = key.primaryLabel()
    fun isFunctionKey(key: FLKey): Boolean = key.isFunctionKey()
    fun isSpecialKey(key: FLKey): Boolean = key.isSpecialKey()
}
