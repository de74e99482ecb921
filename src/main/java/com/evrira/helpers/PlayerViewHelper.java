/*
 * Builds and fills Android views for player cards, onboarding auction rows, live transfer bid
 * boxes and a compact popup card, and starts the screens those cards link to. Each render method
 * inflates a layout or takes one passed in. renderPlayer hands the skills part to
 * renderPlayerSkills, which uses renderSkillBars, renderSkillsValues and renderSubSkillIndicator,
 * so one Player model ends up in every label, bar and indicator icon. The held Activity is cast to
 * BaseActivity for currency text, preferences, tutorial state and callbacks, and to a specific
 * screen class where a button calls back into it, so callers must pass an activity of the matching
 * type. Countdowns run on CountDownTimer and are stopped when their view leaves the window.
 */
package com.evrira.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.greedygame.android.adhead.FloatAdLayout;
import com.evrira.BaseActivity;
import com.evrira.MarketResearchActivity;
import com.evrira.PlayerViewActivity;
import com.evrira.R;
import com.evrira.TeamTrainingActivity;
import com.evrira.TeamViewActivity;
import com.evrira.TeamYouthScoutActivity;
import com.evrira.TourAuctionViewActivity;
import com.evrira.models.AutoBid;
import com.evrira.models.CurrentUserData;
import com.evrira.models.OnboardingAuctionPlayer;
import com.evrira.models.Player;
import com.evrira.models.PlayerSkills;
import com.evrira.models.PlayerSubSkills;
import com.evrira.models.Team;
import com.evrira.models.Transfer;
import com.evrira.models.YouthScoutPlayer;

import it.sephiroth.android.library.tooltip.TooltipManager;

/**
 * The activity is the input most methods share; the only other state is greedy_image, which
 * renderActiveTransfer alone writes.
 */
public class PlayerViewHelper {
  /**
   * Public and not final, so callers can replace it; the instance methods read it at call time,
   * and most of them cast it to BaseActivity without checking its type.
   */
  public Activity context;
  /**
   * Holds the ad bitmap from the last renderActiveTransfer call whose ad conditions held; it is
   * reassigned on each such call, even when the lookup yields null.
   */
  private Bitmap greedy_image;

  public PlayerViewHelper (Activity context){
    this.context = context;
  }

  /**
   * Returns a new helper on every call; nothing is cached, so two calls give independent instances
   * bound to the same activity.
   */
  public static PlayerViewHelper helper(Activity context){
    return new PlayerViewHelper(context);
  }

