package scan.mode

/**
 * Represents the optimization strategy for barcode scanning operations.
 *
 * This sealed interface defines how the scanning system should prioritize different aspects
 * of performance such as speed, accuracy, or batch processing capabilities.
 */
sealed interface ScanOptimization {
	/** Optimizes for fastest scanning speed */
	data object Speed : ScanOptimization
	
	/** Optimizes for specific batch processing performance */
	data object Batch : ScanOptimization
	
	/** Optimizes accuracy for specific batch processing performance */
	data object BatchCount : ScanOptimization
	
	/** Optimizes for highest accuracy in barcode detection */
	data object Accuracy : ScanOptimization
	
	/** Unknown or unspecified optimization strategy */
	data object Unknown : ScanOptimization
}
