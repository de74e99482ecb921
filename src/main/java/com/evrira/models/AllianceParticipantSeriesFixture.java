/*
 * Pairs an alliance member with selectable opponents, with a flag for showing the dropdown.
 */
package com.evrira.models;

import java.util.List;

public class AllianceParticipantSeriesFixture {
    public boolean show_dropdown;
    public IdValuePair alliance_member;
    public List<IdValuePair> opponents;
}
