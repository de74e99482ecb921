/*
 * Drives four app screens under Robolectric and checks behaviour that comes from the UI libraries:
 * a drag and a title tap move the ticket tab pager, a help button brings up a tooltip, a
 * notification row gets a decoded bitmap from an image the server served, and the squad's
 * add-player animation swaps which view is shown. Each test opens its screen through open, lets
 * time pass with runFor or drawFrames inherited from StandInTest, and then looks for visible text
 * with shownText. Touches are built by touch and sent to the pager, so the pager's own drag
 * handling picks the page.
 */
package com.evrira;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The UI libraries at work in the app's screens: swipe tabs, image loading, tooltips, view animations. */
@RunWith(RobolectricTestRunner.class)
public class UiLibrariesTest extends StandInTest {

    /**
     * Builds the activity from an explicit intent naming its own class and calls setup, which
     * takes it through create, start and resume and makes it visible, so views have sizes before
     * any touch.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The shown TextView under root whose text is text, or null. */
    private static TextView shownText(View root, String text) {
        // A view matches only when its text is exactly equal and isShown is true, so it and all
        // its ancestors must be visible; a matching but hidden TextView is passed over and the
        // search goes on.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth-first, first match wins: children are tried in index order and the first
                // non-null result is returned at once.
                TextView found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void touch(View view, int action, float x) {
        // One pointer at the view's vertical centre, with down time and event time both set to
        // now; x is in the view's own coordinates because the event is dispatched to the view
        // directly.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        // Events from obtain come from a shared pool, so each one is recycled after dispatch.
        event.recycle();
    }

    @Test
    public void ticketGooseSwipeToRewardsTabShowsItAndLoadsTheRewards() {
        TicketGooseCenterViewActivity goose = open(TicketGooseCenterViewActivity.class);
        runFor(1000);
        // Before any swipe the first tab shows its prompt and no rewards request exists, so
        // rewards load only once that tab is chosen.
        assertNotNull(shownText(goose.tab_views.get(0), "Register a PNR"));
        assertNull(server.lastRequest("/ticketGoose/rewards"));

        ViewPager pager = goose.findViewById(R.id.tabs_pager);
        int w = pager.getWidth();
        // A zero width would put every touch at x = 0, and the pager would see no drag at all.
        assertTrue(w > 0);
        // A right-to-left drag: with w = 1000 the finger goes from 800 through 600 to 200. The
        // first move gets past the touch slop, and the whole 600 px drag is more than half a page,
        // so the pager settles on page 1.
        touch(pager, MotionEvent.ACTION_DOWN, w * 0.8f);
        touch(pager, MotionEvent.ACTION_MOVE, w * 0.6f);
        touch(pager, MotionEvent.ACTION_MOVE, w * 0.2f);
        touch(pager, MotionEvent.ACTION_UP, w * 0.2f);
        drawFrames(pager, 1000);

        assertEquals(1, pager.getCurrentItem());
        // A scrollX equal to the second tab's left edge means the page has come fully to rest, not
        // stopped partway.
        assertEquals(pager.getScrollX(), goose.tab_views.get(1).getLeft());
        assertNotNull(server.lastRequest("/ticketGoose/rewards"));
        assertNotNull(shownText(goose.tab_views.get(1), "PNR 4521879630: 50 credits (CREDITED)"));

        // Tapping the first title in the title strip must scroll back to page 0, checked the same
        // way.
        shownText(goose.findViewById(R.id.tabs_titles), "Matches").performClick();
        drawFrames(pager, 1000);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(pager.getScrollX(), goose.tab_views.get(0).getLeft());
    }

    @Test
    public void statsCenterHelpButtonShowsItsTooltip() {
        StatisticsCenterViewActivity stats = open(StatisticsCenterViewActivity.class);
        runFor(100);
        String tip = "Everything you ever wanted to know! Compare managers, players, teams and even leagues.";
        View root = stats.getWindow().getDecorView();
        // The tip is searched for from the decor view so it is found anywhere in the window's
        // tree, and it must be absent before the tap.
        assertNull(shownText(root, tip));

        View help = stats.findViewById(R.id.new_header_header_help_button);
        assertTrue(help.isShown());
        help.performClick();
        runFor(500);
        assertNotNull(shownText(root, tip));
    }

    @Test
    public void notificationImageFromTheServerReachesItsImageView() {
        NotificationListActivity list = open(NotificationListActivity.class);
        runFor(2000);
        ListView rows = list.findViewById(R.id.refreshable_listview);
        // Index 1 is the second row that has been laid out; getChildAt only sees rows the list has
        // created, so the list must have laid out at least two rows.
        View row = rows.getChildAt(1);
        assertEquals("You won the bid for Ravi Kumar", ((TextView) row.findViewById(R.id.notification_message)).getText().toString());
        assertNotNull(server.lastRequest("/images/notification.png"));
        // A BitmapDrawable shows that the image was downloaded, decoded and set, not only
        // requested.
        assertTrue(((ImageView) row.findViewById(R.id.notification_image)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void squadAddPlayerSlidesTheSquadAwayThenShowsTheShortlist() {
        ShadowChoreographer.setPaused(true); // frames at the clock's pace, so the animation takes its 1500 ms
        SquadSelectionActivity squad = open(SquadSelectionActivity.class);
        runFor(1000);
        View squad_rows = squad.findViewById(R.id.checklist_item_container_main_wrapper);
        View shortlisted = ((ViewGroup) squad.findViewById(R.id.checklist_item_container_main_list)).getChildAt(0);
        assertTrue(squad_rows.isShown());
        assertFalse(shortlisted.isShown());

        squad.findViewById(R.id.add_player).performClick();
        // One second after the tap the animation is still running, so the squad is still shown; by
        // 1700 ms, past its 1500 ms, the squad is hidden and the first shortlist row is visible.
        runFor(1000);
        assertTrue(squad_rows.isShown());
        assertFalse(shortlisted.isShown());
        runFor(700);
        assertFalse(squad_rows.isShown());
        assertTrue(shortlisted.isShown());
        assertNotNull(shownText(shortlisted, "R. Kumar"));
    }
}
