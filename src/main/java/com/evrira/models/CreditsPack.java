/*
 * Plain holder for a credits pack's display and purchase strings, each defaulting to empty.
 */
package com.evrira.models;

public class CreditsPack {
    public String quantity = "";
    public String price_string = "";
    public String last_sold = "";
    public String image_url = "";
    public String buy_link = "";

}
