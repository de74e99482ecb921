package com.evrira;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import gameserver.GameServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.evrira.LayoutsSquadAndTrainingTest.USER;
import static com.evrira.TeamMatchesActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** League, play-now, game manual and forum screens on full replies: the controls their layouts must carry. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsLeagueAndForumTest extends StandInTest {

    /**
     * Builds one league_statuses entry. Points are 20 minus position, so position 1 gives 19, 2
     * gives 18 and 7 gives 13; can_switch becomes can_user_switch_league.
     */
    static String status(int team_id, String name, int position, boolean can_switch) {
        return "{\"team_id\":" + team_id + ",\"team_name\":\"" + name + "\",\"position\":" + position + ",\"points\":" + (20 - position)
                + ",\"run_rate\":1.25,\"matches_played\":6,\"wins\":4,\"losses\":2,\"ties\":0,\"league_id\":4,\"is_bot\":false,"
                + "\"can_user_switch_league\":" + can_switch + "}";
    }

    @Test
    public void leagueStandingsShowTheSwitchColumnAndOpenTheSwitchPopup() throws Exception {
        LayoutsSquadAndTrainingTest.signIn();
        // Only Sharks (team 9) may switch league, which is what the switch column and button are
        // checked against.
        server.replies.put("/league/show", "{\"status\":\"SUCCESS\",\"league\":{\"id\":4,\"name\":\"VIII.2\",\"league_statuses\":["
                + status(3, "Falcons", 1, false) + "," + status(9, "Sharks", 2, true) + "," + status(12, "Eagles", 7, false)
                + "]},\"seasons\":[{\"id\":2,\"name\":\"Season 2\"},{\"id\":1,\"name\":\"Season 1\"}]," + USER + "}");
        // TeamViewActivity's league link: extra "id" as a String
        LeagueStandingsActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), LeagueStandingsActivity.class).putExtra("id", "4"));
        // Waits for the parsed league so the table below is already built.
        TestSteps.runUntil(() -> screen.league != null);
        runFor(200);

        TableLayout table = screen.findViewById(R.id.league_statuses);
        // Four rows for three statuses. Child 2 turns out to be Sharks (team 9), the second
        // status, so the statuses start at child 1 below one non-status row.
        assertEquals(4, table.getChildCount());
        assertEquals(View.VISIBLE, table.findViewById(R.id.league_switch_header).getVisibility());
        table.getChildAt(2).findViewById(R.id.tr_league_switch_button).performClick();
        runFor(300);
        // The switch popup's request names the team in its query: Sharks, team 9.
        assertEquals("9", server.lastRequest("/apiThree/leagueStatus/leagueSwitchPopup").query.get("team_id"));
    }
    @Test
    public void aRecreatedLeaguePageReopensTheSameLeague() throws Exception {
        LayoutsSquadAndTrainingTest.signIn();
        // TeamViewActivity's league link: extra "id" as a String; the system then recreates the page (e.g. on rotation)
        ActivityController<LeagueViewActivity> page = Robolectric.buildActivity(LeagueViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeagueViewActivity.class).putExtra("id", "4")).setup();
        runFor(300);
        // recreate() rebuilds the page as the system would. The page is then expected to start
        // LeagueViewActivity again, with the id still the String "4".
        page.recreate();
        runFor(300);
        Intent reopened = nextStartedActivity();
        assertEquals(LeagueViewActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("4", reopened.getStringExtra("id"));
    }

    /** Opens League Talk and pulls twice for older messages: each pull asks past the messages already held. */
    @Test
    public void pullingLeagueTalkAsksForTheMessagesAfterThoseHeld() throws Exception {
        LayoutsSquadAndTrainingTest.signIn();
        server.replies.put("/league/show", "{\"status\":\"SUCCESS\",\"league\":{\"id\":4,\"name\":\"VIII.2\",\"chat_box_id\":31,\"league_statuses\":["
                + status(3, "Falcons", 1, false) + "," + status(9, "Sharks", 2, false) + "," + status(12, "Eagles", 7, false)
                + "]},\"seasons\":[{\"id\":2,\"name\":\"Season 2\"}],\"week_match_days\":[1,3,5],\"button_label\":\"Subscribe\","
                + "\"show_subscribe_button\":true,\"user_league_rank\":1,\"bookmark_id\":-1," + USER + "}");
        // The first load holds three messages built from 130, and has_more_messages is true, as it
        // is in both pull replies below.
        server.replies.put("/chatbox/messages", "{\"status\":\"SUCCESS\",\"has_more_messages\":true,\"messages\":" + TeamViewActivityTest.chatMessages(130, 3) + "}");
        // TeamViewActivity's league link: extra "id" as a String
        LeagueViewActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), LeagueViewActivity.class).putExtra("id", "4"));
        TestSteps.runUntil(() -> screen.league != null);
        screen.tabs_pager.setCurrentItem(1);
        // Selecting tab 1 starts the Talk load; screen.messages is non-null once those messages
        // are parsed.
        TestSteps.runUntil(() -> screen.messages != null);
        runFor(200);
        // Draws frames for the pager so the Talk tab is laid out before it is pulled.
        drawFrames(screen.tabs_pager, 1000);

        View talk = screen.tab_views.get(1);
        // Two pulls, each answered with three older messages.
        GameServerStandIn.Request first = TeamViewActivityTest.pullChat(talk, "{\"status\":\"SUCCESS\",\"has_more_messages\":true,\"messages\":" + TeamViewActivityTest.chatMessages(127, 3) + "}");
        GameServerStandIn.Request second = TeamViewActivityTest.pullChat(talk, "{\"status\":\"SUCCESS\",\"has_more_messages\":true,\"messages\":" + TeamViewActivityTest.chatMessages(124, 3) + "}");
        // Trace: 3 messages are held after the first load, so the first pull asks offset 3; 6 are
        // held after it, so the second asks offset 6. starting_message_id stays 130 in both, the
        // first load's start.
        assertEquals("3 130|6 130", first.query.get("offset") + " " + first.query.get("starting_message_id") + "|"
                + second.query.get("offset") + " " + second.query.get("starting_message_id"));
        // 3 loaded plus 3 for each of the two pulls gives 9.
        assertEquals(9, screen.messages.size());
    }

    @Test
    public void tourPageJoinsALeagueWhereFriendsPlay() throws Exception {
        LayoutsSquadAndTrainingTest.signIn();
        // SHOW_TOUR_PAGE turns the league page into a tour checklist. Its second row is the
        // stadium item, which is false in check_list_data.
        server.replies.put("/league/show", """
                {"status":"SHOW_TOUR_PAGE","show_league_join_button":true,"user_tour_checklist_data":{
                  "check_list_data":{"matches":true,"stadium":false},"check_list_titles":{"matches":"Play 5 matches","stadium":"Build a stadium"},
                  "check_list_how_to":{"matches":"Play tour matches","stadium":"Open the stadium page"},"check_list_points":{"matches":5,"stadium":3}},""" + USER + "}");
        // SHOW_MULTIPLE_LEAGUES answers the join with two friend leagues, ids 41 and 42.
        server.replies.put("/tour/joinLeague", """
                {"status":"SHOW_MULTIPLE_LEAGUES","fb_friends_leagues":[
                  {"league":{"id":41,"name":"VIII.3"},"friends":[{"profile_picture_url":"$SERVER/images/notification.png"}]},
                  {"league":{"id":42,"name":"VIII.5"},"friends":[{"profile_picture_url":"$SERVER/images/notification.png"},
                    {"profile_picture_url":"$SERVER/images/notification.png"}]}]}""");
        // BaseActivity.gotoOwnLeague(): a plain intent
        LeagueViewActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), LeagueViewActivity.class));
        // Waits on the tour checklist data, which this reply supplies, before the page is read.
        TestSteps.runUntil(() -> screen.user_tour_checklist_data != null);
        runFor(200);
        View page = screen.tab_views.get(0);
        View stadium_row = ((LinearLayout) page.findViewById(R.id.checklist_wrap)).getChildAt(1);
        // The how-to text stays GONE until the row's help button is pressed.
        assertEquals(View.GONE, stadium_row.findViewById(R.id.check_list_how_to).getVisibility());
        stadium_row.findViewById(R.id.checklist_help_button).performClick();
        assertEquals(View.VISIBLE, stadium_row.findViewById(R.id.check_list_how_to).getVisibility());

        page.findViewById(R.id.join_league_button).performClick();
        TestSteps.runUntil(() -> screen.friend_leagues != null);
        runFor(200);
        // The join is requested with GET.
        assertEquals("GET", server.lastRequest("/apiThree/tour/joinLeague").method);
        assertEquals(View.VISIBLE, page.findViewById(R.id.friend_leagues_list_wrapper).getVisibility());
        assertEquals("Some of your friends are already playing Evrira", text(page, R.id.friend_leagues_list_text));
        LinearLayout leagues = page.findViewById(R.id.friend_leagues_list);
        // League names carry a "League " prefix; child 1 is VIII.5, id 42.
        assertEquals("League VIII.5", text(leagues.getChildAt(1), R.id.league_name));
        leagues.getChildAt(1).findViewById(R.id.join_selected_league).performClick();
        runFor(300);
        // Joining a listed league sends its id as assigned_league_id in the form.
        assertEquals("42", server.lastRequest("/apiThree/tour/joinSelectedFriendLeague").form.get("assigned_league_id"));
    }

    @Test
    public void gameManualOpensAnAnswerAndAsksWhetherItHelped() throws Exception {
        LayoutsSquadAndTrainingTest.signIn();
        // Question 15 comes first and has has_already_reviewed false; it is the one opened and
        // reviewed below.
        server.replies.put("/site/gameManualCategory", """
                {"status":"SUCCESS","category":{"id":3,"name":"Finances","icon_name":"finance"},
                 "categories":[{"id":3,"name":"Finances","icon_name":"finance"},{"id":4,"name":"Matches","icon_name":"match"}],
                 "questions":[{"id":15,"question":"When are weekly finances updated?","answer":"Every <b>Friday</b>.","has_already_reviewed":false},
                   {"id":16,"question":"What is the salary?","answer":"Paid weekly.","has_already_reviewed":true}]}""");
        // GameManualActivity: a category tile sends its id
        GameManualCategoryActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), GameManualCategoryActivity.class)
                .putExtra("game_manual_category_id", 3));
        TestSteps.runUntil(() -> screen.questions != null);
        runFor(200);
        View question = ((LinearLayout) screen.findViewById(R.id.question_wrap)).getChildAt(0);
        View answer = question.findViewById(R.id.game_manual_answer_wrapper);
        // The answer stays hidden until its question is tapped.
        assertEquals(View.GONE, answer.getVisibility());

        // Tapping a question shows its answer and logs the view with qid 15 in the query.
        question.findViewById(R.id.game_manual_question).performClick();
        runFor(300);
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("15", server.lastRequest("/apiThree/site/logGameManualQuestion").query.get("qid"));
        // Pressing yes sends review_value 1 and hides the clear_answer_wrapper prompt.
        answer.findViewById(R.id.yes_answer).performClick();
        runFor(300);
        assertEquals("1", server.lastRequest("/apiThree/site/markGameManualQuestionReviewed").query.get("review_value"));
        assertEquals(View.GONE, answer.findViewById(R.id.clear_answer_wrapper).getVisibility());
    }
    /**
     * Builds one forum post row. Only id and title vary; title fills both title and
     * truncated_title, and the counts and user are the same for every post.
     */
    static String post(int id, String title) {
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"truncated_title\":\"" + title + "\",\"likes_count\":2,\"replies_count\":3,"
                + "\"new_replies_count\":1,\"category\":{\"id\":1,\"name\":\"General\"},\"user\":{\"user_name\":\"rival\",\"manager_level\":7,"
                + "\"premium_user_name\":\"\",\"profile_picture_url\":\"$SERVER/images/notification.png\"}}";
    }

    @Test
    public void forumSearchBoxOpensOnlyOnTheAllTab() throws Exception {
        LayoutsSquadAndTrainingTest.signIn();
        // Category id -1, named All, heads the category list; the All tab is the one checked for a
        // search box.
        server.replies.put("/forum/index", "{\"status\":\"SUCCESS\",\"sticky_posts\":{\"posts\":[" + post(1, "Rules") + "]},"
                + "\"latest_posts\":{\"posts\":[" + post(2, "Best XI?") + "," + post(3, "Pitch tips") + "]},"
                + "\"category_list\":{\"categories\":[{\"id\":-1,\"name\":\"All\"},{\"id\":1,\"name\":\"General\"},{\"id\":2,\"name\":\"Social\"}]},"
                + "\"recent_post_timestamp\":1700000000,\"has_more_posts\":false," + USER + "}");
        server.replies.put("/forum/subscribedPosts", "{\"status\":\"SUCCESS\",\"posts\":{\"posts\":[" + post(2, "Best XI?") + "]},"
                + "\"recent_post_timestamp\":1700000000,\"has_more_posts\":false}");
        // BaseActivity.gotoForum(): a plain intent
        ForumListActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), ForumListActivity.class));
        TestSteps.runUntil(() -> screen.all_post_forum_list != null);
        runFor(200);
        EditText field = screen.all_post_forum_list.findViewById(R.id.forum_search_field);
        // The search field stays GONE until the search button is pressed. IME action DONE then
        // starts a search activity carrying the typed term.
        assertEquals(View.GONE, field.getVisibility());
        screen.all_post_forum_list.findViewById(R.id.forum_search_button).performClick();
        assertEquals(View.VISIBLE, field.getVisibility());
        field.setText("pitch");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("pitch", nextStartedActivity().getStringExtra("search_term"));

        // The subscribed tab's index comes from the screen's subscribed_tab_position.
        screen.tabs_pager.setCurrentItem(screen.subscribed_tab_position);
        TestSteps.runUntil(() -> screen.subscribed_post_forum_list != null);
        // findViewById returning null shows the subscribed list has no search field at all, not
        // merely a hidden one.
        assertNull(screen.subscribed_post_forum_list.findViewById(R.id.forum_search_field));
        // One subscribed post in the reply gives one row.
        assertEquals(1, ((LinearLayout) screen.subscribed_post_forum_list.findViewById(R.id.posts_list)).getChildCount());
    }

    @Test
    public void playNowRowsColourTheDifficultyIcons() throws Exception {
        LayoutsSquadAndTrainingTest.signIn();
        // Row 0, rival, has batting level 3 and bowling level 5; row 1 is Eagles, team 12.
        server.replies.put("/challenge/playNowPool", """
                {"status":"SUCCESS","pool_room_managers":[
                  {"pool_message":"Ready","has_credits":true,"user":{"user_name":"rival","team_id":9,"team_name":"Sharks","location":"Delhi",
                    "manager_level":7,"profile_picture_url":"$SERVER/images/notification.png","batting_difficulty_level":3,"bowling_difficulty_level":5,"is_online":true}},
                  {"pool_message":"Any time","has_credits":false,"user":{"user_name":"eagle","team_id":12,"team_name":"Eagles","location":"",
                    "manager_level":2,"profile_picture_url":"$SERVER/images/notification.png","batting_difficulty_level":1,"bowling_difficulty_level":2,"is_online":false}}]}""");
        // BaseActivity.gotoPlayNow...: a plain intent
        PlayNowOpponentSelectionActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), PlayNowOpponentSelectionActivity.class));
        TestSteps.runUntil(() -> screen.pool_room_managers != null);
        runFor(200);
        LinearLayout rows = screen.tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        LinearLayout batting = rows.getChildAt(0).findViewById(R.id.batting_difficulty);
        // Icons below the level carry a drawable. Batting level 3 fills children 0 to 2, so child
        // 2 has one and child 3 none; bowling level 5 reaches child 4.
        assertNotNull(((ImageView) batting.getChildAt(2)).getDrawable());
        assertNull(((ImageView) batting.getChildAt(3)).getDrawable());
        assertNotNull(((ImageView) ((LinearLayout) rows.getChildAt(0).findViewById(R.id.bowling_difficulty)).getChildAt(4)).getDrawable());

        // Tapping a row starts the challenge with that row's team, 12 for Eagles; the -1 default
        // would show a missing extra.
        rows.getChildAt(1).performClick();
        assertEquals(12, nextStartedActivity().getIntExtra("challenged_team_id", -1));
    }

    @Test
    public void pullingTheSubscribedTabShowsTheNewSubscribedPosts() throws Exception {
        LayoutsSquadAndTrainingTest.signIn();
        server.replies.put("/forum/index", "{\"status\":\"SUCCESS\",\"sticky_posts\":{\"posts\":[]},"
                + "\"latest_posts\":{\"posts\":[" + post(2, "Best XI?") + "," + post(3, "Pitch tips") + "]},"
                + "\"category_list\":{\"categories\":[{\"id\":-1,\"name\":\"All\"}]},"
                + "\"recent_post_timestamp\":1700000000,\"has_more_posts\":false," + USER + "}");
        // At first the subscribed tab gets a single post, post 2.
        server.replies.put("/forum/subscribedPosts", "{\"status\":\"SUCCESS\",\"posts\":{\"posts\":[" + post(2, "Best XI?") + "]},"
                + "\"recent_post_timestamp\":1700000000,\"has_more_posts\":false}");
        ForumListActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), ForumListActivity.class));
        TestSteps.runUntil(() -> screen.all_post_forum_list != null);
        screen.tabs_pager.setCurrentItem(screen.subscribed_tab_position);
        TestSteps.runUntil(() -> screen.subscribed_post_forum_list != null);
        runFor(200);
        drawFrames(screen.tabs_pager, 1000);

        // The next subscribed reply holds post 4 and post 2 with a later timestamp. Two rows after
        // the pull, not three, mean post 2 is not listed twice.
        server.replies.put("/forum/subscribedPosts", "{\"status\":\"SUCCESS\",\"posts\":{\"posts\":[" + post(4, "New rules") + ","
                + post(2, "Best XI?") + "]},\"recent_post_timestamp\":1700000100,\"has_more_posts\":false}");
        // Clearing the log makes the wait below match only the request the pull sends.
        server.requests.clear();
        View refresh = screen.tab_views.get(screen.subscribed_tab_position).findViewById(R.id.refresh_layout);
        // A touch down at y 10, a move to y 400 and a release: a long downward drag on the refresh
        // layout.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 400, 0));
        // Draws frames so the refresh layout can act on the released drag before the wait.
        drawFrames(refresh, 500);
        TestSteps.runUntil(() -> server.lastRequest("/forum/subscribedPosts") != null);
        runFor(500);
        assertEquals(2, ((LinearLayout) screen.subscribed_post_forum_list.findViewById(R.id.posts_list)).getChildCount());
    }

    @Test
    public void forumPostUpdateThatFailsClosesTheSubmittingDialog() throws Exception {
        LayoutsSquadAndTrainingTest.signIn();
        server.replies.put("/forum/edit", "{\"status\":\"SUCCESS\",\"allowed_categories_list\":{\"categories\":[{\"id\":1,\"name\":\"General\"}]},"
                + "\"screen_shot\":\"\",\"can_edit_category\":false,\"can_edit_title\":true,\"can_edit_content\":true," + USER + "}");
        // ForumViewActivity's edit button: forum_id, category_id, title and content
        ForumUpdateActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), ForumUpdateActivity.class)
                .putExtra("forum_id", 12).putExtra("category_id", 1).putExtra("title", "Best XI?").putExtra("content", "Who opens?"));
        // can_edit_content is set from the edit reply, so the form is filled before submit is
        // pressed.
        TestSteps.runUntil(() -> screen.can_edit_content != null);
        runFor(200);

        // no reply for /forum/update: the stand-in answers 404
        screen.findViewById(R.id.submit_forum_post).performClick();
        TestSteps.runUntil(() -> server.lastRequest("/forum/update") != null);
        runFor(500);
        // The missing reply came back with status 404.
        assertEquals(404, server.lastRequest("/forum/update").status);
        // After the failed update the submitting dialog must no longer be showing.
        assertEquals(false, screen.loading_dialog.isShowing());
    }

    @Test
    public void electionRulesTabWithoutParticipantListsAsksAgainOnTheNextVisit() throws Exception {
        LayoutsSquadAndTrainingTest.signIn();
        // The voting reply lists no nominations or regions; the wait below needs only
        // current_region.
        server.replies.put("/cup/voting", "{\"status\":\"SUCCESS\",\"normal_vote_nomination_id\":-1,\"bonus_vote_nomination_id\":-1,"
                + "\"voting_start_time\":1700000000,\"voting_end_time\":1700600000,\"default_bonus_vote_region\":{\"id\":1,\"value\":\"North\"},"
                + "\"bonus_vote_region_list\":[],\"show_bonus_region\":false,\"show_normal_region\":false,\"is_voting_allowed\":false,"
                + "\"current_region\":{\"id\":1,\"value\":\"North\"},\"normal_nominations\":[],\"bonus_nominations\":[]," + USER + "}");
        // The first region-list request fails, leaving the rules tab without participant lists.
        server.replies.put("/site/electionRegionList", "{\"status\":\"ERROR\",\"message\":\"Try later\"}");
        // BaseActivity / WorldCupTeamListActivity's voting button: a plain intent
        HeadCoachVotingActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), HeadCoachVotingActivity.class));
        TestSteps.runUntil(() -> screen.current_region != null);
        runFor(200);

        screen.tabs_pager.setCurrentItem(2);
        TestSteps.runUntil(() -> server.lastRequest("/site/electionRegionList") != null);
        runFor(300);
        // Now a successful reply with one World Cup participant.
        server.replies.put("/site/electionRegionList", "{\"status\":\"SUCCESS\",\"world_cup_participants\":[{\"id\":5,\"value\":\"India\"}],"
                + "\"intercontinental_cup_participants\":[]}");
        // Clearing the log and leaving tab 2 for tab 0 and back makes the page ask again. The wait
        // is on the parsed participants, which only this second reply supplies.
        server.requests.clear();
        screen.tabs_pager.setCurrentItem(0);
        screen.tabs_pager.setCurrentItem(2);
        TestSteps.runUntil(() -> screen.world_cup_participants != null);
        runFor(300);
        LinearLayout teams = screen.tab_views.get(2).findViewById(R.id.world_cup_participants_list);
        // One participant, India, gives one row.
        assertEquals(1, teams.getChildCount());
    }
}
