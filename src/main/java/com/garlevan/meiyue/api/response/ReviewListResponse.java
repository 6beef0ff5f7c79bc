/*
 * Turns the "reviews" array of a successful response body into a list of Product objects, one per
 * element, which getReviews returns. Each review's values are stored through Product setters as
 * they stand: skill into quantity, attitude into stock, tips_flag into the image URL, user_name
 * into unit, comments into name and date into description.
 */
package com.garlevan.meiyue.api.response;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.model.Product;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewListResponse extends BaseMessage{

	private List<Product> reviews;

	public ReviewListResponse(NetworkResponse response) {
		super(response);
	}
	
	public ReviewListResponse(VolleyError error) {
		super(error);
	}

	public List<Product> getReviews() {
		return reviews;
	}

	@Override
	protected int parseSuccess() {
		// The list is replaced before parsing starts, so after a failure it holds only the reviews
		// parsed before the bad element. getReviews returns null until this method runs.
		reviews = new ArrayList<Product>();
		try {
			JSONObject bodyJson = new JSONObject(new String(response.data));
			JSONArray reviewsJson = bodyJson.getJSONArray("reviews");
			Product product;
			for(int i = 0; i < reviewsJson.length(); i++){
				product = new Product();
				JSONObject comment = (JSONObject) reviewsJson.opt(i);
				product.setQuantity(comment.getInt("skill"));
				product.setImageUrl(comment.getString("tips_flag"));
				product.setStock((comment.getInt("attitude")));
				product.setUnit(comment.getString("user_name"));
				product.setName(comment.getString("comments"));
				product.setDescription(comment.getString("date"));
				reviews.add(product);
			}
			resultCode = "20000";
		} catch (JSONException e) {
			e.printStackTrace();
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
		return 0;
	}

}
