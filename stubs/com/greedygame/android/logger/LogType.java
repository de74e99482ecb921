// Stand-in for the GreedyGame ad SDK's LogType.
package com.greedygame.android.logger;

public enum LogType {
    DEBUG, INFO, ERROR
}
