package com.greedygame.android.logger;

import java.util.Date;

class Log {

    public final LogType logType;
    public final String msg;
    private final String timestamp;

    /**
     * This class is to hold the messages fed into Logger
     * @param msg Message to be logged
     */
    public Log(String msg)
    {
        this(LogType.DEBUG, msg);
    }

    /**
     * This class is to hold the messages fed into Logger
     * @param logType Type of Log
     * @param msg Message to be logged
     */
    public Log(LogType logType, String msg)
    {
        this.logType = logType;
        this.msg = msg;
        // Captured when the log is created, which is when it is queued, not when the logger thread
        // prints or writes it.
        timestamp = new Date().toString();

    }

    @Override
    public String toString() {
        // Format is "<Date.toString()> [TYPE] msg", and this is the exact line written to the log
        // file.
        return timestamp + " [" + logType.toString() + "] " + msg;
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object instanceof Log) {
            Log user = (Log) object;
            // The timestamp is ignored, so logs made at different times with the same text and
            // type compare equal.
            result = (this.msg.equals(user.msg)) && (this.logType == user.logType);    // message and type equality
        }
        return result;
    }
}
