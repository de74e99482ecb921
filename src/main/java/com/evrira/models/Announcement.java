/*
 * An announcement's content and date, with a read flag that may be null.
 */
package com.evrira.models;

public class Announcement {
    public String content;
    public String date;
    public Boolean read;
}
