// Stand-in for the file transfer library's file entry; the kind is not sent.
package com.stark.file.transfer.core;

import stark.common.basic.constant.FileType;

public class FileInfo implements Transferable {
    private final String name;
    private final String mimeType;
    private final long size;

    public FileInfo(String name, String mimeType, FileType type, long size) {
        this.name = name;
        this.mimeType = mimeType;
        this.size = size;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public long getSize() {
        return size;
    }
}
