/*
 * Builds a three-tab FAQ screen of collapsible question-and-answer rows. onCreate sets the tab
 * titles and weights before calling the base onCreate, logs the visit, and fills the first tab at
 * once. The other two tabs are filled lazily: onPageSelected checks tab_pages_is_rendered and
 * calls renderFeaturesTab or renderTournamentsTab the first time their page is shown. Every tab
 * follows the same path: take the tab's content box from tab_views, drop its loader view, inflate
 * a faq_tab container, add rows through renderQuestion, then attach the container. Rows built with
 * an Intent get a link button that starts that activity.
 */
package com.evrira;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

public class FAQActivity extends BaseActivity{
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	//Boilerplate
    	inflator_layout_resource = R.layout.tabbed_page_inflator;
    	// The three titles match tab positions 0, 1 and 2, which renderGeneralTab,
    	// renderFeaturesTab and renderTournamentsTab use as indexes into tab_views and
    	// tab_pages_is_rendered.
    	tab_titles = Arrays.asList("General", "Features", "Tournaments");
    	// Holds one entry per title, in title order.
    	tab_weights = Arrays.asList(4, 5, 6);
    	// Runs only after the layout resource and both lists are assigned, so any use of them
    	// inside the base onCreate sees these values. renderGeneralTab, called below, indexes
    	// tab_views as soon as this returns, so the tab views need to exist by then.
    	super.onCreate(savedInstanceState);
    	
    	//Render top-level UI
    	renderNewPageHeader("FAQ");
    	// Records the visit through the inherited logEventOnServer under the FAQ_PAGE_VISIT event
    	// name.
    	logEventOnServer("FAQ_PAGE_VISIT");
    	