  /**
   * Ties a countdown's life to its view: when the view is detached from the window the timer is
   * cancelled, so it stops writing into a card that has scrolled away or whose screen has closed.
   * Reattaching does not restart it, so the label keeps the last text it was given.
   */
  private static void cancelTimerOnDetach(View view, final CountDownTimer timer) {
    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override public void onViewAttachedToWindow(View v) {
      }

      @Override public void onViewDetachedFromWindow(View v) {
        timer.cancel();
      }
    });
  }

  /**
   * Renders a scouted youth player who is waiting for a decision. It uses the player card with a
   * non-clickable name and the skills panel allowed, plus the assistant manager's advice parsed as
   * HTML. The sign and reject buttons call back into the host, which must be a
   * TeamYouthScoutActivity, or a click throws a ClassCastException.
   */
  public View renderWaitingRecruit(final YouthScoutPlayer player) {
    final View view = renderPlayer(context.getLayoutInflater().inflate(R.layout.waiting_recruited_player, null, false),
        player.player, false, false);

    ((TextView) view.findViewById(R.id.assistant_manager_advise))
        .setText(Html.fromHtml(player.assistant_manager_advise));
    ((TextView) view.findViewById(R.id.assistant_manager_name))
        .setText(" - " + player.assistant_manager_name + " (Assistant Manager)");

    view.findViewById(R.id.sign_scout_player).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        ((TeamYouthScoutActivity)context).signPlayer(player);
      }
    });

    view.findViewById(R.id.reject_scout_player).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        ((TeamYouthScoutActivity)context).rejectPlayer(player);
      }
    });

    return view;
  }

  /**
   * Renders one player of the onboarding auction: the card, a live deadline countdown, and either
   * a bid button or the user's own standing bid. has_transfer_completed is passed as the
   * name_clickable argument, so the name links to the player page only once the transfer has
   * completed.
   */
  public View renderOnboardingAuctionPlayer(final OnboardingAuctionPlayer player) {
    View v = context.getLayoutInflater().inflate(R.layout.tutorial_transfer_list_item,
        null, false);
    Boolean showBidDetails = player.has_transfer_completed;
    final View view = renderPlayer(v, player.player, showBidDetails, false);
    // The label is filled before the timer starts, so it shows the time left at once rather than
    // waiting for the first tick to be delivered.
    final TextView comp = (TextView) view.findViewById(R.id.deadline_time);
    comp.setText(ApplicationHelper.getHoursDisplayTimeLeftFromSeconds(player.seconds_left));
    // seconds_left is turned into milliseconds, with one tick per second. Each tick turns the
    // remaining milliseconds back into whole seconds, so 125400 ms left becomes 125 seconds before
    // getHoursDisplayTimeLeftFromSeconds formats it.
    final CountDownTimer timer = new CountDownTimer(player.seconds_left * 1000, 1000) {
      @Override public void onTick(long l) {
        comp.setText(ApplicationHelper.getHoursDisplayTimeLeftFromSeconds((int) (l / 1000)));
      }

      // When time runs out, the bid button is hidden whichever branch below made it visible, and
      // the label switches to a fixed message.
      @Override public void onFinish() {
        view.findViewById(R.id.tutorial_transfer_list_submit_bid).setVisibility(View.GONE);
        comp.setText("Deadline Passed!");
      }
    }.start();
    // Without this the timer would keep ticking after the card is gone and keep the card
    // referenced until it finishes.
    cancelTimerOnDetach(view, timer);
    // A bid_created_at of -1 means the user has not bid on this player yet. In that case the
    // asking price and a bid button are shown. Otherwise the user's bid amount is shown, labelled
    // with their own team name.
    if (player.bid_created_at == -1) {
      // The competing bid line appears only when there is both a fake amount other than -1 and a
      // non-empty team name; otherwise fake_bid_details keeps the visibility it has in the layout.
      if (player.fake_bid_amount != -1 && !player.fake_bid_team_name.isEmpty()) {
        ((TextView) view.findViewById(R.id.fake_bid_details)).setText(
            Html.fromHtml("Current Bid: " + ApplicationHelper.formatNumber(player.fake_bid_amount) + " by <b>"
                + player.fake_bid_team_name + "</b>"));
        view.findViewById(R.id.fake_bid_details).setVisibility(View.VISIBLE);
      }
      view.findViewById(R.id.tutorial_transfer_list_submit_bid).setVisibility(View.VISIBLE);

      ((TextView) view.findViewById(R.id.transfer_list_asking_price_value)).setText(
          ApplicationHelper.formatNumber(player.asking_price));

      view.findViewById(R.id.active_bid_by).setVisibility(View.GONE);
      // The click passes only the auction player's id. The host must be a TourAuctionViewActivity
      // for the cast to succeed.
      view.findViewById(R.id.tutorial_transfer_list_submit_bid)
          .setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
              ((TourAuctionViewActivity) context).submitBidOnPlayer(player.id);
            }
          });
    } else {
      ((TextView) view.findViewById(R.id.transfer_list_asking_price_value)).setText(
          ApplicationHelper.formatNumber(player.bid_amount));

      view.findViewById(R.id.tutorial_transfer_list_submit_bid).setVisibility(View.GONE);
      // This branch names the bidder from the signed-in user's data held in BaseActivity.authUtil,
      // not from anything in the auction model.
      view.findViewById(R.id.active_bid_by).setVisibility(View.VISIBLE);
      ((TextView) view.findViewById(R.id.active_bid_by)).setText(Html.fromHtml(
          "by <b>" + ((BaseActivity) context).authUtil.current_user_data.team_name + "</b>"));
    }

    return view;
  }

  /**
   * Convenience overload: inflates the standard card layout and renders it with a clickable name
   * and the skills panel enabled.
   */
  public View renderPlayer(Player player) {
    return renderPlayer(context.getLayoutInflater().inflate(R.layout.new_player_card, null, false),
        player, true, false);
  }

  /**
   * Fills a card layout from a Player and returns the same view. name_clickable wires the name to
   * gotoPlayer. A youth_player value of true hides the skills panel even when skills exist. The
   * layout must contain every id looked up here, because each findViewById result is cast and used
   * with no null check.
   */
  public View renderPlayer(View view, final Player player, Boolean name_clickable, Boolean youth_player) {
    // Splits at the first space only, giving at most two parts: "ravi kumar singh" becomes "RAVI"
    // and "KUMAR SINGH". A one-word name leaves the last-name view untouched.
    String[] names = player.name.toUpperCase().split(" ", 2);
    ((TextView) view.findViewById(R.id.player_name)).setText(names[0]);
    if(names.length == 2){
      ((TextView) view.findViewById(R.id.player_last_name)).setText(names[1]);
    }
    // player age is counted in days, 70 of which make up a year
    ((TextView) view.findViewById(R.id.number_of_yrs)).setText(player.age / 70 + "");
    ((TextView) view.findViewById(R.id.number_of_days)).setText(player.age % 70 + "");
    ((TextView) view.findViewById(R.id.player_batting_style))
        .setText(", " + player.short_batting_style);
    ((TextView) view.findViewById(R.id.player_bowling_style)).setText(player.short_bowling_style);

    // Form, fitness and experience take both their text and their colour from the player model.
    renderSecondarySkillsValues(player, (TextView) view.findViewById(R.id.player_form_level),
        (TextView) view.findViewById(R.id.player_fitness_level),
        (TextView) view.findViewById(R.id.player_experience_level));

    ((TextView) view.findViewById(R.id.player_skill_index_level)).setText(
        ApplicationHelper.formatNumber(player.skill_index));
    ((TextView) view.findViewById(R.id.player_salary)).setText(Html.fromHtml(
        ((BaseActivity) context).getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(player.salary)));
    // A jersey number of 0 or less shows an empty label instead of a number.
    if (player.jersey_number > 0) {
      ((TextView) view.findViewById(R.id.jersey_number)).setText("" + player.jersey_number);
    } else {
      ((TextView) view.findViewById(R.id.jersey_number)).setText("");
    }
    ((TextView) view.findViewById(R.id.jersey_number)).setTextColor(
        Color.parseColor(player.getJerseyColor()));
    // Starts as null, so the plain drawable below is used unless every ad condition holds.
    Bitmap jerseyBitmap = null;
    BaseActivity currentActivity = ((BaseActivity)context);
    // The ad jersey needs all of these: user data is loaded, the user is not a musketeer, the
    // jersey number is 0, the float_ad_enabled preference is on (it defaults to off), and the ad
    // agent exists with an active campaign. Because the checks short-circuit from left to right,
    // the agent is not queried when an earlier check fails.
    if(currentActivity.current_user_data != null && !currentActivity.current_user_data.is_musketeer && player.jersey_number == 0 && currentActivity.isEnabledInPreference("float_ad_enabled", false) && currentActivity.application.getGGAgent() != null && currentActivity.application.getGGAgent().activeCampaign() != null){
      // The bitmap is looked up by a file name built from the jersey type, so type 3 gives
      // jersey_small_3.png. If the lookup returns null, the check below falls back to the bundled
      // drawable.
      jerseyBitmap = ((BaseActivity) context).application.getGreedyBitmapByResId("jersey_small_" + player.jersey_type + ".png");
    }

    if(jerseyBitmap != null){
      view.findViewById(R.id.jersey_number).setBackgroundDrawable(new BitmapDrawable(context.getResources(), jerseyBitmap));
    }else{
      // Finds the drawable by name at run time, for example jersey_small_3. getIdentifier returns
      // 0 when no such drawable exists, and setting resource id 0 removes the background.
      view.findViewById(R.id.jersey_number)
              .setBackgroundResource(context.getResources().getIdentifier("jersey_small_" + player.jersey_type,
                      "drawable", context.getPackageName()));
    }

    // The skills panel is filled only on a non-youth card whose player has skills. In every other
    // case the whole container is hidden.
    if (player.player_skills != null && !youth_player) {
      ViewGroup skills_container = ((ViewGroup) view.findViewById(R.id.player_skills_container));
      // The skills layout is inflated only into an empty container. Rendering again into a reused
      // card therefore refreshes the existing rows instead of adding a second copy.
      if (skills_container.getChildCount() == 0) {
        context.getLayoutInflater().inflate(R.layout.player_skills_new, skills_container, true);
      }

      renderPlayerSkills(player.player_skills, player.player_sub_skills, skills_container);

      // Builds the flag file name by removing spaces and lower-casing, so "New Zealand" becomes
      // newzealand_flag.png.
      String country_file_path = player.country.replaceAll(" ", "").toLowerCase();
      country_file_path += "_flag.png";

      // The anonymous Target below reaches the card through this final reference.
      final View final_view  = view;
      // The flag URL includes the screen density name, so the image is fetched for the device's
      // density. The loaded bitmap becomes the flag view's background.
      Picasso.with(context).load("http://assets.example/images/android/"
          + ApplicationHelper.getDensityName(context) + "/flags/" + country_file_path
      ).into(new Target(){

        @Override public void onBitmapLoaded(Bitmap bitmap,
                                                                   Picasso.LoadedFrom picasso_from) {
          final_view.findViewById(R.id.player_card_country_flag)
                  .setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
        }

        // A failed download leaves the flag view as it was.
        @Override public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
      });
    } else {
      view.findViewById(R.id.player_skills_container).setVisibility(View.GONE);
    }

    if (name_clickable) {
      view.findViewById(R.id.player_name_wrap).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          gotoPlayer(player.id);
        }
      });
    }

    // Two listeners shared by the three secondary indicators. renderSubSkillIndicator gives the
    // true one to an indicator showing the locked drawable and the false one to any other.
    View.OnClickListener true_sub_skill_listener = new View.OnClickListener() {
      @Override public void onClick(View view) {
        ((BaseActivity) context).playerCardSubSkillIndicatorCallback(true);
      }
    };
    View.OnClickListener false_sub_skill_listener = new View.OnClickListener() {
      @Override public void onClick(View view) {
        ((BaseActivity) context).playerCardSubSkillIndicatorCallback(false);
      }
    };

    // -999 marks a player with no sub-skill data. renderSubSkillIndicator still sets an image for
    // that value but attaches no listener.
    renderSubSkillIndicator((ImageView) view.findViewById(R.id.exp_sub_skill),
        player.player_sub_skills == null ? -999 : player.player_sub_skills.experience,
        true_sub_skill_listener, false_sub_skill_listener);

    renderSubSkillIndicator((ImageView) view.findViewById(R.id.form_sub_skill),
            player.player_sub_skills == null ? -999 : player.player_sub_skills.form, true_sub_skill_listener, false_sub_skill_listener);

    renderSubSkillIndicator((ImageView) view.findViewById(R.id.fitness_sub_skill),
            player.player_sub_skills != null ? player.player_sub_skills.fitness : -999, true_sub_skill_listener, false_sub_skill_listener);

    return view;
  }

  /**
   * Fills the six skill rows of a skills layout. Each row has a bar strip with as many segments as
   * the skill value, a coloured level label that opens the skills popover when tapped, and a
   * sub-skill indicator. player_skills must not be null. player_sub_skills may be null, in which
   * case every indicator receives -999. Returns the view it was given.
   */
  public View renderPlayerSkills(PlayerSkills player_skills, PlayerSubSkills player_sub_skills, View view){
    LayoutInflater inflater = context.getLayoutInflater();
    renderSkillBars(inflater, (LinearLayout) view.findViewById(R.id.fielding_progress_bar),
            player_skills.getFieldingValue());
    renderSkillBars(inflater, (LinearLayout) view.findViewById(R.id.wicket_keeping_progress_bar),
            player_skills.getWicketKeepingValue());
    renderSkillBars(inflater, (LinearLayout) view.findViewById(R.id.batting_vs_seam_progress_bar),
            player_skills.getBattingSeamValue());
    renderSkillBars(inflater, (LinearLayout) view.findViewById(R.id.batting_vs_spin_progress_bar),
            player_skills.getBattingSpinValue());
    renderSkillBars(inflater, (LinearLayout) view.findViewById(R.id.bowling_main_progress_bar),
            player_skills.getBowlingMainValue());
    renderSkillBars(inflater, (LinearLayout) view.findViewById(R.id.bowling_variation_progress_bar),
            player_skills.getBowlingVariationValue());

    renderSkillsValues(player_skills,
            (TextView) view.findViewById(R.id.Fielding_skill_level),
            (TextView) view.findViewById(R.id.wicket_keeping_skill_level),
            (TextView) view.findViewById(R.id.batting_vs_seam_skill_level),
            (TextView) view.findViewById(R.id.batting_vs_spin_skill_level),
            (TextView) view.findViewById(R.id.bowling_main_skill_level),
            (TextView) view.findViewById(R.id.bowling_variation_skill_level));

    // One listener serves all six labels, and it passes the tapped label view itself to
    // showSkillsPopover.
    View.OnClickListener popup_listener = new View.OnClickListener() {
      @Override public void onClick(View view) {
        ((BaseActivity)context).showSkillsPopover(view);
      }
    };

    view.findViewById(R.id.Fielding_skill_level).setOnClickListener(popup_listener);
    view.findViewById(R.id.wicket_keeping_skill_level).setOnClickListener(popup_listener);
    view.findViewById(R.id.batting_vs_seam_skill_level).setOnClickListener(popup_listener);
    view.findViewById(R.id.batting_vs_spin_skill_level).setOnClickListener(popup_listener);
    view.findViewById(R.id.bowling_main_skill_level).setOnClickListener(popup_listener);
    view.findViewById(R.id.bowling_variation_skill_level).setOnClickListener(popup_listener);

    // The same pair as in renderPlayer: the true listener goes on locked indicators, the false one
    // on all others.
    View.OnClickListener true_sub_skill_listener = new View.OnClickListener() {
      @Override public void onClick(View view) {
        ((BaseActivity) context).playerCardSubSkillIndicatorCallback(true);
      }
    };
    View.OnClickListener false_sub_skill_listener = new View.OnClickListener() {
      @Override public void onClick(View view) {
        ((BaseActivity) context).playerCardSubSkillIndicatorCallback(false);
      }
    };

    renderSubSkillIndicator((ImageView)view.findViewById(R.id.fielding_sub_skill),
            player_sub_skills == null ? -999 : player_sub_skills.fielding, true_sub_skill_listener, false_sub_skill_listener);
    renderSubSkillIndicator((ImageView)view.findViewById(R.id.wicket_keeping_sub_skill),
            player_sub_skills == null ? -999 : player_sub_skills.wicket_keeping, true_sub_skill_listener, false_sub_skill_listener);
    renderSubSkillIndicator((ImageView)view.findViewById(R.id.batting_seam_sub_skill),
            player_sub_skills == null ? -999 : player_sub_skills.batting_seam, true_sub_skill_listener, false_sub_skill_listener);
    renderSubSkillIndicator((ImageView)view.findViewById(R.id.batting_spin_sub_skill),
            player_sub_skills == null ? -999 : player_sub_skills.batting_spin, true_sub_skill_listener, false_sub_skill_listener);
    renderSubSkillIndicator((ImageView)view.findViewById(R.id.bowling_main_sub_skill),
            player_sub_skills == null ? -999:player_sub_skills.bowling_main, true_sub_skill_listener, false_sub_skill_listener);
    renderSubSkillIndicator((ImageView)view.findViewById(R.id.bowling_variation_sub_skill),
            player_sub_skills == null ? -999:player_sub_skills.bowling_variation, true_sub_skill_listener, false_sub_skill_listener);
    return view;
  }

  /**
   * Makes the layout hold exactly value bar views, with the last one inflated from a separate
   * layout. For value 4 this inflates three player_skill_bar views and then one
   * player_skill_bar_last.
   */
  public void renderSkillBars(LayoutInflater inflater, LinearLayout layout, int value) {
    // When the child count already matches, the existing bars are kept, so rendering the same
    // value again does no work. A value of 0 clears the strip. A negative value also clears it,
    // because the loop body never runs.
    if (layout.getChildCount() != value) {
      layout.removeAllViews();
      for (int i = 0; i < value; i++) {
        if (i == value - 1) {
          inflater.inflate(R.layout.player_skill_bar_last, layout, true);
        } else {
          inflater.inflate(R.layout.player_skill_bar, layout, true);
        }
      }
    }
  }

  /**
   * Sets a sub-skill icon and its tap action. For a newbie user it does nothing, so the view keeps
   * whatever image it already had and gets no listener.
   */
  public void renderSubSkillIndicator(ImageView image_view, int value, View.OnClickListener true_listener, View.OnClickListener false_listener){
    if(!((BaseActivity)context).isUserNewBie()) {
      // getSubLevelResource is called for every value, including -999.
      int resource_id = PlayerSubSkills.getSubLevelResource(value);
      image_view.setImageResource(resource_id);
      // -999 means there is no sub-skill data, so that icon gets no listener. Any other value gets
      // the true listener when its icon is the locked drawable, and the false listener otherwise.
      if(value != -999) {
        image_view.setOnClickListener(resource_id == R.drawable.locked ? true_listener : false_listener);
      }
    }
  }

  /**
   * Writes the six skill labels and colours each one from the model's colour string.
   * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the model's
   * colour getters must return well-formed values such as #RRGGBB.
   */
  public void renderSkillsValues(PlayerSkills player_skills, TextView fielding_value, TextView wicket_keeping_value, TextView batting_vs_seam_value, TextView batting_vs_spin_value, TextView bowling_main_value, TextView bowling_variation_value){
    fielding_value.setText(player_skills.fielding);
    wicket_keeping_value.setText(player_skills.wicket_keeping);
    batting_vs_seam_value.setText(player_skills.batting_seam);
    batting_vs_spin_value.setText(player_skills.batting_spin);
    bowling_main_value.setText(player_skills.bowling_main);
    bowling_variation_value.setText(player_skills.bowling_variation);

    fielding_value.setTextColor(Color.parseColor(player_skills.getFieldingColor()));
    wicket_keeping_value.setTextColor(Color.parseColor(player_skills.getWicketKeepingColor()));
    batting_vs_seam_value.setTextColor(Color.parseColor(player_skills.getBattingSeamColor()));
    batting_vs_spin_value.setTextColor(Color.parseColor(player_skills.getBattingSpinColor()));
    bowling_main_value.setTextColor(Color.parseColor(player_skills.getBowlingMainColor()));
    bowling_variation_value.setTextColor(Color.parseColor(player_skills.getBowlingVariationColor()));
  }

  /**
   * The counterpart of renderSkillsValues for form, fitness and experience. Both renderPlayer and
   * renderPlayerOtherDetails use it, so both show these levels with the same colours.
   */
  public void renderSecondarySkillsValues(Player player, TextView form_value, TextView fitness_value, TextView experience_value){
    form_value.setText(player.form);
    fitness_value.setText(player.fitness);
    experience_value.setText(player.experience);

    form_value.setTextColor(Color.parseColor(player.getFormColor()));
    fitness_value.setTextColor(Color.parseColor(player.getFitnessColor()));
    experience_value.setTextColor(Color.parseColor(player.getExperienceColor()));
  }

  /**
   * Fills the detail section of a player page: secondary levels, the skill index with an up or
   * down arrow for its change, and the salary, which here has no currency prefix. The context
   * parameter, not the field, is cast to BaseActivity when a tooltip is shown. Returns the view it
   * was given.
   */
  public View renderPlayerOtherDetails(final Context context, final Player player, final View view) {
    renderSecondarySkillsValues(player, (TextView) view.findViewById(R.id.player_form_level),
        (TextView) view.findViewById(R.id.player_fitness_level),
        (TextView) view.findViewById(R.id.player_experience_level));

    ((TextView) view.findViewById(R.id.player_skill_index_level)).setText(
        ApplicationHelper.formatNumber(player.skill_index));
    // A positive change shows the up arrow and a negative one the down arrow. In either case,
    // tapping the container shows the signed change, such as 12 or -5, in a tooltip below the
    // arrow. A change of 0 hides the arrow and sets no listener.
    if (player.skill_index_change > 0) {
      (view.findViewById(R.id.player_skill_index_change)).setVisibility(View.VISIBLE);
      ((ImageView) view.findViewById(R.id.player_skill_index_change)).setImageResource(
          R.drawable.si_up);
      view.findViewById(R.id.player_skill_index_container).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          ((BaseActivity) context).showTooltip(
              view.findViewById(R.id.player_skill_index_change),
              "" + player.skill_index_change, TooltipManager.Gravity.BOTTOM);
        }
      });
    } else if (player.skill_index_change < 0) {
      (view.findViewById(R.id.player_skill_index_change)).setVisibility(View.VISIBLE);
      ((ImageView) view.findViewById(R.id.player_skill_index_change)).setImageResource(
          R.drawable.si_down);
      view.findViewById(R.id.player_skill_index_container).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          ((BaseActivity) context).showTooltip(
              view.findViewById(R.id.player_skill_index_change),
              "" + player.skill_index_change, TooltipManager.Gravity.BOTTOM);
        }
      });
    } else {
      (view.findViewById(R.id.player_skill_index_change)).setVisibility(View.VISIBLE);
      ((view.findViewById(R.id.player_skill_index_change))).setVisibility(View.GONE);
    }

    ((TextView) view.findViewById(R.id.player_salary)).setText(
        Html.fromHtml(ApplicationHelper.formatNumber(player.salary)));
    return view;
  }

  /**
   * Builds the bid box for a live transfer: the deadline, previous and current bids, price labels,
   * the bid entry, an auto-bid section chosen by the user's status, and an optional ad image.
   * activity receives the auto-bid and musketeer callbacks, while context supplies the
   * BaseActivity helpers. current_user, transfer.seller_team and transfer.player are dereferenced
   * without checks.
   */
  public View renderActiveTransfer(final Transfer transfer, CurrentUserData current_user,
      AutoBid auto_bid, final PlayerViewActivity activity) {
    final View view = context.getLayoutInflater().inflate(R.layout.new_player_bid_box, null, false);

    // Newbies never see the auto-bid section. All three auto-bid branches below also require a
    // non-newbie, so none of them wire anything for a newbie.
    if(((BaseActivity)context).isUserNewBie()){
      view.findViewById(R.id.autobid_wrapper_section).setVisibility(View.GONE);
    }

    // time_left is in seconds. At 21600 (six hours) or more, a fixed deadline string is shown;
    // below that, a live countdown is shown.
    if (transfer.time_left >= 21600) {
      view.findViewById(R.id.transfer_list_deadline_value).setVisibility(View.VISIBLE);
      ((TextView) view.findViewById(R.id.transfer_list_deadline_value)).setText(
          Html.fromHtml(transfer.getDeadlineString()));
    } else {
      view.findViewById(R.id.transfer_list_deadline_countdown).setVisibility(View.VISIBLE);
      final TextView countdown_view =
          (TextView) view.findViewById(R.id.transfer_list_deadline_countdown);
      // Converts seconds to milliseconds as the onboarding countdown does. onFinish does nothing,
      // so the label keeps the last value it showed.
      final CountDownTimer timer = new CountDownTimer(transfer.time_left * 1000, 1000) {
        @Override public void onTick(long l) {
          countdown_view.setText(ApplicationHelper.getHoursDisplayTimeLeftFromSeconds((int) (l / 1000)));
        }

        @Override public void onFinish() {
        }
      }.start();
      cancelTimerOnDetach(view, timer);
    }

    // The previous bid row shows the previous bidder's team, the manager's name, their picture
    // with rounded corners (a placeholder is shown while it loads) and the amount with the
    // currency prefix. The row is hidden when there is no previous bid.
    if (transfer.previous_bid != null) {
      view.findViewById(R.id.previous_bid_container).setVisibility(View.VISIBLE);
      Picasso.with(context).load(transfer.previous_bid.team.user.profile_picture_url).transform(new RoundedTransformation(5, 0))
          .placeholder(R.drawable.default_manager_pic)
          .into((ImageView) view.findViewById(R.id.second_user_profile_pic));
      ((TextView) view.findViewById(R.id.curren_bid_second_team_name)).setText(
          transfer.previous_bid.team.name);
      ((TextView) view.findViewById(R.id.curren_bid_second_user_name)).setText(
          transfer.previous_bid.team.user.user_name);
      ((TextView) view.findViewById(R.id.curren_bid_second_bid)).setText(
          ((BaseActivity) context).getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(
              transfer.previous_bid.amount));
    } else {
      view.findViewById(R.id.previous_bid_container).setVisibility(View.GONE);
    }

    // Only the winning state sets a colour; otherwise the label keeps its layout colour.
    if (transfer.current_user_is_winning) {
      ((TextView) view.findViewById(R.id.playe_on_sale)).setText("WINNING");
      ((TextView) view.findViewById(R.id.playe_on_sale)).setTextColor(
          Color.parseColor("#06d470"));
    } else {
      ((TextView) view.findViewById(R.id.playe_on_sale)).setText("Player on sale");
    }

    ((TextView) view.findViewById(R.id.total_bids)).setText("" + transfer.total_bids);
    ((TextView) view.findViewById(R.id.view_count)).setText("" + transfer.view_count);

    ((TextView) view.findViewById(R.id.transfer_list_reco_price_value)).setText(
        ((BaseActivity) context).getCurrentUserCurrencyString() + ApplicationHelper.getMoneyInMillion(
            transfer.player.recommended_price));

    // can_user_bid chooses between the bid controls and the transfer's cannot_bid_msg text, so
    // exactly one of the two is visible.
    if (transfer.can_user_bid) {
      view.findViewById(R.id.bid_section).setVisibility(View.VISIBLE);
      view.findViewById(R.id.cannot_bid_msg).setVisibility(View.GONE);
    } else {
      view.findViewById(R.id.bid_section).setVisibility(View.GONE);
      view.findViewById(R.id.cannot_bid_msg).setVisibility(View.VISIBLE);
      ((TextView) view.findViewById(R.id.cannot_bid_msg)).setText(transfer.cannot_bid_msg);
    }
    // With no current bid, the asking price is shown in its place. With one, the bidder's name,
    // team, picture and amount are shown, and the asking price row is hidden.
    if (transfer.current_bid == null) {
      view.findViewById(R.id.transfer_list_current_bid_container).setVisibility(View.GONE);
      view.findViewById(R.id.transfer_list_asking_price_container).setVisibility(View.VISIBLE);
      ((TextView) view.findViewById(R.id.transfer_list_asking_price_value)).setText(
          ((BaseActivity) context).getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(
              transfer.asking_price));
    } else {
      ((TextView) view.findViewById(R.id.transfer_list_current_bid_value)).setText(
          ((BaseActivity) context).getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(
              transfer.current_bid.amount));
      ((TextView) view.findViewById(R.id.currency_label)).setText(
          ((BaseActivity) context).getCurrentUserCurrencyString());
      ((TextView) view.findViewById(R.id.transfer_list_current_bid_name)).setText(
          transfer.current_bid.team.user.user_name);
      ((TextView) view.findViewById(R.id.curren_bid_first_team_name)).setText(
          transfer.current_bid.team.name);
      Picasso.with(context).load(transfer.current_bid.team.user.profile_picture_url).transform(new RoundedTransformation(5, 0))
             .placeholder(R.drawable.default_manager_pic)
             .into((ImageView) view.findViewById(R.id.firsr_user_profile_pic));

      view.findViewById(R.id.transfer_list_current_bid_name).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Reads current_bid from the transfer when the name is clicked, so the team id comes
          // from whatever bid the transfer holds at that moment.
          gotoTeam(transfer.current_bid.team.id);
        }
      });
      view.findViewById(R.id.transfer_list_asking_price_container).setVisibility(View.GONE);
    }

    ((EditText) view.findViewById(R.id.player_bid_amount)).setText(
        ApplicationHelper.formatNumber(transfer.min_allowed_bid_amount));
    ((EditText) view.findViewById(R.id.player_bid_amount)).setTypeface(
        ((BaseActivity) context).league_gothic_font);

    // Auto-bid set-up for a musketeer bidding on another team's player. The show button hides the
    // button row, shows the form and sets its currency label.
    if (current_user.is_musketeer && transfer.seller_team.id != current_user.team_id && !((BaseActivity)context).isUserNewBie()) {
      (((LinearLayout) view.findViewById(R.id.autobid_wrapper_section))
          .findViewById(R.id.auto_bid_show_button)).setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(View v) {
              view.findViewById(R.id.autobid_button_wrap).setVisibility(View.GONE);
              view.findViewById(R.id.autobid_wrapper).setVisibility(View.VISIBLE);
              ((TextView) view.findViewById(R.id.autobid_currency_label)).setText(
                  ((BaseActivity) context).getCurrentUserCurrencyString());
            }
          });
      LinearLayout autobid_container =
          (LinearLayout) view.findViewById(R.id.autobid_wrapper);

      // Defaults for a new auto-bid: do not outbid the seller, and start at once. An existing
      // auto_bid overrides both values, fills in its amount, and adds a Cancel button that calls
      // cancelAutoBid.
      Boolean dont_out_bid_seller = true, delayed_start = false;
      if (auto_bid != null) {
        dont_out_bid_seller = auto_bid.dont_out_bid_seller;
        delayed_start = auto_bid.delayed_start;

        ((EditText) autobid_container.findViewById(R.id.player_auto_bid_amount)).setText(
            auto_bid.amount + "");
        autobid_container.findViewById(R.id.auto_bid_cancel_button).setVisibility(View.VISIBLE);
        ((Button) autobid_container.findViewById(R.id.auto_bid_cancel_button)).setText(
            "Cancel");
        autobid_container.findViewById(R.id.auto_bid_cancel_button)
            .setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View view) {
                activity.cancelAutoBid();
              }
            });
        ((Button) autobid_container.findViewById(R.id.auto_bid_submit_button)).setText(
            "Update AutoBid");
      } else {
        ((Button) autobid_container.findViewById(R.id.auto_bid_submit_button)).setText(
            "Create AutoBid");
      }
      // The submit button is wired whether or not an auto-bid exists, so "Create AutoBid" and
      // "Update AutoBid" both go through activity.autobid.
      autobid_container.findViewById(R.id.auto_bid_submit_button)
          .setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
              activity.autobid();
            }
          });
      ((CheckBox) autobid_container.findViewById(R.id.dont_out_bid_seller)).setChecked(
          dont_out_bid_seller);
      ((CheckBox) autobid_container.findViewById(R.id.delayed_start)).setChecked(
          delayed_start);
    } else if (transfer.seller_team.id == current_user.team_id && !((BaseActivity)context).isUserNewBie()) {
      // Seller viewing their own listing, whether or not a musketeer. The section is shown, but
      // its button only explains in a toast that auto-bidding on one's own player is not allowed.
      LinearLayout autobid_container =
          (LinearLayout) view.findViewById(R.id.autobid_wrapper_section);
      (autobid_container.findViewById(R.id.auto_bid_show_button)).setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(View view) {
              Toast.makeText(activity, "You cannot auto bid on your own player.",
                  Toast.LENGTH_LONG).show();
            }
          });
      autobid_container.setVisibility(View.VISIBLE);
    } else if (!((BaseActivity)context).isUserNewBie()) {
      // Remaining non-newbie case, a non-musketeer viewing someone else's player. The button opens
      // a dialog whose positive button goes to the musketeer page with "autobid" as its argument.
      LinearLayout autobid_container =
          (LinearLayout) view.findViewById(R.id.autobid_wrapper_section);
      (autobid_container.findViewById(R.id.auto_bid_show_button)).setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(View view) {
              AlertDialog.Builder builder = new AlertDialog.Builder(activity);
              View dialog_view =
                  activity.getLayoutInflater().inflate(R.layout.be_musketeer_dialog, null);
              ((TextView) dialog_view.findViewById(R.id.rate_description)).setText(
                  "You need to be a musketeer to unlock this feature!");
              ((ImageView) dialog_view.findViewById(R.id.rate_dialog_image)).setImageResource(
                  R.drawable.autobid_sneak_peek);
              builder.setView(dialog_view);
              builder.setTitle("Auto Bid");
              builder.setPositiveButton("Be a Musketeer",
                  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      activity.gotoMusketeerPage("autobid");
                    }
                  });
              // A null listener lets the Later button just dismiss the dialog.
              builder.setNegativeButton("Later", null);
              builder.show();
            }
          });
      autobid_container.setVisibility(View.VISIBLE);
    }
    final BaseActivity currentActivity = (BaseActivity) context;

    // The ad image needs the float_ad_enabled preference (which defaults to off) and an ad agent
    // with an active campaign.
    if(currentActivity.isEnabledInPreference("float_ad_enabled", false) && currentActivity.application.getGGAgent() != null && currentActivity.application.getGGAgent().activeCampaign() != null)
    {
      // The fetched bitmap is stored in the greedy_image field. When it is null, the image view is
      // left as the layout has it.
      greedy_image = currentActivity.application.getGreedyBitmapByResId("float-1262");
      if(greedy_image != null){

        ImageView gg_carousel = (ImageView) view.findViewById(R.id.greedy_ad_bid_box);
        gg_carousel.setVisibility(View.VISIBLE);
        gg_carousel.setImageDrawable(new BitmapDrawable(currentActivity.getResources(), greedy_image));

        // Tapping the image opens the ad engagement window for the same id that was used to fetch
        // the bitmap.
        gg_carousel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            new FloatAdLayout(currentActivity).showEngagementWindow("float-1262");
          }
        });
      }
    }

    return view;
  }

  /**
   * Fixed message card for an auction whose deadline has passed but whose result is still being
   * processed.
   */
  public View renderWaitingForAuctionToEnd() {
    View view = context.getLayoutInflater().inflate(R.layout.player_auction_waiting, null, false);
    ((TextView) view.findViewById(R.id.player_auction_waiting_message)).setText(
        "The deadline for bidding is over! Please wait for some time while the auction is processing.");
    return view;
  }

  /**
   * The same layout as renderWaitingForAuctionToEnd, with the text for a sold player whose move
   * waits until the current match ends.
   */
  public View renderDeferredAuction() {
    View view = context.getLayoutInflater().inflate(R.layout.player_auction_waiting, null, false);
    ((TextView) view.findViewById(R.id.player_auction_waiting_message)).setText(
        "The player has been sold. He will pack his bags and move to the new team after the end of the " +
            "current match.");
    return view;
  }

  /**
   * Opens TeamViewActivity with the team id in the "id" extra, the same extra name
   * gotoPreviousTeam uses.
   */
  public void gotoTeam(int team_id) {
    Intent intent = new Intent(context, TeamViewActivity.class);
    intent.putExtra("id", team_id);
    context.startActivity(intent);
  }

  /** The time machine tab of the training centre, with this player chosen. */
  public void gotoTimeMachineActivity(int player_id) {
    Intent intent = new Intent(context, TeamTrainingActivity.class);
    intent.putExtra("DEFAULT_TAB", "TIME_MACHINE");
    intent.putExtra("time_machine_player_id", player_id);
    context.startActivity(intent);
  }

  /** The training report of the training centre, with this player chosen in the training lab. */
  public void gotoTrainingHistoryActivity(int player_id) {
    Intent intent = new Intent(context, TeamTrainingActivity.class);
    intent.putExtra("DEFAULT_TAB", "TRAINING_REPORT");
    intent.putExtra("player_id", player_id);
    context.startActivity(intent);
  }

  /** The market research (market price) page of the player; it reads the "id" extra. */
  public void gotoMarketPriceActivity(int player_id) {
    Intent intent = new Intent(context, MarketResearchActivity.class);
    intent.putExtra("id", player_id);
    context.startActivity(intent);
  }

  /**
   * Opens the musketeer page through BaseActivity with MARKET_PRICE as its argument.
   */
  public void gotoBeMusketeerActivity() {
    ((BaseActivity) context).gotoMusketeerPage("MARKET_PRICE");
  }

  /** Opens a team the player played for, from the player's transfer history. */
  public void gotoPreviousTeam(Team previous_team, Team current_team, PlayerViewActivity activity) {
    // Only previous_team is used here. current_team and the helper's own context play no part, and
    // the activity passed in starts the screen.
    Intent intent = new Intent(activity, TeamViewActivity.class);
    intent.putExtra("id", previous_team.id);
    activity.startActivity(intent);
  }

  /**
   * Opens the player page. During a tutorial, meaning a non-empty step title, the current screen
   * is finished first. On the PLAYERS_PAGE_BAD_PLAYER_HIGHLIGHT step, the onboarding is moved on
   * to the next step for this player and the coach mark is removed before that happens.
   */
  public void gotoPlayer(int player_id) {
    Intent intent = new Intent(context, PlayerViewActivity.class);
    if (!((BaseActivity) context).getCurrentTutorialStepTitle().equals("")) {
      if (((BaseActivity) context).getCurrentTutorialStepTitle()
          .equals("PLAYERS_PAGE_BAD_PLAYER_HIGHLIGHT")) {
        ((BaseActivity) context).updateOnboardingStep("BAD_PLAYER_PAGE_REASON_FIRE_FULL_SCREEN",
            player_id);
        ((BaseActivity) context).removeCoachMarkView();
      }
      // finish only marks this activity to close; the startActivity call below still runs from it.
      context.finish();
    }
    intent.putExtra("id", player_id);
    context.startActivity(intent);
  }

  /**
   * Static filler for the compact popup card. It takes the root view directly and needs no helper
   * instance. Skills are shown as ProgressBar percentages rather than segmented bars, so the popup
   * layout must use ProgressBars for these ids. player_skills must be non-null.
   */
  public static void renderPlayerPopup(ViewGroup parent, Player player) {
    ((TextView) parent.findViewById(R.id.batting_order_player_card_player_name)).setText(
        player.name);
    ((TextView) parent.findViewById(R.id.batting_order_player_card_player_age)).setText(
        player.getdisplayAge());
    ((TextView) parent.findViewById(R.id.batting_order_player_card_player_styles)).setText(
        player.getBattingStyleShortForm() + ", " + player.getBowlingStyleShortForm());
    ((TextView) parent.findViewById(R.id.player_si)).setText(
        "SI: " + ApplicationHelper.formatNumber(player.skill_index));
    ((TextView) parent.findViewById(R.id.batting_order_player_card_player_experience_level)).setText(
        player.experience);
    ((TextView) parent.findViewById(R.id.batting_order_player_card_player_experience_level)).setTextColor(
        Color.parseColor(player.getExperienceColor()));

    ((TextView) parent.findViewById(R.id.batting_order_player_card_player_form_level)).setText(
        player.form);
    ((TextView) parent.findViewById(R.id.batting_order_player_card_player_form_level)).setTextColor(
        Color.parseColor(player.getFormColor()));

    ((TextView) parent.findViewById(R.id.batting_order_player_card_player_fitness_level)).setText(
        player.fitness);
    ((TextView) parent.findViewById(R.id.batting_order_player_card_player_fitness_level)).setTextColor(
        Color.parseColor(player.getFitnessColor()));

    ((TextView) parent.findViewById(R.id.batting_vs_seam_skill_level)).setText(
        player.player_skills.batting_seam);
    ((TextView) parent.findViewById(R.id.batting_vs_seam_skill_level)).setTextColor(
        Color.parseColor(player.player_skills.getBattingSeamColor()));
    ((ProgressBar) parent.findViewById(R.id.batting_vs_seam_progress_bar)).setProgress(
        player.player_skills.getBattingSeamPercentage());

    ((TextView) parent.findViewById(R.id.batting_vs_spin_skill_level)).setText(
        player.player_skills.batting_spin);
    ((TextView) parent.findViewById(R.id.batting_vs_spin_skill_level)).setTextColor(
        Color.parseColor(player.player_skills.getBattingSpinColor()));
    ((ProgressBar) parent.findViewById(R.id.batting_vs_spin_progress_bar)).setProgress(
        player.player_skills.getBattingSpinPercentage());

    ((TextView) parent.findViewById(R.id.bowling_main_skill_level)).setText(
        player.player_skills.bowling_main);
    ((TextView) parent.findViewById(R.id.bowling_main_skill_level)).setTextColor(
        Color.parseColor(player.player_skills.getBowlingMainColor()));
    ((ProgressBar) parent.findViewById(R.id.bowling_main_progress_bar)).setProgress(
        player.player_skills.getBowlingMainPercentage());

    ((TextView) parent.findViewById(R.id.bowling_variation_skill_level)).setText(
        player.player_skills.bowling_variation);
    ((TextView) parent.findViewById(R.id.bowling_variation_skill_level)).setTextColor(
        Color.parseColor(player.player_skills.getBowlingVariationColor()));
    ((ProgressBar) parent.findViewById(R.id.bowling_variation_progress_bar)).setProgress(
        player.player_skills.getBowlingVariationPercentage());

    ((TextView) parent.findViewById(R.id.wicket_keeping_skill_level)).setText(
        player.player_skills.wicket_keeping);
    ((TextView) parent.findViewById(R.id.wicket_keeping_skill_level)).setTextColor(
        Color.parseColor(player.player_skills.getWicketKeepingColor()));
    ((ProgressBar) parent.findViewById(R.id.wicket_keeping_progress_bar)).setProgress(
        player.player_skills.getWicketKeepingPercentage());

    ((TextView) parent.findViewById(R.id.fielding_skill_level)).setText(
        player.player_skills.fielding);
    ((TextView) parent.findViewById(R.id.fielding_skill_level)).setTextColor(
        Color.parseColor(player.player_skills.getFieldingColor()));
    ((ProgressBar) parent.findViewById(R.id.fielding_progress_bar)).setProgress(
        player.player_skills.getFieldingPercentage());

    // Sub-skill icons are set only when the fielding sub-skill is between 0 and 3 inclusive. Null
    // sub-skills, or a fielding value such as -999, leave all nine icons as they are. The fielding
    // check alone gates every icon, including form, fitness and experience.
    final boolean show_sub_skill =
        (player.player_sub_skills != null && player.player_sub_skills.fielding > -1
            && player.player_sub_skills.fielding < 4);
    if(show_sub_skill) {
      ((ImageView) parent.findViewById(R.id.form_sub_skill)).setImageResource(
              PlayerSubSkills.getSubLevelResource(player.player_sub_skills.form));
      ((ImageView) parent.findViewById(R.id.fitness_sub_skill)).setImageResource(
              PlayerSubSkills.getSubLevelResource(player.player_sub_skills.fitness));
      ((ImageView) parent.findViewById(R.id.exp_sub_skill)).setImageResource(
              PlayerSubSkills.getSubLevelResource(player.player_sub_skills.experience));
      ((ImageView)parent.findViewById(R.id.fielding_sub_skill)).setImageResource(PlayerSubSkills.getSubLevelResource(player.player_sub_skills.fielding));
      ((ImageView)parent.findViewById(R.id.wicket_keeping_sub_skill)).setImageResource(PlayerSubSkills.getSubLevelResource(player.player_sub_skills.wicket_keeping));
      ((ImageView)parent.findViewById(R.id.batting_seam_sub_skill)).setImageResource(PlayerSubSkills.getSubLevelResource(player.player_sub_skills.batting_seam));
      ((ImageView)parent.findViewById(R.id.batting_spin_sub_skill)).setImageResource(PlayerSubSkills.getSubLevelResource(player.player_sub_skills.batting_spin));
      ((ImageView)parent.findViewById(R.id.bowling_main_sub_skill)).setImageResource(PlayerSubSkills.getSubLevelResource(player.player_sub_skills.bowling_main));
      ((ImageView)parent.findViewById(R.id.bowling_variation_sub_skill)).setImageResource(PlayerSubSkills.getSubLevelResource(player.player_sub_skills.bowling_variation));
    }
  }
}
