/*
 * Plain data holder for a product's name, quantity, stock, price, image URL, description and unit.
 * The setters store values as given, with no checks.
 */
package com.garlevan.meiyue.model;

public class Product {
    private String name;
    /**
     * Stored apart from stock; nothing here ties the two values together.
     */
    private int quantity;
    private int stock;
    /**
     * A double, so the price is held as a binary floating-point value.
     */
    private double price;
    private String imageUrl;
    private String description;
    private String unit;

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getStock() {
        return stock;
    }

    public double getPrice() {
        return price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getUnit() {
        return unit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
