/*
 * Loads the team's finance data from the API, turns it into models with Gson, and builds a two-tab
 * page. The first tab shows the balance, the salary, a paged table of finance logs and any active
 * transfer statements; the second tab shows the FAQ and is built the first time it is selected.
 * onCreate starts the request, and handleData either sets up the tabs and calls render or shows a
 * locked page. Scrolling on the first tab calls loadMore, which uses the loading_more flag so only
 * one page request runs at a time. Each new page is appended to finances.finance_logs, and that
 * list's size is the offset for the next page.
 */
package com.evrira;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.FaqHelper;
import com.evrira.models.ActiveFinancialStatement;
import com.evrira.models.FinanceLog;
import com.evrira.models.Finances;
import com.evrira.models.Team;
import com.evrira.views.ObservableScrollView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import it.sephiroth.android.library.tooltip.TooltipManager;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import com.google.gson.reflect.TypeToken;

public class TeamFinancesActivity extends BaseActivity {
    public Team team;
    public Finances finances;
    /**
     * Filled by handleData from the "active_statements" key; render calls size() on it to decide
     * whether the transfers table is shown.
     */
    public List<ActiveFinancialStatement> active_statements;
    /**
     * True while a page of logs is being fetched; both the success path (handleMoreFinanceLogs)
     * and the failure callback reset it.
     */
    public Boolean loading_more = false;
    public SharedPreferences sharedPref;
    public PopupWindow popupWindow;
    /**
     * Drawable name worked out in onCreate from the stored "natasha_image_type" preference, which
     * defaults to "NON_BLONDE"; showFirstTimePopup looks the image up by this name.
     */
    public String natasha_file_name = "";
    private Bitmap greedy_image;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // Both fields are set before super.onCreate runs; tabs are not created here but in
        // handleData, which calls initiateTabs once titles and weights are known.
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        intiate_tabs = false;
        super.onCreate(savedInstanceState);
        sharedPref = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
        natasha_file_name = ApplicationHelper.getNatashaFileName(sharedPref.getString("natasha_image_type", "NON_BLONDE"), "mail");

            final TeamFinancesActivity that = this;
            // On failure only a toast is shown, so the page gets no tabs or content from this
            // request.
            application.getApiService().getTeamFinances(new Callback<JsonObject>() {
                @Override
                public void success(JsonObject respObj, Response response) {
                    that.handleData(respObj);
                }

                @Override
                public void failure(RetrofitError e) {
                    Toast.makeText(that.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                }
            });

    }

    /**
     * processServerResponse runs for every response before the status is checked; any status other
     * than SUCCESS or PAGE_LOCKED adds nothing to the page.
     */
    public void handleData(JsonObject responseObj){
        processServerResponse(responseObj,true,null);
        if(responseObj.get("status").getAsString().equals("SUCCESS")){
            team = new Gson().fromJson(responseObj.get("team"), Team.class);
            finances = new Gson().fromJson(responseObj.get("finances"), Finances.class);

            // A TypeToken keeps the generic element type, so Gson builds ActiveFinancialStatement
            // objects rather than plain maps.
            Type type = new TypeToken<List<ActiveFinancialStatement>>(){}.getType();
            active_statements = new Gson().fromJson(responseObj.get("active_statements"), type);


            // Tab index 1 is the FAQ; headerHelpButtonTriggerFAQ(1) and onPageSelected depend on
            // that index. Titles and weights are set before initiateTabs, and render comes after
            // it because render reads tab_views.get(0).
            tab_titles = Arrays.asList("Overview", "FAQ");
            headerHelpButtonTriggerFAQ(1);
            tab_weights = Arrays.asList(1,1);
            initiateTabs();
            render();
        }else if(responseObj.get("status").getAsString().equals("PAGE_LOCKED")){
            renderLockedpage("Finances",responseObj.get("allowed_on_level").getAsInt(),"Finances");
            headerTooltip("This page shows your current balance and a balance sheet of your recent financial activities. Weekly Finances are updated at 9 AM every Friday. Division Sponsorship Amount is received every Saturday at 2 PM.");
        }
    }

