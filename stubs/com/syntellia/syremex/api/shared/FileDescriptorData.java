// Stand-in for the keyboard engine SDK's language-pack locator (not published): a path, or a
// descriptor with offset and length.
package com.syntellia.syremex.api.shared;

import java.io.FileDescriptor;

public class FileDescriptorData {
    public final String path;
    public final FileDescriptor fd;
    public final long offset;
    public final long length;

    public FileDescriptorData(String path) {
        this.path = path;
        this.fd = null;
        this.offset = 0;
        this.length = -1;
    }

    public FileDescriptorData(FileDescriptor fd, long offset, long length) {
        this.path = null;
        this.fd = fd;
        this.offset = offset;
        this.length = length;
    }
}