    	// Only the first tab is filled here; tabs 1 and 2 wait for onPageSelected.
    	renderGeneralTab();
    	
    }
	
	/**
	 * Fills tab 0 and marks it rendered. It is the only render method that sets its own flag,
	 * because onPageSelected has no branch for position 0.
	 */
	public void renderGeneralTab(){
		// Each tab view holds a scrollview_tab_content_box LinearLayout that receives the FAQ
		// container.
		LinearLayout tab_content_box = (LinearLayout) tab_views
				.get(0).findViewById(R.id.scrollview_tab_content_box);
		// The loader placeholder is taken out before content is added, so only the FAQ list
		// remains in the box.
		tab_content_box.removeView(tab_content_box.findViewById(
				R.id.initial_loader));
		// Inflated with attachToRoot false: the content box supplies layout parameters, but the
		// container is attached only by the addView call after all rows are added.
		LinearLayout faq_tab = (LinearLayout) getLayoutInflater().inflate(
				R.layout.faq_tab, tab_content_box, false);
		renderQuestion(faq_tab, "What is Evrira?", "Ever Dreamt of Owning and Managing a Cricket Team like SRK or Preity Zinta?<br />Evrira let's you have all the fun for FREE!");
		// Passing an Intent gives this row a link button; here it opens GameManualActivity with
		// the default_section extra set to finances.
		renderQuestion(faq_tab, "How do I improve my finances?", "1. Easiest way is to win matches. You get money for every league match win.<br />2. Expand your stadium. This can be done after you increase your manager reputation to .Please read the Game manual to know more about the Manager reputation.<br />3. Participate in U20 Cups where you get money for participation and also special prize money  for winning every match.<br />4. Sell the players for a good bargain. At the right transfer window. This is where you need to strategize and sell at the right time where there is higher demand of players.<br />There are other ways to make money also. Visit the game manual and also the forum to get more help.",
				new Intent(this, GameManualActivity.class).putExtra("default_section", "finances"));
		renderQuestion(faq_tab, "How do I change my team name?", "You can change your team name during the season break by clicking on the settings option by clicking on the more button.");
		renderQuestion(faq_tab, "How many teams can I have in Evrira?", "You can have only one team in Evrira. We will fine you and ban you if we find that you have more than one team.");
		renderQuestion(faq_tab, "How do I invite more friends?", "You can invite more friends via Facebook, Gmail, Twitter or Whatsapp. Click more on the bottom menu and click invite friends.");
		renderQuestion(faq_tab, "What are the Benefits of inviting more friends?", "You receive 100 Fans each for the first 5 invitees of yours which join Evrira. Remember, more Fans lead to more ticket sales every home match, which in turn lead to more money!<br /><br />" +
				"<strong>Manager Reputation Points:</strong><br />" +
				"You receive 10 MRP everytime a person joins Evrira via your invite.<br />" +
				"You receive another 30 MRP when he completes the tutorial and 10 more MRP everytime any of your invitees jump up a level in reputation. As your invitees gain reputation in the game, you gain reputation as their mentor as well.<br />" +
				"What more, any person who joins Evrira using any link that you may have shared over social media is considered as your invitee as well.");
		renderQuestion(faq_tab, "From where do I change the players for my match and the lineup?", "Click on May Team -> Click on Matches -> Scroll down to the match you want to select your players for. Click on Set Lineup. In the next page, go set your match order.");
		renderQuestion(faq_tab, "How do I Change my Fb id?", "It is not common that users change their Fb Id linked with the Evrira account. In future, we may build a functionality that will allow you to change your Fb id associated with your Evrira account.<br />" +
				"Hence at present please login with your email id associated with your Fb account.");
		renderQuestion(faq_tab, "How to change my stadium name/add seats/Remove seats?", "You can change your stadium name by clicking on stadium icon under my team. And on the page, under renovation tab, you can change your stadium, add seats and remove seats.<br />Your stadium construction will take 8 days for completion.");
		renderQuestion(faq_tab, "How to switch my League?", "You can switch your league in the season break by gifting credits to the team you want to switch with in some other league.");
		renderQuestion(faq_tab, "How do I Change my username?", "You can change your user name  by clicking on the settings option by clicking on more on the bottom menu.");
		renderQuestion(faq_tab, "How do I get more fans and how are they beneficial?", "You receive 100 Fans each for the first 5 invitees of yours which join Evrira. Remember, more Fans lead to more ticket sales every home match, which in turn lead to more money!");
		// The link button on this row starts MusketeerViewActivity.
		renderQuestion(faq_tab, "What can I do with credits/muskie?", "Credit\' is a paid unit of currency in Evrira. You can use a credit to play two types of special matches:<br /><b>1) Exhibition Match</b><br />This is similar to a friendly match but without the \'Tuesday only\' restriction, you can send a challenge request to another user and play the match at a pre-defined time and on a pitch type of your choice. Goto any team page and you will see a link \'Exhibition match\'.<br /><b>2) Instant Match</b><br />Waiting for someone to accept your match could be boring, how about choosing a existing match lineup and start playing against it immediately? Goto any match in the last one month and you will see a link, \'Play Instant Match\'. The match is scheduled instantly and you will have 15 min to set your own lineup.<br /><br />Musketeer provides more than 25+ features which provide you an better insight into the game, so you can be an expert of the game within months of joining it. Here are some awesome features you will love:",
				new Intent(this, MusketeerViewActivity.class));
		renderQuestion(faq_tab, "When do I play League matches?", "If you are from Div VII.2049 - VII.4096, then you play your league match at 18:00, every Thursday and Sunday. If you are from Div VII.1 - VII.2048 at 18:00, then you play your league match every Friday and Monday.");
		// The link button on this row starts CreditsActivity.
		renderQuestion(faq_tab, "How to play more matches?", "You can play more matches by purchasing Evrira credits. To purchase credits:",
				new Intent(this, CreditsActivity.class));
		renderQuestion(faq_tab, "I have joined a league, what do I do now?", "You can now play your league matches. You can play additional matches or Hit the Evrira forum to participate in interesting discussion and learn more about the game.");
		renderQuestion(faq_tab, "How to gain MRP?", "You can earn points in various ways:<br />" +
				"<b>Invites:</b> As the \'mentor\', you receive points every time your invitee jumps in manager level.<br />" +
				"<b>Upgrade Training Facilities:</b> Must be the priority of every manager!<br />" +
				"<b>Social Connections:</b> Connect your Facebook and Twitter account to Evrira.<br />" +
				"<b>Welcome your Invitee:</b> Tag your invitee in their league talk and welcome them to Evrira! (only once per invite)<br />" +
				"<b>Youth Recruitment:</b> Recruit a Youth every week!<br />" +
				"<b>Forum Post likes:</b> Contribute to the community by posting quality content and receive points for \'likes\'.<br />" +
				"<b>Transfers</b>: Buy players from the Transfer Market.<br />" +
				"<b>Player Improvement</b>: Train your players and get points every time they increase in skill level (except Fitness and Fielding). You get points based on the skill they \'pop\' to.<br />" +
				"<b>Match Wins</b>: Self explanatory!<br />" +
				"<b>Stadium Upgrade</b>: Construct seats at your stadium.<br />" +
				"<b>Frequent Visitor</b>: Continuous login to Evrira for 15 days.");
		renderQuestion(faq_tab, "I have not received Free credits in app", "The free credits option is a third party service that we are exploring to provide a means for users to earn credits.We cannot guarantee that the transaction will go through.We don\'t receive any payment from them when a credit is not given to you, Please use this service at your own discretion.");
		renderQuestion(faq_tab, "Why did I not get full money for my player?", "If a player is sold for a price much higher than is recommended price then the transfer is reviewed by the \'Transfer Review Commission\'. A certain part of the fee is released to the selling team immediately (1.5 times the Recommended price), but the rest of the money may be fully or partly withheld. The amount released is based on the selling price of similar players. The Buying team does not get any money back. This way the TRC reduces the imbalance that may be caused due to a rash bid by a team.");
		renderQuestion(faq_tab, "I am facing a bug! What should I do?", "Go to the forum--> Click on new post tab in forum categories in the Right hand side and in the Top right hand corner, you will have the option to start a new post. Please provide screenshots for faster resolving of the issue from our side.");
		renderQuestion(faq_tab, "I have more questions. Where should I go?", "Please visit the Evrira Forum or email us at app@cricketmanager.example.");
		
		// Adds the filled container in the spot the loader held, after every row is in place.
		tab_content_box.addView(faq_tab);
		// Setting index 0 keeps this flag in line with the lazily rendered tabs, even though
		// onPageSelected would never render position 0 itself.
		tab_pages_is_rendered.set(0, true);
	}
	
	/**
	 * Overload for rows without a link. It passes a null Intent, so this code never shows the link
	 * button or gives it a click handler.
	 */
	public void renderQuestion(final LinearLayout faq_tab, String question, String answer){
		renderQuestion(faq_tab, question, answer, null);
	}
	
	/**
	 * The single-argument Html.fromHtml used below is deprecated on newer Android API levels; the
	 * annotation silences that warning.
	 */
	@SuppressWarnings("deprecation")
	public void renderQuestion(final LinearLayout faq_tab, String question, String answer, final Intent intent){
		// Each row is its own faq_question layout, final so the click listeners below can capture
		// it. Answers go through Html.fromHtml, so <br />, <b> and <strong> become line breaks and
		// styling, while plain newline characters would collapse to spaces.
		final LinearLayout faq_question = (LinearLayout) getLayoutInflater().inflate(
				R.layout.faq_question, faq_tab, false);
		((TextView) faq_question.findViewById(R.id.faq_question)).setText(question);
		((TextView) faq_question.findViewById(R.id.faq_answer)).setText(Html.fromHtml(answer));
		// Only a tap on the question text toggles the row, not a tap anywhere on it.
		faq_question.findViewById(R.id.faq_question).setOnClickListener(
		new View.OnClickListener() {
			public void onClick(View v) {
				// Flips the wrapper on each tap: GONE becomes VISIBLE, and VISIBLE or INVISIBLE
				// becomes GONE. Because it reads the current state, the row's starting visibility
				// comes from the faq_question layout.
				faq_question.findViewById(R.id.faq_answer_wrapper).setVisibility(
						(faq_question.findViewById(R.id.faq_answer_wrapper).getVisibility() == View.GONE)
							?View.VISIBLE : View.GONE);
				// The link button is toggled with the answer only on rows that have an Intent;
				// otherwise it keeps the visibility the layout gives it. Both views flip
				// independently, so they stay in step only if they start in the same state.
				if(intent != null)
					faq_question.findViewById(R.id.faq_link_button).setVisibility(
						(faq_question.findViewById(R.id.faq_link_button).getVisibility() == View.GONE)
							?View.VISIBLE : View.GONE);
			}
		});
		// The button gets a listener only when there is an Intent to start; with null it has no
		// handler.
		if(intent != null){
			faq_question.findViewById(R.id.faq_link_button).setOnClickListener(
			new View.OnClickListener() {
				public void onClick(View v) {
					// Each tap reuses the same Intent object, so extras such as default_section
					// are the ones set when the row was built.
					startActivity(intent);
				}
			});
		}
		// Rows are appended in call order, so the sequence of renderQuestion calls is the
		// on-screen order.
		faq_tab.addView(faq_question);
	}
	
	/**
	 * Renders tabs 1 and 2 on their first selection. Example: the first swipe to position 2 finds
	 * the flag false, sets it to true and calls renderTournamentsTab; a later return to position 2
	 * finds true and does nothing, so rows are never added twice.
	 */
	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		// Position 0 normally reads true here because renderGeneralTab already set it; even if it
		// did not, neither branch matches and nothing happens.
		if(!tab_pages_is_rendered.get(position)){
			if(position == 1){
				// The flag is set before rendering, so each tab is rendered at most once.
				tab_pages_is_rendered.set(1, true);
				renderFeaturesTab();
			} else if (position == 2){
				tab_pages_is_rendered.set(2, true);
				renderTournamentsTab();
			}
		}
	}
	
	/**
	 * Same sequence as renderGeneralTab but for tab 1. It does not touch tab_pages_is_rendered,
	 * because its only caller, onPageSelected, sets the flag.
	 */
	private void renderFeaturesTab() {
		LinearLayout tab_content_box = (LinearLayout) tab_views
				.get(1).findViewById(R.id.scrollview_tab_content_box);
		tab_content_box.removeView(tab_content_box.findViewById(
				R.id.initial_loader));
		LinearLayout faq_tab = (LinearLayout) getLayoutInflater().inflate(
			R.layout.faq_tab, tab_content_box, false);
		// The forum addresses are plain text inside the HTML. fromHtml makes links only from
		// anchor tags, so whether these are tappable depends on the TextView settings in the
		// layout.
		renderQuestion(faq_tab, "When will my players popup?", "An ancient scripture says that Patience is the key for the best results! However, you can closely predict when your players will level up by reading these posts writing by your fellow hitwicketers:<br />" +
				"Batting popups: http://cricketmanager.example/discussionForum/93031<br />" +
				"Bowling popups: http://cricketmanager.example/discussionForum/93033<br />" +
				"Bowling Variation popups: http://cricketmanager.example/discussionForum/93032");
		renderQuestion(faq_tab, "How do I bid on a player in a Player Auction?", "In the player auction page, click on the player. You will go to the player page. You can start your bid war on the page!");
		renderQuestion(faq_tab, "Can I reverse a bid in the auction?", "No. you cannot reverse a bid on the auction.");
		renderQuestion(faq_tab, "Can I train my players everyday?", "Weekly training is calculated for players on Saturday from 9am to 2pm. The selected \'Training Focus\' at 9am is used in the calculations.<br />" +
				"<b>Batting Training:</b> Only players who bat at positions #1, #3 and #5 in the batting order of a match will get training.<br />" +
				"<b>Bowling training:</b> A bowler receives training proportional to the number of overs he bowls during the week (in both the matches).<br />" +
				"<b>Bowling Variation:</b> Training \'Bowling variation\' improves the overall bowling ability of a player at a slower rate than \'Bowling Spin/Seam\'. However, you can train more players with this training focus.");
		// The link button on this row opens YouthCupPredictorActivity.
		renderQuestion(faq_tab, "How to predict in U20 matches?", "Go to U20 Predictor and predict the winners.",
			new Intent(this, YouthCupPredictorActivity.class));
		renderQuestion(faq_tab, "How to train my players?", "A training guide has been made for all types of training!<br />" +
				"Batting training: http://cricketmanager.example/discussionForum/44052<br />" +
				"Bowling training: http://cricketmanager.example/discussionForum/89696<br />" +
				"Fitness training: http://cricketmanager.example/discussionForum/89705");
		renderQuestion(faq_tab, "What is AFT?", "This feature is available only to managers above Brilliant in Reputation..<br />You can instruct your batsmen to pace their innings with a particular target in mind, when they go out to batin the first innings.<br />Set a target that you think your bowlers will be able to defend.<br />Setting a very ambitious or a very low target could cost you the match!");
		renderQuestion(faq_tab, "Why do I get really bad scouted player almost every week?", "There are so many cricket players like India and to find the next Sachin or Kumble it takes time for the scout who is travelling state by state. So please be patient, you will find your prodigy.");
		
		tab_content_box.addView(faq_tab);
	}
	
	/**
	 * Tab 2 counterpart of renderFeaturesTab, and it likewise relies on onPageSelected to set its
	 * rendered flag.
	 */
	private void renderTournamentsTab() {
		LinearLayout tab_content_box = (LinearLayout) tab_views
				.get(2).findViewById(R.id.scrollview_tab_content_box);
		tab_content_box.removeView(tab_content_box.findViewById(
				R.id.initial_loader));
		LinearLayout faq_tab = (LinearLayout) getLayoutInflater().inflate(
			R.layout.faq_tab, tab_content_box, false);
		renderQuestion(faq_tab, "What is Evrira World Cup?", "Evrira World Cup is very precisely explained in the following link:<br />" +
				"http://cricketmanager.example/site/worldcup<br />" +
				"You can participate in the Evrira World Cup by participating in the Evrira Fantasy League and Win MRP!" +
				" To participate: http://cricketmanager.example/fantasyLeague/3");
		renderQuestion(faq_tab, "What is Intercontinental Cup?", "The 22 other teams will compete in the Intercontinental Cup.<br />Exemplary and above managers can compete for the Head Coach role of a World Cup Team.<br />The teams that finish Top four in cup will play in the next edition of the World Cup. While the bottom four teams of the World Cup will move to the Intercontinental Cup.");
		// Built as a separate variable but used the same way as the inline intent in
		// renderGeneralTab: it starts GameManualActivity with default_section set to u20-cup.
		Intent tournament_article_intent = new Intent(this, GameManualActivity.class);
		tournament_article_intent.putExtra("default_section", "u20-cup");
		renderQuestion(faq_tab, "What is the U20 cup?", "You can register all young guns who are below 20 years and try your chance at winning the U20 cup.<br />" +
				"To know the benefits of participating in the cup:",
				tournament_article_intent);
		
		tab_content_box.addView(faq_tab);
	}
	
}