    public void render(){
        final TeamFinancesActivity that = this;
        LinearLayout container = (LinearLayout) tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        container.findViewById(R.id.initial_loader).setVisibility(View.GONE);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without attaching, so the whole page is filled in first and added to the
        // container only at the end of render.
        View page = inflater.inflate(R.layout.activity_team_finances, container, false);

        ((TextView)page.findViewById(R.id.current_balance_amount)).setText( getCurrentUserCurrencyString() +  ApplicationHelper.formatNumber(finances.current_balance));
        ((TextView)page.findViewById(R.id.total_salary_amount)).setText(getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(finances.total_salary));

        LayoutInflater header_inflater = getLayoutInflater();
        LinearLayout header_view = (LinearLayout) page.findViewById(R.id.finance_log_table);
        // With attachToRoot true, inflate returns the parent (the log table itself). findViewById
        // then finds the header row's views because that row is the table's first child; this must
        // happen before renderFinanceLogs adds rows with the same ids.
        LinearLayout header_content = (LinearLayout) header_inflater.inflate(R.layout.finance_log_table_header_row, header_view, true);
        ((TextView) header_content.findViewById(R.id.finance_log_info)).setText("Transaction");
        ((TextView) header_content.findViewById(R.id.finance_log_expense_income)).setText("+ / -");
        ((TextView) header_content.findViewById(R.id.finance_log_current_balance)).setText("Balance");

        // Adds the first batch of logs under the header row.
        renderFinanceLogs(page, finances.finance_logs);

        // Render Active Statements
        if(active_statements.size() > 0){

            ((TextView)page.findViewById(R.id.current_balance_label)).setText("Current Balance (after transfers): ");

            // Same approach as the log header: the header row is inflated into the transfers table
            // before any statement rows are added.
            LinearLayout active_statements_view = (LinearLayout) page.findViewById(R.id.active_transfers_table);
            LayoutInflater activeStatements_header_inflator = getLayoutInflater();
            LinearLayout activeStatements_header_content = (LinearLayout) activeStatements_header_inflator.inflate(R.layout.finance_log_table_header_row, active_statements_view, true);
            ((TextView) activeStatements_header_content.findViewById(R.id.finance_log_info)).setText("Active Transfers");
            ((TextView) activeStatements_header_content.findViewById(R.id.finance_log_expense_income)).setText("Deadline");
            ((TextView) activeStatements_header_content.findViewById(R.id.finance_log_current_balance)).setText("+ / -");

            // Counting from 1 makes the first row odd, so it gets the alternate dark background;
            // rows 2, 4, 6 get the legibility background.
            int ix = 1;
            for(final ActiveFinancialStatement statement : active_statements){
                LayoutInflater inflater1 = getLayoutInflater();
                LinearLayout table = (LinearLayout) inflater1.inflate(R.layout.finance_log_table_row_item, active_statements_view, false);

                ((TextView) table.findViewById(R.id.finance_log_info)).setText(statement.player_name);
                ((TextView) table.findViewById(R.id.finance_log_date)).setText(statement.prefix);

                // A zero amount keeps the layout's default colour; only negative (red) and
                // positive (green) amounts are recoloured.
                if(statement.amount < 0){
                    ((TextView) table.findViewById(R.id.finance_log_current_balance)).setTextColor(Color.parseColor("#ff4c4c"));
                }
                if(statement.amount > 0){
                    ((TextView) table.findViewById(R.id.finance_log_current_balance)).setTextColor(Color.parseColor("#00b259"));
                }
                ((TextView) table.findViewById(R.id.finance_log_current_balance)).setText(ApplicationHelper.formatNumber(statement.amount));



                ((TextView) table.findViewById(R.id.finance_log_expense_income)).setText(statement.getDate());

                // Tapping a transfer row opens that player; the loop variable is final, so each
                // listener keeps its own statement.
                table.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        that.gotoPlayer(statement.player_id);
                    }
                });

                // Padding is read before the background is set and put back afterwards, because on
                // Android setting a background drawable can replace the view's padding with the
                // drawable's own.
                int left = table.getPaddingLeft();
                int top = table.getPaddingTop();

                Boolean isEvenNumber = ix % 2 == 0;
                if(isEvenNumber){
                    table.setBackgroundResource(R.drawable.legibility_content_black);
                } else {
                    table.setBackgroundResource(R.drawable.default_table_dark_row_background_alternate);
                }

