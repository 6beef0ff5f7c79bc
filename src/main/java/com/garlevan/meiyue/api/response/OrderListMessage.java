/*
 * Parses a successful order-history reply into Order objects, each linked to its salon and, when
 * present, its assistant and barber. parseSuccess walks the "user_orders" array and passes each
 * element to parseOrder, parseSalon, parseAssistant and parseBarber in turn. An order whose
 * mandatory order or salon fields are missing is dropped. Every sub-parser treats mandatory keys
 * as reject-on-missing and optional keys as log-and-skip. getOrders() returns the collected list.
 */
package com.garlevan.meiyue.api.response;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.model.Assistant;
import com.garlevan.meiyue.model.Barber;
import com.garlevan.meiyue.model.Order;
import com.garlevan.meiyue.model.Product;
import com.garlevan.meiyue.model.Salon;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListMessage extends BaseMessage {
	private List<Order> orders;

	public OrderListMessage(NetworkResponse paramNetworkResponse) {
		super(paramNetworkResponse);
		// Only this constructor creates the list, so after an error getOrders() returns null.
		this.orders = new LinkedList<Order>();
	}

	public OrderListMessage(VolleyError paramVolleyError) {
		super(paramVolleyError);
	}

	@Override
	protected int parseSuccess() {
		int i = 0;
		try {
			JSONObject bodyJson = new JSONObject(new String(
					this.response.data));
			// user_orders is fetched as a string and parsed again, so a JSON array and a string
			// holding one are both accepted.
			JSONArray localJSONArray = new JSONArray(
					bodyJson.getString("user_orders"));
			for (int j = 0; j < localJSONArray.length(); j++) {
				JSONObject orderJson = localJSONArray.getJSONObject(j);
				Order localOrder = parseOrder(orderJson);
				// An order missing a mandatory field is skipped instead of failing the whole
				// reply.
				if (localOrder == null) {
					continue;
				}
				Salon localSalon = parseSalon(orderJson);
				// The salon is set before the null check, but an order without a valid salon is
				// still dropped, so each listed order has a salon.
				localOrder.setSalon(localSalon);
				if (localSalon == null) {
					continue;
				}
				// Assistant and barber may each be null, when the id is empty or a mandatory field
				// is missing; the order is kept either way.
				localOrder.setAssistant(parseAssistant(orderJson));
				localOrder.setBarber(parseBarber(orderJson));
				this.orders.add(localOrder);
			}

			// Reached even when every order was skipped, so an empty list with code 20000 is a
			// normal success. svcType is not read and stays null.
			this.resultCode = "20000";
			return i;
		} catch (JSONException localJSONException) {
			this.logger.debug(this.logTag,
					"parse Success Message is not successfully!");
			localJSONException.printStackTrace();
			return 1;
		} catch (Exception localException) {
			this.logger.debug(this.logTag,
					"parse Success Message is not successfully!");
			localException.printStackTrace();
			i = 1;
		}
		return i;
	}

	public List<Order> getOrders() {
		return this.orders;
	}

	/**
	 * Seven keys are mandatory, and any missing one returns null. is_paid is optional and left
	 * unset when absent.
	 */
	private Order parseOrder(JSONObject paramJSONObject) {
		Order localOrder = new Order();
		try {
			localOrder.setOrderId(paramJSONObject.getString("order_id"));
			localOrder.setConsumerName(paramJSONObject
					.getString("consumer_name"));
			localOrder.setConsumerPhone(paramJSONObject.getString("consumer_phone"));
			localOrder
					.setOrderStatus(paramJSONObject.getString("order_status"));
			localOrder.setConfirmCode(paramJSONObject.getString("confirm_code"));
			localOrder.setOrderTime(paramJSONObject.getString("order_time"));
			localOrder.setOrderPrice(paramJSONObject.getString("order_price"));
		} catch (Exception exception) {
			logger.debug(logTag, "orderInfo GET mandatory error!");
			return null;
		}
		
		try {
			localOrder.setPaid(paramJSONObject.getString("is_paid"));
		} catch (Exception exception) {
			logger.debug(logTag, "GET" + "is_paid" + "error!");
		}
		
		return localOrder;
	}

	/**
	 * salon_id, salon_name and salon_addr are all required; any missing one returns null.
	 */
	private Salon parseSalon(JSONObject jobject) {
		Salon localSalon = new Salon();
		try {
			localSalon.setSalonId(jobject.getString("salon_id"));
			localSalon.setSalonName(jobject.getString("salon_name"));
			localSalon.setAddress(jobject.getString("salon_addr"));
			return localSalon;
		} catch (Exception e) {
			logger.debug(logTag, "salonInfo GET error!");
			return null;
		}
	}

	private Barber parseBarber(JSONObject jobject) {
		Barber localBarber = new Barber();
		try {
			localBarber.setBarberId(jobject.getString("barber_id"));
			// An empty barber_id yields null. A missing barber_id, or any mandatory key after it,
			// is caught below and also yields null.
			if (localBarber.getBarberId().equals("")) {
				return null;
			}
			localBarber.setBarberName(jobject.getString("barber_name"));
			localBarber.setDate(jobject.getString("barber_date"));
			localBarber.setPrice(jobject.getString("barber_price"));
			localBarber.setTime(jobject.getString("barber_time"));
		} catch (Exception e) {
			logger.debug(logTag, "BarberInfo GET mandatory error!");
			return null;
		}
		
		try {
			localBarber.setImageUrl(jobject.getString("barber_image_url"));
		} catch (Exception e) {
			logger.debug(logTag, "GET" + "barber_image_url" + "error!");
		}
		
		try {
			localBarber.setIntro(jobject.getString("barber_intro"));
		} catch (Exception e) {
			logger.debug(logTag, "GET" + "barber_intro" + "error!");
		}
		
		try {
			localBarber.setTimeSlot(jobject.getString("barber_time_slot"));
		} catch (Exception e) {
			logger.debug(logTag, "GET" + "barber_time_slot" + "error!");
		}
	
		// Each element must be an object with a url key. An empty array sets images to null, and a
		// malformed element leaves images unset because the exception comes before setImages.
		try {
			JSONArray localJSONArray = new JSONArray(
					jobject.getString("barber_image_url_list"));
			if ((localJSONArray != null) && (localJSONArray.length() > 0)) {
				List<String> localList = new LinkedList<String>();
				for (int i = 0; i < localJSONArray.length(); i++) {
					JSONObject imageJson = localJSONArray
							.getJSONObject(i);
					localList.add(imageJson.getString("url"));
				}
				localBarber.setImages(localList);
			} else {
				localBarber.setImages(null);
			}

		} catch (Exception e) {
			logger.debug(logTag, "GET" + "barber_image_url_list" + "error!");
		}
	
		// Quantity and stock start at 5 and are overwritten key by key, so a missing later key
		// keeps the earlier values. Example: order_reviews {"ba":3} gives quantity 3 and stock 5,
		// and leaves name and price unset.
		Product localProduct = new Product();
		try {
			localProduct.setQuantity(5);
			localProduct.setStock(5);
			JSONObject reviewJson = new JSONObject(jobject.getString("order_reviews"));
			localProduct.setQuantity(reviewJson.getInt("ba"));
			localProduct.setName(reviewJson.getString("bc"));
			localProduct.setStock(reviewJson.getInt("bs"));
			localProduct.setPrice(reviewJson.getDouble("bt"));
		} catch (Exception e) {
			logger.debug(logTag, "There is no assistant reviews in the response!");
		}
		// A review is attached even without order_reviews, holding the defaults.
		localBarber.setReview(localProduct);
	
		return localBarber;
	}

	private Assistant parseAssistant(JSONObject jobject) {
		Assistant localAssistant = new Assistant();
		try {
			localAssistant.setAssistantId(jobject.getString("assistant_id"));
			// The same empty-id rule as for the barber applies: an empty assistant_id yields null.
			if (localAssistant.getAssistantId().equals("")) {
				return null;
			}
			localAssistant.setName(jobject.getString("assistant_name"));
			localAssistant.setDate(jobject.getString("assistant_date"));
			localAssistant.setTime(jobject.getString("assistant_time"));
			localAssistant.setPrice(jobject.getString("assistant_price"));
		} catch (Exception e) {
			logger.debug(logTag, "Assistant GET mandatory error ");
			return null;
		}
		
		try {
			localAssistant.setIntro(jobject.getString("assistant_intro"));
		} catch (Exception e) {
			logger.debug(logTag, "GET" + "assistant_intro" + "error!");
		}
		
		try {
			JSONArray localJSONArray = new JSONArray(
					jobject.getString("assistant_image_url_list"));
			if ((localJSONArray != null) && (localJSONArray.length() > 0)) {
				List<String> localList = new LinkedList<String>();
				for (int i = 0; i < localJSONArray.length(); i++) {
					JSONObject imageJson = localJSONArray
							.getJSONObject(i);
					localList.add(imageJson.getString("url"));
					// setImages is called on every pass, so the urls read before a malformed
					// element have already been handed over. The barber path sets nothing in that
					// case.
					localAssistant.setImages(localList);
				}

			} else {
				localAssistant.setImages(null);
			}
		} catch (Exception e) {
			logger.debug(logTag, "GET" + "assistant_image_url_list" + "error!");
		}
		
		try {
			localAssistant.setTimeSlot(jobject.getString("assistant_time_slot"));
		} catch (Exception e) {
			logger.debug(logTag, "GET" + "assistant_time_slot" + "error!");
		}
		
		try {
			localAssistant.setImageUrl(jobject.getString("assistant_image_url"));
		} catch (Exception e) {
			logger.debug(logTag, "GET" + "assistant_image_url" + "error!");
		}
		
		// Same default-then-overwrite scheme as the barber review, reading another set of keys
		// from the same order_reviews object in this order. Example: {"aa":2,"as":1} gives
		// quantity 2 and stock 1, and leaves name and price unset.
		Product localProduct = new Product();
		try {
			localProduct.setQuantity(5);
			localProduct.setStock(5);
			JSONObject reviewJson = new JSONObject (jobject.getString("order_reviews"));
			localProduct.setQuantity(reviewJson.getInt("aa"));
			localProduct.setStock(reviewJson.getInt("as"));
			localProduct.setName(reviewJson.getString("ac"));
			localProduct.setPrice(reviewJson.getDouble("at"));
		} catch (Exception e) {
			logger.debug(logTag, "There is no assistant reviews in the response!");
		}
		localAssistant.setReview(localProduct);
		
		return localAssistant;
	}
}
