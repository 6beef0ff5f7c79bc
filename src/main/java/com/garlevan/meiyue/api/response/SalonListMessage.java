/*
 * Parses a successful salon search reply into SalonHolder objects, each wrapping a Salon built
 * from one element of the "salons" array, and records svc_type with code 20000. parseSuccess hands
 * the body to the static parseSalons, which can also be called on any raw body string. getSalons
 * returns the result. Neither constructor creates the list, so getSalons returns null until a
 * response parses.
 */
package com.garlevan.meiyue.api.response;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.model.Salon;
import com.garlevan.meiyue.model.SalonHolder;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalonListMessage extends BaseMessage {
	private List<SalonHolder> salons;

	public SalonListMessage(NetworkResponse paramNetworkResponse) {
		super(paramNetworkResponse);
	}

	public SalonListMessage(VolleyError paramVolleyError) {
		super(paramVolleyError);
	}

	@Override
	protected int parseSuccess() {
		int i = 0;
		try {
			String str = new String(this.response.data);
			JSONObject localJSONObject = new JSONObject(str);
			// parseSalons swallows its own errors and returns null. A bad salons array, a body
			// that is not JSON or a missing svc_type gives 1.
			this.salons = parseSalons(str);
			if (this.salons == null) {
				return 1;
			}
			// The salons field has already been assigned by this point, so a missing svc_type
			// returns 1 with the list still readable.
			this.svcType = localJSONObject.getString("svc_type");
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

	public List<SalonHolder> getSalons() {
		return this.salons;
	}
    /**
     * Each element needs salon_addr, salon_name, salon_id and image_url. One bad element discards
     * the whole list and returns null, and an empty array returns an empty list. No optional salon
     * fields are read here.
     */
    public static List<SalonHolder> parseSalons(String obj)
    {
      try
      {
        List localList = new LinkedList<SalonHolder>();
        JSONArray localJSONArray = new JSONObject(obj).getJSONArray("salons");
        for (int i = 0; i < localJSONArray.length(); i++)
        {
          JSONObject localJSONObject = localJSONArray.getJSONObject(i);
          Salon localSalon = new Salon();
          localSalon.setAddress(localJSONObject.getString("salon_addr"));
          localSalon.setSalonName(localJSONObject.getString("salon_name"));
          localSalon.setSalonId(localJSONObject.getString("salon_id"));
          localSalon.setImageUrl(localJSONObject.getString("image_url"));
          SalonHolder localSalonHolder = new SalonHolder();
          // Only the salon is filled in on the holder; nothing else in it is set by this parser.
          localSalonHolder.setSalon(localSalon);
          localList.add(localSalonHolder);
        }
        return localList;
      }
      catch (Exception localException)
      {
      }
      return null;
    }
}
