/*
 * Implements MetadataHolder while keeping the given UserMetadata privately.
 */
package crashlytics

import holder.MetadataHolder
import metadata.UserMetadata

class UserDataHolder(
        private val userMetadata: UserMetadata
) : MetadataHolder
