/*
 * Callback that receives one combined progress value covering all transferred files.
 */
package com.meizu.gamesdk.utils.filetransfer;

public interface ProgressListener {
    void onProgress(int progressInAllFiles);
}
