package com.greedygame.android.logger;

import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.helper.PermissionManager;
import com.greedygame.android.utilities.FileUtils;
import com.greedygame.android.utilities.StringUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Logger is the Class that deals with logging functionality of the SDK
 */
public class Logger extends Thread {

    /**
     * Bounded queue of all the logs that are to be printed/written to file
     */
    private final BlockingQueue<Log> logQueue = new ArrayBlockingQueue<>(1000);

    /**
     * Log Variable to indicate Termination of Thread
     */
    private final static Log SHUTDOWN_REQ = new Log("GG_SHUTDOWN_PILL");

    /**
     * Indicator of whether the thread - ( Logger )  has been terminated
     */
    private volatile boolean loggerTerminated;

    /**
     * Singleton Instance of Logger
     */
    private static final Logger mLogger = new Logger();

    /**
     * Flag to indicate Whether all logs are written to files
     */
    private static volatile boolean isFileWriteEnabled = false;


    private String mLogFileName;

    /**
     * Buffered Writer used in writing logs - if file logging is enabled
     */
    private BufferedWriter mLogBufferedWriter;

    private static boolean isDebug = false;

    private String mFilePath = null;

    /**
     * Simple class name of this logger
     */
    private final String TAG;

    /**
     * Private Constructor to Prevent Instantiation; starts the logging thread
     */
    private Logger()
    {
        TAG = getClass().getSimpleName();
        // Starts the consumer thread as soon as the singleton is built, so logs can be queued from
        // the first getLogger() call.
        start();
    }

    /**
     * Thread run method
     */
    public void run()
    {
        try
        {
            while (true)
            {
                // Blocks until a log is queued. Logs are handled one at a time, in queue order.
                Log log = logQueue.take();
                // Equality ignores the timestamp, so any DEBUG log whose text matches SHUTDOWN_REQ
                // also ends this loop.
                if (!log.equals(SHUTDOWN_REQ))
                {
                    androidLog(log);
                    if (isFileWriteEnabled)
                    {
                        writeLogFile(log);
                    }
                } else
                    return;
            }
        } catch (InterruptedException e)
        {
            android.util.Log.e("GreedyGameAgent", "Writing to logFile Interrupted " + e.toString());
        } finally
        {
            // Set on any exit so that log() stops queueing into a queue nothing drains anymore.
            loggerTerminated = true;
        }

    }

    /**
     * Method to toggle state of Log prints. Logs of type Debug are logged only when enabled here
     */
    public void setDebugLog(boolean bool)
    {
        // Checked in d() when the message is queued, so DEBUG logs already in the queue still
        // print after this is turned off.
        isDebug = bool;
    }

    /**
     * Method to toggle State of File Writing
     */
    public void setFileWriteStatus(boolean bool)
    {
        // Acts only on a change of state. Enabling does not open a file; startLogging() does that.
        if (bool != isFileWriteEnabled)
        {
            isFileWriteEnabled = bool;
            if (!isFileWriteEnabled)
            {
                closeLogFile();
            }
        }
    }

    /**
     * Method to Print Log to Android Log Print Stream
     *
     * @param log Log to be printed to Console
     */
    private void androidLog(Log log)
    {
        switch (log.logType)
        {
            case ERROR:
                android.util.Log.e("GreedyGameAgent", log.msg);
                break;

            case INFO:
                android.util.Log.i("GreedyGameAgent", log.msg);
                break;

            case DEBUG:
                android.util.Log.i("GreedyGameAgent", log.msg);
                break;
        }
    }

    /**
     * This method is a generic call to add a Log to the queue with logType as INFO
     *
     * @param msg Information message to be logged
     */

    public void i(String msg)
    {
        log(LogType.INFO, msg);
    }

    /**
     * This method is a generic call to add a Log to the queue with logType as DEBUG
     *
     * @param msg Debug Message to be logged
     */
    public void d(String msg)
    {
        if (isDebug)
            log(LogType.DEBUG, msg);
    }


    /**
     * This method is a generic call to add a Log to the queue with logType as ERROR
     *
     * @param msg Message to be logged
     */
    public void e(String msg)
    {
        log(LogType.ERROR, msg);
    }

