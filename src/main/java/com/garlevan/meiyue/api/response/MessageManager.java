/*
 * Process-wide lookup from server result codes to display texts, loaded once from two parallel
 * string-array resources. The first getInstance call builds the map with its context, and later
 * calls return the same instance and ignore their argument. getMessage looks up a code and gives
 * null for an unknown code or when loading failed.
 */
package com.garlevan.meiyue.api.response;

import android.content.Context;
import android.content.res.Resources;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class MessageManager {
	private static MessageManager instance = null;
	private static String logTag = "com.garlevan.ygmy.http.message.YGMessageManager";
	private static Logger logger = Logger.getInstance();
	private Map<String, String> messages;
	private Context context;

	private MessageManager(Context context) {
		logger.info(logTag, "YGMessageManager enter!");
	
		this.context = context;
		// The status returned here is ignored, so a failed load still yields an instance.
		initMessages();
		logger.info(logTag, "YGMessageManager exit!");
	}
	
	public static synchronized MessageManager getInstance(Context context) {
		logger.info(logTag, "YGMessageManager getInstance enter!");
		
		if (instance == null) {
			instance = new MessageManager(context);
		}
		
		logger.info(logTag, "YGMessageManager getInstance exit!");
		return instance;
	}
	
	/**
	 * @return int - 0: successfully, 1: failed
	 */
	private int initMessages() {
		int status = 0;
		
		try {
			Resources res = context.getResources();
			String[] arrayCode = res.getStringArray(R.array.yg_msg_array_code);
			String[] arrayBody = res.getStringArray(R.array.yg_msg_array_body);
			
			messages = new HashMap<String, String>();
			// Codes and bodies are paired by index. If the body array is shorter, the exception
			// stops loading with the pairs added so far kept. Extra bodies are ignored, and a
			// repeated code keeps the later body.
			for (int i = 0; i < arrayCode.length; i++) {
				messages.put(arrayCode[i], arrayBody[i]);
			}
			
		} catch(Resources.NotFoundException e) {
			logger.debug(logTag, "initMap NotFoundException!");
			e.printStackTrace();
			status = 1;
		} catch (Exception e) {
			logger.debug(logTag, "initMap Exception!");
			e.printStackTrace();
			status = 1;
		}
		
		return status;
	}
	
	public String getMessage(String code) {
		String message = null;
		
		try {
			// If loading failed before the map was created, messages is null; the exception is
			// caught here and null is returned.
			message = messages.get(code);
		} catch (Exception e) {
			logger.debug(logTag, "getMessageByCode Exception! code = " + code);
			e.printStackTrace();
			message = null;
		}
		
		return message;
	}
}
