/*
 * Turns a successful response body into Banner objects, each holding the img_url and ad_url of one
 * element of the "banners" array, and records svc_type with the fixed success code 20000. parse()
 * from the base class sends a response here and an error to the inherited error parser.
 * getBanners() then returns the list.
 */
package com.garlevan.meiyue.api.response;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.model.Banner;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerListMessage extends BaseMessage {
	private List<Banner> banners;

	public BannerListMessage(NetworkResponse paramNetworkResponse) {
		super(paramNetworkResponse);
        banners = new LinkedList<Banner>();
	}

	/**
	 * Built from an error, banners is never assigned, so getBanners() returns null after parse().
	 */
	public BannerListMessage(VolleyError paramVolleyError) {
		super(paramVolleyError);
	}

	@Override
	protected int parseSuccess() {
		int i = 0;
		try {
			String str = new String(this.response.data);
			JSONObject localJSONObject = new JSONObject(str);
			// If parseBanners fails, the list is null and parse() returns 1.
			this.banners = parseBanners(str);
			if (this.banners == null) {
				return 1;
			}
			// svc_type is read only after the banners parsed, so a body without it returns 1 but
			// leaves banners set.
			this.svcType = localJSONObject.getString("svc_type");
			this.resultCode = "20000";
			return i;
		} catch (JSONException localJSONException) {
			this.logger
					.debug(this.logTag,
							"parse Success Message is not successfully!");
			localJSONException.printStackTrace();
			return 1;
		} catch (Exception localException) {
			this.logger
					.debug(this.logTag,
							"parse Success Message is not successfully!");
			localException.printStackTrace();
			i = 1;
		}
		return i;
	}

	public List<Banner> getBanners() {
		return this.banners;
	}

	/**
	 * Parses the whole body again and builds one Banner per array element. A missing array, a
	 * non-object element or a missing img_url or ad_url returns null rather than a partial list.
	 * An empty array gives an empty list.
	 */
	public static List<Banner> parseBanners(String paramString) {
		try {
			List<Banner> banners = new LinkedList<Banner>();
			JSONArray array = new JSONObject(paramString)
					.getJSONArray("banners");
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				String bannerImageUrl = jsonObject.getString("img_url");
				String bannerAdUrl = jsonObject.getString("ad_url");
				Banner banner = new Banner();
				banner.setImageUrl(bannerImageUrl);
				banner.setAdUrl(bannerAdUrl);
				banners.add(banner);
			}
			return banners;
		} catch (Exception localException) {
		}
		return null;
	}
}