    /**
     * @param msg Message to be added to log stream
     * @param e   Exception Object to be logged.
     */
    public void e(String msg, Exception e)
    {
        log(LogType.ERROR, msg + " Exception:" + e.getMessage());
    }

    /**
     * @param logType Type of Log
     * @param msg     Message to be logged
     */
    private void log(LogType logType, String msg)
    {
        // After the thread has ended, messages are dropped silently instead of blocking the
        // caller.
        if (!loggerTerminated)
        {
            try
            {
                // Blocks the calling thread while 1000 logs are already waiting.
                logQueue.put(new Log(logType, msg));
            } catch (InterruptedException e)
            {
                // Restores the interrupt flag before throwing, so code further up can still see
                // the interruption.
                Thread.currentThread().interrupt();
                throw new RuntimeException("Unexpected interruption from Log");
            }
        }
    }

    /**
     * @return Singleton Instance of Logger
     */
    public static Logger getLogger()
    {
        return mLogger;
    }

    /**
     * Method to create the log file and open a writer on it
     */
    private synchronized void createLogFile()
    {
        try
        {
            // Any earlier writer is closed before a new one is opened.
            closeLogFile();
            String _mFilePath = FileUtils.createFile(GreedyGameAgent.getAppContext(), mFilePath,
                    mLogFileName, PermissionManager.getInstance().has("android.permission.WRITE_EXTERNAL_STORAGE"));

            // If createFile returns null, this throws the NullPointerException handled below, and
            // no writer is opened.
            File file = new File(_mFilePath);
            // Append mode: existing file contents are kept and new lines are added at the end.
            FileWriter fileWriter = new FileWriter(file.getAbsoluteFile(), true);
            mLogBufferedWriter = new BufferedWriter(fileWriter);
            android.util.Log.i("GreedyGameAgent", "File created under " + _mFilePath);
        } catch (IOException e)
        {
            android.util.Log.e("GreedyGameAgent", "IO Exception while opening log file" + e.toString());
        } catch (NullPointerException e)
        {
            android.util.Log.e("GreedyGameAgent", "NPE while creating file for logging" + e.toString());
        }
    }

    /**
     * Method to log in to file
     *
     * @param log Log Message to be written
     */
    private synchronized void writeLogFile(Log log)
    {
        try
        {
            if (mLogBufferedWriter != null)
            {
                mLogBufferedWriter.write(log.toString());
                mLogBufferedWriter.newLine();
                // Flushed after every line, so each entry reaches the file before the next log is
                // taken.
                mLogBufferedWriter.flush();
            }
        } catch (IOException e)
        {
            android.util.Log.e("GreedyGameAgent", "IO Exception while writing log file");
            android.util.Log.e("GreedyGameAgent", e.toString());
            // After a failed write, later logs go only to logcat until createLogFile() runs again.
            mLogBufferedWriter = null;
        }
    }

    /**
     * Method to set the name of the log file
     */
    public void setLogFileName(String mLogFileName)
    {
        this.mLogFileName = mLogFileName;
    }


    /**
     * Returns true when there is no writer or the close succeeds, and false only on an
     * IOException.
     */
    public synchronized boolean closeLogFile()
    {
        boolean result = false;
        try
        {
            if (mLogBufferedWriter != null)
            {
                mLogBufferedWriter.close();
            }
            result = true;
        } catch (IOException e)
        {
            android.util.Log.e("GreedyGameAgent", "IO Exception while closing log file");
            android.util.Log.e("GreedyGameAgent", e.toString());
            mLogBufferedWriter = null;
        }
        return result;
    }

    /**
     * Method to close the current log file and change the log file name
     */
    public void refreshLogFile(String fileName)
    {
        closeLogFile();
        // The new name is used only on the next startLogging().
        mLogFileName = fileName;
    }

    public void setFilePath(String filePath)
    {
        closeLogFile();
        // A null or empty path is ignored and the previous path kept, but the current file is
        // still closed.
        if (!StringUtils.isNullOrEmpty(filePath))
            this.mFilePath = filePath;
    }

    /**
     * Method is to start logging ( creation of log File for writing logs to File )
     */
    public void startLogging()
    {
        createLogFile();
    }
}
