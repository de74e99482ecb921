/*
 * Builds the SQL text used by DungeonMaster: the create statements for the event log, theme and
 * float ad tables, plus builders for selects, updates and deletes. Numeric values are concatenated
 * directly. String values go through quote, so they become escaped SQL literals.
 */
package com.greedygame.android.sql;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.greedygame.android.constants.DeathStarConstants;
import com.greedygame.android.logger.Logger;

import java.util.List;

class DungeonQueryHelper {

    /**
     * Used by dequeueAll to clear queued on every event row.
     */
    final public static String DEQUEUE_ALL_QUERY = "UPDATE eventlog SET queued = 0";

    /**
     * UNIQUE(event, created_at) rejects a second row for the same event at the same time;
     * synced_at, tries and queued default to 0 when an insert omits them.
     */
    final public static String EVENT_LOG_CREATE_QUERY = "CREATE TABLE eventlog(" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "event TEXT NOT NULL," +
            "created_at INTEGER NOT NULL," +
            "synced_at integer DEFAULT 0, " +
            "tries integer DEFAULT 0," +
            "queued integer DEFAULT 0," +
            "extras TEXT DEFAULT '{}'," +
            "is_offline INTEGER DEFAULT 0, " +
            "UNIQUE(event,created_at )" +
            ")";

    /**
     * priority is a TEXT column, which is why getOfflineTheme casts it to an integer before
     * comparing.
     */
    final public static String THEMES_CREATE_QUERY = "CREATE TABLE themes(" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "theme_id TEXT NOT NULL," +
            "random_id TEXT NOT NULL," +
            "expiry integer , " +
            "extras TEXT DEFAULT '{}'," +
            "offline INTEGER DEFAULT 0," +
            "priority TEXT DEFAULT 0, " +
            "UNIQUE(theme_id,random_id )" +
            ")";

    /**
     * The deletes in DungeonMaster match this theme_id column against a theme's theme_id and
     * random_id joined by a hyphen; one payload per key and unit.
     */
    final public static String FLOATADS_CREATE_QUERY = "CREATE TABLE floatads(" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "theme_id TEXT NOT NULL," +
            "unit_id TEXT NOT NULL," +
            "json TEXT NOT NULL,"+
            "ispreview INTEGER DEFAULT 0, "+
            "UNIQUE(theme_id,unit_id )" +
            ")";

    // Quotes a value as an SQL string literal; null becomes 'null'
    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    public static String getDequeueQuery(long id) {

        return "UPDATE eventlog SET queued=0 " +
                "WHERE _id=" + id;
    }

    public static String incrementTriesCount(long id) {
        return "UPDATE eventlog SET tries=tries+1 " +
                "WHERE _id=" + id;
    }

    /**
     * Both supported types keep created_at strictly between after and before, skip queued rows and
     * skip ids up to lastFetchedValue; NOT_SYNCED also requires synced_at to be 0. Any other type
     * yields an empty string. Example: after 100, before 200, batch 50 and last 60 select at most
     * 50 unqueued rows with created_at 101 to 199 and _id above 60.
     */
    public static String getEventsListQuery(int type, long after, long before, int batchSize, int lastFetchedValue) {

        String eventSelectQuery = "";
        if ( type == DeathStarConstants.Type.ALL.getValue() ) {
            // queued='0' matches the stored integer 0 because the column's integer affinity
            // converts the text literal before comparing.
            eventSelectQuery = "SELECT * from eventlog WHERE (" +
                    "(created_at>" + after + ") AND " +
                    "(created_at < " + before + ") AND" +
                    " (queued='0') AND (_id > "+lastFetchedValue+")" +
                    ") LIMIT " + batchSize;
        } else if ( type == DeathStarConstants.Type.NOT_SYNCED.getValue() ){
            eventSelectQuery = "SELECT * from eventlog WHERE (" +
                    "(created_at>" + after + ") AND " +
                    "(created_at < " + before + ") AND " +
                    "synced_at='0' AND " +
                    "queued='0' AND _id > "+lastFetchedValue+") LIMIT " + batchSize;

        }

        return eventSelectQuery;

    }

