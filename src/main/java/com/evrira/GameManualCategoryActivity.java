/*
 * Shows one game-manual category as a list of expandable question-and-answer rows fetched from the
 * API by category id. onCreate picks the id from the intent extra, or from a deep-link path
 * segment, and then requests the data. handleData parses the questions, the categories and the
 * current category into fields, renders each question through renderQuestion and builds the
 * category picker that the header button opens. Choosing a category starts a new instance of this
 * activity with that id. Opening an answer logs a view, and the yes/no buttons submit a review of
 * the question.
 */
package com.evrira;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.models.GameManualCategory;
import com.evrira.models.GameManualQuestion;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GameManualCategoryActivity extends BaseActivity{

	/**
	 * Category to request; -1 means no extra was passed, and the id may then be taken from the
	 * deep-link path.
	 */
	public int game_manual_category_id;
	public List<GameManualCategory> categories;
	public GameManualCategory category;
	public List<GameManualQuestion> questions;
	public AlertDialog.Builder builder;
	public AlertDialog select_player_alert;
	/**
	 * Question whose answer starts expanded; -1 matches no question unless one carries that id.
	 */
	public int question_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activity_layout = getActivityInflater(R.layout.question_answer_wrap);
		renderNewPageHeader("Game Manual");

		LinearLayout header = (LinearLayout)activity_layout.findViewById(R.id.top_header);
		header.removeAllViews();
		header.addView(getLayoutInflater().inflate(R.layout.player_view_header, header, false));
		header.findViewById(R.id.header_player_share).setVisibility(View.GONE);

		game_manual_category_id = getIntent().getIntExtra("game_manual_category_id", -1);
		question_id = getIntent().getIntExtra("question_id", -1);

		Uri uri = getIntent().getData();

		// The URI is used only when no id extra came in, the current tutorial step title is empty
		// and the user is logged in with a non-empty token. The third path segment is used if it
		// is all digits, so segments [x, y, 42] give id 42.
		if(game_manual_category_id == -1 && uri != null && getCurrentTutorialStepTitle().equals("") && (authUtil != null && authUtil.loggedIn && !authUtil.authToken.isEmpty())) {
			List<String> uri_parts = uri.getPathSegments();
			if(uri_parts.size() > 2) {
				if(TextUtils.isDigitsOnly(uri_parts.get(2))) {
					game_manual_category_id = Integer.parseInt(uri_parts.get(2));
				}
			}
		}

		// The request runs even if the id is still -1. Only the success path reaches handleData,
		// so a failed request shows a toast but never calls showContentLayout.
		application.getApiService().getGameManualCategoryData(game_manual_category_id, new Callback<JsonObject>() {
			@Override
			public void success(JsonObject response, Response response2) {
				handleData(response);
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
			}
		});

	}

	public void handleData(JsonObject server_response) {

		// processServerResponse runs before the status check, for every response that arrives.
		processServerResponse(server_response, true, null);

		String server_status = server_response.get("status").getAsString();
		if(server_status.equals("SUCCESS")){

			// These three fields are filled only on SUCCESS. The category dialog reads categories
			// and the header reads category, so both must come after this parsing.
			questions = new Gson().fromJson(server_response.get("questions"), new TypeToken<List<GameManualQuestion>>(){}.getType());
			categories = new Gson().fromJson(server_response.get("categories"), new TypeToken<List<GameManualCategory>>(){}.getType());
			category = new Gson().fromJson(server_response.get("category"), GameManualCategory.class);

			LinearLayout questions_wrap = (LinearLayout)activity_layout.findViewById(R.id.question_wrap);

			for(GameManualQuestion question : questions){
				renderQuestion(questions_wrap, question);
			}

			createBuilderForSelectCategoryDialog();

			// The listener is attached only after the dialog is created, so select_player_alert is
			// always set when it fires.
			activity_layout.findViewById(R.id.header_change_player).setOnClickListener(new View.OnClickListener() {
				   @Override
				   public void onClick(View v) {
					   select_player_alert.show();
				   }
			});

			TextView page_header = (TextView)activity_layout.findViewById(R.id.header_team_name);
			page_header.setText(category.name);

		}

		// This runs whatever the status, so a non-success response still reveals the layout, just
		// without questions.
		showContentLayout();
	}

	public void createBuilderForSelectCategoryDialog() {

		// Names are added in the same order as categories, so the dialog's which index selects
		// categories.get(which).
		List<CharSequence> categoryDisplay = new ArrayList<CharSequence>();

		for (GameManualCategory category : categories) {
			categoryDisplay.add(category.name);
		}

		final CharSequence[] categoryListDisplay = categoryDisplay.toArray(new CharSequence[categoryDisplay.size()]);

		this.builder = new AlertDialog.Builder(this);
		this.builder.setTitle("Select Category");

		this.builder.setItems(categoryListDisplay, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// This starts a fresh copy of this activity rather than reloading the current one,
				// which is not finished and stays on the back stack.
				Intent category_view_intent = new Intent(GameManualCategoryActivity.this, GameManualCategoryActivity.class);
				category_view_intent.putExtra("game_manual_category_id", categories.get(which).id);
				startActivity(category_view_intent);
			}
		});


		this.select_player_alert = this.builder.create();
	}

	public void renderQuestion(LinearLayout wrap, final GameManualQuestion question) {

		final LinearLayout questionView = (LinearLayout)getLayoutInflater().inflate(R.layout.game_manual_question_answer_layout, wrap, false);
		((TextView)questionView.findViewById(R.id.game_manual_question)).setText(question.question);
		((TextView)questionView.findViewById(R.id.game_manual_answer)).setText(Html.fromHtml(question.answer));
		((TextView)questionView.findViewById(R.id.game_manual_answer)).setMovementMethod(LinkMovementMethod.getInstance());

		questionView.findViewById(R.id.game_manual_question).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The view is logged only when the answer is about to open, not when it closes.
				if (questionView.findViewById(R.id.game_manual_answer_wrapper).getVisibility() == View.GONE) {
					logGameManualQuestion(question.id);
				}
				questionView.findViewById(R.id.game_manual_answer_wrapper).
					setVisibility(
						questionView.findViewById(R.id.game_manual_answer_wrapper).getVisibility() == View.GONE?
							View.VISIBLE:
							View.GONE
					);
			}
		});

		// A question passed by id opens expanded at render time without being logged.
		if (question_id == question.id) {
			questionView.findViewById(R.id.game_manual_answer_wrapper).
					setVisibility(View.VISIBLE);
		}

		// The yes/no review row appears only for questions not yet reviewed.
		if (question.has_already_reviewed) {
			questionView.findViewById(R.id.clear_answer_wrapper).
					setVisibility(View.GONE);
		} else {
			questionView.findViewById(R.id.clear_answer_wrapper).
					setVisibility(View.VISIBLE);
		}

		questionView.findViewById(R.id.yes_answer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Yes sends 1 and no sends 0. The response is ignored, and the row hides
				// immediately whatever the request outcome.
				application.getApiService().submitAnswer(question.id, 1, ApplicationHelper.getEmptyRetrofitCallback());
				questionView.findViewById(R.id.clear_answer_wrapper).setVisibility(View.GONE);
			}
		});

		questionView.findViewById(R.id.no_answer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				application.getApiService().submitAnswer(question.id, 0, ApplicationHelper.getEmptyRetrofitCallback());
				questionView.findViewById(R.id.clear_answer_wrapper).setVisibility(View.GONE);
			}
		});

		wrap.addView(questionView);

	}

	public void logGameManualQuestion(int form_question_id) {
		application.getApiService().logGameManualQuestion(form_question_id, ApplicationHelper.getEmptyRetrofitCallback());
	}

}
