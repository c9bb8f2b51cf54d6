package com.jaltavo.paotu;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;

/**
 * 客户端 log 用
 * 
 * 
 */
public class PPLog {
	// A quick Log tool. :-)
	public static String log_tag = "epay_log";

	// control the level of outputting Log.
	public static int mLogLevel = 1;

    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

	public static void setShowLog(boolean isShowLog) {

	}

	public static void setLogLevel(int logLevel) {
		mLogLevel = logLevel;
	}

	/**
	 * Send a DEBUG log message
	 * 
	 * @param tag
	 *            Ignored; the message is logged under log_tag.
	 * @param msg
	 *            The message you would like logged.
	 */
	public static int d(String tag, String msg) {
		if (mLogLevel <= DEBUG) {
			return Log.d(log_tag, msg);
		}
		return 0;
	}

	/**
	 * Send a DEBUG log message and log the exception.
	 * 
	 * @param tag
	 *            Ignored; the message is logged under log_tag.
	 * @param msg
	 *            The message you would like logged.
	 * @param tr
	 *            An exception to log
	 */
	public static int d(String tag, String msg, Throwable tr) {
		if (mLogLevel <= DEBUG) {
			return Log.d(log_tag, msg, tr);
		}
		return 0;
	}

	/**
	 * Send an ERROR log message.
	 * 
	 * @param msg
	 *            The message you would like logged.
	 */
    public static int e(String msg) {
        if (mLogLevel <= ERROR) {
            return e("popstar", msg);
        }
        return 0;
    }

	public static int e(String tag, String msg) {
		if (mLogLevel <= ERROR) {
			return Log.e(tag, msg);
		}
		return 0;
	}

	/**
	 * Send an INFO log message.
	 * 
	 * @param tag
	 *            Ignored; the message is logged under log_tag.
	 * @param msg
	 *            The message you would like logged.
	 */
	public static int i(String tag, String msg) {
		if (mLogLevel <= INFO) {
			return Log.i(log_tag, msg);
		}
		return 0;
	}

	public static void showSaveLog(String Title, String content) {
		e(Title, content);
	}

	private static FileWriter fWriter = null;

	public static void saveFile(String contents, String filePath, boolean append) {
		try (FileWriter writer = new FileWriter(filePath, append)) {
			writer.write(contents);
		} catch (IOException e) {
		}
	}

	public static void saveLog(String contents, String filePath, boolean append) {
		try (FileWriter writer = new FileWriter(filePath, append)) {
			writer.write(contents);
		} catch (IOException e) {
		}
	}

	/**
	 * Send a WARN log message.
	 * 
	 * @param tag
	 *            Ignored; the message is logged under log_tag.
	 * @param msg
	 *            The message you would like logged.
	 */
	public static int w(String tag, String msg) {
		if (mLogLevel <= WARN) {
			return Log.w(log_tag, msg);
		}
		return 0;
	}

	/**
	 * Send an VERBOSE log message.
	 * 
	 * @param tag
	 *            Ignored; the message is logged under log_tag.
	 * @param msg
	 *            The message you would like logged.
	 */
	public static int v(String tag, String msg) {
		if (mLogLevel <= VERBOSE) {
			return Log.v(log_tag, msg);
		}
		return 0;
	}

}