    public static String getThemeCachedQuery(String theme_id, String random_id) {
        // Wrapping the lookup in EXISTS makes the result always one row of 1 or 0.
        return "SELECT EXISTS ( SELECT * from themes WHERE " +
                "theme_id=" + quote(theme_id) + " AND " +
                "random_id=" + quote(random_id) + ")";
    }

    public static String getDeleteThemeQuery(List<String> themeIDs) {
        // IDs are joined with commas into the IN list as given, without quoting.
        return "DELETE FROM themes WHERE _id IN (" + TextUtils.join(", ",themeIDs) + ")";
    }

    public static String getDeleteExpiredThemesQuery(long currentTime) {
        return "DELETE from themes WHERE expiry < " + currentTime;
    }

    public static String getDeleteThemeQuery(int _id) {
        return "DELETE from themes WHERE _id="+_id;

    }

    public static String getExpiredThemesQuery(long currentTime) {
        // Strict less-than: a theme expiring exactly at currentTime is kept, matching the delete
        // query.
        return "SELECT * from themes WHERE expiry < " + currentTime;
    }

    public static String getAllThemesQuery() {
        return "SELECT * from themes";
    }

    public static String getThemeQuery(long _id) {
        return "SELECT * from themes WHERE _id =" + _id;
    }

    public static String getThemesUpdateQuery(String theme_id, String random_id) {
        // Selects rows with the same theme_id but any other random_id.
        return "SELECT * from themes WHERE theme_id = " + quote(theme_id) + " AND random_id !=" + quote(random_id);
    }

    public static String isOfflineCampaignAvailable() {
        return "SELECT * from themes WHERE offline =1";
    }
    public static String getOfflineTheme() {
        // Casting compares priorities as numbers, so 10 ranks above 9 where text order would put 9
        // first. The maximum is taken over all themes, so no row comes back when the highest
        // priority belongs only to non-offline themes; ties go to the earliest expiry.
        return "SELECT * from themes WHERE offline =1 AND CAST(priority AS INTEGER)=( SELECT MAX(CAST(priority AS INTEGER)) from themes) ORDER BY expiry ASC";
    }

    public static String getBannerContentQuery(String unit_id, String theme_id) {
        return "SELECT * from floatads WHERE unit_id = " + quote(unit_id) + " AND theme_id=" + quote(theme_id);

    }

    public static String getEnqueueQuery(String event, long created, String extras) {
        // Inserts an already queued event; is_offline, synced_at and tries take their column
        // defaults.
        return "INSERT INTO eventlog( " +
                "event , created_at , extras , queued) VALUES (" +
                quote(event) + " , " +
                created + " , " +
                quote(extras) + " , " +
                "1)";
    }

    /**
     * Builds a query that contains all the fields necessary to dequeue
     * the elements described by their ids, while at the same time update
     * their synced_at timestamp.
     * @param ids the ids associated to the dungeon entries to dequeue
     * @param syncedTime the synced_at timestamp to set
     * @return the resulting UPDATE query.
     */
    public static String getSyncingAndDequeueQuery(List<Integer> ids, long syncedTime) {
        StringBuilder builder = new StringBuilder("UPDATE eventlog");
        builder.append(" SET synced_at").append(" = " + syncedTime + ", queued = 0 WHERE _id").append(" IN  (");
        // Example: ids 3, 7 and 9 with time 1000 give UPDATE eventlog SET synced_at = 1000, queued
        // = 0 WHERE _id IN  (3,7,9).
        for ( int i = 0, size = ids.size(); i < size; i++) {
            if ( i != 0)
                builder.append(",");
            builder.append(ids.get(i));
        }
        builder.append(")");
        Logger.getLogger().d(builder.toString());
        return builder.toString();
    }

    public static String getExpiredFloats(String theme_id_random_id) {

        // Deletes every float ad stored under one hyphen-joined theme key.
        return "DELETE from floatads WHERE theme_id =" + quote(theme_id_random_id);
    }

    public static String getDeletePreviewFloats() {

        // Removes only rows inserted through insertPreviewFloatAd.
        return "DELETE from floatads WHERE ispreview=1";
    }
}
