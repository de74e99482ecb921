/*
 * Models one cricket match as public fields and persists a subset of them in a local SQLite table.
 * save, findByPk, findWhere, update and loadModelFromCursor all go through DatabaseHelper and
 * share the fifteen columns named in DB_TABLE_CREATE_STRING, so other fields, such as events or
 * mom_name, never reach the table and come back at their defaults. The remaining methods derive
 * display text and colours from in-memory fields: start_time in seconds becomes formatted dates,
 * and type, status and match_type_initials choose colours and share text.
 */
package com.evrira.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;

import com.evrira.helpers.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class Match {
	public int      loaded_till_timestamp;
    public int 		id;
	public Boolean  is_onboarding_level_type = true;
	public String	status;
	public int 		start_time;
	public String   type;
    public String   pitch_type;
    /**
     * Both lists start empty rather than null, though getLastBallEvent still checks for null.
     */
    public List<MatchEvent> events = new ArrayList<MatchEvent>();
    public List<Integer> processed_event_ids = new ArrayList<Integer>();
    public MatchInning first_innings;
    public MatchInning second_innings;

	public int  		winner_team_id;
    public String       result_message;
	public String       report_title;
	public int  		home_team_id;
	public String   	home_team_name;
	public String   	home_team_performance;
	public String		home_team_overs;
    public String       home_captain_name = "";
    public int  		away_team_id;
	public String   	away_team_name;
	public String   	away_team_performance;
    public String       away_captain_name = "";
	public String		away_team_overs;
    public String       mom_name;
    public int          mom_id;
	public boolean		can_be_unfollowed;
	public int			chat_box_id;
	public boolean		user_following_chatbox = false;
	public int			tickets_sold;
	public String		pitch_description;
	public String		stadium_name;
	public boolean		match_data_deleted = false;
	
	public String 		lineup_label;
	public Boolean 		can_set_order;
	
	//commentary
	public List<MatchCommentary> commentaries;
    public int next_batsman_id;
    public List<String> recent_events;
    public String home_team_club_logo_url;
    public String away_team_club_logo_url;
    public String match_type_initials = "";

	/**
	 * The qualified forward reference to DB_TABLE_NAME is legal and, as a compile-time constant,
	 * is already inlined when this initialiser runs. Column names here must match those used by
	 * save and loadModelFromCursor.
	 */
	public static String DB_TABLE_CREATE_STRING = "CREATE TABLE " + Match.DB_TABLE_NAME + " ( id INTEGER PRIMARY KEY, status TEXT, start_time INTEGER, type TEXT, pitch_type TEXT, winner_team_id INTEGER, result_message TEXT, home_team_id INTEGER, home_team_name TEXT, home_team_performance TEXT, home_team_overs TEXT, away_team_id INTEGER, away_team_name TEXT, away_team_performance TEXT, away_team_overs TEXT)";
	public static final String DB_TABLE_NAME = "match";
	
	public long save(DatabaseHelper databaseHelper){
		ContentValues values = new ContentValues();
		values.put("id", this.id);
		values.put("status", this.status);
		values.put("start_time", this.start_time);
		values.put("type", this.type);
		values.put("pitch_type", this.pitch_type);
		values.put("winner_team_id", this.winner_team_id);
		values.put("result_message", this.result_message);
		values.put("home_team_id", this.home_team_id);
		values.put("home_team_name", this.home_team_name);
		values.put("home_team_performance", this.home_team_performance);
		values.put("home_team_overs", this.home_team_overs);
		values.put("away_team_id", this.away_team_id);
		values.put("away_team_name", this.away_team_name);
		values.put("away_team_performance", this.away_team_performance);
		values.put("away_team_overs", this.away_team_overs);
		// CONFLICT_REPLACE makes this an upsert keyed on id: an existing row with the same id is
		// replaced. Returns the row id, or -1 on failure.
		return databaseHelper.getWritableDatabase().insertWithOnConflict(DB_TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}
	
	public static Match findByPk(DatabaseHelper databaseHelper, int pk){
		Match model_object = null;
		// pk is an int, so it is concatenated as a numeric literal.
		Cursor cursor = databaseHelper.getReadableDatabase().rawQuery("SELECT * FROM " + Match.DB_TABLE_NAME + " WHERE id = " + pk, null);
		if(cursor!=null){
			// With no row the method returns null; at most one row can match since id is the
			// primary key.
			if(cursor.moveToFirst())
				model_object = Match.loadModelFromCursor(databaseHelper,cursor);
			cursor.close();
		}
		return model_object;
	}
	
	public static List<Match> findWhere(DatabaseHelper databaseHelper, String condition){
        List<Match> model_objects_list = new ArrayList<Match>();
		// condition is appended verbatim after WHERE, so it must be a valid SQL expression over
		// these columns; no matching rows gives an empty list.
		Cursor cursor = databaseHelper.getReadableDatabase().rawQuery("SELECT * FROM " + Match.DB_TABLE_NAME +" WHERE "+condition, null);
		if (cursor.moveToFirst()) {
		    do {
		    	model_objects_list.add(Match.loadModelFromCursor(databaseHelper,cursor));
		    } while (cursor.moveToNext());
		}
		cursor.close();
		return model_objects_list;
	}
	
	public static void update(DatabaseHelper databaseHelper, String update_statement, String condition){
        // Both fragments are inserted as given, e.g. update_statement "status = 'ENDED'" with
        // condition "id = 5". Nothing reports how many rows changed.
        String sql_query = "UPDATE " + Match.DB_TABLE_NAME + " SET " +update_statement+" WHERE " + condition ;
		databaseHelper.getWritableDatabase().execSQL(sql_query);
	}
	
	/**
	 * Reads the fifteen stored columns by name from the cursor's current row, so the caller must
	 * position it first; all other fields keep their initialiser defaults, e.g.
	 * is_onboarding_level_type stays true.
	 */
	public static Match loadModelFromCursor(DatabaseHelper databaseHelper, Cursor cursor){
        Match model_object = new Match();
		model_object.id = cursor.getInt(cursor.getColumnIndex("id"));
		model_object.status = cursor.getString(cursor.getColumnIndex("status"));
		model_object.start_time = cursor.getInt(cursor.getColumnIndex("start_time"));
		model_object.type = cursor.getString(cursor.getColumnIndex("type"));
		model_object.pitch_type = cursor.getString(cursor.getColumnIndex("pitch_type"));
		model_object.winner_team_id = cursor.getInt(cursor.getColumnIndex("winner_team_id"));
		model_object.result_message = cursor.getString(cursor.getColumnIndex("result_message"));
		model_object.home_team_id = cursor.getInt(cursor.getColumnIndex("home_team_id"));
		model_object.home_team_name = cursor.getString(cursor.getColumnIndex("home_team_name"));
		model_object.home_team_performance = cursor.getString(cursor.getColumnIndex("home_team_performance"));
		model_object.home_team_overs = cursor.getString(cursor.getColumnIndex("home_team_overs"));
		model_object.away_team_id = cursor.getInt(cursor.getColumnIndex("away_team_id"));
		model_object.away_team_name = cursor.getString(cursor.getColumnIndex("away_team_name"));
		model_object.away_team_performance = cursor.getString(cursor.getColumnIndex("away_team_performance"));
		model_object.away_team_overs = cursor.getString(cursor.getColumnIndex("away_team_overs"));
		return model_object;
	}

    public String getListItemColor(){
    	// type must be non-null. "LEAGUE", "INSTANT" or "EXHIBITION", and "CUP" map to fixed
    	// colours, compared case-sensitively; any other value falls to "#FFCCCC".
    	if(type.equals("LEAGUE"))                           return "#99CC00";
    	else if(type.equals("INSTANT")||type.equals("EXHIBITION")) return "#FFA500";
        else if(type.equals("CUP"))                        return "#6699CC";
    	return "#FFCCCC";
    }

    public String getDateTime(){
        // start_time is in seconds; multiplying by 1000L promotes to long, since a current
        // timestamp times 1000 overflows int. The getters below repeat this and format in the
        // default locale and zone.
        Date date = new Date(start_time*1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm, EEE dd MMM, yyyy");
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }

    public String getStartDayOfWeek(){
        Date date = new Date(start_time*1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }

    public String getStartTime(){
        Date date = new Date(start_time*1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("E dd MMM");
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }

    public String getStartDate(){
        Date date = new Date(start_time*1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }

    public String getMatchCardStartDate(){
        Date date = new Date(start_time*1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("EEE dd MMM");
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }

    public String getMatchCardStartTime(){
        Date date = new Date(start_time*1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }

    public MatchEvent getLastBallEvent(){
        if( events == null || events.size() == 0 ) return null;
        // Walks back from the newest event and returns the latest whose event_type is exactly
        // "runs"; null if none. An event with a null event_type throws.
        for( int ind = events.size()-1;ind >= 0; ind--){
            if(events.get(ind).event_type.equals("runs")) return events.get(ind);
        }
        return null;
    }

    public String getShareUrl(){
        return "http://cricketgame.example/match/show/"+ id +"?referral=fbShareApp";
    }

    public String getShareTitle(){
        return "Cricket Match | "+ this.home_team_name + " v " + this.away_team_name+" | CricketGame";
    }

    public String getShareDescription(){
        // status must be non-null. ENDED gives result and man of the match; LIVE gives the last
        // ball's commentary with HTML stripped by rendering it to plain text, or the ticket count
        // if no ball event exists; any other status gives stadium and formatted start time.
        if (this.status.equals("ENDED")){
            return this.result_message + ". "+ this.mom_name + " was declared as Man of the match.";
        }else if(this.status.equals("LIVE")){
            MatchEvent lastBallEvent = this.getLastBallEvent();
            if(lastBallEvent != null) return Html.fromHtml(lastBallEvent.getCommentaryText()).toString();
            return this.tickets_sold + " people are watching this match right now at "+ this.stadium_name+".";
        }
        return "In "+this.stadium_name + " at "+ this.getDateTime();
    }

    public String truncatedTeamName(String team_name, Boolean is_large_screen){
        if(is_large_screen){
            // Names over the limit are cut so that the result with ".." is exactly the limit: a
            // 25-character name becomes 17 characters plus ".." on large screens and 12 plus ".."
            // otherwise; names at or under the limit pass through.
            return (team_name.length() > 19 ? team_name.substring(0,17) +".." : team_name);
        }
        return (team_name.length() > 14 ? team_name.substring(0,12) +".." : team_name);
    }

    public String getManualLogoColor(int ind){
        // Cycles through seven colours: ind 9 gives 9 % 7 = 2 and "#0099FF". A negative ind gives
        // a negative remainder, matches no case and falls to the final "#FF3300".
        switch(ind%7){
            case 0: return "#BBBBBB";
            case 1: return "#009900";
            case 2: return "#0099FF";
            case 3: return "#CC9966";
            case 4: return "#FF9966";
            case 5: return "#FF6633";
            case 6: return "#FF3300";
        }
        return "#FF3300";
    }

    public String getMatchTypeInitialsBackgroundColor(){
        // Initials compare case-insensitively, but the "A" branch also checks type against one
        // exact string; the empty default of match_type_initials gets "#ffd200".
        if(match_type_initials.equalsIgnoreCase("A")) return type.equals("Alliance Series All Star Match") ? "#ffd200" : "#FA732C";
        if(match_type_initials.equalsIgnoreCase("L")) return "#4DA6FF";
        if(match_type_initials.equalsIgnoreCase("WC") || match_type_initials.equalsIgnoreCase("IC") || match_type_initials.equalsIgnoreCase("U")) return "#3ec2bd";
        return "#ffd200";
    }

    public String getMatchTypeInitialsTextColor(){
        // Every named initial gets white text; anything else, including the empty default, gets
        // "#333333".
        if(match_type_initials.equalsIgnoreCase("A")) return "#FFFFFF";
        if(match_type_initials.equalsIgnoreCase("L")) return "#FFFFFF";
        if(match_type_initials.equalsIgnoreCase("WC") || match_type_initials.equalsIgnoreCase("IC") || match_type_initials.equalsIgnoreCase("U")) return "#FFFFFF";
        return "#333333";
    }


}
