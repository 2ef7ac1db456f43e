// Stand-in for material-icons-extended's Icons.Filled.Remove (that library is not served here):
// a plain horizontal minus bar on the 24dp material icon grid.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.Remove: ImageVector
    get() = remove ?: materialIcon(name = "Filled.Remove") {
        materialPath {
            moveTo(19.0f, 13.0f)
            horizontalLineTo(5.0f)
            verticalLineToRelative(-2.0f)
            horizontalLineToRelative(14.0f)
            verticalLineToRelative(2.0f)
            close()
        }
    }.also { remove = it }

private var remove: ImageVector? = null
