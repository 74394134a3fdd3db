/*
 * Stand-in for Luban (top.zibin.luban): hears, on the main thread, the start of each image's
 * compression and then its compressed file or its error.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
