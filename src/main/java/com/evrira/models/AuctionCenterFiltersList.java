/*
 * Keeps the sort, region and player-filter state for an auction search form and a saved
 * transfer-criteria form, and moves that state between Android views, saved criteria and request
 * parameters. initializeFilters builds the list of filter descriptors, and each descriptor's type
 * string decides how every later method treats it. setupTransferGuruFiltersSelections can load
 * saved values into the descriptors, initializeFiltersLayout draws them into a layout, and
 * setupFilterListeners makes taps on text-view and dialog filters write straight back into them.
 * fetchAndSaveValuesFromSpinnerFilters then copies spinner, range-bar and seek-bar positions into
 * the same descriptors, and getFiltersAsParamsMap turns the whole state into a string map, with -1
 * standing for an unset range bound. initializeFilters has to run first, since the other methods
 * only walk the list it fills.
 */
package com.evrira.models;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.edmodo.rangebar.RangeBar;
import com.evrira.R;
import com.evrira.helpers.ApplicationHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * User choices live only in the descriptors' public fields (seek_left, seek_right,
 * selection_value, selected_value); views are loaded from them and read back into them, so the
 * same instance must be kept from showing the form to building parameters.
 */
public class AuctionCenterFiltersList {

    /**
     * Descriptors in the order initializeFilters appends them; every other method walks this list
     * in that order, and each _min range entry comes before its _max partner on the same RangeBar.
     */
    public List<AuctionCenterFilter> filters = new ArrayList<AuctionCenterFilter>();
    /**
     * Holds an entry of sort_options_values, not a display name; null or empty leaves the sort
     * spinner at its first entry.
     */
    public String sort_by;
    /**
     * Same length and order as sort_options_names, so one spinner position picks the display name
     * from one list and the request value from the other.
     */
    public List<String> sort_options_values;
    public List<String> sort_options_names;
    /**
     * Zero is treated as no region: nothing is preselected for it, and it is what gets stored when
     * the region filter is off.
     */
    public int region_id;
    public boolean show_region_filter;
    public List<Region> regions;

    /**
     * Fourteen display names are paired by position with fourteen request values; e.g. position 2
     * shows "Price" and sends "current_active_price".
     */
    public AuctionCenterFiltersList() {
        sort_options_names = Arrays.asList("Deadline", "Newest", "Price", "Age", "Skill Index", "Salary", "Bowling Style",
                "Experience", "Fielding", "Wicket Keeping", "Batting vs Seam Bowlers", "Batting vs Spin Bowlers",
                "Main Bowling", "Bowling Variation");

        sort_options_values = Arrays.asList("ends_at", "created_at", "current_active_price", "age","skill_index","salary",
                "bowling_style","experience","fielding","wicket_keeper","batting_seam","batting_spin","bowling_main",
                "bowling_variation");

    }

