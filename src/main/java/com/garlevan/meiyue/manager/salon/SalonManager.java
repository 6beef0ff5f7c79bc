/*
 * Holds the salon list shared across screens and a fixed palette of five color strings, and builds
 * the salon search URL from the API configuration. One instance is created on the first
 * getInstance call and filled by setSalons; getSalons returns null until then.
 */
package com.garlevan.meiyue.manager.salon;

import com.garlevan.meiyue.model.SalonHolder;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;

import java.util.LinkedList;
import java.util.List;

public class SalonManager {

    public static final String colorGreen = "#6CAA00";
    public static final String colorRed = "#FF4F4C";
    public static final String colorBlue = "#0236A8";
    public static final String colorTeal = "#1FA2BB";
    public static final String colorOrange = "#FE6400";


    private static SalonManager manager;
    private static String managerClassName = "com.garlevan.ygmy.OrderManager";
    private static Logger logUtils = Logger.getInstance();
    private YGService service = YGService.getInstance();

    private List<SalonHolder> salons;

    /**
     * The constructor fills this in the order green, red, blue, teal, orange, and getColors
     * returns this same list object.
     */
    private List<String> colors = new LinkedList<String>();

    private SalonManager() {
        this.initColors();
    }

    private void initColors() {

        String[] cs = {colorGreen, colorRed, colorBlue, colorTeal, colorOrange};

        for (String c : cs) {
            colors.add(c);
        }
    }

    public static synchronized SalonManager getInstance() {
        if (manager == null) {
            manager = new SalonManager();
        }
        return manager;
    }

    public List<SalonHolder> getSalons() {
        return salons;
    }

    public List<String> getColors() {
        return colors;
    }

    public void setSalons(List<SalonHolder> salons) {
        this.salons = salons;
    }

    /**
     * For lat 31.2 and lng 121.5, the result is the base salon URL for salons/query/ followed by
     * ?range=0-5;coordinate=31.2,121.5; with parameters separated by semicolons.
     */
    public String buildSalonQueryUrl(double lat, double lng) {
        String path = "salons/query/";
        String url = this.service.getApiConfig().buildSalonUrl(path);
        url += "?range=0-5;";
        url += "coordinate=" + lat + "," + lng + ";";
        return url;
    }

}
