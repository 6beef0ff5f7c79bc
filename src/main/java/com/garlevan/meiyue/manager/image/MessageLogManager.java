/*
 * Writes and reads two text logs in a YIGUOMEIYUE/logs folder on external storage. The ads log is
 * appended to and read back through AppHelper. The message log is written through a log4j file
 * logger that the constructor configures after deleting the previous file, so each process starts
 * it empty. Each access locks on its path constant, so calls on the same log run one at a time and
 * the two logs do not block each other.
 */
package com.garlevan.meiyue.manager.image;

import android.os.Environment;

import com.garlevan.meiyue.utils.AppHelper;

import java.io.File;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class MessageLogManager {

	private static final String ADS_LOG_PATH = Environment.getExternalStorageDirectory()
			+ File.separator + "YIGUOMEIYUE" + File.separator + "logs"
			+ File.separator + "meiyue_ads.txt";

	private static final String MESSAGE_LOG_PATH = Environment.getExternalStorageDirectory()
			+ File.separator + "YIGUOMEIYUE" + File.separator + "logs"
			+ File.separator + "meiyue_message.txt";

	/**
	 * Date, level padded to five characters, the last two parts of the logger name, the source
	 * line number, then the message and a newline.
	 */
	private static final String LOG_PATTERN = "%d %-5p [%c{2}]-[%L] %m%n";

	/**
	 * Rolls over at 1 MiB (1,048,576 bytes), keeping one backup file.
	 */
	private static final int MAX_FILE_SIZE = 1024 * 1024;
	private static final int MAX_BACKUP_INDEX = 1;

	private static MessageLogManager manager;

	private Logger logger;

	private MessageLogManager() {
		this.initLogger();
	}

	public static synchronized MessageLogManager getInstance() {
		if (manager == null) {
			manager = new MessageLogManager();
		}

		return manager;
	}

	public String readAdsLog() {
		String result = null;
		try {
			synchronized (ADS_LOG_PATH) {
				result = AppHelper.getInstance().readFile(ADS_LOG_PATH);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void writeAdsLog(String message) {
		try {
			synchronized (ADS_LOG_PATH) {
				AppHelper.getInstance().appendToFile(ADS_LOG_PATH, message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void clearAdsLog() {
		try {
			synchronized (ADS_LOG_PATH) {
				deleteFile(ADS_LOG_PATH);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String readMessageLog() {
		String result = null;
		try {
			synchronized (MESSAGE_LOG_PATH) {
				result = AppHelper.getInstance().readFile(MESSAGE_LOG_PATH);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void logMessage(String message) {
		try {
			synchronized (MESSAGE_LOG_PATH) {
				// If initLogger failed, logger is null, and the resulting exception is caught and
				// printed here.
				logger.info(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initLogger() {
		try {

			de.mindpipe.android.logging.log4j.LogConfigurator configurator = new de.mindpipe.android.logging.log4j.LogConfigurator();

			// 在创建appsender的时候，如果file已经存在了，
			this.deleteFile(MESSAGE_LOG_PATH);

			configurator.setFileName(MESSAGE_LOG_PATH);
			configurator.setRootLevel(Level.DEBUG);
			configurator.setLevel("org.apache", Level.DEBUG);
			configurator.setMaxBackupSize(MAX_BACKUP_INDEX);
			configurator.setFilePattern(LOG_PATTERN);
			configurator.setMaxFileSize(MAX_FILE_SIZE);
			configurator.setImmediateFlush(true);
			configurator.configure();


			logger = Logger.getLogger("MSG");
		} catch (Exception e) {
			// The logger is not set, so the failure goes to the error stream.
			e.printStackTrace();
			return;
		}
		// Runs only after configuration succeeded, because the catch block returns early.
		logMessage("message logger init success");
	}

	public void deleteFile(String filePath) {
		try {
			File file = new File(filePath);
			// Directories and missing paths are left alone, and a failed delete is ignored.
			if (file.isFile() && file.exists()) {
				file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