    /**
     * Appends without clearing, so a second call duplicates every filter and each loop in this
     * class would then visit it twice. The type string given here picks the branch every later
     * method takes for that filter.
     */
    public void initializeFilters() {
        // TEXTVIEW filters store the index of the chosen view within this id array, so index 0 is
        // the first id listed here.
        filters.add(new AuctionCenterFilter("batting_style", "TEXTVIEW",
                new int[]{R.id.batting_style_both,R.id.batting_style_rhb, R.id.batting_style_lhb}));

        filters.add(new AuctionCenterFilter("bowling_style", "TEXTVIEW",
                new int[]{R.id.bowling_style_both,R.id.bowling_style_seam, R.id.bowling_style_spin}));

        // DIALOG_YRS and DIALOG_DAYS entries are shown as a single text view and use the
        // placeholder strings "Yrs" and "Days" to mean no value.
        filters.add(new AuctionCenterFilter("age_min", "DIALOG_YRS", R.id.age_min_yrs, "Yrs"));

        filters.add(new AuctionCenterFilter("age_days_min", "DIALOG_DAYS", R.id.age_min_days, "Days"));

        filters.add(new AuctionCenterFilter("age_max", "DIALOG_YRS", R.id.age_max_yrs, "Yrs"));

        filters.add(new AuctionCenterFilter("age_days_max", "DIALOG_DAYS", R.id.age_max_days, "Days"));

        // For SEEK_BAR entries the layout code reads the first id as the SeekBar and the second as
        // its value label.
        filters.add(new AuctionCenterFilter("experience_min", "SEEK_BAR", R.id.experience_seek_bar, R.id.text_experience));

        filters.add(new AuctionCenterFilter("form_min", "SEEK_BAR", R.id.form_seek_bar, R.id.text_form));

        filters.add(new AuctionCenterFilter("fitness_min", "SEEK_BAR", R.id.fitness_seek_bar, R.id.text_fitness));


        // Each range bar is listed twice, once as SEEKBAR_LEFT for the _min parameter and once as
        // SEEKBAR_RIGHT for the _max one, sharing the bar id and a label pair: index 0 labels the
        // left value and index 1 the right.
        filters.add(new AuctionCenterFilter("active_price_min", "SEEKBAR_LEFT", R.id.range_price, new int[]{R.id.text_min_price, R.id.text_max_price}));

        filters.add(new AuctionCenterFilter("active_price_max", "SEEKBAR_RIGHT", R.id.range_price, new int[]{R.id.text_min_price, R.id.text_max_price}));

        filters.add(new AuctionCenterFilter("fielding_min", "SEEKBAR_LEFT", R.id.range_fielding, new int[]{R.id.text_min_fielding, R.id.text_max_fielding}));

        filters.add(new AuctionCenterFilter("fielding_max", "SEEKBAR_RIGHT", R.id.range_fielding, new int[]{R.id.text_min_fielding, R.id.text_max_fielding}));

        filters.add(new AuctionCenterFilter("wicket_keeper_min", "SEEKBAR_LEFT", R.id.range_wicket_keeping, new int[]{R.id.text_min_wicket_keeping, R.id.text_max_wicket_keeping}));

        filters.add(new AuctionCenterFilter("wicket_keeper_max", "SEEKBAR_RIGHT", R.id.range_wicket_keeping, new int[]{R.id.text_min_wicket_keeping, R.id.text_max_wicket_keeping}));


        filters.add(new AuctionCenterFilter("batting_seam_min", "SEEKBAR_LEFT", R.id.range_bat_vs_seam, new int[]{R.id.text_min_bat_seam, R.id.text_max_bat_seam}));

        filters.add(new AuctionCenterFilter("batting_seam_max", "SEEKBAR_RIGHT", R.id.range_bat_vs_seam, new int[]{R.id.text_min_bat_seam, R.id.text_max_bat_seam}));

        filters.add(new AuctionCenterFilter("batting_spin_min", "SEEKBAR_LEFT", R.id.range_bat_vs_spin, new int[]{R.id.text_min_bat_spin, R.id.text_max_bat_spin}));

        filters.add(new AuctionCenterFilter("batting_spin_max", "SEEKBAR_RIGHT", R.id.range_bat_vs_spin, new int[]{R.id.text_min_bat_spin, R.id.text_max_bat_spin}));


        filters.add(new AuctionCenterFilter("bowling_main_min", "SEEKBAR_LEFT", R.id.range_bowling_main, new int[]{R.id.text_min_bowling_main, R.id.text_max_bowling_main}));

        filters.add(new AuctionCenterFilter("bowling_main_max", "SEEKBAR_RIGHT", R.id.range_bowling_main, new int[]{R.id.text_min_bowling_main, R.id.text_max_bowling_main}));


        filters.add(new AuctionCenterFilter("bowling_variation_min", "SEEKBAR_LEFT", R.id.range_bowling_variation, new int[]{R.id.text_min_bowling_var, R.id.text_max_bowling_var}));

        filters.add(new AuctionCenterFilter("bowling_variation_max", "SEEKBAR_RIGHT", R.id.range_bowling_variation, new int[]{R.id.text_min_bowling_var, R.id.text_max_bowling_var}));


    }

