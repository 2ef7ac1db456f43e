/*
 * Callback that receives a result's source string and its MetadataHolder.
 */
package app.callbacks;

public interface ResultListener {

    void onResult(String source, metadata.MetadataHolder meta);

}
