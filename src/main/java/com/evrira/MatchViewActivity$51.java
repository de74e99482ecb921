/*
 * Reloads match commentaries. Every reply first goes through processServerResponse. Only on a
 * SUCCESS status is the commentaries array parsed into match.commentaries, re-rendered, and a tab
 * flag set in tab_pages_is_rendered.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.MatchCommentary;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MatchViewActivity$51 implements Callback<JsonObject> {
    final MatchViewActivity activity;

    MatchViewActivity$51( MatchViewActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void failure( RetrofitError error ) {
        Toast.makeText( this.activity.getApplicationContext(), "Something went wrong, please try again later!",
                Toast.LENGTH_LONG ).show();
    }

    @Override
    public void success( JsonObject jsonObject, Response response ) {
        this.activity.processServerResponse( jsonObject, true, null );
        if ( jsonObject.get( "status" ).getAsString().equals( "SUCCESS" ) ) {
            // The TypeToken subclass supplies the full List<MatchCommentary> type, which a plain
            // class literal cannot carry past generic erasure.
            this.activity.match.commentaries = ( List<MatchCommentary> ) new Gson()
                    .fromJson( jsonObject.get( "commentaries" ), new MatchViewActivity$51$1( this ).getType() );
            this.activity.reRenderCommentaries();
            // The flag index depends on qualification: index 1 is marked while league
            // qualification is pending, index 2 otherwise.
            if ( this.activity.isUserLeagueQualificationPending() ) {
                this.activity.tab_pages_is_rendered.set( 1, true );
            } else {
                this.activity.tab_pages_is_rendered.set( 2, true );
            }
        }
    }
}
