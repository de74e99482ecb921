/*
 * Builds and sends a request to challenge another team to a five-match series. onCreate asks the
 * server for the form data unless the feature is locked; handleResponse stores the team, the
 * bounty choices, the pitch types and the allowed start window, and renderForm wires up the
 * spinners and the five date labels. Tapping a label opens showDateTimePickerDialog, which keeps
 * the pickers inside the window and writes the chosen time in seconds into time_stamps at that
 * match's index. submitChallenge sends the pitch ids and times as indexed entries, and
 * handleChallengeSubmitResponse either leaves for the team page or scrolls to the errors.
 * renderForm must run before submitChallenge, because it fills match_pitch_spinners and
 * challenged_team must already be set.
 */
package com.evrira;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.models.ChallengeBountyChoice;
import com.evrira.models.PitchType;
import com.evrira.models.Team;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BilateralSeriesRequestActivity extends BaseActivity {

    /**
     * Parsed from the "challenged_team" field of the form response; its id is sent with the
     * request and used to open the team page after a successful submit.
     */
    public Team challenged_team;
    public List<ChallengeBountyChoice> bounty_choices;
    public Spinner bounty_choices_spinner;
    public List<PitchType> pitch_types;
    /**
     * Filled in renderForm; spinner n belongs to match n and pairs with time_stamps[n-1] and
     * text_view_ids[n-1].
     */
    public Spinner match_1_pitch_spinner, match_2_pitch_spinner, match_3_pitch_spinner, match_4_pitch_spinner, match_5_pitch_spinner;
    /**
     * Built in renderForm in match order, so submitChallenge can read index i alongside
     * time_stamps[i].
     */
    public List<Spinner> match_pitch_spinners;
    public List<Integer> time_slots;
    /**
     * Holds the most recently created picker dialog.
     */
    public AlertDialog date_time_dialog;
    /**
     * Unix seconds from "starting_time" and "ending_time"; they bound the picker and are shown in
     * the note.
     */
    public int min_timestamp, max_timestamp;
    /**
     * Allowed time range for the day currently shown in the date picker; reset for each dialog and
     * narrowed only on the window's first or last day.
     */
    public int current_date_min_hour = 0, current_date_max_hour = 23, current_date_min_minute = 0, current_date_max_minute = 59;
    /**
     * Last time the time listener accepted; the Ok button reads these, not the time picker itself.
     */
    public int current_hour, current_minute;

    /**
     * Start time in seconds for each of the five matches, -1 until a time is confirmed; an
     * unpicked slot is still sent, as "-1".
     */
    public int time_stamps[] = {-1, -1, -1, -1, -1};
    /**
     * Label i shows match i+1's time and uses the same index into time_stamps.
     */
    public int text_view_ids[] = {R.id.match_1_date, R.id.match_2_date, R.id.match_3_date, R.id.match_4_date, R.id.match_5_date};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerTooltip("This will consist of 5 back-to-back matches to be played during the season break of each season");
        Intent i = getIntent();
        // Defaults to false when the caller did not pass the extra.
        Boolean feature_locked = i.getBooleanExtra("feature_locked", false);

        // A loaded user who is not is_musketeer is locked silently; the season-break toast only
        // shows when the caller passed true and this branch did not apply.
        if(authUtil != null && authUtil.current_user_data != null && !authUtil.current_user_data.is_musketeer) {
            feature_locked = true;
        }
        else if(feature_locked) {
            Toast.makeText(getApplicationContext(), "Bilateral Series can be played only in season break.", Toast.LENGTH_LONG).show();
        }

        // When locked, no request is made, so handleResponse never runs and the form layout is
        // never inflated.
        if(!feature_locked) {
            // If the extra is absent, -1 is sent as the team id.
            application.getApiService().bilateralSeriesNewRequestActivity(i.getIntExtra("challenged_team_id", -1), new Callback<JsonObject>() {
                @Override
                public void success(JsonObject apiResponse, Response response) {
                    handleResponse(apiResponse);
                }

                @Override
                public void failure(RetrofitError error) {
                    // On a network or HTTP failure only a toast is shown and the screen stays as
                    // it was.
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                }
            });
        }

    }

    /**
     * Opens a date-and-time dialog for match index (0 to 4), limited to the window from
     * min_timestamp to max_timestamp, and on Ok stores the result in time_stamps and that match's
     * label.
     */
    public void showDateTimePickerDialog(final int index) {

        // Clears bounds left over from an earlier dialog before the new listeners rely on them.
        current_date_min_hour = 0;
        current_date_max_hour = 23;
        current_date_min_minute = 0;
        current_date_max_minute = 59;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.date_and_time_picker, null, false);

        final DatePicker datePicker = layout.findViewById(R.id.date_picker);
        final TimePicker timePicker = layout.findViewById(R.id.time_picker);

        final Calendar minDate = Calendar.getInstance();
        // The long literal makes the multiplication run in long, so second counts past about 2.1
        // million do not overflow int.
        minDate.setTimeInMillis(min_timestamp * 1000L);

        final Calendar maxDate = Calendar.getInstance();
        maxDate.setTimeInMillis(max_timestamp * 1000L);

        // The date picker is limited only to whole days, from midnight of the first day to
        // 23:59:59 of the last; the time of day is enforced by the listeners. If either call
        // throws, any limit not yet applied is skipped and the error is ignored.
        try {
            Calendar minCal = Calendar.getInstance();
            minCal.set(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            datePicker.setMinDate(minCal.getTimeInMillis());

            Calendar maxCal = Calendar.getInstance();
            maxCal.set(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            datePicker.setMaxDate(maxCal.getTimeInMillis());

        }
        catch (Exception ex) {}

        // The picker opens on the window's first day; the listener resets the time bounds whenever
        // the user changes the day.
        datePicker.init(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {

                // Example: with a window starting at 14:30, choosing that first day sets the floor
                // to 14:30 and the ceiling to 23:59, then moves the time picker to 14:30.
                if(year == minDate.get(Calendar.YEAR) && month == minDate.get(Calendar.MONTH) && day == minDate.get(Calendar.DAY_OF_MONTH)) {
                    current_date_min_hour = minDate.get(Calendar.HOUR_OF_DAY);
                    current_date_min_minute = minDate.get(Calendar.MINUTE);
                    current_date_max_hour = 23;
                    current_date_max_minute = 59;
                    current_hour = current_date_min_hour;
                    current_minute = current_date_min_minute;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        timePicker.setHour(current_date_min_hour);
                    }
                    else {
                        timePicker.setCurrentHour(current_date_min_hour);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        timePicker.setMinute(current_date_min_minute);
                    }
                    else {
                        timePicker.setCurrentMinute(current_date_min_minute);
                    }
                }
                else if(year == maxDate.get(Calendar.YEAR) && month == maxDate.get(Calendar.MONTH) && day == maxDate.get(Calendar.DAY_OF_MONTH)) {
                    current_date_min_hour = 0;
                    current_date_min_minute = 0;
                    current_date_max_hour = maxDate.get(Calendar.HOUR_OF_DAY);
                    current_date_max_minute = maxDate.get(Calendar.MINUTE);
                    current_hour = current_date_max_hour;
                    current_minute = current_date_max_minute;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        timePicker.setHour(current_date_max_hour);
                    }
                    else {
                        timePicker.setCurrentHour(current_date_max_hour);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        timePicker.setMinute(current_date_max_minute);
                    }
                    else {
                        timePicker.setCurrentMinute(current_date_max_minute);
                    }
                }
                else {
                    // Days strictly inside the window allow the full day; the last accepted time
                    // is kept as it is.
                    current_date_min_hour = 0;
                    current_date_min_minute = 0;
                    current_date_max_hour = 23;
                    current_date_max_minute = 59;
                }

            }

        });

        // 24-hour display matches the HH:mm format used by the labels.
        timePicker.setIs24HourView(true);

        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                boolean time_valid = true;
                // Trace with a floor of 14:30 and a ceiling of 23:59: 13:50 fails on the hour,
                // 14:10 fails on the minute, and 18:45 matches no rejecting branch, so it is
                // accepted.
                if (hour < current_date_min_hour) {
                    time_valid = false;
                } else if (hour == current_date_min_hour) {
                    if (minute < current_date_min_minute) {
                        time_valid = false;
                    }
                } else if (hour == current_date_max_hour) {
                    if (minute > current_date_max_minute) {
                        time_valid = false;
                    }
                } else if (hour > current_date_max_hour) {
                    time_valid = false;
                }

                if (time_valid) {
                    current_hour = hour;
                    current_minute = minute;
                } else {
                    // Outside the allowed range: go back to the last accepted time
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        view.setHour(current_hour);
                    }
                    else {
                        view.setCurrentHour(current_hour);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        view.setMinute(current_minute);
                    }
                    else {
                        view.setCurrentMinute(current_minute);
                    }
                }
            }
        });

        // The dialog opens on the first day, so the floor starts at the window's start time and
        // the picker is placed there; the ceiling stays at the 23:59 set by the reset above.
        current_date_min_hour = minDate.get(Calendar.HOUR_OF_DAY);
        current_date_min_minute = minDate.get(Calendar.MINUTE);
        current_hour = minDate.get(Calendar.HOUR_OF_DAY);
        current_minute = minDate.get(Calendar.MINUTE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(minDate.get(Calendar.HOUR_OF_DAY));
        }
        else {
            timePicker.setCurrentHour(minDate.get(Calendar.HOUR_OF_DAY));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setMinute(minDate.get(Calendar.MINUTE));
        }
        else {
            timePicker.setCurrentMinute(minDate.get(Calendar.MINUTE));
        }

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Builds the local time from the chosen day plus the last accepted hour and
                // minute, with seconds and milliseconds zeroed. For example, a chosen day at 18:45
                // gives that day's 18:45:00 in the device's zone.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, datePicker.getYear());
                calendar.set(Calendar.MONTH, datePicker.getMonth());
                calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
                calendar.set(Calendar.HOUR_OF_DAY, current_hour);
                calendar.set(Calendar.MINUTE, current_minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                // Stored as whole seconds, the same unit as min_timestamp and max_timestamp.
                time_stamps[index] = (int)(calendar.getTimeInMillis() / 1000L);
                TextView textview = activity_layout.findViewById(text_view_ids[index]);
                textview.setText(convertTimeSlotToDate(time_stamps[index]));
            }
        });

        // Cancel leaves the stored time and the label unchanged.
        builder.setNegativeButton("Cancel", null);

        builder.setView(layout);

        date_time_dialog = builder.create();
        date_time_dialog.show();

    }

    /**
     * Handles the form-data reply: inflates the layout, passes the errors view to
     * processServerResponse, and on SUCCESS parses the team, the lists and the window before
     * rendering the form; otherwise the form is hidden. The content layout is shown in both cases.
     */
    public void handleResponse(JsonObject jsonResponse) {
        activity_layout = getActivityInflater(R.layout.activity_bilateral_request);

        renderNewPageHeader("Bilateral Series Request");

        processServerResponse(jsonResponse, false, (TextView)activity_layout.findViewById(R.id.errors_container));

        if(jsonResponse.get("status").getAsString().equals("SUCCESS")) {
            challenged_team = new Gson().fromJson(jsonResponse.get("challenged_team"), Team.class);
            time_slots = new Gson().fromJson(jsonResponse.get("time_slots"), new TypeToken<List<Integer>>(){}.getType());
            bounty_choices = new Gson().fromJson(jsonResponse.get("bounty_choices"), new TypeToken<List<ChallengeBountyChoice>>(){}.getType());
            pitch_types = new Gson().fromJson(jsonResponse.get("pitch_types"), new TypeToken<List<PitchType>>(){}.getType());
            // Read as int seconds, the unit that showDateTimePickerDialog multiplies by 1000.
            min_timestamp = jsonResponse.get("starting_time").getAsInt();
            max_timestamp = jsonResponse.get("ending_time").getAsInt();
            renderForm();
        }
        else {
            activity_layout.findViewById(R.id.challenge_form).setVisibility(View.GONE);
        }

        showContentLayout();

    }

    /**
     * Fills the note and header, gives each spinner its choices, and attaches the click handlers;
     * the form becomes visible only once everything is wired.
     */
    public void renderForm() {
        TextView note = activity_layout.findViewById(R.id.note);
        note.setText("Note: \nMinimum Match Start Time - " + ApplicationHelper.getDateTimeByDevice(min_timestamp,"HH:mm E dd-MM") + "\nMaximum Match Start Time - " + ApplicationHelper.getDateTimeByDevice( max_timestamp, "HH:mm E dd-MM" ));

        bounty_choices_spinner = activity_layout.findViewById(R.id.challenge_bounty_spinner);
        match_1_pitch_spinner = activity_layout.findViewById(R.id.match_1_pitch);
        match_2_pitch_spinner = activity_layout.findViewById(R.id.match_2_pitch);
        match_3_pitch_spinner = activity_layout.findViewById(R.id.match_3_pitch);
        match_4_pitch_spinner = activity_layout.findViewById(R.id.match_4_pitch);
        match_5_pitch_spinner = activity_layout.findViewById(R.id.match_5_pitch);

        TextView textview = activity_layout.findViewById(R.id.challenge_header);
        textview.setText("Challenge "+ challenged_team.name + " for a Bilateral Series");

        // Each spinner gets its own adapter over an array copy of pitch_types in the same order,
        // so all five offer the same choices; ArrayAdapter shows each item's toString.
        match_1_pitch_spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, pitch_types.toArray(new PitchType[pitch_types.size()])));
        match_2_pitch_spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, pitch_types.toArray(new PitchType[pitch_types.size()])));
        match_3_pitch_spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, pitch_types.toArray(new PitchType[pitch_types.size()])));
        match_4_pitch_spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, pitch_types.toArray(new PitchType[pitch_types.size()])));
        match_5_pitch_spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, pitch_types.toArray(new PitchType[pitch_types.size()])));
        bounty_choices_spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, bounty_choices.toArray(new ChallengeBountyChoice[bounty_choices.size()])));

        // Five matches, matching the lengths of time_stamps and text_view_ids.
        for(int i=0; i<5; i++) {
            // A final copy so each click handler keeps its own index.
            final int index = i;
            activity_layout.findViewById(text_view_ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDateTimePickerDialog(index);
                }
            });
        }

        activity_layout.findViewById(R.id.submit_challenge_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitChallenge();
            }
        });

        // Must come before any submit, since submitChallenge indexes this list.
        match_pitch_spinners = Arrays.asList(match_1_pitch_spinner, match_2_pitch_spinner, match_3_pitch_spinner, match_4_pitch_spinner, match_5_pitch_spinner);

        activity_layout.findViewById(R.id.challenge_form).setVisibility(View.VISIBLE);
    }

    public void submitChallenge() {
        // Hides errors from an earlier attempt; the progress dialog is kept in loading_dialog and
        // dismissed here only on failure.
        findViewById(R.id.errors_container).setVisibility(View.GONE);
        loading_dialog = ProgressDialog.show(this, "Submitting..", "Please wait");

        // Entries are keyed "pitch_type_ids[i]" and "match_slots[i]" with string values; for
        // example, slot 2 maps to its seconds as a string, or to "-1" if never picked.
        Map<String, String> pitch_type_ids = new HashMap<>();
        Map<String, String> match_slots = new HashMap<>();

        int index = 0;
        for (Integer time_stamp : time_stamps) {
            // Takes the pitch type selected in match i's spinner and sends its id.
            pitch_type_ids.put("pitch_type_ids["+index+"]", "" + ((PitchType)match_pitch_spinners.get(index).getSelectedItem()).id);
            match_slots.put("match_slots["+index+"]", "" + time_stamp);
            index = index+1;
        }

        // Sends the team id, the typed name, the selected bounty's value and both maps.
        application.getApiService().submitBilateralSeriesRequest(challenged_team.id, ((EditText)findViewById(R.id.name)).getText().toString(), ((ChallengeBountyChoice)bounty_choices_spinner.getSelectedItem()).value, pitch_type_ids, match_slots, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject apiResponse, Response response) {
                handleChallengeSubmitResponse(apiResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                loading_dialog.dismiss();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Handles the submit reply: processServerResponse gets the errors view, then the outcome is
     * chosen by the status field.
     */
    public void handleChallengeSubmitResponse(JsonObject jsonResponse) {
        processServerResponse(jsonResponse, false, (TextView) activity_layout.findViewById(R.id.errors_container));

        if(jsonResponse.get("status").getAsString().equals("SUCCESS")) {
            Toast.makeText(getApplicationContext(), jsonResponse.get("message").getAsString(), Toast.LENGTH_LONG).show();
            // Closes this screen and opens the challenged team's page, after showing the server's
            // message.
            finish();
            gotoTeam(challenged_team.id);
        } else {
            // On a rejected request, scrolls to the top of the errors view so the messages are
            // visible; skipped when the layout has no scroll_layout.
            if (findViewById(R.id.scroll_layout) != null) {
                View mainScroll = findViewById(R.id.scroll_layout);
                mainScroll.scrollTo(0, activity_layout.findViewById(R.id.errors_container).getTop());
            }
        }
    }

    /**
     * Formats stored seconds as "HH:mm E dd-MM" in the device's default zone, the same pattern the
     * note uses.
     */
    public String convertTimeSlotToDate(int timeslot) {

        // The cast to long comes before the multiplication, so large second values do not overflow
        // int.
        Date date = new Date((long)timeslot * 1000L); // *1000 is to convert seconds to milliseconds
        SimpleDateFormat sdf  = new SimpleDateFormat("HH:mm E dd-MM"); // the format of your date

        sdf.setTimeZone(TimeZone.getDefault()); // give a timezone reference for formatting
        String formattedDate = sdf.format(date);
        return formattedDate;
    }

}
