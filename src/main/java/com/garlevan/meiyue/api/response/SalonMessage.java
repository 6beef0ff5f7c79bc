/*
 * Parses salon replies in two shapes chosen at construction. With singleSalon set, "salons" holds
 * one object and the list gets exactly one Salon; otherwise "salons" is an array handled by
 * parseSalons. Both paths build each Salon with the static parseSalon, which needs five keys and
 * fills distance, telephone, coordinate, intro and images only when present. svc_type and code
 * 20000 are recorded last, and getSalons returns the list.
 */
package com.garlevan.meiyue.api.response;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.model.Salon;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalonMessage extends BaseMessage {

	private List<Salon> salons;
	/**
	 * False unless the two-argument response constructor sets it.
	 */
	private boolean singleSalon;

	public SalonMessage(NetworkResponse paramNetworkResponse) {
		super(paramNetworkResponse);
	}

	public SalonMessage(NetworkResponse paramNetworkResponse,
			boolean singleResponse) {
		super(paramNetworkResponse);
		this.singleSalon = singleResponse;
	}

	public SalonMessage(VolleyError paramVolleyError) {
		super(paramVolleyError);
	}

	@Override
	protected int parseSuccess() {
		int i = 0;
		String str;
		try {
			str = new String(this.response.data);
			JSONObject bodyJson = new JSONObject(str);
			if (this.singleSalon) {
				// salons is fetched as a string and parsed as an object, so here it must hold a
				// single salon; an array throws and returns 1. A failure inside parseSalon also
				// reaches the catch and returns 1.
				Salon localSalon = parseSalon(new JSONObject(
						bodyJson.getString("salons")));
				this.salons = new LinkedList();
				this.salons.add(localSalon);
			} else {
				// As on the single path, a failure inside parseSalons makes parse() return 1.
				this.salons = parseSalons(str);
				if (this.salons == null) {
					return 1;
				}
			}

			this.svcType = bodyJson.getString("svc_type");
			this.resultCode = "20000";
			return i;
		} catch (JSONException localJSONException) {
			this.logger
					.debug(this.logTag, "parse Success Message is not successfully!");
			localJSONException.printStackTrace();
			return 1;
		} catch (Exception localException) {
			this.logger
					.debug(this.logTag, "parse Success Message is not successfully!");
			localException.printStackTrace();
			i = 1;
		}
		return i;
	}

	public List<Salon> getSalons() {
		return this.salons;
	}

	 /**
	  * Throws when salon_id, salon_addr, salon_name, image_url or floor_price is missing. Each
	  * optional key is tried in its own block, so one missing key does not stop the others. Every
	  * path past the mandatory keys returns the salon.
	  */
	 public static Salon parseSalon(JSONObject jsonObject)
		     throws Exception
		   {
		     Salon localSalon = new Salon();
		     localSalon.setSalonId(jsonObject.getString("salon_id"));
		     localSalon.setAddress(jsonObject.getString("salon_addr"));
		     localSalon.setSalonName(jsonObject.getString("salon_name"));
		     localSalon.setImageUrl(jsonObject.getString("image_url"));
		     localSalon.setFloorPrice(jsonObject.getString("floor_price"));
		     try {
		       localSalon.setDistance(jsonObject.getString("distance"));
		     }
		     catch (Exception keyMissing) {
		     }
		     try {
		        localSalon.setTelephone(jsonObject.getString("telephone"));
		     }
		     catch (Exception keyMissing) {
		     }
		     try {
		       localSalon.setCoordinate(jsonObject.getString("coordinate"));
		     }
		     catch (Exception keyMissing) {
		     }
		     try {
		       localSalon.setIntro(jsonObject.getString("salon_intro"));
		     }
		     catch (Exception keyMissing) {
		     }

		     JSONArray localJSONArray;
		     try {
		       // The image list is optional as a whole: if it is missing, or an element is not an
		       // object with a url, images stay unset. Empty urls are skipped, so
		       // [{"url":""},{"url":"x"}] gives a one-item list.
		       localJSONArray = jsonObject.getJSONArray("image_url_list");List localLinkedList = new LinkedList();
		       for (int i = 0; i < localJSONArray.length(); i++) {
		         String str = ((JSONObject)localJSONArray.opt(i)).getString("url");
		         if (TextUtils.isEmpty(str))
		           continue;
		         localLinkedList.add(str);
		       }
		       localSalon.setImages(localLinkedList);
		       return localSalon;
		     }
		     catch (Exception keyMissing) {
		     }
		     return localSalon;
		   }

	/**
	 * Converts each element with parseSalon. A missing mandatory key in any element, or a body
	 * without a "salons" array, returns null instead of a partial list. An empty array gives an
	 * empty list.
	 */
	public static List<Salon> parseSalons(String paramString) {
		List<Salon> salons;
		try {
			salons = new LinkedList();
			JSONArray localJSONArray = new JSONObject(new String(
					paramString)).getJSONArray("salons");
			// The loop has no condition of its own and exits only through the return once the
			// index reaches the array length.
			for (int i = 0;; i++) {
				if (i >= localJSONArray.length())
					return salons;
				salons.add(parseSalon(localJSONArray
						.getJSONObject(i)));
			}
		} catch (Exception localException) {
		}
		return null;
	}
}
