// Stand-in for the barcode-scanning SDK's spark-scan scanning mode (hardwarekey.ScanPair in the
// tree): default or target mode.
package hardwarekey

enum class ScanPair { DEFAULT, TARGET }
