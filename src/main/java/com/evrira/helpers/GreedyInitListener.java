/*
 * Callback interface with a single no-argument method, onDownloadCompletion.
 */
package com.evrira.helpers;

public interface GreedyInitListener {
    public void onDownloadCompletion();
}
