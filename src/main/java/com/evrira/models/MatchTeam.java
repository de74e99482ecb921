/*
 * Represents a team as shown in a match, with helpers that fit its name into a label and pick a
 * placeholder logo color from its id.
 */
package com.evrira.models;

public class MatchTeam {
    public int id;
    public String name;
    public String overs;
    public String performance;
    public String club_logo;
    public String truncatedTeamName(Boolean isBatting)
    {
        String truncatedName;
        // Batting labels allow 19 characters and others allow 14. A longer name keeps 17 or 12
        // characters plus '..', so a 20-character batting name becomes 19 characters long.
        if(isBatting)
        {
            if(name.length() > 19)
            {
                truncatedName = name.substring(0, 17) + "..";
            }
            else
            {
                truncatedName = name;
            }
        }
        else
        {
            if(name.length() > 14)
            {
                truncatedName = name.substring(0, 12) + "..";
            }
            else
            {
                truncatedName = name;            
            }
        }
        return truncatedName;
    }

    public String getManualLogoColor()
    {
        String imageColor;
        // The id picks one of seven colors, so a team always gets the same color. A negative id
        // gives a negative remainder and falls to the default branch.
        switch(this.id % 7)
        {
            case 0:
                imageColor = "#BBBBBB";
                break;
            case 1:
                imageColor = "#009900";
                break;
            case 2:
                imageColor = "#0099FF";
                break;
            case 3:
                imageColor = "#CC9966";
                break;
            case 4:
                imageColor = "#FF9966";
                break;
            case 5:
                imageColor = "#FF6633";
                break;
            case 6:
                imageColor = "#FF3300";
                break;
            default:
                imageColor = "#FF3300";
                break;
        }
        return imageColor;
    }
}
