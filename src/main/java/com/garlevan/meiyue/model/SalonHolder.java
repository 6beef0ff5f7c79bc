/*
 * Mutable box for one Salon reference, which stays null until setSalon is called.
 */
package com.garlevan.meiyue.model;

public class SalonHolder {
    private Salon salon;

    public Salon getSalon() {
        return salon;
    }

    public void setSalon(Salon salon) {
        this.salon = salon;
    }
}
