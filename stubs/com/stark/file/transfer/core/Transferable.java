// Stand-in for the file transfer library's item to send.
package com.stark.file.transfer.core;

public interface Transferable {
    String getName();

    String getMimeType();

    long getSize();
}