                table.setPadding(left,top,left,top);
                active_statements_view.addView(table);

                ix++;
            }

            // The transfers table is only made visible when there is at least one statement.
            active_statements_view.setVisibility(View.VISIBLE);
        }


        // Opens manual category 6, the same category id the FAQ tab uses, at question 15.
        page.findViewById(R.id.question_link).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Intent newIntent = new Intent(that, GameManualCategoryActivity.class);
                newIntent.putExtra("game_manual_category_id", 6);
                newIntent.putExtra("question_id", 15);
                that.startActivity(newIntent);
            }
        });

        renderNewPageHeader("Finances");



        // The tutorial is only considered when user data is present and the user id is at least
        // 150320. The preference flag is written only when "Okay" is pressed, so until then the
        // popup reappears every time render runs.
        if (authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.user_id >= 150320) {
            Boolean shown_already = getSharedPreferences("com.evrira", Context.MODE_PRIVATE).getBoolean("finances_first_time_popup_shown",false);
            if(!shown_already){
                this.showFirstTimePopup();
            }
        }

        container.addView(page);
        // The page is attached to the container before renderGreedyBubble looks up the finances
        // container in tab 0's view.
        renderGreedyBubble(tab_views.get(0).findViewById(R.id.team_finances_container));

    }


    /**
     * Appends one row per log to the finance_log_table found under the given view. render passes
     * the new page, and handleMoreFinanceLogs passes the tab view. ix restarts at 1 on each call,
     * so row shading is counted within each batch.
     */
    public void renderFinanceLogs(View page, List<FinanceLog> finance_logs){
        int ix = 1;
        LinearLayout table_view = (LinearLayout) page.findViewById(R.id.finance_log_table);
        for(FinanceLog financeLog : finance_logs){

            LayoutInflater inflater1 = getLayoutInflater();
            LinearLayout table = (LinearLayout) inflater1.inflate(R.layout.finance_log_table_row_item, table_view, false);

            ((TextView) table.findViewById(R.id.finance_log_info)).setText(Html.fromHtml(financeLog.display_info));
            ((TextView) table.findViewById(R.id.finance_log_date)).setText(financeLog.getDate());

                // The bid-info icon and its tooltip are only enabled on logs flagged with
                // received_auction_less_value.
                if(financeLog.received_auction_less_value){
                    ((ImageView)table.findViewById(R.id.bid_info_tooltip)).setVisibility(View.VISIBLE);

                    ((ImageView)table.findViewById(R.id.bid_info_tooltip)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showTooltip(view, "Amount received could be less than the highest bid due to the player being a scout with bid above 1.5 RSP or player receiving more than the Market Price for it", TooltipManager.Gravity.TOP);
                        }
                    });
                }


            // Credits are shown red and debits green; a log that is neither keeps the default
            // colour. The running balance column is always green.
            if(financeLog.isCredit()){
                ((TextView) table.findViewById(R.id.finance_log_expense_income)).setTextColor(Color.parseColor("#ff4c4c"));
            }
            if(financeLog.isDebit()){
                ((TextView) table.findViewById(R.id.finance_log_expense_income)).setTextColor(Color.parseColor("#00b259"));
            }
            ((TextView) table.findViewById(R.id.finance_log_expense_income)).setText(ApplicationHelper.formatNumber(financeLog.amount));

            ((TextView) table.findViewById(R.id.finance_log_current_balance)).setText(ApplicationHelper.formatNumber(financeLog.current_balance));
            ((TextView) table.findViewById(R.id.finance_log_current_balance)).setTextColor(Color.parseColor("#00b259"));

            int left = table.getPaddingLeft();
            int top = table.getPaddingTop();

            Boolean isEvenNumber = ix % 2 == 0;
            if(isEvenNumber){
                table.setBackgroundResource(R.drawable.legibility_content_black);
            } else {
                table.setBackgroundResource(R.drawable.default_table_dark_row_background_alternate);
            }

            table.setPadding(left,top,left,top);
            table_view.addView(table);

            ix++;
        }
    }



    @Override
    public void onDownMotionEvent(ObservableScrollView scrollView){
        // When the content is exactly as tall as the scroll view (it fits without scrolling), a
        // touch-down on the first tab is enough to ask for more logs.
        if( scrollView.getChildAt(0).getHeight() == scrollView.getHeight() && tabs_pager.getCurrentItem() == 0){
            loadMore(tab_views.get(tabs_pager.getCurrentItem()));
        }
    }

    @Override
    public void onScrollEnded(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // loadMore's own checks keep repeated scroll-end events from starting duplicate requests.
        if(tabs_pager.getCurrentItem() == 0){
            loadMore(tab_views.get(tabs_pager.getCurrentItem()));
        }
    }



    /**
     * Relies on finances having been loaded by handleData. The offset is the number of logs
     * already held: with 20 logs loaded, the request asks for logs starting at offset 20.
     */
    public void loadMore(final View view){
        if(finances.has_more_logs && loading_more == false){
            this.loading_more = true;
            view.findViewById(R.id.initial_loader).setVisibility(View.VISIBLE);
            final TeamFinancesActivity that = this;
            application.getApiService().getTeamFinanceLogs(finances.finance_logs.size(), new Callback<JsonObject>() {
                @Override
                public void success(JsonObject respObj, Response response) {
                    that.handleMoreFinanceLogs(respObj, view);
                }
                @Override
                public void failure(RetrofitError e) {
                    that.loading_more = false;
                    view.findViewById(R.id.initial_loader).setVisibility(View.GONE);
                    Toast.makeText(that.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * New logs go into the model, so the next offset grows, but only the new batch is drawn, below
     * the rows already shown. has_more_logs comes from this response, and the flag and loader are
     * reset whatever the status.
     */
    final void handleMoreFinanceLogs(JsonObject responseObj, View view){
        processServerResponse(responseObj,true,null);
        if(responseObj.get("status").getAsString().equals("SUCCESS")){
            Type finance_logs_type = new TypeToken<List<FinanceLog>>(){}.getType();
            List<FinanceLog> more_finance_logs = new Gson().fromJson(responseObj.get("finance_logs"), finance_logs_type);
            for(FinanceLog more_finance_log : more_finance_logs){
                finances.finance_logs.add(more_finance_log);
            }
            finances.has_more_logs = responseObj.get("has_more_logs").getAsBoolean();
            renderFinanceLogs(view, more_finance_logs);
        }
        this.loading_more = false;
        view.findViewById(R.id.initial_loader).setVisibility(View.GONE);
    }


    /**
     * Shows a full-screen, focusable tutorial popup whose image is looked up by the drawable name
     * chosen in onCreate.
     */
    public void showFirstTimePopup(){
        LinearLayout tabContent = (LinearLayout) getLayoutInflater().inflate(R.layout.tutorial_full_screen_help_layout, null, false);
        ImageView natasha_image = (ImageView) tabContent.findViewById(R.id.natasha);
        natasha_image.setImageResource(getResources().getIdentifier(natasha_file_name, "drawable", getPackageName()));
        popupWindow = new PopupWindow(tabContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        String message;
        message = "Boss, managing the finances is one of the most crucial aspects of running a Club. Keep an eye on our weekly expenditure to ensure that the club is profitable.";

        ((TextView)tabContent.findViewById(R.id.tutorial_full_screen_help_message)).setText(message);
        ((TextView)tabContent.findViewById(R.id.tutorial_full_screen_close_button)).setText("Okay");
        tabContent.findViewById(R.id.tutorial_full_screen_close_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Persists the shown flag with apply, which writes asynchronously; render checks
                // this flag before showing the popup again.
                getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putBoolean("finances_first_time_popup_shown", true).apply();
            }
        });

        // Anchored on the window's decor view and centred, so it covers the whole activity.
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }




    @Override
    public void onPageSelected(int pos){
        super.onPageSelected(pos);
        // The FAQ tab is built only the first time it is selected. Marking it rendered stops later
        // selections from adding a second copy to the container.
        if(tab_pages_is_rendered.get(pos) == false){
            if(pos == 1){//FAQ Tab
                LinearLayout container = (LinearLayout) tab_views.get(pos).findViewById(R.id.scrollview_tab_content_box);
                FaqHelper.renderFaqTab(container,this,6);
                tab_pages_is_rendered.set(pos, true);
            }
        }
    }


}