    /**
     * Draws the stored state into the given layout and returns the same view. It also keeps
     * regions and show_region_filter, which fetchAndSaveValuesFromSpinnerFilters later needs to
     * map the region spinner back to an id.
     */
    public View initializeFiltersLayout(final Context context, View view, List<Region> regions, int region_id, boolean show_region_filter) {
        this.show_region_filter = show_region_filter;

        Spinner s = (Spinner) view.findViewById(R.id.auction_sort_by);
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, sort_options_names);
        s.setAdapter(adapter);

        // indexOf finds the request value's position, which is also the display position because
        // both lists are parallel.
        if (sort_by != null && !sort_by.equals("")) {
            s.setSelection(sort_options_values.indexOf(sort_by));
        }

        this.regions = regions;
        this.region_id = region_id;

        Spinner s_region = (Spinner) view.findViewById(R.id.region_spinner);
        // Regions appear in list order, so a spinner position is also an index into this.regions.
        s_region.setAdapter(new ArrayAdapter<Region>(context, android.R.layout.simple_spinner_dropdown_item, this.regions.toArray(new Region[this.regions.size()])));

        // When region_id is 0 or no region has that id, the spinner stays on its first entry.
        if (show_region_filter) {
            if (this.region_id != 0) {
                for (Region r : this.regions) {
                    if (r.id == this.region_id) {
                        s_region.setSelection(this.regions.indexOf(r));
                        break;
                    }
                }
            }
        } else {
            // The spinner is disabled and its container darkened, and taps on the tooltip or
            // container only show a toast; saving the auction form then stores region_id 0.
            s_region.setEnabled(false);
            view.findViewById(R.id.region_help_tooltip).setVisibility(View.VISIBLE);

            view.findViewById(R.id.region_help_tooltip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context, "Sorry! Regions filter is only available to Musketeers.", Toast.LENGTH_SHORT).show();
                }
            });

            view.findViewById(R.id.auction_region_container).setBackgroundColor(Color.parseColor("#33000000"));
            view.findViewById(R.id.auction_region_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context, "Sorry! Regions filter is only available to Musketeers.", Toast.LENGTH_SHORT).show();
                }
            });
        }


        // Relies on list order: a bar's LEFT entry is applied first, and its RIGHT entry then
        // keeps that left index by reading getLeftIndex back from the same bar.
        for (AuctionCenterFilter filter : this.filters) {

            if (filter.type.equals("SEEKBAR_LEFT")) {
                RangeBar rangebar = (RangeBar)view.findViewById(filter.resource_id);


                // -1 marks an unset lower bound; it is replaced with 0 here, so the descriptor
                // itself holds 0 from now on.
                if (filter.seek_left == -1) {
                    filter.seek_left = 0;
                }

                rangebar.setThumbIndices(filter.seek_left, rangebar.getRightIndex());

                // Price labels come from getPriceValue, e.g. index 0 shows "MIN"; skill bars label
                // the index with its primary skill name and the colour ApplicationHelper gives
                // that name.
                if (filter.resource_id == R.id.range_price) {
                    ((TextView) view.findViewById(filter.associated_resource_ids[0])).setText(getPriceValue(filter.seek_left));
                } else {
                    ((TextView) view.findViewById(filter.associated_resource_ids[0])).setText(ApplicationHelper.getPrimarySkillName(filter.seek_left));
                    ((TextView) view.findViewById(filter.associated_resource_ids[0])).setTextColor(Color.parseColor(ApplicationHelper.getPrimarySkillColor(ApplicationHelper.getPrimarySkillName(filter.seek_left))));
                }
            } else if (filter.type.equals("SEEKBAR_RIGHT")) {
                RangeBar rangebar = (RangeBar)view.findViewById(filter.resource_id);

                // An unset upper bound goes to the top index: 19 for the price bar, which
                // getPriceValue shows as "MAX", and 20 for each skill bar.
                if (filter.seek_right == -1) {
                    filter.seek_right = (filter.resource_id == R.id.range_price ? 19 : 20);
                }

                rangebar.setThumbIndices(rangebar.getLeftIndex(), filter.seek_right);

                if (filter.resource_id == R.id.range_price) {
                    ((TextView) view.findViewById(filter.associated_resource_ids[1])).setText(getPriceValue(filter.seek_right));
                } else {
                    ((TextView) view.findViewById(filter.associated_resource_ids[1])).setText(ApplicationHelper.getPrimarySkillName(filter.seek_right));
                    ((TextView) view.findViewById(filter.associated_resource_ids[1])).setTextColor(Color.parseColor(ApplicationHelper.getPrimarySkillColor(ApplicationHelper.getPrimarySkillName(filter.seek_right))));
                }

            } else if (filter.type.equals("TEXTVIEW")) {

                // Every option is drawn grey, then the one at selection_value blue;
                // selection_value must be a valid index into the ids or get throws.
                List<TextView> textviews = new ArrayList<TextView>();

                for(int t: filter.associated_resource_ids) {
                    textviews.add((TextView) view.findViewById(t));
                    view.findViewById(t).setBackgroundColor(Color.parseColor("#676767"));
                }

                textviews.get(filter.selection_value).setBackgroundColor(Color.parseColor("#2673bf"));
            } else if (filter.type.equals("SEEK_BAR")) {
                SeekBar seekbar = (SeekBar)view.findViewById(filter.resource_id);
                TextView value_text = (TextView) view.findViewById(filter.associated_resource_id);
                // Experience labels the progress with a primary skill name, while form and fitness
                // use secondary skill names shifted by one, so progress 0 shows secondary skill 1.
                seekbar.setProgress(filter.selection_value);
                if (filter.resource_id == R.id.experience_seek_bar) {
                    value_text.setText(ApplicationHelper.getPrimarySkillName(seekbar.getProgress()));
                    value_text.setTextColor(Color.parseColor(ApplicationHelper.getPrimarySkillColor(ApplicationHelper.getPrimarySkillName(seekbar.getProgress()))));

                } else {
                    value_text.setText(ApplicationHelper.getSecondarySkillsName(seekbar.getProgress()+1));
                    value_text.setTextColor( Color.parseColor(Player.getSecondarySkillColor(ApplicationHelper.getSecondarySkillsName(seekbar.getProgress()+1))));
                }

            } else if ((filter.type.equals("DIALOG_YRS") || filter.type.equals("DIALOG_DAYS")) && filter.selected_value != null && !filter.selected_value.equals("")) {
                ((TextView) view.findViewById(filter.resource_id)).setText(filter.selected_value);

                // Placeholder text is drawn grey, matching the reset state the dialog listener
                // uses, and a real value blue; dialog filters whose selected_value is null or
                // empty are left as the layout draws them.
                if (filter.selected_value.equals("Yrs") || filter.selected_value.equals("Days")) {
                    ((TextView) view.findViewById(filter.resource_id)).setTextColor(Color.parseColor("#E9E9E9"));
                } else {
                    ((TextView) view.findViewById(filter.resource_id)).setTextColor(Color.parseColor("#2673bf"));
                }

            }
        }

        return view;
    }

    /**
     * Wires the views so choices flow back into the descriptors. TEXTVIEW and dialog filters store
     * their choice on click, which is why fetchAndSaveValuesFromSpinnerFilters does not read them
     * from the views; range and seek bars get listener objects holding the filter and the view or
     * label.
     */
    public View setupFilterListeners(final Context context, View view) {
        for (AuctionCenterFilter filter : this.filters) {
            if (filter.type.equals("SEEKBAR_LEFT") || filter.type.equals("SEEKBAR_RIGHT")) {

                RangeBar rangebar = (RangeBar)view.findViewById(filter.resource_id);

                rangebar.setOnRangeBarChangeListener(new RangeBarChangeListener(filter, view));

            } else if (filter.type.equals("TEXTVIEW")) {

                List<TextView> textviews = new ArrayList<TextView>();

                for (int t : filter.associated_resource_ids) {
                    textviews.add((TextView) view.findViewById(t));
                }
                // index counts ids in array order, so each click handler stores the position of
                // its own view, the same index initializeFiltersLayout highlights.
                int index = 0;

                for (int t : filter.associated_resource_ids) {
                    // Final copies made per iteration, so each anonymous listener captures its own
                    // position, this filter's list of views and the filter itself.
                    final int i = index;
                    final List<TextView> tvs = textviews;
                    final AuctionCenterFilter f = filter;
                    view.findViewById(t).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Clears every option first so only one stays highlighted.
                            for (TextView tv : tvs) {
                                tv.setBackgroundColor(Color.parseColor("#676767"));
                            }

                            tvs.get(i).setBackgroundColor(Color.parseColor("#2673bf"));

                            f.selection_value = i;
                        }
                    });

                    index++;
                }
            } else if (filter.type.equals("DIALOG_YRS")) {
                // The dialog lists f.selection_values; the chosen entry is shown on this text view
                // and stored on the filter.
                final TextView text = (TextView) view.findViewById(filter.resource_id);
                final AuctionCenterFilter f = filter;
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CharSequence[] items = f.selection_values;

                        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(f.dialog_name);
                        builder.setNegativeButton(
                                "Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                }
                        );
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {

                                // Item 0 resets the view to the "Yrs" placeholder in grey; any
                                // other item shows its text in blue.
                                if (item == 0) {
                                    text.setText("Yrs");
                                    text.setTextColor(Color.parseColor("#E9E9E9"));
                                } else {
                                    text.setText(f.selection_values[item].toString());
                                    text.setTextColor(Color.parseColor("#2673bf"));
                                }

                                // Stored for every item, item 0 included, so getFiltersAsParamsMap
                                // sends "-1" for item 0 only when that entry's text equals "Yrs".
                                f.selected_value = f.selection_values[item].toString();
                            }
                        });

                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                });

            } else if (filter.type.equals("DIALOG_DAYS")) {
                // Same dialog flow as DIALOG_YRS, with "Days" as the placeholder.
                final TextView text = (TextView) view.findViewById(filter.resource_id);
                final AuctionCenterFilter f = filter;
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CharSequence[] items = f.selection_values;

                        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(f.dialog_name);
                        builder.setNegativeButton(
                                "Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                }
                        );
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {

                                if (item == 0) {
                                    text.setText("Days");
                                    text.setTextColor(Color.parseColor("#E9E9E9"));
                                } else {
                                    text.setText(f.selection_values[item].toString());
                                    text.setTextColor(Color.parseColor("#2673bf"));
                                }

                                // As in the years dialog, item 0's own text is stored, and "-1" is
                                // sent later only if that text equals "Days".
                                f.selected_value = f.selection_values[item].toString();
                            }
                        });

                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                });
            } else if (filter.type.equals("SEEK_BAR")) {
                SeekBar seekbar = (SeekBar)view.findViewById(filter.resource_id);
                TextView value_text = (TextView) view.findViewById(filter.associated_resource_id);

                // The listener gets the value label so it can update the text as the bar moves.
                seekbar.setOnSeekBarChangeListener(new SeekBarChangeListener(filter, value_text));
            }
        }

        return view;
    }

    /**
     * Copies current view positions into the descriptors; it must run before
     * getFiltersAsParamsMap, which reads only the descriptors. TEXTVIEW and dialog filters are
     * skipped because their click handlers have already stored the choice.
     */
    public void fetchAndSaveValuesFromSpinnerFilters(View view, boolean is_transfer_criteria_form) {
        // The transfer-criteria form skips the sort and region spinners, so sort_by and region_id
        // keep their previous values there.
        if (!is_transfer_criteria_form) {
            Spinner s = (Spinner) view.findViewById(R.id.auction_sort_by);
            sort_by = this.sort_options_values.get(s.getSelectedItemPosition());

            if (this.show_region_filter) {
                Spinner s_region = (Spinner) view.findViewById(R.id.region_spinner);
                // The spinner position indexes regions directly, relying on the adapter built in
                // initializeFiltersLayout from this same list.
                region_id = regions.get(s_region.getSelectedItemPosition()).id;
            } else {
                region_id = 0;
            }
        }

        // Each bar is read once per entry: the LEFT entry stores the left index and the RIGHT
        // entry the right index of the shared RangeBar.
        for (AuctionCenterFilter filter : this.filters) {
            if (filter.type.equals("SEEKBAR_LEFT")) {
                filter.seek_left = ((RangeBar)view.findViewById(filter.resource_id)).getLeftIndex();
            } else if (filter.type.equals("SEEKBAR_RIGHT")) {
                filter.seek_right = ((RangeBar)view.findViewById(filter.resource_id)).getRightIndex();
            } else if (filter.type.equals("SEEK_BAR")) {
                filter.selection_value = ((SeekBar)view.findViewById(filter.resource_id)).getProgress();
            }
        }
    }

    /**
     * Builds request parameters from stored state only, touching no views. Each key is the prefix
     * plus the filter name in brackets, e.g. "filters[fielding_min]".
     */
    public Map<String,String> getFiltersAsParamsMap(boolean isTransferCriteria) {
        Map<String, String> params = new HashMap<String,String>();

        String name = "filters";

        // Sort and region are sent only for the auction search; the transfer form uses the
        // "FavoriteTransferCriteria" prefix and leaves both out.
        if (! isTransferCriteria) {
            params.put("sort_skill", this.sort_by);
            params.put("region_id", this.region_id + "");
        } else {
            name = "FavoriteTransferCriteria";
        }

        for (AuctionCenterFilter filter : this.filters) {
            if (filter.type.equals("SEEKBAR_LEFT")) {
                // -1 means the bound was never set, so it is left out of the map.
                if (filter.seek_left != -1) {
                    if (filter.resource_id == R.id.range_price) {

                        // Both ends of the price scale are sent as "-1", meaning no lower bound;
                        // left index 3, for example, is sent as getPriceValue(3), the formatted
                        // 3,000,000.
                        if (filter.seek_left == 0 || filter.seek_left == 19) {
                            params.put(name + "[" + filter.name + "]", "-1");
                        } else {
                            params.put(name + "[" + filter.name + "]", getPriceValue(filter.seek_left));
                        }
                    } else if (filter.resource_id != R.id.range_price) {
                        params.put(name + "[" + filter.name + "]", filter.seek_left + "");
                    }

                }
            } else if (filter.type.equals("SEEKBAR_RIGHT")) {

                if (filter.seek_right != -1) {
                    if (filter.resource_id == R.id.range_price) {
                        // Top index 19 ("MAX") is sent as "-1", index 0 as "0", and anything
                        // between as its formatted price, e.g. 12 gives (12-8)*5,000,000 =
                        // 20,000,000.
                        if (filter.seek_right == 19) {
                            params.put(name + "[" + filter.name + "]", "-1");
                        } else if (filter.seek_right == 0)  {
                            params.put(name + "[" + filter.name + "]", 0 + "");
                        } else {
                            params.put(name + "[" + filter.name + "]", getPriceValue(filter.seek_right));
                        }
                    } else if (filter.resource_id != R.id.range_price) {
                        // Skill bars send the raw index, e.g. a right thumb at 14 gives "14".
                        params.put(name + "[" + filter.name + "]", filter.seek_right + "");
                    }
                }
            } else if (filter.type.equals("TEXTVIEW")) {
                // Sent as the option index, 0 being the first view in the filter's id array.
                params.put(name + "[" + filter.name + "]", filter.selection_value+"");
            } else if ((filter.type.equals("DIALOG_YRS") || filter.type.equals("DIALOG_DAYS")) && filter.selected_value != null &&
                       ! filter.selected_value.equals("Yrs") && ! filter.selected_value.equals("Days")) {
                // A real dialog choice is sent as the chosen entry's text; null or a placeholder
                // falls through to the next branch and becomes "-1".
                params.put(name + "[" + filter.name + "]", filter.selected_value);
            } else if (filter.type.equals("DIALOG_YRS") || filter.type.equals("DIALOG_DAYS")) {
                params.put(name + "[" + filter.name + "]", "-1");
            } else if (filter.type.equals("SEEK_BAR")) {
                // Sent as raw progress, without the +1 shift used for the secondary skill labels.
                params.put(name + "[" + filter.name + "]", filter.selection_value + "");

            }
        }

        return params;
    }

    /**
     * Loads saved criteria into the descriptors, or defaults when reset is true; no views are
     * touched, so initializeFiltersLayout must run afterwards to show the result. Negative saved
     * values count as unset and get the same defaults as reset.
     */
    public void setupTransferGuruFiltersSelections(FavoriteTransferCriteria transferCriteria, boolean reset) {
        for (AuctionCenterFilter filter : this.filters) {
            if (filter.type.equals("SEEKBAR_LEFT")) {

                switch (filter.name) {
                    case "active_price_min":
                        // Price bounds go through getDefaultPriceValue to turn a saved amount into
                        // a slider index.
                        filter.seek_left = reset?0:getDefaultPriceValue(transferCriteria.active_price_min, true);
                        break;
                    case "wicket_keeper_min":
                        // Lower skill bounds clamp negatives to 0, the left end of the bar.
                        filter.seek_left = reset?0:(transferCriteria.wicket_keeper_min < 0 ? 0 : transferCriteria.wicket_keeper_min);
                        break;
                    case "fielding_min":
                        filter.seek_left = reset?0:(transferCriteria.fielding_min < 0 ? 0 : transferCriteria.fielding_min);
                        break;
                    case "bowling_main_min":
                        filter.seek_left = reset?0:(transferCriteria.bowling_main_min < 0 ? 0 : transferCriteria.bowling_main_min);
                        break;
                    case "batting_seam_min":
                        filter.seek_left = reset?0:(transferCriteria.batting_seam_min < 0 ? 0 : transferCriteria.batting_seam_min);
                        break;
                    case "batting_spin_min":
                        filter.seek_left = reset?0:(transferCriteria.batting_spin_min < 0 ? 0 : transferCriteria.batting_spin_min);
                        break;
                    case "bowling_variation_min":
                        filter.seek_left = reset?0:(transferCriteria.bowling_variation_min < 0 ? 0 : transferCriteria.bowling_variation_min);
                        break;
                }
            } else if (filter.type.equals("SEEKBAR_RIGHT")) {

                switch (filter.name) {
                    case "active_price_max":
                        // Reset gives 19, the "MAX" end; otherwise the saved maximum amount is
                        // turned into an index.
                        filter.seek_right = reset?19:getDefaultPriceValue(transferCriteria.active_price_max, false);
                        break;
                    case "wicket_keeper_max":
                        // Unset or reset upper skill bounds go to 20, the same top index
                        // initializeFiltersLayout uses.
                        filter.seek_right = reset?20:(transferCriteria.wicket_keeper_max < 0 ? 20 : transferCriteria.wicket_keeper_max);
                        break;
                    case "fielding_max":
                        filter.seek_right = reset?20:(transferCriteria.fielding_max < 0 ? 20 : transferCriteria.fielding_max);
                        break;
                    case "bowling_main_max":
                        filter.seek_right = reset?20:(transferCriteria.bowling_main_max < 0 ? 20 : transferCriteria.bowling_main_max);
                        break;
                    case "batting_seam_max":
                        filter.seek_right = reset?20:(transferCriteria.batting_seam_max < 0 ? 20 : transferCriteria.batting_seam_max);
                        break;
                    case "batting_spin_max":
                        filter.seek_right = reset?20:(transferCriteria.batting_spin_max < 0 ? 20 : transferCriteria.batting_spin_max);
                        break;
                    case "bowling_variation_max":
                        filter.seek_right = reset?20:(transferCriteria.bowling_variation_max < 0 ? 20 : transferCriteria.bowling_variation_max);
                        break;
                }
            } else if (filter.type.equals("TEXTVIEW")) {
                switch (filter.name) {
                    case "bowling_style":
                        // The saved style is shifted by one past the first option at index 0:
                        // saved 0 becomes 1, saved 1 becomes 2, and anything else, such as -1,
                        // becomes 0.
                        filter.selection_value = (reset?0:(transferCriteria.bowling_style + 1 == 1 || transferCriteria.bowling_style + 1 == 2 ? transferCriteria.bowling_style + 1 : 0));
                        break;
                    case "batting_style":
                        filter.selection_value = (reset?0:(transferCriteria.batting_style + 1 == 1 || transferCriteria.batting_style + 1 == 2 ? transferCriteria.batting_style + 1 : 0));
                        break;
                }
            } else if (filter.type.equals("DIALOG_YRS")) {
                switch (filter.name) {
                    case "age_min":
                        // Negative ages become the placeholder, which getFiltersAsParamsMap sends
                        // as "-1"; a saved 24 is stored as the text "24".
                        filter.selected_value = reset?"Yrs":(transferCriteria.age_min < 0 ? "Yrs" : transferCriteria.age_min + "");
                        break;
                    case "age_max":
                        filter.selected_value = reset?"Yrs":(transferCriteria.age_max < 0 ? "Yrs" : transferCriteria.age_max + "");
                        break;
                }
            } else if (filter.type.equals("DIALOG_DAYS")) {
                switch (filter.name) {
                    case "age_days_min":
                        // Same rule with the "Days" placeholder; a saved 0 is kept as the text
                        // "0", since only negatives count as unset.
                        filter.selected_value = reset?"Days":(transferCriteria.age_days_min < 0 ? "Days" : transferCriteria.age_days_min + "");
                        break;
                    case "age_days_max":
                        filter.selected_value = reset?"Days":(transferCriteria.age_days_max < 0 ? "Days" : transferCriteria.age_days_max + "");
                        break;
                }
            } else if (filter.type.equals("SEEK_BAR")) {
                switch (filter.name) {
                    case "fitness_min":
                        // Negative minimums become progress 0.
                        filter.selection_value = (reset?0:(transferCriteria.fitness_min < 0 ? 0 : transferCriteria.fitness_min));
                        break;
                    case "form_min":
                        filter.selection_value = (reset?0:(transferCriteria.form_min < 0 ? 0 : transferCriteria.form_min));
                        break;
                    case "experience_min":
                        filter.selection_value = (reset?0:(transferCriteria.experience_min < 0 ? 0 : transferCriteria.experience_min));
                        break;
                }
            }
        }
    }

    // Price slider index: 0 is MIN, 1-10 are steps of one million, 11-18 steps of five million, 19 is MAX
    public String getPriceValue(int priceIndex) {
        // Worked: 0 gives "MIN", 7 gives 7,000,000, 10 gives 10,000,000, 11 gives (11-8)*5,000,000
        // = 15,000,000, 18 gives 50,000,000, and 19 or more gives "MAX". Amounts are formatted by
        // ApplicationHelper.formatNumber.
        return priceIndex == 0? "MIN" : (priceIndex <= 10? ApplicationHelper.formatNumber(priceIndex*1000000) : (priceIndex < 19? ApplicationHelper.formatNumber((priceIndex-8)*5000000) : "MAX"));
    }

    /**
     * Turns a saved amount back into a price slider index, the reverse of getPriceValue, for the
     * lower bound when isMin is true and the upper bound otherwise.
     */
    public int getDefaultPriceValue(int price, boolean isMin) {
        // A lower bound of zero or less skips to the end and returns 0, the "MIN" index; upper
        // bounds always enter this branch.
        if (price>0 || ! isMin) {
            // A negative upper bound means unset and maps to 19, "MAX", while an upper bound of
            // zero maps to index 0.
            if (price<0 && !isMin) {
                return 19;
            }
            if (price == 0 && ! isMin) {
                return 0;
            }
            // Integer division rounds amounts between steps down: 7,500,000 gives 7, and
            // 30,000,000 gives 30,000,000/5,000,000 + 8 = 14, matching getPriceValue(14);
            // 50,000,000 or more gives 19.
            return price <= 10000000? price/1000000 : (price < 50000000 ? price/5000000 + 8: 19);
        }
        // Reached only for a lower bound of zero or less, which maps to the "MIN" end.
        return 0;
    }


}
