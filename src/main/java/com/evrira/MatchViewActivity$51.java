package com.evrira;

import android.widget.Toast;

import com.google.a.j;
import com.google.a.v;
import com.evrira.models.MatchCommentary;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MatchViewActivity$51 implements Callback<v> {
    final MatchViewActivity activity;

    MatchViewActivity$51( MatchViewActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void failure( RetrofitError error ) {
        Toast.makeText( this.activity.getApplicationContext(), "Something went wrong, please try again later!",
                1 ).show();
    }

    @Override
    public void success( v jsonObject, Response response ) {
        // processServerResponse runs on every successful reply, whatever its status.
        this.activity.processServerResponse( jsonObject, true, null );
        // The commentary list and the rendered flag change only on SUCCESS; other statuses leave
        // them untouched.
        if ( jsonObject.b( "status" ).c().equals( "SUCCESS" ) ) {
            this.activity.match.commentaries = ( List<MatchCommentary> ) new j()
                    .a( jsonObject.b( "commentaries" ), new MatchViewActivity$51$1( this ).getType() );
            this.activity.reRenderCommentaries();
            // The commentary page is marked rendered at index 1 while league qualification is
            // pending, otherwise at index 2.
            if ( this.activity.isUserLeagueQualificationPending() ) {
                this.activity.tab_pages_is_rendered.set( 1, true );
            } else {
                this.activity.tab_pages_is_rendered.set( 2, true );
            }
        }
    }
}
