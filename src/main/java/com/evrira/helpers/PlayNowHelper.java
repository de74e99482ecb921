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
   * Inflates one opponent row without attaching it, so the caller must add it to the parent.
   * getManagerLevelColor must return a string Color.parseColor accepts, or it throws
   * IllegalArgumentException.
   */
  public static View renderOpponent(User paramUser, LayoutInflater paramLayoutInflater, LinearLayout paramLinearLayout, int paramInt, Context paramContext)
  {
    View localView = paramLayoutInflater.inflate(R.layout.play_now_opponent, paramLinearLayout, false);
    ((TextView)localView.findViewById(R.id.username)).setText(paramUser.user_name);
    ((TextView)localView.findViewById(R.id.username)).setTextColor(Color.parseColor(paramUser.getManagerLevelColor()));
    ((TextView)localView.findViewById(R.id.location)).setText(paramUser.location);
    // The font is loaded from assets on every call, once per rendered row.
    Typeface localTypeface = Typeface.createFromAsset(paramContext.getAssets(), "league_gothic.ttf");
    ((TextView)localView.findViewById(R.id.teamname)).setTypeface(localTypeface);
    ((TextView)localView.findViewById(R.id.teamname)).setText(paramUser.team_name);
    Picasso.with(paramContext).load(paramUser.profile_picture_url).into((ImageView)localView.findViewById(R.id.manager_pic));
    // Colours the first batting_difficulty_level icons: level 3 recolours children 0 to 2, and the
    // rest keep the layout's image. A level above the icon count makes getChildAt return null and
    // throws.
    int i = 0;
    while (i < paramUser.batting_difficulty_level)
    {
      ((ImageView)((LinearLayout)localView.findViewById(R.id.batting_difficulty)).getChildAt(i)).setImageResource(R.drawable.cricket_bat_coloured);
      ++i;
    }
    // Same rule for bowling: the level must not exceed the number of icons in bowling_difficulty.
    int j = 0;
    while (j < paramUser.bowling_difficulty_level)
    {
      ((ImageView)((LinearLayout)localView.findViewById(R.id.bowling_difficulty)).getChildAt(j)).setImageResource(R.drawable.red_ball_play_now);
      ++j;
    }
    return localView;
  }

  /**
   * Same row as renderOpponent, plus pool-room details. The location icon, credits icon and online
   * dot are hidden (8 is View.GONE) when their data is empty or false.
   */
  public static View renderPoolRoomOpponent(PoolRoomManager paramPoolRoomManager, LayoutInflater paramLayoutInflater, LinearLayout paramLinearLayout, Context paramContext)
  {
    View localView = paramLayoutInflater.inflate(R.layout.play_now_pool_room_manager_row, paramLinearLayout, false);
    ((TextView)localView.findViewById(R.id.username)).setText(paramPoolRoomManager.user.user_name);
    ((TextView)localView.findViewById(R.id.username)).setTextColor(Color.parseColor(paramPoolRoomManager.user.getManagerLevelColor()));
    ((TextView)localView.findViewById(R.id.location)).setText(paramPoolRoomManager.user.location);
    // Unlike renderOpponent, a null or empty location hides its icon so no bare marker shows.
    if ((paramPoolRoomManager.user.location == null) || (paramPoolRoomManager.user.location.isEmpty()))
      localView.findViewById(R.id.location_image).setVisibility(View.GONE);
    else
      localView.findViewById(R.id.location_image).setVisibility(View.VISIBLE);
    Typeface localTypeface = Typeface.createFromAsset(paramContext.getAssets(), "league_gothic.ttf");
    ((TextView)localView.findViewById(R.id.teamname)).setTypeface(localTypeface);
    ((TextView)localView.findViewById(R.id.teamname)).setText(paramPoolRoomManager.user.team_name);
    Picasso.with(paramContext).load(paramPoolRoomManager.user.profile_picture_url).into((ImageView)localView.findViewById(R.id.manager_pic));
    int i = 0;
    while (i < paramPoolRoomManager.user.batting_difficulty_level)
    {
      ((ImageView)((LinearLayout)localView.findViewById(R.id.batting_difficulty)).getChildAt(i)).setImageResource(R.drawable.cricket_bat_coloured);
      ++i;
    }
    int j = 0;
    while (j < paramPoolRoomManager.user.bowling_difficulty_level)
    {
      ((ImageView)((LinearLayout)localView.findViewById(R.id.bowling_difficulty)).getChildAt(j)).setImageResource(R.drawable.red_ball_play_now);
      ++j;
    }
    View localView1 = localView.findViewById(R.id.credits_icon);
    int k = 0;
    if (!paramPoolRoomManager.has_credits)
      k = 8;
    localView1.setVisibility(k);
    View localView2 = localView.findViewById(R.id.online_status);
    int m = 0;
    if (!paramPoolRoomManager.user.is_online)
      m = 8;
    localView2.setVisibility(m);
    ((TextView)localView.findViewById(R.id.pool_message)).setText(paramPoolRoomManager.pool_message);
    return localView;
  }
}
