/*
 * Keeps the SDK's local SQLite store in three tables: an event log awaiting upload, cached themes,
 * and float ad payloads tied to themes. One lazily created instance hands out the writable
 * database for every call. Events are inserted already queued. getEventsList selects a batch,
 * marks those rows queued and advances a static id cursor so the next call continues past them.
 * The dequeue and update methods clear the flag and stamp synced_at after upload. Theme deletions
 * first remove the float ads stored under the theme's theme_id and random_id joined by a hyphen.
 */
package com.greedygame.android.sql;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.greedygame.android.adhead.BannerContent;
import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.helper.ThemesObject;
import com.greedygame.android.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DungeonMaster extends SQLiteOpenHelper {

    private static DungeonMaster mDungeonMaster = null;
    private static final String GGCORE_DB = "ggcore.db";
    /**
     * Any change to this number makes onUpgrade drop and recreate all three tables, discarding
     * stored events, themes and float ads.
     */
    private static final int GGCORE_VERSION = 16;


    /**
     * The application context from GreedyGameAgent must be available at the first call; the
     * database file path is logged on every call, not only the first.
     */
    public static synchronized DungeonMaster getInstance() {

        if ( mDungeonMaster == null ) {
            mDungeonMaster = new DungeonMaster();
        }
        Log.i("!!!!", GreedyGameAgent.getAppContext().getDatabasePath(GGCORE_DB).getAbsolutePath());
        return mDungeonMaster;
    }

    private DungeonMaster() {
        super(GreedyGameAgent.getAppContext(), GGCORE_DB, null, GGCORE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(DungeonQueryHelper.EVENT_LOG_CREATE_QUERY);
        sqLiteDatabase.execSQL(DungeonQueryHelper.THEMES_CREATE_QUERY);
        sqLiteDatabase.execSQL(DungeonQueryHelper.FLOATADS_CREATE_QUERY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        try {

            sqLiteDatabase.beginTransaction();
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS eventlog");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS themes");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS floatads");
            onCreate(sqLiteDatabase);
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Copies the event's name, time, extras and offline flag into the private overload. Returns
     * the new row id, or -1 from insert when the row is rejected, for example a repeat of the same
     * event name and created_at.
     */
    public long enqueue( DungeonInterface eventObject ) {
        return enqueue(
                        eventObject.getEventName(),
                        eventObject.getEventTime(),
                        eventObject.getExtras(),
                        eventObject.getOffline()
                        );
    }

    /**
     * Sets the shared id cursor back to zero; the field is static, so this affects every caller of
     * getEventsList.
     */
    protected void resetLastFetched() {
        mLastFetchedValue = 0;
    }

    /**
     * Holds the id of the last row returned by the last non-empty getEventsList; event queries
     * only return rows with a greater id.
     */
    private static int mLastFetchedValue = 0;

    /**
     * New rows are written with queued=1, and getEventsList asks for queued='0'. They are skipped
     * until dequeueAll or dequeue clears the flag.
     */
    private long enqueue(String event, long created_at, String extras,int isOffline) {

        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put( "event" , event);
        contentValues.put( "created_at" , created_at);
        contentValues.put( "extras", extras);
        contentValues.put("queued",1);
        contentValues.put("is_offline",isOffline);
        long id = writableDatabase.insert("eventlog", null, contentValues);
        Logger.getLogger().d("[11.4.1] DeathStar inserting event : "+event+" created : "+created_at);
        return id;
    }

    /**
     * Clears the queued flag on every event row in one transaction, making all of them eligible
     * for the next fetch.
     */
    public void dequeueAll() {

        SQLiteDatabase writableDatabase = getWritableDatabase();
        try {
            writableDatabase.beginTransaction();
            writableDatabase.execSQL( DungeonQueryHelper.DEQUEUE_ALL_QUERY);
            writableDatabase.setTransactionSuccessful();
            Logger.getLogger().d("[11.4.2] DeathStar dequeue all entries ");

        } finally {

            writableDatabase.endTransaction();
        }
    }

    /**
     * Clears the queued flag of one row without touching synced_at or tries.
     */
    public void dequeue(long id) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.execSQL( DungeonQueryHelper.getDequeueQuery(id));
        Logger.getLogger().d("[11.4.3] DeathStar dequeued entry with id: "+id);
    }

    /**
     * The synced_at='0' condition keeps the first sync time of a row that is already stamped; the
     * row is dequeued either way.
     */
    public void updateSyncedAndDequeue(long id, long synced_at) {
        SQLiteDatabase writableDatabase =getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("synced_at",synced_at);
        writableDatabase.update("eventlog",contentValues,"_id="+id+" AND synced_at='0'",null);
        dequeue(id);
        Logger.getLogger().i("[11.4.4] DeathStar syncing ID :"+id+" syncedAt: "+synced_at);
    }


    /**
     * Batch form: stamps synced_at on every listed row, even ones already stamped, and clears
     * their queued flag in one statement inside a transaction.
     */
    public void updateSyncedAndDequeue(List<Integer> id_list, long synced_at) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        try{
            writableDatabase.beginTransaction();
            writableDatabase.execSQL(DungeonQueryHelper.getSyncingAndDequeueQuery(id_list,synced_at));
            writableDatabase.setTransactionSuccessful();
        }finally {
            writableDatabase.endTransaction();
        }
    }


    /**
     * Adds one to the row's tries counter; an id with no row changes nothing.
     */
    public void updateTries(long id) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.execSQL(DungeonQueryHelper.incrementTriesCount(id));
        Logger.getLogger().d("[11.4.5] DeathStar incrementing tries with id: "+id);

    }

    /**
     * Reads the row at the cursor's current position; isOffline is true only for a stored value of
     * 1.
     */
    private EventObject getEvent( Cursor cursor ) {

        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        long created = cursor.getLong(cursor.getColumnIndex("created_at"));
        long synced = cursor.getLong(cursor.getColumnIndex("synced_at"));
        int tries = cursor.getInt(cursor.getColumnIndex("tries"));
        String event = cursor.getString(cursor.getColumnIndex("event"));
        String extras = cursor.getString(cursor.getColumnIndex("extras"));
        boolean isOffline = cursor.getInt(cursor.getColumnIndex("is_offline"))==1;
        return new EventObject( id , event , created , synced , tries , extras , isOffline);
    }

    /**
     * Reads one batch and, in the same transaction, sets queued=1 on each returned row, so a later
     * fetch after resetLastFetched does not return it again before a dequeue. Example: a batch
     * whose last row has id 60 leaves the cursor at 60, so the next call asks for _id > 60.
     */
    public ArrayList<EventObject> getEventsList(int type, long after, long before, int batchSize ) {
        String eventQuery = DungeonQueryHelper.getEventsListQuery(type, after, before, batchSize, mLastFetchedValue);
        SQLiteDatabase writableDatabase = getWritableDatabase();

        writableDatabase.beginTransaction();
        Cursor cursor = writableDatabase.rawQuery(eventQuery, null);
        cursor.moveToFirst();
        ArrayList<EventObject> eventObjects = new ArrayList<>();
        for ( int i = 0; i < cursor.getCount(); i++ ) {
            EventObject eventObject = getEvent(cursor);
            ContentValues contentValues = new ContentValues();
            contentValues.put("queued", 1);
            writableDatabase.update("eventlog", contentValues, "_id=" + eventObject.getId(), null);
            eventObjects.add(eventObject);
            cursor.moveToNext();
        }
        // An empty result leaves the cursor value unchanged and returns an empty list.
        if (eventObjects.size() > 0) {
            mLastFetchedValue = eventObjects.get(eventObjects.size() - 1).getId();
        }


        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();
        Logger.getLogger().i("[11.4.6] DeathStar creating events for syncing: ");

        cursor.close();
        return eventObjects;
    }

    public void addTheme(ThemesObject themesObject) {
        // Themes with a null or empty id are skipped. A second row with the same theme_id and
        // random_id breaks the table's unique constraint and is not inserted.
        if(TextUtils.isEmpty(themesObject.getThemeID()))return;
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("theme_id", themesObject.getThemeID());
        contentValues.put("random_id", themesObject.getRandomID());
        contentValues.put("expiry", themesObject.getExpiryAt());
        contentValues.put("priority", themesObject.getPriority());
        contentValues.put("offline",themesObject.getOffline());

        writableDatabase.insert("themes", null, contentValues);
        Logger.getLogger().i("[11.4.7] Inserting theme : " + themesObject.getThemeID() + " randomID " + themesObject.getRandomID() + " expiry " + themesObject.getExpiryAt()
                + "priority" + themesObject.getPriority()+" Offline"+themesObject.getOffline());

    }

    public boolean isThemeCached(String theme_id, String random_id ) {
        boolean result = false;
        Logger.getLogger().i("[11.4.8] ThemesDB : Checking if already cached");

        String themeCachedQuery = DungeonQueryHelper.getThemeCachedQuery(theme_id,random_id);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor cursor = writableDatabase.rawQuery(themeCachedQuery, null);
        if ( cursor.moveToFirst() ) {
            // The EXISTS query yields exactly one row holding 1 or 0, so result is true only when
            // a matching theme row exists.
            result= (cursor.getInt(0) == 1);
        }
        cursor.close();
        return result;
    }

    /**
     * Float ads are deleted first, while the expired theme rows still exist to supply their keys;
     * the themes are deleted afterwards with the same expiry bound. Example: an expired row with
     * theme_id A and random_id 7 removes the float ads stored under A-7.
     */
    public void deleteExpiredThemes(long currTime) {
        Logger.getLogger().i("[11.4.9] Deleting expired themes");
        String expiredThemesQuery = DungeonQueryHelper.getExpiredThemesQuery(currTime);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor cursor = writableDatabase.rawQuery(expiredThemesQuery, null);
        cursor.moveToFirst();
        for ( int i=0 ; i < cursor.getCount(); i++ ) {
            // delete the float ads also
            String expiredFloatsQuery = DungeonQueryHelper.getExpiredFloats(cursor.getString(cursor.getColumnIndex("theme_id"))+"-"+cursor.getString(cursor.getColumnIndex("random_id")));
            writableDatabase.execSQL(expiredFloatsQuery);
            cursor.moveToNext();
        }
        cursor.close();
        String deleteExpiredThemesQuery =   DungeonQueryHelper.getDeleteExpiredThemesQuery(currTime);
        writableDatabase.execSQL(deleteExpiredThemesQuery);
        Logger.getLogger().d("[11.4.10] Expired themes deleted");
    }

    /**
     * Deletes theme rows by _id through an IN list; unlike deleteTheme, it leaves their float ads
     * in place.
     */
    public void deleteThemes(List<String> themeIDs) {

        executeQuery(DungeonQueryHelper.getDeleteThemeQuery(themeIDs));
    }

    /**
     * Looks up the theme by _id to build its hyphen-joined key, removes the float ads under that
     * key, then deletes the theme row.
     */
    public void deleteTheme(int _id) {

        // Get theme
        String themesQuery = DungeonQueryHelper.getThemeQuery(_id);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor cursor = writableDatabase.rawQuery(themesQuery, null);
        cursor.moveToFirst();

        // delete the float ads also
        String expiredFloatsQuery = DungeonQueryHelper.getExpiredFloats(cursor.getString(cursor.getColumnIndex("theme_id"))+"-"+cursor.getString(cursor.getColumnIndex("random_id")));
        writableDatabase.execSQL(expiredFloatsQuery);
        executeQuery(DungeonQueryHelper.getDeleteThemeQuery(_id));
        cursor.close();

    }

    /**
     * Runs one statement inside its own transaction.
     */
    private void executeQuery(String query) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        writableDatabase.execSQL(query);
        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();
    }

    /**
     * Builds a ThemesObject from the current row's id, keys, expiry and extras; priority and
     * offline are not read.
     */
    private ThemesObject getTheme( Cursor cursor ) {

        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        String thme_id = cursor.getString(cursor.getColumnIndex("theme_id"));
        String random_id = cursor.getString(cursor.getColumnIndex("random_id"));
        long expiry = cursor.getLong(cursor.getColumnIndex("expiry"));
        String extras = cursor.getString(cursor.getColumnIndex("extras"));
        return new ThemesObject(id, thme_id, random_id, expiry, extras);
    }

    /**
     * Reads every row into a list and closes the cursor, so each caller passes a fresh cursor and
     * must not use it afterwards.
     */
    private ArrayList<ThemesObject> getThemeList(Cursor cursor) {
        ArrayList<ThemesObject> themesObjectArrayList = new ArrayList<>(cursor.getCount());
        cursor.moveToFirst();
        for( int i = 0; i < cursor.getCount(); i++ ) {
            themesObjectArrayList.add(getTheme(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return themesObjectArrayList;
    }

    /**
     * Returns themes whose expiry is strictly before the given time; rows with a null expiry never
     * match.
     */
    public ArrayList<ThemesObject> getExpiredThemes(long time){
        String expiredThemesQuery = DungeonQueryHelper.getExpiredThemesQuery(time);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        return getThemeList(writableDatabase.rawQuery(expiredThemesQuery, null));

    }

    /**
     * The list is built and the cursor closed before the transaction ends.
     */
    public ArrayList<ThemesObject> getAllThemes() {

        String allThemesQuery = DungeonQueryHelper.getAllThemesQuery();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ArrayList<ThemesObject> themeList;
        writableDatabase.beginTransaction();
        try{
            themeList=getThemeList(writableDatabase.rawQuery(allThemesQuery, null));
            writableDatabase.setTransactionSuccessful();
        }
        finally {
            writableDatabase.endTransaction();
        }

        return themeList;
    }

    // Returns a stored theme with the same theme id but a different random id, if any
    public ThemesObject getThemeUpdated(String theme_id, String random_id) {

        String themesUpdateQuery = DungeonQueryHelper.getThemesUpdateQuery(theme_id,random_id);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ArrayList<ThemesObject> themeList = getThemeList(writableDatabase.rawQuery(themesUpdateQuery, null));
        // When several rows match, the first row the query returns is used.
        if ( !themeList.isEmpty() )
            return themeList.get(0);
        return null;
    }

    /**
     * The floatads table allows one row per theme_id and unit_id pair, so a repeat insert is
     * rejected and the old payload stays.
     */
    public void insertFloatAd(String theme_id, String unit_id , String json) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("theme_id", theme_id);
        contentValues.put("unit_id", unit_id);
        contentValues.put("json", json);
        writableDatabase.insert("floatads", null, contentValues);
        Logger.getLogger().d("[11.4.11] FloatAdDB inserting float unit:"+unit_id);

    }


    /**
     * Same as insertFloatAd but flags the row as a preview, which deletePreviewFloats later
     * removes in bulk.
     */
    public void insertPreviewFloatAd(String theme_id, String unit_id , String json) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("theme_id", theme_id);
        contentValues.put("unit_id", unit_id);
        contentValues.put("json", json);
        contentValues.put("ispreview",1);
        writableDatabase.insert("floatads", null, contentValues);
        Logger.getLogger().d("[11.4.11] FloatAdDB inserting float unit:"+unit_id);

    }

    /**
     * Returns null when no row matches. Only the first matching row is read, and if its JSON fails
     * to parse, a BannerContent is still built with a null object.
     */
    public  BannerContent getBannerContent(String unit_id,String theme_id){
        BannerContent content=null;
        String bannerContentQuery = DungeonQueryHelper.getBannerContentQuery(unit_id,theme_id);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor cursor = writableDatabase.rawQuery(bannerContentQuery, null);
        if (cursor.getCount()!=0){
            JSONObject jsonObject=null;
            try {
                cursor.moveToFirst();
                jsonObject=new JSONObject(cursor.getString(cursor.getColumnIndex("json")));
            }catch (JSONException e){
                Logger.getLogger().d("[11.4.12]retrieving float unit:"+unit_id);
            }

            content=new BannerContent(unit_id,jsonObject);
        }

        cursor.close();
        return content;
    }
    public void deletePreviewFloats(){
        String deletePreviewFloats = DungeonQueryHelper.getDeletePreviewFloats();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.execSQL(deletePreviewFloats);

    }

    /**
     * True when at least one theme row has offline set to 1.
     */
    public boolean isOfflineCampaignAvailable() {
        boolean available = false;
        String offlineCampaignAvailable = DungeonQueryHelper.isOfflineCampaignAvailable();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor cursor = writableDatabase.rawQuery(offlineCampaignAvailable, null);
       if(cursor.getCount()!=0)
           available=true;
        cursor.close();
        return available;
    }

    /**
     * Returns theme_id and random_id joined by a hyphen, the key float ads are deleted by, taken
     * from the first row of the offline query. Returns null when no row matches.
     */
    public String getOfflineTheme(){
        String offlineTheme=null;
        String query = DungeonQueryHelper.getOfflineTheme();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor cursor = writableDatabase.rawQuery(query, null);
        if(cursor.getCount()!=0){
            cursor.moveToFirst();
            offlineTheme= cursor.getString(cursor.getColumnIndex("theme_id"));
            String themeRandomID=offlineTheme+"-"+cursor.getString(cursor.getColumnIndex("random_id"));
            Logger.getLogger().d("[11.4.12]retrieving offline theme");
            cursor.close();
            return themeRandomID;
        }

        cursor.close();
        return offlineTheme;
    }
}
