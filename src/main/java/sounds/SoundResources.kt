package sounds

import com.belritra.keyboardwedge.R

/**
 * Raw sound resources of the scan feedback.
 */
object SoundResources {
    val error = R.raw.scan_error
}
