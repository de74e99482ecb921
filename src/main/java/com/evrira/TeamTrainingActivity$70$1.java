package com.evrira;

import android.widget.Toast;

import com.google.a.v;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamTrainingActivity$70$1 implements Callback<v>
{
    final TeamTrainingActivity$70 outer;
    /**
     * Spinner position at request time. It indexes players_for_time_machine again when the reply
     * arrives, so that list must keep its order meanwhile.
     */
    final int position;

    TeamTrainingActivity$70$1(TeamTrainingActivity$70 teamtrainingactivity70, int i)
    {
        outer = teamtrainingactivity70;
        position = i;
    }

    public void success(v right, Response response)
    {
        outer.activity.processServerResponse(right, Boolean.valueOf(true), null);
        if(right.b("status").c().equals("SUCCESS"))
        {
            // All popup fields are stored on the activity before renderTimeMachinePopup is handed
            // the player at the same position.
            outer.activity.show_buy_credits_button = right.b("show_buy_credits_button").g();
            outer.activity.show_confirm_button = right.b("show_confirm_button").g();
            outer.activity.bumping_wicket_keeping = right.b("bumping_wicket_keeping").c();
            outer.activity.bumping_credits_required = right.b("bumping_credits_required").f();
            outer.activity.bumping_age = right.b("bumping_age").f();
            outer.activity.err_message = right.b("err_message").c();
            outer.activity.renderTimeMachinePopup(outer.activity.players_for_time_machine.get(position));
        }
    }

    /**
     * Failure dismisses the loading dialog shown by the spinner listener before the toast.
     */
    public void failure(RetrofitError retrofiterror)
    {
        outer.activity.dismissLoadingDialog();
        Toast.makeText(outer.activity.getApplicationContext(), "Something went wrong, please try again later!", 1).show();
    }
}
