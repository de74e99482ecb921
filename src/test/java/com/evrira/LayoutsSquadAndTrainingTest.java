package com.evrira;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evrira.TeamMatchesActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Squad selection, net practice and training screens on full replies: the controls their layouts must carry. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsSquadAndTrainingTest extends StandInTest {
    /** The signed-in user's data as the game server sends it with each reply (TestSteps.signIn's account). */
    static final String USER = "\"current_user_data\":{\"user_id\":7,\"team_id\":3,\"team_name\":\"Falcons\",\"user_name\":\"tester\","
            + "\"club_logo_url\":\"logo_1\",\"manager_level\":8,\"credits\":\"5\",\"currency_string\":\"Rs \",\"is_musketeer\":true,"
            + "\"show_ads\":false,\"has_completed_tutorial\":true,\"league_qualification_pending\":false}";
    /** Stores the account as the login page does (TestSteps.signIn), with the full user data above. */
    static void signIn() {
        // The login reply appends USER, so sign-in stores the same user data that the other
        // replies carry.
        TestSteps.signIn("{\"status\":\"SUCCESS\",\"username\":\"tester\",\"user_id\":7,\"auth_token\":\"token-7\",\"drawer_opened\":\"false\","
                + "\"team_name\":\"Falcons\",\"team_id\":3,\"step_title\":\"\",\"tutorial_step_action_id\":-1," + USER + "}");
    }

    /**
     * player() fills %s with the batting_seam level; the other five skill levels are the same for
     * every player.
     */
    static final String SKILLS = "\"player_skills\":{\"fielding\":\"Average\",\"wicket_keeping\":\"Hopeless\",\"batting_seam\":\"%s\","
            + "\"batting_spin\":\"Reliable\",\"bowling_main\":\"Brilliant\",\"bowling_variation\":\"Mediocre\"}";

    /**
     * Builds one player. id also becomes jersey_number, classification becomes
     * "<classification>_2.png" and seam sets batting_seam; player(2, "Sunil Das", "4", "Hopeless")
     * gives 4_2.png and batting_seam Hopeless.
     */
    static String player(int id, String name, String classification, String seam) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"batting_style\":\"Right-hand\",\"bowling_style\":\"Off break\","
                + "\"classification_image_name\":\"" + classification + "_2.png\",\"batting_stars\":3,\"bowling_stars\":4,"
                + "\"wicket_keeping_stars\":2,\"recommended_price\":40000,\"jersey_type\":5,\"jersey_number\":" + id + ",\"age\":1500,"
                + "\"country\":\"India\",\"form\":\"Good\",\"fitness\":\"Decent\",\"experience\":\"Average\",\"salary\":2000,"
                + "\"skill_index\":5400,\"skill_index_change\":-12,\"current_auction_status\":\"NONE\",\"sellable_or_fireable\":true,"
                + "\"team_id\":3,\"region\":\"Delhi\",\"training_message\":\"\"," + String.format(SKILLS, seam) + "}";
    }

    @Test
    public void squadSelectionBuysAShortlistedPlayer() throws Exception {
        signIn();
        // This reply's current_user_data carries only the team name and logo, not the full USER.
        server.replies.put("/tutorial/squadSelection", "{\"status\":\"SUCCESS\",\"current_balance\":500000,"
                + "\"show_net_session_after_squad_selection\":true,\"selected_players\":[" + player(1, "Ajay Rao", "1", "Average") + ","
                + player(2, "Sunil Das", "4", "Mediocre") + "],\"to_add_players\":[" + player(5, "Ravi Kumar", "3", "Brilliant") + ","
                + player(6, "Amit Shah", "2", "Useless") + "],\"current_user_data\":{\"team_name\":\"Delhi Dynamos\",\"club_logo_url\":\"logo_1\"}}");
        SquadSelectionActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), SquadSelectionActivity.class));
        // Waits until the main list has at least one row, that is, until the reply has been shown.
        TestSteps.runUntil(() -> ((LinearLayout) screen.activity_layout.findViewById(R.id.checklist_item_container_main_list)).getChildCount() > 0);
        runFor(500);
        screen.findViewById(R.id.add_player).performClick();
        runFor(2000);

        // After add_player, the same container holds the to_add players, with Ravi Kumar first.
        LinearLayout shortlist = screen.findViewById(R.id.checklist_item_container_main_list);
        View ravi = shortlist.getChildAt(0);
        // Names show as first initial and surname: Ravi Kumar becomes R. Kumar.
        assertEquals("R. Kumar", text(ravi, R.id.player_name));
        ravi.findViewById(R.id.squad_buy_button).performClick();
        runFor(500);

        // Buying sends player_id 5 in the query. The bought player then fills added_row_right with
        // his 3 batting and 4 bowling stars from player().
        assertEquals("5", server.lastRequest("/apiThree/tutorial/addPlayer").query.get("player_id"));
        View added = screen.findViewById(R.id.added_row_right);
        assertEquals("R. Kumar", text(added, R.id.player_name));
        assertEquals("3", text(added, R.id.batting_stars));
        assertEquals("4", text(added, R.id.bowling_stars));
    }
    @Test
    public void aBoughtRowTappedAgainBuysNoSecondTime() throws Exception {
        signIn();
        server.replies.put("/tutorial/squadSelection", "{\"status\":\"SUCCESS\",\"current_balance\":500000,"
                + "\"show_net_session_after_squad_selection\":true,\"selected_players\":[" + player(1, "Ajay Rao", "1", "Average") + "],"
                + "\"to_add_players\":[" + player(5, "Ravi Kumar", "3", "Brilliant") + "]," + USER + "}");
        SquadSelectionActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), SquadSelectionActivity.class));
        TestSteps.runUntil(() -> ((LinearLayout) screen.activity_layout.findViewById(R.id.checklist_item_container_main_list)).getChildCount() > 0);
        runFor(500);
        screen.findViewById(R.id.add_player).performClick();
        runFor(2000);

        View ravi = ((LinearLayout) screen.findViewById(R.id.checklist_item_container_main_list)).getChildAt(0);
        ravi.findViewById(R.id.squad_buy_button).performClick();
        runFor(500);
        // Tapping the whole row after the buy must not buy again: the log holds exactly one
        // addPlayer request.
        ravi.performClick();
        runFor(500);
        assertEquals(1, server.requests.stream().filter(r -> r.path.endsWith("/tutorial/addPlayer")).count());
    }

    @Test
    public void netSessionNextShowsTheBowlerAndBatsmanCards() throws Exception {
        signIn();
        // Three batsmen, with seam Hopeless, Average and Brilliant, and three bowlers; all share
        // the same skills apart from seam.
        server.replies.put("/team/netSession", "{\"status\":\"SUCCESS\",\"batting_players\":[" + player(1, "Ajay Rao", "1", "Hopeless") + ","
                + player(2, "Sunil Das", "1", "Average") + "," + player(3, "Ravi Kumar", "1", "Brilliant") + "],\"bowling_players\":["
                + player(6, "Amit Shah", "2", "Useless") + "," + player(7, "Vijay Pal", "2", "Useless") + "," + player(8, "Anil Joshi", "2", "Useless") + "]}");
        // SquadSelectionActivity.gotoNetSession(): a plain intent
        NetSessionActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), NetSessionActivity.class));
        // full_screen_popup is set once the first tutorial popup shows; each close press moves to
        // the next card.
        TestSteps.runUntil(() -> screen.full_screen_popup != null);
        screen.full_screen_popup.findViewById(R.id.tutorial_full_screen_close_button).performClick();

        // After the first close the popup shows the bowler card: Amit Shah, first of
        // bowling_players.
        View card = screen.full_screen_popup.findViewById(R.id.full_screen_extra_content);
        assertEquals("Amit Shah", text(card, R.id.player_name));
        assertEquals("Bowling Seam", text(card, R.id.playing_type_label));
        assertEquals(View.VISIBLE, card.findViewById(R.id.net_session_player_big_4).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.net_session_player_big_5).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.playing_type_label_two).getVisibility());

        screen.full_screen_popup.findViewById(R.id.tutorial_full_screen_close_button).performClick();
        // The next close shows the batsman card: Ajay Rao, first of batting_players.
        card = screen.full_screen_popup.findViewById(R.id.full_screen_extra_content);
        assertEquals("Ajay Rao", text(card, R.id.player_name));
        assertEquals("Right-hand batsman", text(card, R.id.player_skill_type));
        assertEquals(View.VISIBLE, card.findViewById(R.id.net_session_player_big_2).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.net_session_player_big_3).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.net_session_player_big_6_2).getVisibility());
        // Showing the batsman card reports step NET_SESSION_BATTING_PLAYER_CARD in the query of
        // /tutorial/updateStep.
        TestSteps.runUntil(() -> server.requests.stream().anyMatch(r -> "NET_SESSION_BATTING_PLAYER_CARD".equals(r.query.get("step_title"))));
        assertEquals("NET_SESSION_BATTING_PLAYER_CARD", server.lastRequest("/tutorial/updateStep").query.get("step_title"));

        // EVENTS_1 bowls three balls, then a new batsman is picked (EVENTS_2, three balls), then a new bowler (EVENTS_3, two).
        screen.full_screen_popup.findViewById(R.id.tutorial_full_screen_close_button).performClick();
        // Two rounds, each running on while balls are bowled, then picking option 0 and closing
        // the popup; the first pick is the new batsman, the second the new bowler.
        for (int pick = 0; pick < 2; pick++) {
            runFor(17000);
            ((LinearLayout) screen.full_screen_popup.findViewById(R.id.player_options_container)).getChildAt(0)
                    .findViewById(R.id.checklist_popup_label_container).performClick();
            screen.full_screen_popup.findViewById(R.id.tutorial_full_screen_close_button).performClick();
        }
        // Runs on until the last two balls are bowled and the final message step is reported.
        runFor(12000);
        assertEquals("NET_SESSION_FINAL_CUSTOMARY_MESAAGE_1", server.lastRequest("/tutorial/updateStep").query.get("step_title"));
        LinearLayout balls = screen.activity_layout.findViewById(R.id.ball_by_ball_score);
        StringBuilder strip = new StringBuilder();
        for (int i = 0; i < balls.getChildCount(); i++)
            strip.append(((TextView) balls.getChildAt(i)).getText());
        // Eight symbols, one per ball: 3 + 3 + 2 from EVENTS_1 to EVENTS_3.
        assertEquals("00W0460W", strip.toString());
    }
    @Test
    public void trainingReportAndFacilitiesTabs() throws Exception {
        signIn();
        // Three facilities, with only Nets upgraded. There are two level improvement logs and one
        // fitness drop log, each signed by the assistant manager Kapil.
        server.replies.put("/team/revampedTraining", """
                {"status":"SUCCESS","trainable_match":{"match_id":-1,"week_day":"MON"},"selected_training_players_data":[],
                 "team":{"id":3,"training_facilities_efficiency_percentage":40,"current_training_type":{"id":2,"name":"Batting"}},
                 "training_types":[{"id":1,"name":"Fielding","is_allowed":true},{"id":2,"name":"Batting","is_allowed":true}],
                 "training_facilities":[{"id":1,"name":"Nets","cost":1000,"has_current_user_upgraded":true},
                   {"id":2,"name":"Gym","cost":5000,"has_current_user_upgraded":false},{"id":3,"name":"Pool","cost":9000,"has_current_user_upgraded":false}],
                 "current_training_type":{"id":2,"name":"Batting"},
                 "training_logs":[{"player_id":1,"player_name":"Ajay Rao","skills":"Batting","increase":2,"match_id":4,"match_string":"Falcons v Sharks"}],
                 "level_improvement_logs":[{"player_id":1,"player_name":"Ajay Rao","skill_type":"Batting Seam","skill_level_name":"Average"},
                   {"player_id":2,"player_name":"Sunil Das","skill_type":"Fielding","skill_level_name":"Reliable"}],
                 "fitness_level_drop_logs":[{"player_id":2,"player_name":"Sunil Das","skill_type":"Fitness","skill_level_name":"Poor"}],
                 "level_decrease_logs":[{"player_id":1,"player_name":"Ajay Rao","skill_type":"Fielding","skill_level_name":"Hopeless"}],
                 "assistant_manager_name":"Kapil","can_change_fitness_percent":false,"fitness_percent":20,"can_use_time_machine":false,
                 "can_show_training":true,"show_training_scheduler":false,"week_list":[],""" + USER + "}");
        // PlayerViewHelper.gotoTrainingHistoryActivity(player_id)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamTrainingActivity.class)
                .putExtra("DEFAULT_TAB", "TRAINING_REPORT").putExtra("player_id", 1);
        // DEFAULT_TAB TRAINING_REPORT opens the report tab first.
        TeamTrainingActivity screen = start(intent);
        TestSteps.runUntil(() -> screen.training_report_tab != null);

        View report = screen.training_report_tab;
        // The manager's name is shown with a leading dash in both the level logs and the fitness
        // drop logs.
        assertEquals("- Kapil", text(report.findViewById(R.id.player_level_logs_wrap), R.id.assistant_manager_name));
        // Two children, matching the two level improvement logs in the reply.
        assertEquals(2, ((LinearLayout) report.findViewById(R.id.player_level_logs)).getChildCount());
        assertEquals("- Kapil", text(report.findViewById(R.id.player_fitness_decrease_logs_wrap), R.id.assistant_manager_name));

        screen.tabs_pager.setCurrentItem(1);
        runFor(200);
        TableLayout facilities = screen.training_facilities_tab.findViewById(R.id.training_facilities_table);
        // Three facility rows, not in reply order: Gym sits at child 1.
        assertEquals(3, facilities.getChildCount());
        assertEquals("Gym", text(facilities.getChildAt(1), R.id.training_facility_name));
        assertEquals(View.GONE, facilities.getChildAt(2).findViewById(R.id.training_facility_upgrade_button).getVisibility()); // Nets, already upgraded
        // Upgrading Gym posts to training/upgradeTrainingFacilities; the test checks only that the
        // request was sent.
        facilities.getChildAt(1).findViewById(R.id.training_facility_upgrade_button).performClick();
        runFor(500);
        assertTrue(server.lastRequest("/apiThree/training/upgradeTrainingFacilities") != null);
    }
}
