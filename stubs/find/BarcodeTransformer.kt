// Stand-in for the barcode-scanning SDK's BarcodeFindTransformer: turns a scanned code's data into
// the data compared with the items (null: the code matches nothing).
package find

interface BarcodeTransformer {
    fun transform(data: String?): String?
}

typealias FindTransformer = BarcodeTransformer
