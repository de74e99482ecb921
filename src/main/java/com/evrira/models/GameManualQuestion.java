/*
 * Holds one manual question with its answer and a reviewed flag.
 */
package com.evrira.models;

public class GameManualQuestion {

    public int id;
    public String question;
    public String answer;
    public boolean has_already_reviewed;

}
