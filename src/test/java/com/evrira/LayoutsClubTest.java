package com.evrira;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evrira.LayoutsSquadAndTrainingTest.USER;
import static com.evrira.TeamMatchesActivityTest.text;
import static org.junit.Assert.assertEquals;

/** The club's own pages (stadium, club page tabs, dashboard friends) on full replies: the controls their layouts must carry. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsClubTest extends StandInTest {

    @Test
    public void stadiumRenovationRenamesAndAddsSeats() throws Exception {
        LayoutsSquadAndTrainingTest.signIn();
        // The stadium reply offers two pitch types. Green (id 2, description Seam) is the one
        // picked further down, and can_add_seats and can_relay_pitch are true, the case in which
        // this test drives those controls.
        server.replies.put("/team/stadium", """
                {"status":"SUCCESS","is_stadium_built":true,"stadium_building_cost":100000,"stadium_finance_required_string":"",
                 "team":{"id":3,"stadium":{"id":1,"team_id":3,"name":"Eden Park","capacity":12000,"pitch_type_id":1,"pitch_type":"Flat",
                   "pitch_description":"Good for batting"}},
                 "pitch_types":[{"id":1,"name":"Flat","description":"Good for batting"},{"id":2,"name":"Green","description":"Seam"}],
                 "can_add_seats":true,"can_remove_seats":false,"can_relay_pitch":true,"rename_charge":5000,"one_seat_charge":20,
                 "seat_scrap_value_multiplier":"0.5","relay_pitch_charge":8000,"custom_pitch_under_construction":false,
                 "default_check_story":false,"can_create_custom_pitch":false,"custom_pitch":{"batting":1,"seam":0,"spin":-1},
                 "custom_pitch_under_construction_msg":"","seats_remaining_for_mrp":3000,""" + USER + "}");
        // Each action answers ERROR: the test only reads the form the screen sent, so a successful
        // reply is not needed for its asserts.
        server.replies.put("/stadium/rename", "{\"status\":\"ERROR\"}");
        server.replies.put("/stadium/addSeats", "{\"status\":\"ERROR\"}");
        server.replies.put("/stadium/relayPitch", "{\"status\":\"ERROR\"}");
        // BaseActivity.gotoOwnStadium(): a plain intent
        TeamStadiumActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), TeamStadiumActivity.class));
        // Waits for the parsed stadium reply, so the tab views read below have been filled from
        // it.
        TestSteps.runUntil(() -> screen.team != null);
        screen.tabs_pager.setCurrentItem(1);
        runFor(200);
        // Tab index 1 holds the rename, add-seats and relay-pitch controls used below.
        View tab = screen.tab_views.get(1);

        ((EditText) tab.findViewById(R.id.stadium_new_name_field)).setText("Falcons Ground");
        tab.findViewById(R.id.stadium_rename_button).performClick();
        TestSteps.confirm();
        assertEquals("Falcons Ground", server.lastRequest("/apiThree/stadium/rename").form.get("new_name"));

        ((EditText) tab.findViewById(R.id.stadium_add_seats_field)).setText("500");
        tab.findViewById(R.id.stadium_add_seats_button).performClick();
        TestSteps.confirm();
        assertEquals("500", server.lastRequest("/apiThree/stadium/addSeats").form.get("seats_to_add"));

        LinearLayout pitches = tab.findViewById(R.id.relay_pitch_buttons_container);
        // Child 1 of the pitch buttons is the second pitch type, Green with id 2, so its
        // description Seam shows and relayPitch then sends new_pitch_type_id 2.
        pitches.getChildAt(1).performClick();
        assertEquals("Seam", text(tab, R.id.selected_pitch_type_description));
        tab.findViewById(R.id.relay_pitch_button).performClick();
        TestSteps.confirm();
        assertEquals("2", server.lastRequest("/apiThree/stadium/relayPitch").form.get("new_pitch_type_id"));
    }
    @Test
    public void clubPagePlayersShowSkillsAndPressShowsComments() throws Exception {
        LayoutsSquadAndTrainingTest.signIn();
        // Loads the stock team reply, then flips is_musketeer to true in it. String.replace needs
        // the exact text "is_musketeer":false in that reply; without it the reply stays unchanged.
        TeamViewActivityTest.reply("/team/show", "/team/show");
        // a musketeer's club shows its press releases
        server.replies.put("/team/show", server.replies.get("/team/show").replace("\"is_musketeer\":false", "\"is_musketeer\":true"));
        // Two players from the shared player() builder; Sunil Das, the second row, gets seam skill
        // Hopeless, which is read back below.
        server.replies.put("/team/players", "{\"status\":\"SUCCESS\",\"players\":[" + LayoutsSquadAndTrainingTest.player(1, "Ajay Rao", "1", "Average")
                + "," + LayoutsSquadAndTrainingTest.player(2, "Sunil Das", "4", "Hopeless") + "],\"sort_options_values\":[\"skill_index\",\"batting\"],"
                + "\"sort_options_names\":[\"Skill Index\",\"Batting\"],\"order\":\"skill_index\"}");
        // The shown release carries two comments, so the comments list must hold two rows, with
        // Nice second.
        server.replies.put("/team/pressRelease", """
                {"status":"SUCCESS","press_releases_list":[{"id":5,"date":"1 May","title":"Old news"}],
                 "press_release":{"id":6,"date":"2 May","title":"We sign Ajay","content":"Welcome <b>Ajay</b>","likes_count":2,"liked_by_user":false,
                  "comments":[{"id":1,"content":"Great","activity_time_string":"1h","user":{"display_name":"fan1","manager_level":2}},
                   {"id":2,"content":"Nice","activity_time_string":"2h","user":{"display_name":"fan2","manager_level":9}}]}}""");
        // a press notification opens the team page on its Press tab
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamViewActivity.class).putExtra("id", 9).putExtra("DEFAULT_TAB", "PRESS");
        TeamViewActivity screen = start(intent);
        // The Press tab sends its own request, so the test waits for it and then runs on to let
        // the reply be shown.
        TestSteps.runUntil(() -> server.lastRequest("/team/pressRelease") != null);
        runFor(300);
        // Tab index 8 is the Press tab that DEFAULT_TAB PRESS opened.
        LinearLayout comments = screen.tab_views.get(8).findViewById(R.id.comments);
        assertEquals(2, comments.getChildCount());
        assertEquals("Nice", text(comments.getChildAt(1), R.id.comment_content));
        View press = screen.tab_views.get(8);
        press.findViewById(R.id.press_release_list_button).performClick();
        // Pressing the list button swaps the views: the release content goes GONE and the list of
        // releases becomes visible.
        assertEquals(View.GONE, press.findViewById(R.id.content_container).getVisibility());
        assertEquals(View.VISIBLE, press.findViewById(R.id.press_release_list_container).getVisibility());

        // The players tab, index 2, is requested when it is selected, so the test waits for
        // /team/players before reading its rows.
        screen.tabs_pager.setCurrentItem(2);
        TestSteps.runUntil(() -> server.lastRequest("/team/players") != null);
        runFor(300);
        LinearLayout players = screen.tab_views.get(2).findViewById(R.id.team_players_list);
        assertEquals(2, players.getChildCount());
        View skills = players.getChildAt(1).findViewById(R.id.player_skills_container);
        assertEquals("Hopeless", text(skills, R.id.batting_vs_seam_skill_level));
        // Fielding is Average in the shared SKILLS string, and its progress bar must hold five
        // child views.
        assertEquals(5, ((LinearLayout) skills.findViewById(R.id.fielding_progress_bar)).getChildCount());
    }
    @Test
    public void dashboardFriendsTabAnswersADonationRequest() throws Exception {
        LayoutsSquadAndTrainingTest.signIn();
        // Two donation requests, ids 31 and 32. The row for 32 is found by the tag that ends in
        // that request id.
        server.replies.put("/user/facebookFriends", """
                {"status":"SUCCESS","faceboook_connected":true,"friends":[],"donation_requests":[
                  {"id":31,"next_level_name":"an Expert","donation_points":400,"user":{"user_name":"rival","manager_level":7,
                    "profile_picture_url":"$SERVER/images/notification.png"}},
                  {"id":32,"next_level_name":"a Pro","donation_points":200,"user":{"user_name":"eagle","manager_level":2,
                    "profile_picture_url":"$SERVER/images/notification.png"}}]}""");
        // The donate reply echoes request_id 32 and carries a message, which the answered row then
        // shows in response_string.
        server.replies.put("/pointsDonationRequest/donate", "{\"status\":\"SUCCESS\",\"request_id\":32,\"message\":\"You donated 100 points\"}");
        // NotificationHelper, FACEBOOK_CONNECT: the dashboard on its Friends tab
        UserDashboardActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), UserDashboardActivity.class).putExtra("show_friends", 1));
        TestSteps.runUntil(() -> server.lastRequest("/user/facebookFriends") != null);
        runFor(300);
        View row = screen.dashboard_friends_tab.findViewWithTag("donation_request_tag_id_32");
        row.findViewById(R.id.accept).performClick();
        runFor(500);
        // The request id travels in the query string, not the form.
        assertEquals("32", server.lastRequest("/apiThree/pointsDonationRequest/donate").query.get("id"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.response_string).getVisibility());
        assertEquals("You donated 100 points", text(row, R.id.response_string));
    }
}
