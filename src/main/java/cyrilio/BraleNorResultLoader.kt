/*
 * Supplies, through a suspending call, the transformer the search session applies.
 */
package cyrilio

import find.FindTransformer

interface BraleNorResultLoader {
    suspend fun fetchResult(): FindTransformer
}
