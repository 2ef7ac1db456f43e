/*
 * Implements BarcodeProcessor by delegating validate and sync unchanged to the injected
 * BarcodeRepository, returning its flows as they are.
 */
package barcode.sync

import app.barcode2.BarcodeWithQuantity

class RepositoryBarcodeProcessor(private val repository: BarcodeRepository) : BarcodeProcessor {

    override fun validate(barcodes: List<BarcodeWithQuantity>) = repository.validate(barcodes)
    override fun sync() = repository.sync()

    private val status = repository.status

}
