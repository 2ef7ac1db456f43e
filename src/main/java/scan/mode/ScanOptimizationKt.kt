/*
 * Extension reporting whether an optimization is the batch-count strategy.
 */
package scan.mode

/**
 * Returns whether this optimization is [ScanOptimization.BatchCount].
 */
fun ScanOptimization.isBatchCount(): Boolean =
    when (this) {
        ScanOptimization.BatchCount -> true
        // The other cases are listed with no else branch, so a new subtype will not compile until
        // it is handled here.
        ScanOptimization.Speed,
        ScanOptimization.Batch,
        ScanOptimization.Accuracy,
        ScanOptimization.Unknown, -> false
    }
