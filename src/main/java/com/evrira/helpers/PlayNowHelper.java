/*
 * Builds rows for the play-now opponent lists. Each method inflates a row layout without attaching
 * it to the parent, so the caller must add the returned view. It fills in the manager's name
 * coloured by manager level, location, team name in a bundled font and profile picture, and shows
 * difficulty by recolouring a run of icons. The pool-room variant also toggles the location,
 * credits and online indicators and sets the pool message.
 */
package com.evrira.helpers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.evrira.R;
import com.evrira.models.PoolRoomManager;
import com.evrira.models.User;

public class PlayNowHelper
{
  /**
   * The manager-level colour string goes through Color.parseColor, which throws
   * IllegalArgumentException if it is not a valid colour.
   */
  public static View renderOpponent(User user, LayoutInflater layoutInflater, LinearLayout linearLayout, int paramInt, Context context)
  {
    View view = layoutInflater.inflate(R.layout.play_now_opponent, linearLayout, false);
    ((TextView)view.findViewById(R.id.username)).setText(user.user_name);
    ((TextView)view.findViewById(R.id.username)).setTextColor(Color.parseColor(user.getManagerLevelColor()));
    ((TextView)view.findViewById(R.id.location)).setText(user.location);
    // The typeface is loaded from assets anew on every call, so once per rendered row.
    Typeface typeface = Typeface.createFromAsset(context.getAssets(), "league_gothic.ttf");
    ((TextView)view.findViewById(R.id.teamname)).setTypeface(typeface);
    ((TextView)view.findViewById(R.id.teamname)).setText(user.team_name);
    // Picasso fetches the picture asynchronously; the row is returned before the image arrives.
    Picasso.with(context).load(user.profile_picture_url).into((ImageView)view.findViewById(R.id.manager_pic));
    int i = 0;
    // Recolours the first batting_difficulty_level icons: a level of 3 changes children 0, 1 and 2
    // and leaves the rest as inflated. A level above the icon count makes getChildAt return null
    // and the cast call throw; a level of 0 or less changes none.
    while (i < user.batting_difficulty_level)
    {
      ((ImageView)((LinearLayout)view.findViewById(R.id.batting_difficulty)).getChildAt(i)).setImageResource(R.drawable.cricket_bat_coloured);
      ++i;
    }
    int j = 0;
    // Same scheme for bowling difficulty, using the ball icon.
    while (j < user.bowling_difficulty_level)
    {
      ((ImageView)((LinearLayout)view.findViewById(R.id.bowling_difficulty)).getChildAt(j)).setImageResource(R.drawable.red_ball_play_now);
      ++j;
    }
    return view;
  }

  /**
   * Same row as renderOpponent, plus pool-room details. The location icon, credits icon and online
   * dot are hidden when their data is empty or false.
   */
  public static View renderPoolRoomOpponent(PoolRoomManager poolRoomManager, LayoutInflater layoutInflater, LinearLayout linearLayout, Context context)
  {
    View view = layoutInflater.inflate(R.layout.play_now_pool_room_manager_row, linearLayout, false);
    ((TextView)view.findViewById(R.id.username)).setText(poolRoomManager.user.user_name);
    ((TextView)view.findViewById(R.id.username)).setTextColor(Color.parseColor(poolRoomManager.user.getManagerLevelColor()));
    ((TextView)view.findViewById(R.id.location)).setText(poolRoomManager.user.location);
    if ((poolRoomManager.user.location == null) || (poolRoomManager.user.location.isEmpty()))
      view.findViewById(R.id.location_image).setVisibility(View.GONE);
    else
      view.findViewById(R.id.location_image).setVisibility(View.VISIBLE);
    // As in renderOpponent, the font is created from assets on each call.
    Typeface typeface = Typeface.createFromAsset(context.getAssets(), "league_gothic.ttf");
    ((TextView)view.findViewById(R.id.teamname)).setTypeface(typeface);
    ((TextView)view.findViewById(R.id.teamname)).setText(poolRoomManager.user.team_name);
    Picasso.with(context).load(poolRoomManager.user.profile_picture_url).into((ImageView)view.findViewById(R.id.manager_pic));
    // Difficulty icons follow the same rule as in renderOpponent: a level beyond the child count
    // throws.
    int i = 0;
    while (i < poolRoomManager.user.batting_difficulty_level)
    {
      ((ImageView)((LinearLayout)view.findViewById(R.id.batting_difficulty)).getChildAt(i)).setImageResource(R.drawable.cricket_bat_coloured);
      ++i;
    }
    int j = 0;
    while (j < poolRoomManager.user.bowling_difficulty_level)
    {
      ((ImageView)((LinearLayout)view.findViewById(R.id.bowling_difficulty)).getChildAt(j)).setImageResource(R.drawable.red_ball_play_now);
      ++j;
    }
    View creditsIcon = view.findViewById(R.id.credits_icon);
    // Visibility is chosen before it is applied; View.GONE also removes the icon's space from the
    // row.
    int k = View.VISIBLE;
    if (!poolRoomManager.has_credits)
      k = View.GONE;
    creditsIcon.setVisibility(k);
    View onlineStatus = view.findViewById(R.id.online_status);
    // The online dot follows the user's is_online flag the same way the credits icon follows
    // has_credits.
    int m = View.VISIBLE;
    if (!poolRoomManager.user.is_online)
      m = View.GONE;
    onlineStatus.setVisibility(m);
    ((TextView)view.findViewById(R.id.pool_message)).setText(poolRoomManager.pool_message);
    return view;
  }
}
